package databinding;

import android.view.View;

/** Looks a bound view up, naming the missing one. */
final class Bindings {
  private Bindings() {
  }

  static View require(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
