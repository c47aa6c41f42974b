/*
 * Binds the notification buttons row. bind fetches the positive, negative and neutral buttons and
 * the spacer under the neutral button through Bindings.require, using ids from the notifications
 * module, and keeps them with the root. The class has no inflate of its own; it only binds a view
 * that is already inflated.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import notifications.R;

/** The row of up to three push buttons under a notification (layout notification_buttons). */
public final class NotificationButtonsBinding implements ViewBinding {
  private final View root;

  public final Button btnPositive;

  public final Button btnNegative;

  public final Button btnNeutral;

  public final View btnNeutralBottomSpacer;

  private NotificationButtonsBinding(View root, Button btnPositive, Button btnNegative, Button btnNeutral,
      View btnNeutralBottomSpacer) {
    this.root = root;
    this.btnPositive = btnPositive;
    this.btnNegative = btnNegative;
    this.btnNeutral = btnNeutral;
    this.btnNeutralBottomSpacer = btnNeutralBottomSpacer;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static NotificationButtonsBinding bind(View rootView) {
    // The three button lookups are cast to Button, so a view of another type under one of those
    // ids throws ClassCastException; the spacer is kept as a plain View.
    return new NotificationButtonsBinding(rootView,
        (Button) Bindings.require(rootView, R.id.btnPositive),
        (Button) Bindings.require(rootView, R.id.btnNegative),
        (Button) Bindings.require(rootView, R.id.btnNeutral),
        Bindings.require(rootView, R.id.btnNeutralBottomSpacer));
  }
}
