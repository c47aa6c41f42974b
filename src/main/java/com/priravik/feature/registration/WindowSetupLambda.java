/*
 * Inflates the registration flow's layout as a detached view with no parent, leaving the caller to
 * make it the activity's content.
 */
package com.priravik.feature.registration;

import android.view.LayoutInflater;
import android.view.View;

import com.priravik.R;

import kotlin.jvm.functions.Function1;

/** The registration flow's content: the host of its navigation graph. */
public final class WindowSetupLambda implements Function1<LayoutInflater, View> {
    /**
     * It holds no state, so one shared instance serves every call.
     */
    public static final WindowSetupLambda INSTANCE = new WindowSetupLambda();

    private WindowSetupLambda() {
    }

    @Override
    public View invoke(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_registration_flow, null, false);
    }
}
