/*
 * Wraps the commission warning row, with its text and arrow, and serves as the nested binding
 * inside ItemMenuCommissionBinding and ItemMenuCommissionActivityBinding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of item_menu_commission_warning: the commission's warning text and its arrow. */
public final class ItemMenuCommissionWarningBinding implements ViewBinding {
    private final View root;
    public final TextView tvWarning;
    public final ImageView ivNavNext;

    private ItemMenuCommissionWarningBinding(View root) {
        this.root = root;
        this.tvWarning = root.findViewById(R.id.tvWarning);
        this.ivNavNext = root.findViewById(R.id.ivNavNext);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * This null check is what makes the warning layout required for those two bindings, since they
     * pass an unchecked lookup result here; the two child lookups stay unchecked.
     */
    public static ItemMenuCommissionWarningBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemMenuCommissionWarningBinding(rootView);
    }
}
