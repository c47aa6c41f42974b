package com.priravik.feature.registration;

import androidx.activity.OnBackPressedCallback;

/**
 * Back handling of the registration screens, by kind: 3 the finished screen takes back over and does nothing, so the
 * sent application's form is not shown again; its button closes the flow.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    private final int kind;

    public BackPressedCallback(boolean enabled, int kind) {
        super(enabled);
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind != 3) {
            throw new IllegalArgumentException("kind " + kind);
        }
    }
}
