package com.priravik.feature.registration;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/**
 * Reads one launch argument of the registration flow from the activity's intent, by kind: 0 the selected country's
 * code, 1 the country's name, 2 the registration token, 3 the phone, 4 the long login code. A missing extra is null.
 */
public final class ActivityArgInitializer implements Function0<String> {
    private static final String[] KEYS = {"selectedCountryCode", "countryName", "registrationToken", "phone", "longCode"};

    private final Activity activity;
    private final int kind;

    public ActivityArgInitializer(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        if (kind < 0 || kind >= KEYS.length) {
            throw new IllegalArgumentException("kind " + kind);
        }
        return activity.getIntent().getStringExtra(KEYS[kind]);
    }
}
