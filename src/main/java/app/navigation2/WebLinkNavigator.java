/*
 * Implements WebLinkRouter by opening the URL in the web view screen with the same false and true
 * options ReplenishNavigator uses; title may be null.
 */
package app.navigation2;

import android.content.Context;

import com.priravik.driver.ui.activities.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

import weblinks.WebLinkRouter;

public final class WebLinkNavigator implements WebLinkRouter {
    @Override
    public void openWebLink(Context context, String url, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        WebViewActivity.launchWithOptions(context, url, title, false, true);
    }
}
