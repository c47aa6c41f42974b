/*
 * Preference that keeps a ringtone URI string and shows the ringtone title as its summary.
 * setRingtoneValueAndDefault must run first: it sets the default summary used when the URI is
 * null, and updateSummary throws if that default was never set. setRingtoneValue updates the
 * summary and notifies the change listener only when the URI actually changes.
 */
package com.priravik.driver.feature.preferences.widget;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.priravik.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RingtonePreference extends Preference {

    private String ringtoneUri;
    private String defaultValue;

    // Default-arguments constructor: set bits of mask select the arguments that take their defaults
    public RingtonePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? R.attr.preferenceStyle : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public RingtonePreference(Context context) {
        this(context, null, 0, 0, 14, null);
    }

    public RingtonePreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0, 12, null);
    }

    public RingtonePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0, 8, null);
    }

    public RingtonePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private final void updateSummary(String toBeParsed) {
        String summary = null;

        if (null == toBeParsed) {
            summary = this.defaultValue;

            if (null == summary) {
                // Reached when a null URI arrives before setRingtoneValueAndDefault has run, and
                // throws UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("defaultValue");
            }
        } else {
            try {
                Uri ringtoneUri = Uri.parse(toBeParsed);
                // getRingtone returns null for a URI it cannot resolve. The resulting exception
                // lands in the catch, which gives the NotFoundFmt text.
                summary = RingtoneManager.getRingtone(getContext(), ringtoneUri).getTitle(getContext());
            } catch (Exception e) {
                summary = getContext().getString(R.string.NotFoundFmt);
            }

        }

        setSummary(summary);
    }

    public final void setRingtoneValueAndDefault(String value, String aDefault) {
        // The default must be non-null, while value may be null and then shows that default.
        Intrinsics.checkNotNullParameter(aDefault, "default");
        ringtoneUri = value;
        defaultValue = aDefault;
        updateSummary(value);
    }

    public final void setRingtoneValue(String uri) {
        if (!Intrinsics.areEqual(ringtoneUri, uri)) {
            ringtoneUri = uri;
            updateSummary(uri);
            // A null URI is passed to listeners as an empty string, so clearing a set ringtone
            // reports "".
            callChangeListener(null == uri ? "" : uri);
        }
    }
}
