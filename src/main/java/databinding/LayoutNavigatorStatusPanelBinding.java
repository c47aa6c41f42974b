package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the navigator's status panel (filled by its controller): its root and the views the code looks up.
 */
public final class LayoutNavigatorStatusPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutNavigatorStatusPanelBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigatorStatusPanelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutNavigatorStatusPanelBinding((FrameLayout) rootView);
  }
}
