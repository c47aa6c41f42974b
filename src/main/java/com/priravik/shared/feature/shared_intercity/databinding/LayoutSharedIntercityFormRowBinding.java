/*
 * Binds one row of the trip form (title, value and error text) under a LinearLayout root. The form
 * binding calls bind once per row include. findViewById searches only the given view and its
 * descendants, so the five rows' equal ids never resolve into a neighbouring row.
 */
package com.priravik.shared.feature.shared_intercity.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.priravik.R;

/** Binding of layout_shared_intercity_form_row: one row of the trip form (title, value, error). */
public final class LayoutSharedIntercityFormRowBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView tvTitle;

  public final TextView tvValue;

  public final TextView tvError;

  private LayoutSharedIntercityFormRowBinding(LinearLayout root, TextView tvTitle, TextView tvValue, TextView tvError) {
    this.root = root;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.tvError = tvError;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * A null root throws NullPointerException, while a missing title, value or error id leaves that
   * field null.
   */
  public static LayoutSharedIntercityFormRowBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutSharedIntercityFormRowBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.tvTitle),
        (TextView) rootView.findViewById(R.id.tvValue),
        (TextView) rootView.findViewById(R.id.tvError));
  }
}
