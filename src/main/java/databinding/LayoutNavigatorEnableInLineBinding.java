package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import driver.R;

/**
 * Binds the navigator's enable-in-line panel: its root and the views the code looks up.
 */
public final class LayoutNavigatorEnableInLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton bEnableInLine;

  private LayoutNavigatorEnableInLineBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton bEnableInLine) {
    this.rootView = rootView;
    this.bEnableInLine = bEnableInLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigatorEnableInLineBinding bind(@NonNull View rootView) {
    // The first view not found ends the search and is named in the exception.
    int id;
    missingId: {
      id = R.id.bEnableInLine;
      MaterialButton bEnableInLine = ViewBindings.findChildViewById(rootView, id);
      if (bEnableInLine == null) {
        break missingId;
      }

      return new LayoutNavigatorEnableInLineBinding((FrameLayout) rootView, bEnableInLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
