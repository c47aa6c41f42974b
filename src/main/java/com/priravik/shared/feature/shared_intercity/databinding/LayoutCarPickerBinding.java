/*
 * Builds or wraps the car picker's view. inflate creates it from layout_car_picker and hands it to
 * bind, which keeps the root scroll view and the radio group found inside it.
 */
package com.priravik.shared.feature.shared_intercity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import com.priravik.R;

/** Binding of layout_car_picker: the trip form's car picker. */
public final class LayoutCarPickerBinding implements ViewBinding {
  public final ScrollView root;

  public final RadioGroup radioGroup;

  private LayoutCarPickerBinding(ScrollView root, RadioGroup radioGroup) {
    this.root = root;
    this.radioGroup = radioGroup;
  }

  @Override
  public ScrollView getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   * Without a parent, the layout params declared on the XML root are not applied.
   */
  public static LayoutCarPickerBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_car_picker, null, false));
  }

  public static LayoutCarPickerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutCarPickerBinding((ScrollView) rootView,
        (RadioGroup) rootView.findViewById(R.id.radioGroup));
  }
}
