/*
 * Collects the trip list screen's views by id under the given root: the list, the text for an
 * empty list, the full screen progress bar and the create button. The root stays a plain View
 * while each child is cast to its own widget class. If a layout changes a child's widget type,
 * bind fails with ClassCastException.
 */
package com.priravik.shared.feature.shared_intercity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.priravik.R;
import com.priravik.driver.widget.PriravikProgressBar;

/** Binding of fragment_shared_intercity_orders: the trip list, its empty text, progress and create button. */
public final class FragmentSharedIntercityOrdersBinding implements ViewBinding {
  public final View root;

  public final RecyclerView rvOrders;

  public final TextView tvEmptyList;

  public final PriravikProgressBar vFullscreenProgressbar;

  public final MaterialButton createSharedIntercity;

  private FragmentSharedIntercityOrdersBinding(View root, RecyclerView rvOrders, TextView tvEmptyList,
      PriravikProgressBar vFullscreenProgressbar, MaterialButton createSharedIntercity) {
    this.root = root;
    this.rvOrders = rvOrders;
    this.tvEmptyList = tvEmptyList;
    this.vFullscreenProgressbar = vFullscreenProgressbar;
    this.createSharedIntercity = createSharedIntercity;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * A null root throws NullPointerException before any lookup, and a missing id leaves its field
   * null.
   */
  public static FragmentSharedIntercityOrdersBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentSharedIntercityOrdersBinding(rootView,
        (RecyclerView) rootView.findViewById(R.id.rv_orders),
        (TextView) rootView.findViewById(R.id.tv_empty_list),
        (PriravikProgressBar) rootView.findViewById(R.id.v_fullscreen_progressbar),
        (MaterialButton) rootView.findViewById(R.id.create_shared_intercity));
  }
}
