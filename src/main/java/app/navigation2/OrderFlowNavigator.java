package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.priravik.driver.feature.address.AddressSearchActivity;
import com.priravik.driver.ui.activities.CompleteOrderActivity;
import com.priravik.model.waypoints.Waypoint;

import completeordernav.CompleteOrderRouter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the address-picking intent and starts order completion for the complete-order flow.
 */
public final class OrderFlowNavigator implements CompleteOrderRouter {
    @Override
    public Intent getPickAddressIntent(Context context, Waypoint waypoint, int waypointUid) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The two flags that openPickAddress forwards are fixed to false here; the address search has no counterpart of them.
        return AddressSearchActivity.launcher.createIntent(context, waypoint, waypointUid);
    }

    @Override
    public void openCompleteOrder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        CompleteOrderActivity.launchWithFlags(context, false, false);
    }
}
