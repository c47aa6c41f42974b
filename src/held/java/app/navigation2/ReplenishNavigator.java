package app.navigation2;

import android.content.Context;

import com.quararo.web.BaseWebActivity;
import com.priravik.feature.replenish.ui.ReplenishActivity;

import kotlin.jvm.internal.Intrinsics;

import replenish.ReplenishRouter;

public final class ReplenishNavigator implements ReplenishRouter {
    @Override
    public void openWebLink(Context context, String url, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        // Same start call and flags as WebLinkNavigator.openWebLink.
        BaseWebActivity.start(context, url, title, false, true);
    }

    @Override
    public void openReplenish(Context context, long preAuthorizeSeconds) {
        Intrinsics.checkNotNullParameter(context, "context");
        // preAuthorizeSeconds is forwarded as given, with no range check.
        ReplenishActivity.Companion.start(context, preAuthorizeSeconds);
    }
}
