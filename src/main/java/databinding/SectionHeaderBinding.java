/*
 * Binds a section header. inflate builds the services module's section_header layout under an
 * optional parent and passes the root to bind, which looks up the title text and the edit icon by
 * id with findViewById.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout section_header: a section's title and its edit button. */
public final class SectionHeaderBinding implements ViewBinding {
    private final View root;
    public final TextView title;
    public final AppCompatImageView ivEdit;

    private SectionHeaderBinding(View root, TextView title, AppCompatImageView ivEdit) {
        this.root = root;
        this.title = title;
        this.ivEdit = ivEdit;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The header is inflated detached and added by hand, so the returned root is the header
        // itself whether or not attachToParent is set.
        View root = inflater.inflate(services.R.layout.section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SectionHeaderBinding bind(View rootView) {
        return new SectionHeaderBinding(rootView, rootView.findViewById(services.R.id.title), rootView.findViewById(services.R.id.ivEdit));
    }
}
