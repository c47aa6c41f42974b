package app.orders2;

import com.priravik.R;

/** The view ids the order list's bindings look up, as the app's resource ids. */
public abstract class ViewIds {
    /** The photo of an image card. */
    public static int photo = R.id.photo;
}
