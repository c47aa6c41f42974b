/*
 * Gives the time picker's hour and minute wheels and a text view under a LinearLayout root.
 * inflate builds the view from layout_time_picker with no parent and passes it to bind, which
 * casts the root and finds each child by id.
 */
package com.priravik.shared.feature.shared_intercity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.priravik.R;
import kankan.wheel.widget.WheelView;

/** Binding of layout_time_picker: the trip form's time wheels. */
public final class LayoutTimePickerBinding implements ViewBinding {
  public final LinearLayout root;

  /**
   * tvPlace is found like the wheels, so a missing id leaves it null without any error in bind.
   */
  public final TextView tvPlace;

  public final WheelView hour;

  public final WheelView minute;

  private LayoutTimePickerBinding(LinearLayout root, TextView tvPlace, WheelView hour, WheelView minute) {
    this.root = root;
    this.tvPlace = tvPlace;
    this.hour = hour;
    this.minute = minute;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static LayoutTimePickerBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_time_picker, null, false));
  }

  /**
   * A null root throws NullPointerException, and a root that is not a LinearLayout throws
   * ClassCastException.
   */
  public static LayoutTimePickerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutTimePickerBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.tvPlace),
        (WheelView) rootView.findViewById(R.id.hour),
        (WheelView) rootView.findViewById(R.id.minute));
  }
}
