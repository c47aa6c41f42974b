package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import driver.R;

/**
 * Binds the navigator's auto-assignment panel: its root and the views the code looks up.
 */
public final class LayoutNavigatorAutoPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout autoButtonContainer;

  private LayoutNavigatorAutoPanelBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout autoButtonContainer) {
    this.rootView = rootView;
    this.autoButtonContainer = autoButtonContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigatorAutoPanelBinding bind(@NonNull View rootView) {
    // The first view not found ends the search and is named in the exception.
    int id;
    missingId: {
      id = R.id.autoButtonContainer;
      FrameLayout autoButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoButtonContainer == null) {
        break missingId;
      }

      return new LayoutNavigatorAutoPanelBinding((FrameLayout) rootView, autoButtonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
