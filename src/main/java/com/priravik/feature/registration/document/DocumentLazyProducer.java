package com.priravik.feature.registration.document;

import com.priravik.R;

import kotlin.jvm.functions.Function0;

/**
 * The document form's values made on first read, by kind: the labels of its fields, 0 country, 1 document type,
 * 2 number, 3 series, 4 issuer, 5 issue date, 6 expiry date, 7 nationality, 8 birth date; 12 whether an entered
 * document is edited (from the arguments).
 */
@SuppressWarnings("rawtypes")
final class DocumentLazyProducer implements Function0 {
    private static final int[] LABELS = {
            R.string.registration_field_country, R.string.registration_field_document_type,
            R.string.registration_field_number, R.string.registration_field_series, R.string.registration_field_issuer,
            R.string.registration_field_issue_date, R.string.registration_field_expiry_date,
            R.string.registration_field_nationality, R.string.registration_field_birth_date};

    private final EnterDocumentFragment fragment;
    private final int kind;

    DocumentLazyProducer(EnterDocumentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 12) {
            return fragment.getViewModel().isEdit();
        }
        if (kind >= 0 && kind < LABELS.length) {
            return fragment.getString(LABELS[kind]);
        }
        throw new IllegalArgumentException("kind " + kind);
    }
}
