package com.priravik.feature.registration.document;

import android.os.Bundle;
import android.widget.EditText;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Results the document form gets from its pickers, by kind: 0 the countries (countryCode), 1 a date picker (the
 * field it was opened for and the picked day in milliseconds), written into that field as dd.MM.yyyy.
 */
final class DocumentResultListener implements Function2<String, Bundle, Unit> {
    private final EnterDocumentFragment fragment;
    private final int kind;

    DocumentResultListener(EnterDocumentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(String requestKey, Bundle result) {
        switch (kind) {
            case 0:
                fragment.getFormViewModel().onCountryPicked(result.getString("countryCode"));
                return Unit.INSTANCE;
            case 1: {
                EditText input = DocumentFields.inputs(fragment.getBinding()).get(result.getString("field"));
                if (input != null && result.containsKey("date")) {
                    input.setText(fragment.dateFormat.format(new Date(result.getLong("date"))));
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
