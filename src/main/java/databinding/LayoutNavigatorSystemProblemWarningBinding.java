package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the navigator's system problem warning (filled by its binder): its root and the views the code looks up.
 */
public final class LayoutNavigatorSystemProblemWarningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutNavigatorSystemProblemWarningBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigatorSystemProblemWarningBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutNavigatorSystemProblemWarningBinding((FrameLayout) rootView);
  }
}
