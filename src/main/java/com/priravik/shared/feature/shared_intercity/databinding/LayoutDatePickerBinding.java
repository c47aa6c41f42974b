/*
 * Gives the date picker's three wheels (day, month and year) under a LinearLayout root. inflate
 * builds the view from layout_date_picker without a parent and passes it to bind. bind casts the
 * root and finds each wheel by id.
 */
package com.priravik.shared.feature.shared_intercity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.priravik.R;
import kankan.wheel.widget.WheelView;

/** Binding of layout_date_picker: the trip form's date wheels. */
public final class LayoutDatePickerBinding implements ViewBinding {
  public final LinearLayout root;

  public final WheelView day;

  public final WheelView month;

  public final WheelView year;

  private LayoutDatePickerBinding(LinearLayout root, WheelView day, WheelView month, WheelView year) {
    this.root = root;
    this.day = day;
    this.month = month;
    this.year = year;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static LayoutDatePickerBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_date_picker, null, false));
  }

  /**
   * A null root throws NullPointerException, a root that is not a LinearLayout throws
   * ClassCastException, and a missing wheel id leaves that field null.
   */
  public static LayoutDatePickerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutDatePickerBinding((LinearLayout) rootView,
        (WheelView) rootView.findViewById(R.id.day),
        (WheelView) rootView.findViewById(R.id.month),
        (WheelView) rootView.findViewById(R.id.year));
  }
}
