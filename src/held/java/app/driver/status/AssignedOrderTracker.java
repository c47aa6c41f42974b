/*
 * Sends an analytics event when an assigned order is closed, carrying the order id and the screen
 * the order was on. trackClosed builds the event through a lambda that calls trackAssignedOrder,
 * which reads the display type from the repository, maps it to a screen value and then clears it.
 * Since the display type is shared through the repository and consumed on each close, it must be
 * set before the next close to be reported.
 */
package app.driver.status;

import display.DisplayTypeAssignedOrderRepository;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsParams;
import app.analytics.AnalyticsTracker;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import trackers.AssignedOrderTracking;

public final class AssignedOrderTracker implements AssignedOrderTracking {
    private final AnalyticsTracker analyticsTracker;
    private final DisplayTypeAssignedOrderRepository displayTypeRepository;

    public AssignedOrderTracker(AnalyticsTracker analyticsTracker, DisplayTypeAssignedOrderRepository displayTypeAssignedOrderRepository) {
        Intrinsics.checkNotNullParameter(analyticsTracker, "analyticsTracker");
        Intrinsics.checkNotNullParameter(displayTypeAssignedOrderRepository, "displayTypeAssignedOrderRepository");
        this.analyticsTracker = analyticsTracker;
        this.displayTypeRepository = displayTypeAssignedOrderRepository;
    }

    @Override
    public void trackClosed(long orderId) {
        // Logged on close with the order id and the screen the order was shown on.
        AnalyticsEvents.track(this.analyticsTracker, "sDriverAssignedClosed", params -> trackAssignedOrder(orderId, this, (AnalyticsParams) params));
    }

    private static final Unit trackAssignedOrder(long orderId, AssignedOrderTracker tracker, AnalyticsParams $this$track) {
        Intrinsics.checkNotNullParameter($this$track, "$this$track");
        $this$track.put("id_order", orderId);
        // Anything other than App or Overlay, including null, falls to push, so an unset type
        // reports push.
        DisplayTypeAssignedOrderRepository.DisplayType state = tracker.displayTypeRepository.getDisplayType();
        if (state instanceof DisplayTypeAssignedOrderRepository.DisplayType.App) {
            $this$track.put("screen", "app");
        } else if (state instanceof DisplayTypeAssignedOrderRepository.DisplayType.Overlay) {
            $this$track.put("screen", "overlay");
        } else {
            $this$track.put("screen", "push");
        }

        // Resets the display type after reporting, so a later close without a newly set type
        // reports push.
        tracker.displayTypeRepository.setDisplayType(null);
        // Returns Unit so the method can serve as the track lambda's body.
        return Unit.INSTANCE;
    }
}
