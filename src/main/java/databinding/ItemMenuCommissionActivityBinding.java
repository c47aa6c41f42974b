/*
 * Wraps the commission-and-activity menu item, doing every lookup in the constructor and binding
 * the nested warning layout through ItemMenuCommissionWarningBinding.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.priravik.R;

/** Binding of item_menu_commission_activity: the activity level and, below it, the commission with its warning. */
public final class ItemMenuCommissionActivityBinding implements ViewBinding {
    private final View root;
    public final View activityLevelContainer;
    public final MaterialTextView textViewCurrentLevel;
    public final View commissionGroup;
    public final View commissionContainer;
    public final TextView tvCommissionValue;
    public final TextView tvCommissionTitle;
    public final ItemMenuCommissionWarningBinding itemWarningContainer;

    /**
     * The six plain lookups are not checked and may leave fields null, but the warning container
     * must exist: if R.id.itemWarningContainer is not found, the nested bind receives null and
     * throws a NullPointerException with the message rootView.
     */
    private ItemMenuCommissionActivityBinding(View root) {
        this.root = root;
        this.activityLevelContainer = root.findViewById(R.id.activityLevelContainer);
        this.textViewCurrentLevel = root.findViewById(R.id.textViewCurrentLevel);
        this.commissionGroup = root.findViewById(R.id.commissionGroup);
        this.commissionContainer = root.findViewById(R.id.commissionContainer);
        this.tvCommissionValue = root.findViewById(R.id.tvCommissionValue);
        this.tvCommissionTitle = root.findViewById(R.id.tvCommissionTitle);
        this.itemWarningContainer = ItemMenuCommissionWarningBinding.bind(root.findViewById(R.id.itemWarningContainer));
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Checks rootView before the constructor, whose first lookup would otherwise fail on null with
     * no message.
     */
    public static ItemMenuCommissionActivityBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemMenuCommissionActivityBinding(rootView);
    }
}
