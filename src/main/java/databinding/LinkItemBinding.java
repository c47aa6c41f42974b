/*
 * Binds a link row. inflate builds the link_item layout from the services module's resources and
 * hands its root to bind, which looks up the title, subtitle, divider and arrow by id under that
 * root with findViewById. Callers that already hold an inflated row call bind directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of layout link_item: a link's name and description, a divider and the arrow of a link that leads on. */
public final class LinkItemBinding implements ViewBinding {
    private final View root;
    public final TextView title;
    public final TextView subtitle;
    public final View divider;
    public final ImageView ivNavigate;

    private LinkItemBinding(View root, TextView title, TextView subtitle, View divider, ImageView ivNavigate) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.divider = divider;
        this.ivNavigate = ivNavigate;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LinkItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated with attachToRoot false so that inflate returns the row itself
        // rather than the parent, while the parent still supplies layout params for the row's
        // attributes; attachToParent set with a null parent throws on addView.
        View root = inflater.inflate(services.R.layout.link_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinkItemBinding bind(View rootView) {
        return new LinkItemBinding(rootView, rootView.findViewById(services.R.id.title), rootView.findViewById(services.R.id.subtitle),
                rootView.findViewById(services.R.id.divider), rootView.findViewById(services.R.id.ivNavigate));
    }
}
