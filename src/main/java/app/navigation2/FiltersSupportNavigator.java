/*
 * Routes filter-related requests to three screens: the filters list started for a result, a web
 * page, and the system problems flow. Each call checks its required arguments, then launches at
 * once, with no state shared between methods.
 */
package app.navigation2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.priravik.driver.feature.autoassignfilters.filterslist.FiltersListActivity;
import com.priravik.driver.ui.activities.WebViewActivity;
import com.priravik.shared.feature.system_problems.SystemProblemsFlowActivity;

import kotlin.jvm.internal.Intrinsics;
import filterssupport.FiltersSupportRouter;
import intents.IntentFactory;

public final class FiltersSupportNavigator implements FiltersSupportRouter {
    @Override
    public void openFiltersList(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(activity, FiltersListActivity.class);
        // Request code 224 is the one AddressAndFiltersNavigator uses for both of its filter
        // screens.
        activity.startActivityForResult(intent, 224);
    }

    @Override
    public void openWebPage(Context context, String url, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        // Passes true as the first flag, where the other web launchers in this package pass false;
        // the second flag is true in all of them.
        WebViewActivity.launchWithOptions(context, url, title, true, true);
    }

    @Override
    public void openSystemProblems(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Same mask 24 call as AddressAndFiltersNavigator, so the null and the last false fall
        // back to their defaults.
        SystemProblemsFlowActivity.Companion.start$default(SystemProblemsFlowActivity.Companion, context, true, false, null, false, 24, null);
    }
}
