/*
 * Sends analytics events for an orders screen. It sends a plain add-click event, an order-click
 * event with count, position and id parameters, and an open event that is logged when the view
 * model's loaded orders are observed. The open event reports the size of the filtered orders list
 * at that moment, not the size of the loaded list that triggered it.
 */
package app.orders;

import androidx.lifecycle.LifecycleOwner;

import app.analytics.AnalyticsTracker;
import app.analytics.EventParams;

import app.lifecycle.LiveDataExtensionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class GDrivesTracker {
    private final LifecycleOwner lifecycleOwner;
    private final OrdersViewModel viewModel;
    private final AnalyticsTracker analytics;

    public GDrivesTracker(LifecycleOwner lifecycleOwner, OrdersViewModel ordersViewModel, AnalyticsTracker analyticsTracker) {
        Intrinsics.checkNotNullParameter(ordersViewModel, "viewModel");
        Intrinsics.checkNotNullParameter(analyticsTracker, "analytics");
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = ordersViewModel;
        this.analytics = analyticsTracker;
    }

    /**
     * Reads filteredOrders when the callback fires; if that LiveData has no value yet, the
     * orders_cnt parameter is passed as null.
     */
    private static final void logOpen(GDrivesTracker gDrivesTracker, Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        List list = (List) gDrivesTracker.viewModel.getFilteredOrders().getValue();
        gDrivesTracker.analytics.trackWithParams("GDrivesOpen", EventParams.builder.param("orders_cnt", list != null ? String.valueOf(list.size()) : null));
    }

    public final void trackAddClick() {
        this.analytics.track("GDrivesAddClk");
    }

    public final void trackOrderClick(Integer ordersCount, Integer position, Long orderId) {
        this.analytics.trackWithParams("GDrivesOrderClk", EventParams.builder.param("orders_cnt", ordersCount != null ? String.valueOf(ordersCount.intValue()) : null).param("position", position != null ? String.valueOf(position.intValue()) : null).param("oid", orderId != null ? String.valueOf(orderId.longValue()) : null));
    }

    /**
     * Does nothing without a lifecycle owner; otherwise it hands logOpen to observeOnce on
     * loadedOrders.
     */
    public final void observeOpen() {
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        if (lifecycleOwner != null) {
            LiveDataExtensionsKt.observeOnce(this.viewModel.getLoadedOrders(), lifecycleOwner, it -> logOpen(this, (Unit) it));
        }
    }
}
