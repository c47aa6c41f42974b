/*
 * Sends a URL to WebViewActivity and feedback to FeedbackFlowActivity, keeping no state between
 * calls.
 */
package app.navigation2;

import android.content.Context;

import com.priravik.driver.ui.activities.WebViewActivity;
import com.priravik.driver.feature.feedback.FeedbackFlowActivity;

import kotlin.jvm.internal.Intrinsics;
import feedbacknav.FeedbackRouter;

public final class FeedbackNavigator2 implements FeedbackRouter {
    @Override
    public void openWebPage(Context context, String url, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        // title is passed on without a null check, unlike context and url; the false, true flags
        // match WebPageLauncher.
        WebViewActivity.launchWithOptions(context, url, title, false, true);
    }

    @Override
    public void openFeedback(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FeedbackFlowActivity.Companion.start(context);
    }
}
