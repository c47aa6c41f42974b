package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import driver.R;

/**
 * Binds the current order's info in the navigator's sheet: its root and the views the code looks up.
 */
public final class LayoutNavigatorOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vPeekBottom;

  private LayoutNavigatorOrderInfoBinding(@NonNull LinearLayout rootView, @NonNull View vPeekBottom) {
    this.rootView = rootView;
    this.vPeekBottom = vPeekBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigatorOrderInfoBinding bind(@NonNull View rootView) {
    // The first view not found ends the search and is named in the exception.
    int id;
    missingId: {
      id = R.id.vPeekBottom;
      View vPeekBottom = ViewBindings.findChildViewById(rootView, id);
      if (vPeekBottom == null) {
        break missingId;
      }

      return new LayoutNavigatorOrderInfoBinding((LinearLayout) rootView, vPeekBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
