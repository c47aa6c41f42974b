/*
 * Holds the views of the about dialog's layout, looked up once by id so callers reach them as
 * fields. inflate builds the layout and passes it to bind, which wraps it, and getRoot gives back
 * the inflated view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of dialog_about_app: the version, the program page link and the privacy policy. */
public final class AboutAppBinding implements ViewBinding {
    private final View root;

    public final TextView txvVersion;

    public final TextView programPageLink;

    public final TextView policy;

    private AboutAppBinding(View root, TextView txvVersion, TextView programPageLink, TextView policy) {
        this.root = root;
        this.txvVersion = txvVersion;
        this.programPageLink = programPageLink;
        this.policy = policy;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static AboutAppBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so it is not attached anywhere and its root gets
        // no layout parameters from a container; the caller attaches it.
        return bind(inflater.inflate(R.layout.dialog_about_app, null, false));
    }

    public static AboutAppBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new AboutAppBinding(rootView, rootView.findViewById(R.id.txvVersion), rootView.findViewById(R.id.programPageLink),
                rootView.findViewById(R.id.policy));
    }
}
