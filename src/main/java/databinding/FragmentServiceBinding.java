/*
 * Wraps the service screen's root and its content container, where the service's rows go.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** Binding of layout fragment_service: the container the service's rows go into. */
public final class FragmentServiceBinding implements ViewBinding {
    private final View root;
    public final LinearLayout content;

    private FragmentServiceBinding(View root, LinearLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The lookup is not checked, so content is null when rootView has no services.R.id.content.
     */
    public static FragmentServiceBinding bind(View rootView) {
        return new FragmentServiceBinding(rootView, rootView.findViewById(services.R.id.content));
    }
}
