/*
 * Gives typed access to the problem list layout's views: bind casts the root to LinearLayout and
 * finds the toolbar frame, refresh layout and list by id once, so callers read fields instead of
 * searching the view tree.
 */
package com.priravik.shared.feature.system_problems.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of fragment_system_problem_list: the toolbar's frame, the pull-to-refresh layout and the problem list. */
public final class FragmentSystemProblemListBinding implements ViewBinding {
  public final LinearLayout root;

  public final FrameLayout toolbarLayout;

  public final SwipeRefreshLayout refreshLayout;

  public final RecyclerView problemList;

  /**
   * Private, so instances come only from bind.
   */
  private FragmentSystemProblemListBinding(LinearLayout root, FrameLayout toolbarLayout,
      SwipeRefreshLayout refreshLayout, RecyclerView problemList) {
    this.root = root;
    this.toolbarLayout = toolbarLayout;
    this.refreshLayout = refreshLayout;
    this.problemList = problemList;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FragmentSystemProblemListBinding bind(View rootView) {
    // A null root throws at once naming the argument; a missing child id goes unchecked and leaves
    // that field null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentSystemProblemListBinding((LinearLayout) rootView,
        (FrameLayout) rootView.findViewById(R.id.toolbar_layout),
        (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout),
        (RecyclerView) rootView.findViewById(R.id.problem_list));
  }
}
