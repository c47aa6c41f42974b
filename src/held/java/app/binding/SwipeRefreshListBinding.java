/*
 * Binds a LinearLayout screen containing a swipe-refresh container, a list and two included
 * sub-layouts, bound through ToolbarBinding.bind and ListEmptyBinding.bind. bind nests its checks
 * under a non-null emptyState. An absent emptyState, swipeRefresh, recycler or footer each ends at
 * the same throw, which names the ID last stored in id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.ListEmptyBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kn.ViewIds;

import t90.ToolbarBinding;

public final class SwipeRefreshListBinding implements ViewBinding {
  private final LinearLayout root;

  public final ToolbarBinding emptyState;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recycler;

  public final ListEmptyBinding footer;

  private SwipeRefreshListBinding(LinearLayout root, ToolbarBinding emptyState,
      SwipeRefreshLayout swipeRefresh, RecyclerView recycler,
      ListEmptyBinding footer) {
    this.root = root;
    this.emptyState = emptyState;
    this.swipeRefresh = swipeRefresh;
    this.recycler = recycler;
    this.footer = footer;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SwipeRefreshListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      // A null emptyState skips this branch, so id is still ViewIds.emptyState when the exception
      // is built.
      if (emptyState != null) {
        // The included layout is bound before swipeRefresh is looked up, so errors inside it take
        // precedence.
        ToolbarBinding binding_emptyState = ToolbarBinding.bind(emptyState);
        id = ViewIds.swipeRefresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
          break missingId;
        }

        id = ViewIds.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
          break missingId;
        }

        id = ViewIds.footer;
        View footer = ViewBindings.findChildViewById(rootView, id);
        if (footer == null) {
          break missingId;
        }
        // The footer is bound only after all direct views were found, right before the holder is
        // created.
        ListEmptyBinding binding_footer = ListEmptyBinding.bind(footer);

        return new SwipeRefreshListBinding((LinearLayout) rootView, binding_emptyState,
            (SwipeRefreshLayout) swipeRefresh, (RecyclerView) recycler, binding_footer);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
