package completeordernav;

import android.content.Context;
import android.content.Intent;

import com.priravik.model.waypoints.Waypoint;

/** The complete-order flow's routes: the address-picking intent and order completion. */
public interface CompleteOrderRouter {
    Intent getPickAddressIntent(Context context, Waypoint waypoint, int waypointUid);

    void openCompleteOrder(Context context);
}
