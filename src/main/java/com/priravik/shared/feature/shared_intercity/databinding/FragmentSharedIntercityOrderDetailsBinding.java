/*
 * Keeps the trip details screen's views, looked up once under the root: the content container, the
 * pull to refresh layout around the list, a bottom bar and its two buttons. The root is kept as a
 * plain View, so the layout may use any view type as its root.
 */
package com.priravik.shared.feature.shared_intercity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of fragment_shared_intercity_order_details: the trip's rows under a pull to refresh, and its two buttons. */
public final class FragmentSharedIntercityOrderDetailsBinding implements ViewBinding {
  public final View root;

  public final FrameLayout contentContainer;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recyclerView;

  public final View bottomBar;

  public final Button primaryButton;

  public final Button secondaryButton;

  private FragmentSharedIntercityOrderDetailsBinding(View root, FrameLayout contentContainer,
      SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, View bottomBar, Button primaryButton,
      Button secondaryButton) {
    this.root = root;
    this.contentContainer = contentContainer;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.bottomBar = bottomBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * A null root throws NullPointerException. A missing id leaves its field null, and a child whose
   * widget type differs from its cast throws ClassCastException. bottom_bar is kept uncast, so any
   * view type fits there.
   */
  public static FragmentSharedIntercityOrderDetailsBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentSharedIntercityOrderDetailsBinding(rootView,
        (FrameLayout) rootView.findViewById(R.id.content_container),
        (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh),
        (RecyclerView) rootView.findViewById(R.id.recycler_view),
        rootView.findViewById(R.id.bottom_bar),
        (Button) rootView.findViewById(R.id.primary_button),
        (Button) rootView.findViewById(R.id.secondary_button));
  }
}
