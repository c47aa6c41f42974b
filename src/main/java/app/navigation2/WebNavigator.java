/*
 * Implements WebRouter. createWebIntent builds a web view intent, with a possibly null title,
 * without starting it. openMain starts the main screen built around the caller's intent.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.priravik.driver.ui.activities.WebViewActivity;
import com.priravik.driver.ui.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import webnav.WebRouter;

public final class WebNavigator implements WebRouter {
    @Override
    public Intent createWebIntent(Context context, String url, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intent result = WebViewActivity.getStartIntent(context, url, title, false, true);
        // Fails fast with an exception if the helper returns null, so callers always receive a
        // non-null Intent.
        Intrinsics.checkNotNullExpressionValue(result, "getStartIntent(...)");
        return result;
    }

    @Override
    public void openMain(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        // intent is not null-checked and is forwarded as given to MainActivity.createIntent.
        Intent mainIntent = MainActivity.createIntent(context, intent);
        context.startActivity(mainIntent);
    }
}
