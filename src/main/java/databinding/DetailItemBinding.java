/*
 * Inflates or wraps a detail_item row and holds its icon and three text views; inflate builds the
 * view and hands it to bind, which does every lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of layout detail_item: a detail's category icon, its service's name, description and value. */
public final class DetailItemBinding implements ViewBinding {
    private final View root;
    public final ImageView icon;
    public final TextView title;
    public final TextView tvDescription;
    public final TextView value;

    private DetailItemBinding(View root, ImageView icon, TextView title, TextView tvDescription, TextView value) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.tvDescription = tvDescription;
        this.value = value;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Passing parent to the inflater with attaching off lets the root take its layout params from
     * parent without being added yet. The attaching is then done by hand, so parent must be
     * non-null when attachToParent is true, because addView is called on it.
     */
    public static DetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(services.R.layout.detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No lookup is checked, so a field is null when its id is absent from rootView.
     */
    public static DetailItemBinding bind(View rootView) {
        return new DetailItemBinding(rootView, rootView.findViewById(services.R.id.icon), rootView.findViewById(services.R.id.title),
                rootView.findViewById(services.R.id.tvDescription), rootView.findViewById(services.R.id.value));
    }
}
