/*
 * Serves PickAddressRouter by turning each request into a screen launch, with no state kept
 * between calls. Each method rejects null required arguments through Intrinsics, then starts an
 * Intent for a result, shows a dialog fragment, or hands off to the system problems flow.
 */
package app.navigation2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.priravik.driver.feature.autoassignfilters.filterslist.FiltersListActivity;
import com.priravik.feature.pick_address.ui.PickAddressActivity;
import com.priravik.shared.feature.system_problems.SystemProblemsFlowActivity;
import com.priravik.model.waypoints.Waypoint;
import com.priravik.shared.feature.external_navigator.choose_address.ui.ChooseAddressFragment;

import a8.PickAddressRouter;
import kotlin.jvm.internal.Intrinsics;
import intents.IntentFactory;
import y40.ChooseAddressArgs;

public final class AddressAndFiltersNavigator implements PickAddressRouter {
    @Override
    public void openPickAddress(Fragment fragment, Waypoint waypoint, int waypointUid, boolean canAddWaypoint, boolean selectCustomAddresses) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        PickAddressActivity.Companion companion = PickAddressActivity.Companion;
        Context context = fragment.G1();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Started from the fragment rather than its activity, so the result under request code 250
        // comes back to this fragment's onActivityResult.
        fragment.startActivityForResult(companion.createIntent(context, waypoint, waypointUid, canAddWaypoint, selectCustomAddresses), 250);
    }

    @Override
    public void showChooseAddress(FragmentManager fragmentManager, long orderId) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        // When X0() reports true the dialog is not shown and the order id is dropped.
        if (fragmentManager.X0()) return;
        ChooseAddressFragment dialog = new ChooseAddressFragment();
        dialog.M1(new ChooseAddressArgs(orderId).toBundle());
        // The arguments are attached through M1 before s2 shows the dialog under the tag
        // "pick_order_address".
        dialog.s2(fragmentManager, "pick_order_address");
    }

    @Override
    public void openFiltersList(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(activity, FiltersListActivity.class);
        activity.startActivityForResult(intent, 224);
    }

    @Override
    public void openSystemProblems(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // In this Kotlin default-argument call, mask 24 is binary 11000, so parameters 3 and 4
        // (counting context as 0), the null and the last false, take their declared defaults.
        SystemProblemsFlowActivity.Companion.start$default(SystemProblemsFlowActivity.Companion, context, true, false, null, false, 24, null);
    }

    @Override
    public void openAutoAssignFilters(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = IntentFactory.intentOf();
        intent.setClass(activity, com.priravik.shared.feature.auto_assign_order.select.shared.ui.SelectAutoAssignFiltersFlowActivity.class);
        // Shares request code 224 with openFiltersList, so a caller cannot tell the two results
        // apart by code alone.
        activity.startActivityForResult(intent, 224);
    }
}
