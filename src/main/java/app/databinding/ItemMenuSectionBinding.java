/*
 * Wraps an inflated menu section card and keeps the container that holds its rows. bind checks
 * that the view is not null, then looks up itemsContainer by id once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of item_menu_section: a menu group's card with its rows' container. */
public final class ItemMenuSectionBinding implements ViewBinding {
    private final View root;

    public final LinearLayout itemsContainer;

    private ItemMenuSectionBinding(View root, LinearLayout itemsContainer) {
        this.root = root;
        this.itemsContainer = itemsContainer;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemMenuSectionBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The rows' container is typed as LinearLayout, so the layout's itemsContainer must be
        // one.
        return new ItemMenuSectionBinding(rootView, rootView.findViewById(R.id.itemsContainer));
    }
}
