package app.navigation2;

import android.content.Context;

import com.quararo.web.BaseWebActivity;

import je0.Intrinsics;
import nm.WebPageNavigation;

/**
 * Opens the URL in the in-app web screen. Title is not checked like context and url, so it may be
 * null.
 */
public final class WebPageLauncher implements WebPageNavigation {
    @Override
    public void openWebPage(Context context, String url, String title) {
        Intrinsics.g(context, "context");
        Intrinsics.g(url, "url");
        BaseWebActivity.start(context, url, title, false, true);
    }
}
