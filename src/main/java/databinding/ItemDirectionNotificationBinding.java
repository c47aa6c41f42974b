/*
 * Wraps one row of the direction notifications list, holding its title and subtitle text, its
 * switch, its chevron and its remove icon, all found once in bind.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.priravik.R;

/** Binding of item_direction_notification: a direction's route, days and times, its switch, chevron and remove icon. */
public final class ItemDirectionNotificationBinding implements ViewBinding {
  private final View rootView;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final SwitchMaterial swValue;

  public final ImageView ivChevron;

  public final ImageView ivRemove;

  /**
   * The constructor is private, so rows are built only through bind.
   */
  private ItemDirectionNotificationBinding(View rootView, TextView tvTitle, TextView tvSubtitle, SwitchMaterial swValue,
      ImageView ivChevron, ImageView ivRemove) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.swValue = swValue;
    this.ivChevron = ivChevron;
    this.ivRemove = ivRemove;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A null rootView fails at once with its name. The five child lookups are cast but not checked,
   * so a missing id leaves that field null, and a view of another type throws ClassCastException.
   */
  public static ItemDirectionNotificationBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemDirectionNotificationBinding(rootView,
        (TextView) rootView.findViewById(R.id.tv_title),
        (TextView) rootView.findViewById(R.id.tv_subtitle),
        (SwitchMaterial) rootView.findViewById(R.id.sw_value),
        (ImageView) rootView.findViewById(R.id.iv_chevron),
        (ImageView) rootView.findViewById(R.id.iv_remove));
  }
}
