/*
 * Wraps the order notifications screen's root and holds its directions list, hint text and
 * add-direction button, all found once in bind.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.priravik.R;

/** Binding of fragment_order_notifications: the directions' list, the hint and the add button. */
public final class FragmentOrderNotificationsBinding implements ViewBinding {
  private final View rootView;

  public final RecyclerView rvNotifications;

  public final TextView tvHint;

  public final MaterialButton btnAddDirection;

  private FragmentOrderNotificationsBinding(View rootView, RecyclerView rvNotifications, TextView tvHint,
      MaterialButton btnAddDirection) {
    this.rootView = rootView;
    this.rvNotifications = rvNotifications;
    this.tvHint = tvHint;
    this.btnAddDirection = btnAddDirection;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Only rootView itself is checked for null, and that check fails with its name. The three child
   * lookups are not checked, so a field is null when its id is missing, and a ClassCastException
   * follows when the view found is of another type.
   */
  public static FragmentOrderNotificationsBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentOrderNotificationsBinding(rootView,
        (RecyclerView) rootView.findViewById(R.id.rv_notifications),
        (TextView) rootView.findViewById(R.id.tv_hint),
        (MaterialButton) rootView.findViewById(R.id.btn_add_direction));
  }
}
