/*
 * Binds the notification bell item. inflate builds notification_menu_item and passes its root to
 * bind, which fetches the badge image and the count text through Bindings.require and casts them
 * to their widget types.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import notifications.R;

/** The system problems toolbar item: a bell with the problems' count (layout notification_menu_item). */
public final class NotificationMenuItemBinding implements ViewBinding {
  private final View root;

  public final AppCompatImageView ivBadge;

  public final TextView tvCount;

  private NotificationMenuItemBinding(View root, AppCompatImageView ivBadge, TextView tvCount) {
    this.root = root;
    this.ivBadge = ivBadge;
    this.tvCount = tvCount;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static NotificationMenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the item's own root, with the
    // parent used only for layout params; the item is added to the parent by hand, and only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.notification_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationMenuItemBinding bind(View rootView) {
    return new NotificationMenuItemBinding(rootView,
        (AppCompatImageView) Bindings.require(rootView, R.id.ivBadge),
        (TextView) Bindings.require(rootView, R.id.tvCount));
  }
}
