/*
 * Serves onboarding routing. It launches the system-problems flow with a message from the caller
 * and opens the two filter screens for a result. It also builds the onboarding wizard intent
 * without starting it. Both filter methods use request code 224, so the calling activity's
 * onActivityResult receives either result under one code. Because getOnboardingIntent only returns
 * the intent, the caller decides when and how it is started.
 */
package app.navigation2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.priravik.shared.feature.auto_assign_order.select.shared.ui.SelectAutoAssignFiltersFlowActivity;
import com.priravik.driver.feature.autoassignfilters.filterslist.FiltersListActivity;
import com.quararo.onboarding_wizard.OnboardingWizardActivity;
import com.priravik.shared.feature.system_problems.SystemProblemsFlowActivity;

import java.util.List;

import ak.OnboardingRouter;
import kotlin.jvm.internal.Intrinsics;
import intents.IntentFactory;

public final class OnboardingNavigator2 implements OnboardingRouter {
    @Override
    public void openSystemProblems(Context context, String message) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Unlike the other system-problems launches in these navigators, the caller's message goes
        // where they pass null. message itself is not null-checked.
        SystemProblemsFlowActivity.Companion.start$default(SystemProblemsFlowActivity.Companion, context, true, false, message, false, 16, null);
    }

    @Override
    public void openFiltersList(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(activity, FiltersListActivity.class);
        // Filters list and auto-assign filters both use request code 224.
        activity.startActivityForResult(intent, 224);
    }

    @Override
    public void openAutoAssignFilters(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(activity, SelectAutoAssignFiltersFlowActivity.class);
        activity.startActivityForResult(intent, 224);
    }

    /**
     * The list is raw, so its element type is not checked here. After the null check it goes
     * straight to createIntent.
     */
    @Override
    public Intent getOnboardingIntent(Context context, List onboardingPreview) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onboardingPreview, "onboardingPreview");
        return OnboardingWizardActivity.Companion.createIntent(context, onboardingPreview);
    }
}
