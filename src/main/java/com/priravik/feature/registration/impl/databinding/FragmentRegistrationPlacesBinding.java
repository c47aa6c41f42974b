/*
 * Gives typed access to the places screen: a search input, a progress bar, a message with its
 * retry button, and the list of places. bind finds all of them once, so screen code reaches each
 * part through a field instead of by id.
 */
package com.priravik.feature.registration.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of fragment_registration_places: the search, the progress, the message with its retry, and the list. */
public final class FragmentRegistrationPlacesBinding implements ViewBinding {
  public final LinearLayout root;

  public final EditText searchInput;

  public final ProgressBar placesProgress;

  public final TextView placesMessage;

  public final Button placesRetry;

  public final RecyclerView placesList;

  /**
   * Private. The argument order must match bind's lookups, because a swapped pair of views of the
   * same type would compile but wire the wrong view.
   */
  private FragmentRegistrationPlacesBinding(LinearLayout root, EditText searchInput, ProgressBar placesProgress,
      TextView placesMessage, Button placesRetry, RecyclerView placesList) {
    this.root = root;
    this.searchInput = searchInput;
    this.placesProgress = placesProgress;
    this.placesMessage = placesMessage;
    this.placesRetry = placesRetry;
    this.placesList = placesList;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * A null view throws NullPointerException, and a root that is not a LinearLayout throws
   * ClassCastException. An id absent from the layout leaves its field null without failing here.
   */
  public static FragmentRegistrationPlacesBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentRegistrationPlacesBinding((LinearLayout) rootView,
        (EditText) rootView.findViewById(R.id.search_input),
        (ProgressBar) rootView.findViewById(R.id.places_progress),
        (TextView) rootView.findViewById(R.id.places_message),
        (Button) rootView.findViewById(R.id.places_retry),
        (RecyclerView) rootView.findViewById(R.id.places_list));
  }
}
