/*
 * Wraps the trip actions screen: the given root and the one list found under it by id
 * recycler_view. bind throws NullPointerException on a null root and leaves recyclerView null if
 * no such child exists.
 */
package com.priravik.shared.feature.shared_intercity.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of fragment_shared_intercity_order_actions: the list of the trip's actions. */
public final class FragmentSharedIntercityOrderActionsBinding implements ViewBinding {
  public final View root;

  public final RecyclerView recyclerView;

  private FragmentSharedIntercityOrderActionsBinding(View root, RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static FragmentSharedIntercityOrderActionsBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentSharedIntercityOrderActionsBinding(rootView,
        (RecyclerView) rootView.findViewById(R.id.recycler_view));
  }
}
