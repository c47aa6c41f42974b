/*
 * Wraps the commission menu item, holding its value and title text views plus the nested warning
 * binding, all found in the constructor.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of item_menu_commission: the commission's value and title over its warning. */
public final class ItemMenuCommissionBinding implements ViewBinding {
    private final View root;
    public final TextView tvCommissionValue;
    public final TextView tvCommissionTitle;
    public final ItemMenuCommissionWarningBinding warningLayout;

    /**
     * The two text lookups are not checked, but warningLayout is required: a missing
     * R.id.warningLayout reaches the nested bind as null and throws there.
     */
    private ItemMenuCommissionBinding(View root) {
        this.root = root;
        this.tvCommissionValue = root.findViewById(R.id.tvCommissionValue);
        this.tvCommissionTitle = root.findViewById(R.id.tvCommissionTitle);
        this.warningLayout = ItemMenuCommissionWarningBinding.bind(root.findViewById(R.id.warningLayout));
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemMenuCommissionBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemMenuCommissionBinding(rootView);
    }
}
