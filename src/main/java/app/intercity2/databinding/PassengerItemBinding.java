/*
 * Finds each view of one passenger row once, by its id, and keeps it in a public field, so the
 * code filling the row can reach the views directly. bind expects the row's inflated root, which
 * must be a LinearLayout, and casts each view it finds to its widget type. getRoot gives that same
 * root back for attaching or recycling the row.
 */
package app.intercity2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of item_shared_intercity_order_passenger: the passenger's photo, name and seats, remove and call. */
public final class PassengerItemBinding implements ViewBinding {
  public final LinearLayout root;

  public final AppCompatImageView passengerAvatar;

  public final TextView passengerName;

  public final TextView passengerSeats;

  public final Button buttonRemove;

  public final Button buttonCall;

  private PassengerItemBinding(LinearLayout root, AppCompatImageView passengerAvatar, TextView passengerName,
      TextView passengerSeats, Button buttonRemove, Button buttonCall) {
    this.root = root;
    this.passengerAvatar = passengerAvatar;
    this.passengerName = passengerName;
    this.passengerSeats = passengerSeats;
    this.buttonRemove = buttonRemove;
    this.buttonCall = buttonCall;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static PassengerItemBinding bind(View rootView) {
    // A null root fails here, naming the argument, before any cast or lookup runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A view of another type under one of these ids makes its cast throw ClassCastException.
    return new PassengerItemBinding((LinearLayout) rootView,
        (AppCompatImageView) rootView.findViewById(R.id.passengerAvatar),
        (TextView) rootView.findViewById(R.id.passengerName),
        (TextView) rootView.findViewById(R.id.passengerSeats),
        (Button) rootView.findViewById(R.id.buttonRemove),
        (Button) rootView.findViewById(R.id.buttonCall));
  }
}
