/*
 * Logs the analytics event bOkOutPlace with how far the driver is from the client of the current
 * order. trackOutPlace checks the global tracking switch, then reads the device's last location
 * and the repository's current order. It computes the straight-line distance to the client point
 * and adds it to params that already hold the order's distance and its first address type.
 */
package app.driver.status;

import android.location.Location;

import analytics.Analytics;
import analytics.EventParams;

import app.order.CurrentOrderInfoDto;
import app.order.StructInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import orderstate.CurrentOrderRepository;

import route.RoutePoints;

import com.priravik.driver.common.AppState;
import state.LocationState;

import trackers.OutPlaceTracking;

import util.AddressTypes;
import util.GeoUtils;

public final class OutPlaceTracker implements OutPlaceTracking {
    private final Analytics analytics;
    private final CurrentOrderRepository currentOrderRepository;

    public OutPlaceTracker(Analytics analytics, CurrentOrderRepository currentOrderRepository) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(currentOrderRepository, "currentOrderRepository");
        this.analytics = analytics;
        this.currentOrderRepository = currentOrderRepository;
    }

    @Override
    public void trackOutPlace() {
        if (!AppState.trackingDisabled) {
            this.trackOutPlaceEvent();
        }

    }

    /**
     * Reads the repository's current value; null means there is no active order, and both callers
     * below then have no order data to report.
     */
    private final CurrentOrderInfoDto getCurrentOrder() {
        return (CurrentOrderInfoDto) this.currentOrderRepository.getCurrentOrder().getValue();
    }

    private final EventParams buildDistanceParams() {
        CurrentOrderInfoDto orderDto = this.getCurrentOrder();
        if (orderDto == null) {
            return null;
        } else {
            EventParams params = new EventParams(null, 1, null);

            params.put("distance_place", orderDto.getDistanceToClient());
            StructInfo structInfo = orderDto.getStructInfo();

            if (structInfo != null) {
                List list;

                // Only the first route address sets address_type; a missing or empty list leaves
                // that key out.
                if ((list = structInfo.getAddresses()) != null) {
                    RoutePoints.Point firstAddress = (RoutePoints.Point) CollectionsKt.firstOrNull(list);

                    if (firstAddress != null) {
                        params.put("address_type", AddressTypes.toAnalyticsValue(firstAddress.getType()));
                    }
                }
            }

            return params;
        }
    }

    private final void trackOutPlaceEvent() {
        Location location = LocationState.lastLocation;
        CurrentOrderInfoDto orderDto = this.getCurrentOrder();
        List clientPoint;
        if (orderDto != null) {
            clientPoint = orderDto.getClientPoint();
        } else {
            clientPoint = null;
        }
        // Index 0 of the client point is read as latitude and index 1 as longitude. If either the
        // last location or the client point is missing, the distance is the integer 0 instead of a
        // float.
        Number distance = location != null && clientPoint != null
                ? (Number) Float.valueOf(GeoUtils.distance(location.getLatitude(), location.getLongitude(),
                ((Number) clientPoint.get(0)).doubleValue(), ((Number) clientPoint.get(1)).doubleValue()))
                : Integer.valueOf(0);
        EventParams params = this.buildDistanceParams();
        // distance_cl is added only when the order params exist, so an event logged without a
        // current order carries null params and no distance.
        this.analytics.logEvent("bOkOutPlace", params != null ? params.put("distance_cl", distance) : null);
    }
}
