/*
 * Opens a menu screen for a group code and title, or the feedback flow, each straight from the
 * given Context.
 */
package app.navigation2;

import android.content.Context;

import com.priravik.driver.feature.menu.MenuActivity;
import com.priravik.driver.feature.feedback.FeedbackFlowActivity;

import menunav.MenuRouter;
import kotlin.jvm.internal.Intrinsics;

public final class MenuNavigator implements MenuRouter {
    @Override
    public void openMenu(Context context, String groupCode, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(groupCode, "groupCode");
        Intrinsics.checkNotNullParameter(title, "title");
        // All three arguments are checked for null first, so a null groupCode or title fails
        // before MenuActivity is launched.
        MenuActivity.Companion.launch(context, groupCode, title);
    }

    @Override
    public void openFeedback(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FeedbackFlowActivity.Companion.start(context);
    }
}
