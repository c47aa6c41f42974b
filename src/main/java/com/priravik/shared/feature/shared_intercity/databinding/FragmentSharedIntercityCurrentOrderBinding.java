/*
 * Holds the current trip screen's views after one lookup, so callers reach them as fields instead
 * of repeated findViewById calls. The only way in is bind. It finds each child by id under the
 * given root and casts it to its widget type. It builds the nested bottom panel binding from the
 * child with id bottom_panel, so that panel's button is reached through bottomPanel.
 */
package com.priravik.shared.feature.shared_intercity.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/**
 * Binding of fragment_shared_intercity_current_order: the current trip's rows under a pull to refresh, the toolbar's
 * progress anchor and the bottom panel.
 */
public final class FragmentSharedIntercityCurrentOrderBinding implements ViewBinding {
  public final View root;

  public final FrameLayout contentContainer;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recyclerView;

  public final View menuAnchor;

  public final LayoutSharedIntercityBottomPanelBinding bottomPanel;

  private FragmentSharedIntercityCurrentOrderBinding(View root, FrameLayout contentContainer,
      SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, View menuAnchor,
      LayoutSharedIntercityBottomPanelBinding bottomPanel) {
    this.root = root;
    this.contentContainer = contentContainer;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.menuAnchor = menuAnchor;
    this.bottomPanel = bottomPanel;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * A null root throws NullPointerException. A missing child id leaves its field null, except
   * bottom_panel, whose null is passed to the nested bind and throws there. A child of another
   * widget type than its cast throws ClassCastException.
   */
  public static FragmentSharedIntercityCurrentOrderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentSharedIntercityCurrentOrderBinding(rootView,
        (FrameLayout) rootView.findViewById(R.id.content_container),
        (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh),
        (RecyclerView) rootView.findViewById(R.id.recycler_view),
        rootView.findViewById(R.id.menu_anchor),
        LayoutSharedIntercityBottomPanelBinding.bind(rootView.findViewById(R.id.bottom_panel)));
  }
}
