/*
 * Offers the filters list, the system problems flow and a web page. The first two launch at once,
 * while the web page comes back as an Intent for the caller to start, so the caller chooses how
 * and when it runs.
 */
package app.navigation2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.priravik.driver.feature.autoassignfilters.filterslist.FiltersListActivity;
import com.priravik.driver.ui.activities.WebViewActivity;
import com.priravik.shared.feature.system_problems.SystemProblemsFlowActivity;

import kotlin.jvm.internal.Intrinsics;
import filtersweb.FiltersWebRouter;
import intents.IntentFactory;

public final class FiltersWebNavigator implements FiltersWebRouter {
    @Override
    public void openFiltersList(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(activity, FiltersListActivity.class);
        // Uses request code 224, so the result reaches the activity's onActivityResult under that
        // code.
        activity.startActivityForResult(intent, 224);
    }

    @Override
    public void openSystemProblems(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SystemProblemsFlowActivity.Companion.start$default(SystemProblemsFlowActivity.Companion, context, true, false, null, false, 24, null);
    }

    @Override
    public Intent getWebPageIntent(Context context, String url, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        // Builds the WebViewActivity intent with the same false, true flags WebPageLauncher uses
        // to launch directly, but does not start it.
        Intent startIntent = WebViewActivity.getStartIntent(context, url, title, false, true);
        // A null from getStartIntent fails here with an exception instead of being returned to the
        // caller.
        Intrinsics.checkNotNullExpressionValue(startIntent, "getStartIntent(...)");
        return startIntent;
    }
}
