/*
 * Binds the navigator's in-line indicator: a FrameLayout root with one required text view, found
 * among rootView's descendants.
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
 * Binds the navigator's in-line indicator: its root and the views the code looks up.
 */
public final class LayoutNavigatorInLineIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvInLineIndicator;

  /**
   * The constructor is private, so every instance has passed bind's check.
   */
  private LayoutNavigatorInLineIndicatorBinding(@NonNull FrameLayout rootView, @NonNull TextView tvInLineIndicator) {
    this.rootView = rootView;
    this.tvInLineIndicator = tvInLineIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Fails with a NullPointerException naming R.id.tvInLineIndicator's resource when that view is
   * absent, and with ClassCastException when the root is not a FrameLayout;
   * FragmentNavigatorBinding calls this on its inLineIndicator view.
   */
  @NonNull
  public static LayoutNavigatorInLineIndicatorBinding bind(@NonNull View rootView) {
    int id = R.id.tvInLineIndicator;
    TextView tvInLineIndicator = ViewBindings.findChildViewById(rootView, id);
    if (tvInLineIndicator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutNavigatorInLineIndicatorBinding((FrameLayout) rootView, tvInLineIndicator);
  }
}
