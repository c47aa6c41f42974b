/*
 * Binds the navigator's connectivity conditions panel: a FrameLayout root holding one required
 * text view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import driver.R;

/**
 * Binds the navigator's connectivity conditions: its root and the views the code looks up.
 */
public final class LayoutNavigatorConnectivityConditionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvConnectivityConditions;

  /**
   * The constructor is private, so it is reached only after bind has found the text view.
   */
  private LayoutNavigatorConnectivityConditionsBinding(@NonNull FrameLayout rootView, @NonNull TextView tvConnectivityConditions) {
    this.rootView = rootView;
    this.tvConnectivityConditions = tvConnectivityConditions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a single view to find, the check throws inline rather than breaking out of a labeled
   * block, and the message names the id through getResourceName. The root is cast to FrameLayout,
   * so a root of another type throws ClassCastException.
   */
  @NonNull
  public static LayoutNavigatorConnectivityConditionsBinding bind(@NonNull View rootView) {
    int id = R.id.tvConnectivityConditions;
    TextView tvConnectivityConditions = ViewBindings.findChildViewById(rootView, id);
    if (tvConnectivityConditions == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutNavigatorConnectivityConditionsBinding((FrameLayout) rootView, tvConnectivityConditions);
  }
}
