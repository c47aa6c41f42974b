/*
 * Builds the arrival time range for an order. The default range comes from a GetDefaultArrivalTime
 * that is resolved lazily on first use. If the order carries an in-place time, that time takes
 * over the range's lower bound.
 */
package app.order2;

import arrivaltime.ArrivalTimeRange;
import arrivaltime.GetDefaultArrivalTime;

import kotlin.jvm.internal.Intrinsics;

import orders.OrderState;

import model.InPlaceTime;

import kotlin.Lazy;

public final class ArrivalTimeRangeProvider {

    private final Lazy defaultArrivalTimeLazy;

    public ArrivalTimeRangeProvider(Lazy defaultArrivalTimeLazy) {
        Intrinsics.checkNotNullParameter(defaultArrivalTimeLazy, "getDefaultArrivalTimeLazy");
        this.defaultArrivalTimeLazy = defaultArrivalTimeLazy;
    }

    public final ArrivalTimeRange buildArrivalTimeRange(OrderState orderState) {
        ArrivalTimeRange arrivalTime;
        // No order means no range. Callers get null rather than the default range.
        if (orderState == null) {
            return null;
        }
        // The default range is fetched fresh on every call; only the GetDefaultArrivalTime
        // instance itself is cached by the Lazy.
        ArrivalTimeRange timeRange = getDefaultArrivalTime().invoke();
        InPlaceTime inPlaceTime = orderState.getInPlaceInfo().getTime();
        if (inPlaceTime == null) {
            arrivalTime
                    = new ArrivalTimeRange(timeRange.getMin(), timeRange.getMax());
        } else {
            // The in-place time is the lower bound; the upper bound never drops below it.
            int time = (int) inPlaceTime.getValue();
            // For example, an in-place time of 30 against a default max of 20 gives (30, 30), and
            // against a default max of 45 gives (30, 45).
            arrivalTime
                    = new ArrivalTimeRange(time, Math.max(time, timeRange.getMax()));
        }
        return arrivalTime;
    }

    /**
     * The first call resolves the Lazy; later calls reuse the same GetDefaultArrivalTime.
     */
    private final GetDefaultArrivalTime getDefaultArrivalTime() {
        return (GetDefaultArrivalTime) this.defaultArrivalTimeLazy.getValue();
    }
}
