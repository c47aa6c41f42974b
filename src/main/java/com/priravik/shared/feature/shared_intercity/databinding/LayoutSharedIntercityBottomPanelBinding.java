/*
 * Wraps the current trip's bottom panel, a LinearLayout root with one action button. It has no
 * inflate: the current order binding builds it from its included bottom_panel view. Its
 * action_button id is therefore searched only within that panel.
 */
package com.priravik.shared.feature.shared_intercity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of layout_shared_intercity_bottom_panel: the current trip's panel with its next stage's button. */
public final class LayoutSharedIntercityBottomPanelBinding implements ViewBinding {
  public final LinearLayout root;

  public final Button actionButton;

  private LayoutSharedIntercityBottomPanelBinding(LinearLayout root, Button actionButton) {
    this.root = root;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static LayoutSharedIntercityBottomPanelBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutSharedIntercityBottomPanelBinding((LinearLayout) rootView,
        (Button) rootView.findViewById(R.id.action_button));
  }
}
