/*
 * Binds one HTML row of the notifications list. It has the same header, image, selection and
 * button views as the plain row, but a WebView and its progress view take the place of the message
 * text. Every child is required through Bindings.require, so a missing one fails as soon as the
 * row is bound.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import notifications.R;

/** A row of the notifications list (layout item_notification_html). */
public final class ItemNotificationHtmlBinding implements ViewBinding {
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

  /**
   * Required like the rest, so a layout without R.id.vWebContent cannot be bound.
   */
  public final WebView vWebContent;

  public final View vWebProgress;

  private ItemNotificationHtmlBinding(View root, View vPushContent, CheckBox vSelect, View vImageProgress, ImageView vImage,
      TextView vHeaderText, ImageView vIcon, TextView vTitle, NotificationButtonsBinding vButtons, TextView vDate,
      WebView vWebContent, View vWebProgress) {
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
    this.vWebContent = vWebContent;
    this.vWebProgress = vWebProgress;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Arguments run left to right, so among absent ids the earliest listed one is reported. Each
   * cast throws ClassCastException when the view found is of another type, and vWebContent and
   * vWebProgress are checked last.
   */
  public static ItemNotificationHtmlBinding bind(View rootView) {
    return new ItemNotificationHtmlBinding(rootView,
        Bindings.require(rootView, R.id.vPushContent),
        (CheckBox) Bindings.require(rootView, R.id.vSelect),
        Bindings.require(rootView, R.id.vImageProgress),
        (ImageView) Bindings.require(rootView, R.id.vImage),
        (TextView) Bindings.require(rootView, R.id.vHeaderText),
        (ImageView) Bindings.require(rootView, R.id.vIcon),
        (TextView) Bindings.require(rootView, R.id.vTitle),
        NotificationButtonsBinding.bind(Bindings.require(rootView, R.id.vButtons)),
        (TextView) Bindings.require(rootView, R.id.vDate),
        (WebView) Bindings.require(rootView, R.id.vWebContent), Bindings.require(rootView, R.id.vWebProgress));
  }
}
