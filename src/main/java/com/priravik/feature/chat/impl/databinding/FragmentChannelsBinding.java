package com.priravik.feature.chat.impl.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priravik.R;
import com.priravik.driver.widget.PriravikProgressBar;

/**
 * Binding of fragment_channels: the toolbar is looked up from the root by the screen itself; the content holds the
 * search field, the list and the full-screen progress.
 */
public final class FragmentChannelsBinding implements ViewBinding {
  public final LinearLayout root;

  public final FrameLayout content;

  public final EditText searchView;

  public final RecyclerView recyclerView;

  public final PriravikProgressBar progressBar;

  private FragmentChannelsBinding(LinearLayout root, FrameLayout content, EditText searchView,
      RecyclerView recyclerView, PriravikProgressBar progressBar) {
    this.root = root;
    this.content = content;
    this.searchView = searchView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FragmentChannelsBinding bind(View rootView) {
    // Gives a named exception before the casts below could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentChannelsBinding((LinearLayout) rootView,
        (FrameLayout) rootView.findViewById(R.id.content),
        (EditText) rootView.findViewById(R.id.search_view),
        (RecyclerView) rootView.findViewById(R.id.recycler_view),
        (PriravikProgressBar) rootView.findViewById(R.id.progress_bar));
  }
}
