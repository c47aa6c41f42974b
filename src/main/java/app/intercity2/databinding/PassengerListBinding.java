/*
 * Finds the passenger list screen's RecyclerView and empty-list text by their ids under a
 * FrameLayout root. It keeps them in fields so the screen can switch between the list and the
 * message.
 */
package app.intercity2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of fragment_shared_intercity_order_passenger_list: the passengers' list and its empty message. */
public final class PassengerListBinding implements ViewBinding {
  public final FrameLayout root;

  public final RecyclerView recycler;

  public final TextView tvEmptyMessage;

  private PassengerListBinding(FrameLayout root, RecyclerView recycler, TextView tvEmptyMessage) {
    this.root = root;
    this.recycler = recycler;
    this.tvEmptyMessage = tvEmptyMessage;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static PassengerListBinding bind(View rootView) {
    // A null root fails at once, naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root itself is cast, so bind needs the inflated FrameLayout, not a child of it.
    return new PassengerListBinding((FrameLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.recycler),
        (TextView) rootView.findViewById(R.id.tvEmptyMessage));
  }
}
