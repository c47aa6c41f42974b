/*
 * Implements ReplenishRouter with two launches: a web page shown in the web view screen, and the
 * replenish screen for an organization id.
 */
package app.navigation2;

import android.content.Context;

import com.priravik.driver.ui.activities.WebViewActivity;
import com.priravik.driver.feature.funds.ReplenishActivity;

import kotlin.jvm.internal.Intrinsics;

import replenish.ReplenishRouter;

public final class ReplenishNavigator implements ReplenishRouter {
    @Override
    public void openWebLink(Context context, String url, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        // title may be null, since only context and url are checked.
        WebViewActivity.launchWithOptions(context, url, title, false, true);
    }

    @Override
    public void openReplenish(Context context, long organizationId) {
        Intrinsics.checkNotNullParameter(context, "context");
        // organizationId is forwarded as given, with no range check.
        ReplenishActivity.Companion.start(context, organizationId);
    }
}
