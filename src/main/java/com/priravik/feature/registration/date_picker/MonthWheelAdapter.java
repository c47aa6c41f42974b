/*
 * Feeds the month wheel: item i shows the i-th month name, so a wheel index is the zero-based
 * Calendar month.
 */
package com.priravik.feature.registration.date_picker;

import android.content.Context;

import java.text.DateFormatSymbols;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/** A wheel of the twelve months, named in the device's language. */
public final class MonthWheelAdapter extends AbstractWheelTextAdapter {
    private final String[] months = DateFormatSymbols.getInstance().getMonths();

    public MonthWheelAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemsCount() {
        // Fixed at twelve because the month name array can hold a thirteenth entry.
        return 12;
    }

    @Override
    public CharSequence getItemText(int index) {
        return months[index];
    }
}
