package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.quararo.complete_order.CompleteOrderActivity;
import com.priravik.feature.pick_address.ui.PickAddressActivity;
import com.priravik.model.waypoints.Waypoint;

import cn.CompleteOrderRouter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the address-picking intent and starts order completion for the complete-order flow.
 */
public final class OrderFlowNavigator implements CompleteOrderRouter {
    @Override
    public Intent getPickAddressIntent(Context context, Waypoint waypoint, int waypointUid) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The two flags that openPickAddress forwards are fixed to false here.
        return PickAddressActivity.Companion.createIntent$default(PickAddressActivity.Companion, context, waypoint, waypointUid, false, false, 24, null);
    }

    @Override
    public void openCompleteOrder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        CompleteOrderActivity.Companion.start$default(CompleteOrderActivity.Companion, context, false, false, 6, null);
    }
}
