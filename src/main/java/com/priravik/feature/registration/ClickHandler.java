package com.priravik.feature.registration;

import android.view.View;

import androidx.fragment.app.Fragment;

/** Click handlers of the registration screens, by kind: 24 the finished screen's button closes the flow. */
public final class ClickHandler implements View.OnClickListener {
    private final int kind;
    private final Fragment fragment;

    public ClickHandler(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (kind == 24) {
            fragment.requireActivity().finish();
            return;
        }
        throw new IllegalArgumentException("kind " + kind);
    }
}
