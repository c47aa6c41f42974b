/*
 * Implements CalsavoPhotoCameraNavigator by returning a web view intent for the URL and title. The
 * caller's params are attached as an extra only when they contain non-whitespace text.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;

import app.resources.CalsavoPhotoCameraNavigator;

import com.priravik.driver.ui.activities.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WebPostNavigator implements CalsavoPhotoCameraNavigator {
    @Override
    public Intent createPhotoCameraIntent(Context context, String url, String title, String params) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(params, "params");
        Intent intent = WebViewActivity.getStartIntent(context, url, title, false, true);
        // Example: params "a=1" adds the extra "web_post_params" with value "a=1". Params "" or "
        // " add no extra, leaving the intent otherwise unchanged.
        if (!StringsKt.isBlank(params)) {
            intent.putExtra("web_post_params", params);
        }
        Intrinsics.checkNotNullExpressionValue(intent, "apply(...)");
        return intent;
    }
}
