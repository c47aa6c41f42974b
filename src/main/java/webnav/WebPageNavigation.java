package webnav;

import android.content.Context;

/** Opens a web page in the app's web screen. */
public interface WebPageNavigation {
    public void openWebPage(Context context, String url, String title);
}
