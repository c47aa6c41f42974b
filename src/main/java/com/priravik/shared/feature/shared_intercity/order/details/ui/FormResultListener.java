/*
 * Turns the trip form's fragment result into a Load on the details store. The request key and
 * bundle are ignored, so any result delivered to this listener reloads the trip. Load keeps the
 * shown trip on screen while it loads again.
 */
package com.priravik.shared.feature.shared_intercity.order.details.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderDetailsMsg;

/** The trip form's result, by kind: 24 the form saved the trip, so the details load it again. */
public final class FormResultListener implements FragmentResultListener {
    private final int kind;
    private final SharedIntercityOrderDetailsFragment fragment;

    public FormResultListener(int kind, SharedIntercityOrderDetailsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        if (kind != 24) {
            throw new IllegalArgumentException("kind " + kind);
        }
        fragment.getStore().accept(SharedIntercityOrderDetailsMsg.Load.INSTANCE);
    }
}
