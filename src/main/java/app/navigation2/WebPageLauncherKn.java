/*
 * Serves UrlNavigation with the same WebViewActivity call and false, true flags as
 * WebPageLauncher; title is not null-checked.
 */
package app.navigation2;

import android.content.Context;

import com.priravik.driver.ui.activities.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;
import webnav.UrlNavigation;

public final class WebPageLauncherKn implements UrlNavigation {
    @Override
    public void openWebPage(Context context, String url, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        WebViewActivity.launchWithOptions(context, url, title, false, true);
    }
}
