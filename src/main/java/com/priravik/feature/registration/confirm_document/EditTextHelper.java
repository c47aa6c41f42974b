package com.priravik.feature.registration.confirm_document;

import android.text.InputFilter;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;

/**
 * Sets up a document number input: one line of capital letters and digits, whose keyboard action "done" finishes the
 * edit (the owning confirmation's edit handler confirms the number).
 */
public final class EditTextHelper {
    private EditTextHelper() {
    }

    @SuppressWarnings("rawtypes")
    public static void configure(EditText input) {
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        input.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            ConfirmDocumentFragment fragment = FragmentManager.findFragment(view);
            ((Function0) fragment.onDocumentEditHandler.getValue()).invoke();
            return true;
        });
    }
}
