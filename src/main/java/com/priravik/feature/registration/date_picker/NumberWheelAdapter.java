/*
 * Feeds the day and year wheels: item i shows min + i, and getMin and getMax let DatePickerWheels
 * keep an adapter whose range still fits.
 */
package com.priravik.feature.registration.date_picker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/** A wheel of the numbers from min to max (days, years). */
public final class NumberWheelAdapter extends AbstractWheelTextAdapter {
    private final int min;
    private final int max;

    public NumberWheelAdapter(Context context, int min, int max) {
        super(context);
        this.min = min;
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    @Override
    public int getItemsCount() {
        // Both ends count, so a 31-day month gives 31 items.
        return max - min + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        return String.valueOf(min + index);
    }
}
