/*
 * Implements FeedbackRouter by starting the feedback flow activity with a creation deeplink built
 * from the caller's title, two ids and message.
 */
package app.navigation2;

import android.content.Context;

import com.priravik.driver.FeedbackDeeplink;
import com.priravik.feature.feedback.FeedbackFlowActivity;

import feedback.FeedbackRouter;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackNavigator implements FeedbackRouter {
    @Override
    public void openFeedback(Context context,
                             String title,
                             long orderId,
                             long someId,
                             String message) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        // Only context, title and message are null-checked; the two long ids go into the deeplink
        // without validation.
        FeedbackFlowActivity.Companion.start(context, new FeedbackDeeplink.Create(title, orderId, someId, message), false);
    }
}
