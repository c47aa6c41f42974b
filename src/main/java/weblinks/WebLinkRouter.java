package weblinks;

import android.content.Context;

/** Opens a link in the app's web screen. */
public interface WebLinkRouter {
    public void openWebLink(Context context, String url, String title);
}
