package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.orders2.ViewIds;

/**
 * The header of an order item or a receipt card: a line of text (the hidden price's label) and the
 * button beside it. bind throws NullPointerException naming the first ID it does not find.
 */
public final class HeaderBinding implements ViewBinding {
    private final View root;

    public final TextView text;

    public final View button;

    private HeaderBinding(View root, TextView text, View button) {
        this.root = root;
        this.text = text;
        this.button = button;
    }

    public static HeaderBinding bind(View rootView) {
        int id = ViewIds.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(id));
        }
        id = ViewIds.button;
        View button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(id));
        }
        return new HeaderBinding(rootView, text, button);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
