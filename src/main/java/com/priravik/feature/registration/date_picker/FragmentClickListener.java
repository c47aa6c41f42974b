package com.priravik.feature.registration.date_picker;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentKt;

/**
 * Clicks of the date picker, by kind: 19 confirm hands the shown day back to the form ("date_picker_request": the
 * field and the day in milliseconds) and closes the picker.
 */
final class FragmentClickListener implements View.OnClickListener {
    private final int kind;
    private final DatePickerFragment fragment;

    FragmentClickListener(int kind, DatePickerFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (kind != 19) {
            throw new IllegalArgumentException("kind " + kind);
        }
        Bundle result = new Bundle();
        result.putString("field", ((DatePickerArgs) fragment.args.getValue()).field);
        result.putLong("date", ((DatePickerViewModel) fragment.viewModel.getValue()).selectedDate());
        FragmentKt.setFragmentResult(fragment, "date_picker_request", result);
        fragment.dismiss();
    }
}
