package com.priravik.feature.registration.confirm_change_number;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** Clicks of the number change, by kind: 18 the confirm button runs the confirm handler. */
@SuppressWarnings("rawtypes")
final class ClickAction implements View.OnClickListener {
    private final int kind;
    private final ConfirmChangeNumberFragment fragment;

    ClickAction(int kind, ConfirmChangeNumberFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (kind != 18) {
            throw new IllegalArgumentException("kind " + kind);
        }
        ((Function0) fragment.onChangeClickHandler.getValue()).invoke();
    }
}
