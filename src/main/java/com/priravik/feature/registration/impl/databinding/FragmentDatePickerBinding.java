/*
 * Gives typed access to the date picker layout: the title, three WheelView instances for day,
 * month and year, and the confirm button. bind finds them all once, so code that fills the wheels
 * and reads the chosen date works through fields.
 */
package com.priravik.feature.registration.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;

import kankan.wheel.widget.WheelView;

/** Binding of fragment_date_picker: the title, the day, month and year wheels, and the confirm button. */
public final class FragmentDatePickerBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView titleView;

  public final WheelView dayWheel;

  public final WheelView monthWheel;

  public final WheelView yearWheel;

  public final Button confirmButton;

  /**
   * Private, so bind is the only way in. The argument order must match the field order: the three
   * wheels share one type, so a swap would still compile but wire the wrong wheel.
   */
  private FragmentDatePickerBinding(LinearLayout root, TextView titleView, WheelView dayWheel, WheelView monthWheel,
      WheelView yearWheel, Button confirmButton) {
    this.root = root;
    this.titleView = titleView;
    this.dayWheel = dayWheel;
    this.monthWheel = monthWheel;
    this.yearWheel = yearWheel;
    this.confirmButton = confirmButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * A null view throws NullPointerException. Ids map to fields by name, so date_picker_confirm
   * becomes confirmButton and date_picker_title becomes titleView.
   */
  public static FragmentDatePickerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentDatePickerBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.date_picker_title),
        (WheelView) rootView.findViewById(R.id.day_wheel),
        (WheelView) rootView.findViewById(R.id.month_wheel),
        (WheelView) rootView.findViewById(R.id.year_wheel),
        (Button) rootView.findViewById(R.id.date_picker_confirm));
  }
}
