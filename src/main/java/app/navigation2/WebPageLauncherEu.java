/*
 * Serves WebLinkNavigation by opening a URL in WebViewActivity with flags false, true. Only
 * context and url are checked for null.
 */
package app.navigation2;

import android.content.Context;

import com.priravik.driver.ui.activities.WebViewActivity;

import webnav.WebLinkNavigation;
import kotlin.jvm.internal.Intrinsics;

public final class WebPageLauncherEu implements WebLinkNavigation {
    @Override
    public void openWebPage(Context context, String url, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        WebViewActivity.launchWithOptions(context, url, title, false, true);
    }
}
