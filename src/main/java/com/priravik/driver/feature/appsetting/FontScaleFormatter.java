package com.priravik.driver.feature.appsetting;

import android.content.Context;

import com.priravik.R;

/** Names a font scale: the FontScaleNames entry at the scale's place in FontScaleValues. */
public class FontScaleFormatter {
    private final Context context;

    public FontScaleFormatter(Context context) {
        this.context = context;
    }

    /** The name at that index of the values; an index outside them gives "". */
    public String getDescription(int index) {
        String[] names = context.getResources().getStringArray(R.array.FontScaleNames);
        return index >= 0 && index < names.length ? names[index] : "";
    }

    /** The name of that scale; a scale that is none of the values is named by the first value's name. */
    public String format(float scale) {
        String[] values = context.getResources().getStringArray(R.array.FontScaleValues);
        for (int i = 0; i < values.length; i++) {
            if (Float.parseFloat(values[i]) == scale) {
                return getDescription(i);
            }
        }
        return getDescription(0);
    }
}
