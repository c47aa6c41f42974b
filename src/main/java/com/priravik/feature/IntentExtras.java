package com.priravik.feature;

import android.content.Intent;
import android.os.Parcelable;

/** Reads typed extras of an intent. */
public final class IntentExtras {
    private IntentExtras() {
    }

    /** The extra under key when it is a cls; null when it is missing or of another class. */
    public static Object getParcelable(Intent intent, String key, Class<?> cls) {
        Parcelable value = intent.getParcelableExtra(key);
        return cls.isInstance(value) ? value : null;
    }
}
