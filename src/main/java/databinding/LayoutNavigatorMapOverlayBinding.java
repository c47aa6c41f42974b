package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import driver.R;

/**
 * Binds the buttons and copyright over the navigator's map: its root and the views the code looks up.
 */
public final class LayoutNavigatorMapOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton btnAction;

  @NonNull
  public final LinearLayout mapButtons;

  @NonNull
  public final TextView tvCopyright;

  private LayoutNavigatorMapOverlayBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton btnAction, @NonNull LinearLayout mapButtons, @NonNull TextView tvCopyright) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.mapButtons = mapButtons;
    this.tvCopyright = tvCopyright;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The three views are found in the order btnAction, mapButtons, tvCopyright. The id variable
   * keeps the last one tried, so if mapButtons is missing, the message names R.id.mapButtons and
   * tvCopyright is never searched.
   */
  @NonNull
  public static LayoutNavigatorMapOverlayBinding bind(@NonNull View rootView) {
    // The first view not found ends the search and is named in the exception.
    int id;
    missingId: {
      id = R.id.btnAction;
      FloatingActionButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.mapButtons;
      LinearLayout mapButtons = ViewBindings.findChildViewById(rootView, id);
      if (mapButtons == null) {
        break missingId;
      }

      id = R.id.tvCopyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new LayoutNavigatorMapOverlayBinding((FrameLayout) rootView, btnAction, mapButtons, tvCopyright);
    }
    // Reached only by a break; getResourceName gives the id's package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
