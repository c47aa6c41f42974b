/*
 * Connects one wheel to DatePickerViewModel: the wheel's new item index goes to the matching
 * handler, which turns it into a day, month or year and fits the day to the month.
 */
package com.priravik.feature.registration.date_picker;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/** Hands a wheel's new item to the date picker's view model, by kind: 0 the day, 1 the month, 2 the year. */
final class WheelChangeListener implements OnWheelChangedListener {
    private final DatePickerFragment fragment;
    private final int kind;

    WheelChangeListener(DatePickerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        DatePickerViewModel viewModel = (DatePickerViewModel) fragment.viewModel.getValue();
        switch (kind) {
            case 0:
                // The view model adds one, so index 0 is day 1.
                viewModel.onDayChanged(newValue);
                return;
            case 1:
                viewModel.onMonthChanged(newValue);
                return;
            case 2:
                // The index counts from minYear, so index 3 is minYear + 3.
                viewModel.onYearChanged(newValue);
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
