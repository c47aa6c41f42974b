/*
 * Resolves the map screen's toolbar layout and its action button under the given root in one bind
 * call. The toolbar layout is kept uncast as a plain View, while the button must be a Button. A
 * null root throws NullPointerException before any lookup, and a missing id leaves its field null.
 */
package com.priravik.shared.feature.shared_intercity.databinding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of fragment_shared_intercity_order_map: the toolbar's layout, the map's container and the action button. */
public final class FragmentSharedIntercityOrderMapBinding implements ViewBinding {
  public final View root;

  public final View toolbarLayout;

  public final Button actionButton;

  private FragmentSharedIntercityOrderMapBinding(View root, View toolbarLayout, Button actionButton) {
    this.root = root;
    this.toolbarLayout = toolbarLayout;
    this.actionButton = actionButton;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static FragmentSharedIntercityOrderMapBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentSharedIntercityOrderMapBinding(rootView,
        rootView.findViewById(R.id.toolbar_layout),
        (Button) rootView.findViewById(R.id.action_button));
  }
}
