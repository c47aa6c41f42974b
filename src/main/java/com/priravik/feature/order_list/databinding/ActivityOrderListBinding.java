/*
 * Wraps the inflated order list layout so callers reach its root FrameLayout, the included in-line
 * indicator, the new orders button, the orders RecyclerView and the fullscreen progress bar
 * through typed fields. Both inflate overloads end in bind, which looks the four children up under
 * the root and builds the binding only when all of them are found; otherwise it throws, naming the
 * first id it could not find.
 */
package com.priravik.feature.order_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priravik.R;
import com.priravik.driver.widget.PriravikProgressBar;

import databinding.LayoutNavigatorInLineIndicatorBinding;

/**
 * Binds the zone's order list screen (layout activity_order_list): its root and the views the code looks up.
 */
public final class ActivityOrderListBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the included layout's own binding, built from the view found at R.id.inLineIndicator,
   * not the view itself.
   */
  @NonNull
  public final LayoutNavigatorInLineIndicatorBinding inLineIndicator;

  @NonNull
  public final Button newOrdersButton;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final PriravikProgressBar vFullscreenProgressbar;

  private ActivityOrderListBinding(@NonNull FrameLayout rootView, @NonNull LayoutNavigatorInLineIndicatorBinding inLineIndicator,
      @NonNull Button newOrdersButton, @NonNull RecyclerView rvOrders, @NonNull PriravikProgressBar vFullscreenProgressbar) {
    this.rootView = rootView;
    this.inLineIndicator = inLineIndicator;
    this.newOrdersButton = newOrdersButton;
    this.rvOrders = rvOrders;
    this.vFullscreenProgressbar = vFullscreenProgressbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because attaching there would make
    // inflate return the parent instead of the layout's root; the root is added to the parent by
    // hand below.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a lookup fails, control falls through to the
    // throw with that view's id. For example, if rvOrders is absent, id is R.id.rvOrders and the
    // progress bar is never searched.
    int id = R.id.inLineIndicator;
    View inLineIndicator = ViewBindings.findChildViewById(rootView, id);
    if (inLineIndicator != null) {
      id = R.id.newOrdersButton;
      Button newOrdersButton = ViewBindings.findChildViewById(rootView, id);
      if (newOrdersButton != null) {
        id = R.id.rvOrders;
        RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
        if (rvOrders != null) {
          id = R.id.vFullscreenProgressbar;
          PriravikProgressBar vFullscreenProgressbar = ViewBindings.findChildViewById(rootView, id);
          if (vFullscreenProgressbar != null) {
            // The root is cast to FrameLayout, so binding a view of another type throws
            // ClassCastException.
            return new ActivityOrderListBinding((FrameLayout) rootView, LayoutNavigatorInLineIndicatorBinding.bind(inLineIndicator),
                newOrdersButton, rvOrders, vFullscreenProgressbar);
          }
        }
      }
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
