package com.priravik.feature.registration;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.priravik.feature.registration.confirm_document.ConfirmDocumentFragment;

import com.priravik.feature.registration.document.DocumentFields;
import com.priravik.feature.registration.document.EnterDocumentFragment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Clicks of the document form, by kind: 0 and 1 the country (its icon, its field) open the countries, 2 and 3 the
 * document type (icon, field) its list, 4 continue sends the entered fields; with no form (the document
 * confirmation's input, kind 0) a click runs the confirmation's document click handler.
 */
public final class DocumentClickListener implements View.OnClickListener {
    private final EnterDocumentFragment fragment;
    private final int kind;

    public DocumentClickListener(EnterDocumentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public DocumentClickListener(int kind) {
        this(null, kind);
    }

    @Override
    public void onClick(View view) {
        if (fragment == null) {
            ConfirmDocumentFragment confirm = FragmentManager.findFragment(view);
            ((kotlin.jvm.functions.Function0) confirm.onDocumentClickHandler.getValue()).invoke();
            return;
        }
        switch (kind) {
            case 0:
            case 1:
                fragment.getFormViewModel().onCountryClicked();
                return;
            case 2:
            case 3:
                fragment.getFormViewModel().onDocumentTypeClicked();
                return;
            case 4: {
                Map<String, String> values = new LinkedHashMap<>();
                for (Map.Entry<String, EditText> entry : DocumentFields.inputs(fragment.getBinding()).entrySet()) {
                    values.put(entry.getKey(), String.valueOf(entry.getValue().getText()));
                }
                fragment.getFormViewModel().onContinue(values);
                return;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
