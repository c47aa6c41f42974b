package com.priravik.feature.preferences.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/**
 * Binding of activity_permissions: the toolbar is looked up by the screen itself; the list of permissions.
 */
public final class ActivityPermissionsBinding implements ViewBinding {
  public final LinearLayout root;
  public final RecyclerView recyclerView;

  private ActivityPermissionsBinding(LinearLayout root, RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ActivityPermissionsBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_permissions, null, false));
  }

  public static ActivityPermissionsBinding bind(View rootView) {
    // Gives a named exception before the casts below could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityPermissionsBinding((LinearLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.recycler_view));
  }
}
