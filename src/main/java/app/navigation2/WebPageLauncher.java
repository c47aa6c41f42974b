/*
 * Opens a URL in WebViewActivity with flags false, true. This is the same call FeedbackNavigator2,
 * WebPageLauncherEu and WebPageLauncherKn make, with title left unchecked.
 */
package app.navigation2;

import android.content.Context;

import com.priravik.driver.ui.activities.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;
import webnav.WebPageNavigation;

public final class WebPageLauncher implements WebPageNavigation {
    @Override
    public void openWebPage(Context context, String url, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        WebViewActivity.launchWithOptions(context, url, title, false, true);
    }
}
