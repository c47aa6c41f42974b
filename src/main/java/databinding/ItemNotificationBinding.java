/*
 * Binds one plain-text row of the notifications list. Every child view is required through
 * Bindings.require, so a layout missing any of them fails at bind time instead of later. The
 * buttons are wrapped in their own NotificationButtonsBinding, and the message is a TextView.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import notifications.R;

/** A row of the notifications list (layout item_notification). */
public final class ItemNotificationBinding implements ViewBinding {
  private final View root;

  public final View vPushContent;

  public final CheckBox vSelect;

  public final View vImageProgress;

  public final ImageView vImage;

  public final TextView vHeaderText;

  public final ImageView vIcon;

  public final TextView vTitle;

  public final NotificationButtonsBinding vButtons;

  public final TextView vDate;

  public final TextView vMessage;

  /**
   * The constructor is private, so bind is the only way in, and every view passed here has come
   * through a required lookup.
   */
  private ItemNotificationBinding(View root, View vPushContent, CheckBox vSelect, View vImageProgress, ImageView vImage,
      TextView vHeaderText, ImageView vIcon, TextView vTitle, NotificationButtonsBinding vButtons, TextView vDate,
      TextView vMessage) {
    this.root = root;
    this.vPushContent = vPushContent;
    this.vSelect = vSelect;
    this.vImageProgress = vImageProgress;
    this.vImage = vImage;
    this.vHeaderText = vHeaderText;
    this.vIcon = vIcon;
    this.vTitle = vTitle;
    this.vButtons = vButtons;
    this.vDate = vDate;
    this.vMessage = vMessage;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Arguments are evaluated left to right, so the first missing id in the listed order is the one
   * named in the exception. Each cast throws ClassCastException if the view found is of another
   * type, and rootView must be non-null because require calls findViewById on it.
   */
  public static ItemNotificationBinding bind(View rootView) {
    return new ItemNotificationBinding(rootView,
        Bindings.require(rootView, R.id.vPushContent),
        (CheckBox) Bindings.require(rootView, R.id.vSelect),
        Bindings.require(rootView, R.id.vImageProgress),
        (ImageView) Bindings.require(rootView, R.id.vImage),
        (TextView) Bindings.require(rootView, R.id.vHeaderText),
        (ImageView) Bindings.require(rootView, R.id.vIcon),
        (TextView) Bindings.require(rootView, R.id.vTitle),
        NotificationButtonsBinding.bind(Bindings.require(rootView, R.id.vButtons)),
        (TextView) Bindings.require(rootView, R.id.vDate),
        (TextView) Bindings.require(rootView, R.id.vMessage));
  }
}
