/*
 * Routes from the order list to the tariff filter, the filter screens, the system-problems flow,
 * shared intercity and a grouped order list. The two filter-screen methods need an Activity
 * because they start for a result under request code 224. The other launches take a plain Context
 * and return nothing. No state is kept, and each non-null parameter is checked before any launch,
 * so a null throws before a screen starts.
 */
package app.navigation2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.priravik.driver.feature.autoassignfilters.filterslist.FiltersListActivity;
import com.priravik.driver.ui.activities.FilterActivity;
import com.priravik.feature.order_list.list.ui.OrderListActivity;
import com.priravik.shared.feature.system_problems.SystemProblemsFlowActivity;

import kotlin.jvm.internal.Intrinsics;
import pk.OrderListRouter;
import intents.IntentFactory;

public final class OrderListNavigator implements OrderListRouter {
    /**
     * Unlike openFiltersList, this opens FilterActivity with a plain start, so no result comes
     * back and any Context is enough.
     */
    @Override
    public void openFilterTariff(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(context, FilterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openFiltersList(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(activity, FiltersListActivity.class);
        // Shares request code 224 with openAutoAssignFilters, so the caller tells the results
        // apart by something other than the code.
        activity.startActivityForResult(intent, 224);
    }

    /**
     * Same call and arguments as AddressAndFiltersNavigator.openSystemProblems: true as the first
     * flag and null as the message.
     */
    @Override
    public void openSystemProblems(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SystemProblemsFlowActivity.Companion.start$default(SystemProblemsFlowActivity.Companion, context, true, false, null, false, 24, null);
    }

    /**
     * Launches SelectAutoAssignFiltersFlowActivity for a result on the given activity.
     */
    @Override
    public void openAutoAssignFilters(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(activity, com.priravik.shared.feature.auto_assign_order.select.shared.ui.SelectAutoAssignFiltersFlowActivity.class);
        activity.startActivityForResult(intent, 224);
    }

    @Override
    public void openSharedIntercity(Context context, String intercityId) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null intercityId is passed on as an empty string, so the shared intercity screen never
        // gets null from here.
        com.quararo.shared_intercity.SharedIntercityActivity.Companion.start(context, intercityId == null ? "" : intercityId);
    }

    @Override
    public void openOrderList(Context context, nz.OrderGroups.GroupInfo orderGroupInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(orderGroupInfo, "orderGroupInfo");
        // The group info is forwarded as given after its check.
        OrderListActivity.Companion.start(context, orderGroupInfo);
    }
}
