/*
 * Inflates the notifications bottom sheet and keeps its root and its action button, so callers
 * need no lookups of their own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of bottom_sheet_notifications: the sheet asking to allow notifications, with its button. */
public final class BottomSheetNotificationsBinding implements ViewBinding {
  private final View rootView;

  public final Button btnAction;

  private BottomSheetNotificationsBinding(View rootView, Button btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent with no attaching leaves the root without layout params from a parent, and the
   * caller adds the root wherever the sheet is shown.
   */
  public static BottomSheetNotificationsBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.bottom_sheet_notifications, null, false);
    // The lookup is not checked, so btnAction is null when the layout has no R.id.btn_action.
    return new BottomSheetNotificationsBinding(root, (Button) root.findViewById(R.id.btn_action));
  }
}
