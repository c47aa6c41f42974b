/*
 * Gives typed access to the countries screen: the etFilter text input and the recyclerView list,
 * both found once by bind.
 */
package com.priravik.feature.registration.impl.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of fragment_registration_countries: the filter and the list. */
public final class FragmentRegistrationCountriesBinding implements ViewBinding {
  public final LinearLayout root;

  public final EditText etFilter;

  public final RecyclerView recyclerView;

  /**
   * Private, so bind is the only caller, and it passes the looked-up views in this order.
   */
  private FragmentRegistrationCountriesBinding(LinearLayout root, EditText etFilter, RecyclerView recyclerView) {
    this.root = root;
    this.etFilter = etFilter;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * A null view throws NullPointerException, and a root that is not a LinearLayout throws
   * ClassCastException. A missing id leaves its field null rather than failing here.
   */
  public static FragmentRegistrationCountriesBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentRegistrationCountriesBinding((LinearLayout) rootView,
        (EditText) rootView.findViewById(R.id.et_filter),
        (RecyclerView) rootView.findViewById(R.id.recycler_view));
  }
}
