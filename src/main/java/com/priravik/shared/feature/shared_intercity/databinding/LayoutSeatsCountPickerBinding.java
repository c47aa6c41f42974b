/*
 * Holds the seat count picker's minus button, count text and plus button in a LinearLayout root.
 * inflate builds the view from layout_seats_count_picker without a parent, and bind finds each
 * child by id. The binding carries no stepping logic, so how the buttons change the count is up to
 * whoever sets their listeners.
 */
package com.priravik.shared.feature.shared_intercity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.priravik.R;

/** Binding of layout_seats_count_picker: the trip form's seat count picker. */
public final class LayoutSeatsCountPickerBinding implements ViewBinding {
  public final LinearLayout root;

  public final Button minus;

  public final TextView count;

  public final Button plus;

  private LayoutSeatsCountPickerBinding(LinearLayout root, Button minus, TextView count, Button plus) {
    this.root = root;
    this.minus = minus;
    this.count = count;
    this.plus = plus;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static LayoutSeatsCountPickerBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_seats_count_picker, null, false));
  }

  /**
   * A null root throws NullPointerException, and a root of another type than LinearLayout throws
   * ClassCastException.
   */
  public static LayoutSeatsCountPickerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutSeatsCountPickerBinding((LinearLayout) rootView,
        (Button) rootView.findViewById(R.id.minus),
        (TextView) rootView.findViewById(R.id.count),
        (Button) rootView.findViewById(R.id.plus));
  }
}
