/*
 * Binds a CoordinatorLayout screen holding a swipe-refresh container, an included footer, a linear
 * progress indicator, tabs and a pager. bind uses flat null checks that break out of the labeled
 * block. Unlike the list bindings, it binds the footer through ListEmptyBinding.bind in the middle
 * of the sequence, before progress, tabs and pager are looked up. Any absence ends at one throw
 * naming the ID last stored in id.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import ch.ListEmptyBinding;

import com.google.android.material.tabs.TabLayout;
import com.priravik.driver.PriravikLinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kn.ViewIds;

public final class TabsPagerBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final SwipeRefreshLayout swipeRefresh;

  public final ListEmptyBinding footer;

  public final PriravikLinearProgressIndicator progress;

  public final TabLayout tabs;

  public final ViewPager2 pager;

  private TabsPagerBinding(CoordinatorLayout root,
      SwipeRefreshLayout swipeRefresh, ListEmptyBinding footer,
      PriravikLinearProgressIndicator progress, TabLayout tabs,
      ViewPager2 pager) {
    this.root = root;
    this.swipeRefresh = swipeRefresh;
    this.footer = footer;
    this.progress = progress;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static TabsPagerBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ViewIds.footer;
      // The footer is fetched as a plain View and handed to the nested bind, which does its own
      // child checks.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Because this runs before the remaining lookups, an error inside the footer layout is
      // thrown even if linearProgress, tabs or pager are also missing.
      ListEmptyBinding binding_footer = ListEmptyBinding.bind(footer);

      id = ViewIds.linearProgress;
      PriravikLinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = ViewIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is applied only here, after all lookups pass.
      return new TabsPagerBinding((CoordinatorLayout) rootView, (SwipeRefreshLayout) swipeRefresh,
          binding_footer, (PriravikLinearProgressIndicator) progress, (TabLayout) tabs,
          (ViewPager2) pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
