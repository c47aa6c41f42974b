/*
 * Wraps the seat price picker: a FrameLayout root holding one formatted price input. inflate
 * creates the view from layout_seat_price_picker with no parent. bind casts the root, finds the
 * input by id and throws NullPointerException when given a null root.
 */
package com.priravik.shared.feature.shared_intercity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.priravik.R;
import com.priravik.driver.widget.edittext.FormatEditText;

/** Binding of layout_seat_price_picker: the trip form's seat price picker. */
public final class LayoutSeatPricePickerBinding implements ViewBinding {
  public final FrameLayout root;

  /**
   * The price input uses the app's FormatEditText type, so the cast in bind throws
   * ClassCastException if the layout puts another widget under that id.
   */
  public final FormatEditText etPrice;

  private LayoutSeatPricePickerBinding(FrameLayout root, FormatEditText etPrice) {
    this.root = root;
    this.etPrice = etPrice;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static LayoutSeatPricePickerBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_seat_price_picker, null, false));
  }

  public static LayoutSeatPricePickerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutSeatPricePickerBinding((FrameLayout) rootView,
        (FormatEditText) rootView.findViewById(R.id.etPrice));
  }
}
