/*
 * Implements MenuRouter for menu entries: surveys, announcements, notifications, web pages, system
 * problems and two filter screens. Announcements and notifications open with an empty
 * IntentFactory intent made explicit by setClass. The two filter screens are started for a result
 * from an Activity. Both use request code 224, so the caller cannot tell their results apart by
 * code alone.
 */
package app.navigation2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.priravik.shared.feature.auto_assign_order.select.shared.ui.SelectAutoAssignFiltersFlowActivity;
import com.priravik.driver.feature.autoassignfilters.filterslist.FiltersListActivity;
import com.quararo.notifications.NotificationsActivity;
import com.priravik.driver.ui.activities.WebViewActivity;
import com.priravik.driver.feature.announcements.AnnouncementsFlowActivity;
import com.priravik.driver.ui.activities.AdmSurveysActivity;
import com.priravik.shared.feature.system_problems.SystemProblemsFlowActivity;

import intents.IntentFactory;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import surveynav.MenuRouter;

public final class SurveyAnnouncementsNavigator implements MenuRouter {
    @Override
    public void openSurveyList(Context context, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        // Surveys take only a non-null title, which is passed to the activity's static start
        // helper.
        AdmSurveysActivity.start(context, title);
    }

    @Override
    public void openAnnouncements(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // An empty Pair array gives an intent with no extras, and setClass makes it explicit.
        Intent intent = IntentFactory.intentOf(Arrays.copyOf(new Pair[0], 0));
        intent.setClass(context, AnnouncementsFlowActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openFiltersList(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = IntentFactory.intentOf(Arrays.copyOf(new Pair[0], 0));
        intent.setClass(activity, FiltersListActivity.class);
        activity.startActivityForResult(intent, 224);
    }

    @Override
    public void openWeb(Context context, String url, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");

        WebViewActivity.launchWithOptions(context, url, title, false, true);
    }

    @Override
    public void openSystemProblems(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The flags are fixed to true and false, the same values SystemProblemsNavigator passes;
        // OrderNavigator's version lets the caller choose them.
        SystemProblemsFlowActivity.Companion.start$default(SystemProblemsFlowActivity.Companion, context, true, false, null, false, 24, null);
    }

    @Override
    public void openAutoAssignFilters(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = IntentFactory.intentOf(Arrays.copyOf(new Pair[0], 0));
        intent.setClass(activity, SelectAutoAssignFiltersFlowActivity.class);
        // This reuses request code 224 from openFiltersList, so results from either filter screen
        // arrive at the caller under the same code.
        activity.startActivityForResult(intent, 224);
    }

    @Override
    public void openNotifications(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Notifications open with no extras, unlike OrderNavigator's PendingIntent path, which
        // carries a type, a title and text.
        Intent intent = IntentFactory.intentOf(Arrays.copyOf(new Pair[0], 0));
        intent.setClass(context, NotificationsActivity.class);
        context.startActivity(intent);
    }
}
