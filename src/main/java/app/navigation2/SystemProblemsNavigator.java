/*
 * Implements SystemProblemsRouter with two launches. One starts the filters list from an Activity
 * for a result under request code 224. The other starts the system problems flow with fixed
 * arguments.
 */
package app.navigation2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.priravik.driver.feature.autoassignfilters.filterslist.FiltersListActivity;
import com.priravik.shared.feature.system_problems.SystemProblemsFlowActivity;

import intents.IntentFactory;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import systemproblems.SystemProblemsRouter;

public final class SystemProblemsNavigator implements SystemProblemsRouter {
    @Override
    public void openFiltersList(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = IntentFactory.intentOf(Arrays.copyOf(new Pair[0], 0));
        intent.setClass(activity, FiltersListActivity.class);
        // startActivityForResult exists only on Activity, which is why this method takes an
        // Activity rather than a plain Context.
        activity.startActivityForResult(intent, 224);
    }

    @Override
    public void openSystemProblems(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Passes true and then false for the two flags, as SurveyAnnouncementsNavigator does.
        SystemProblemsFlowActivity.Companion.start$default(SystemProblemsFlowActivity.Companion, context, true, false, null, false, 24, null);
    }
}
