package com.priravik.shared.feature.shared_intercity.order.map.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The arguments of a trip's map: the trip's id ("order_id"). */
public final class OrderMapArgs implements NavArgs {
    private final long orderId;

    public OrderMapArgs(long orderId) {
        this.orderId = orderId;
    }

    public long getOrderId() {
        return orderId;
    }

    /** Read by the navigation's args lazy; a bundle without the trip's id fails. */
    public static OrderMapArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(OrderMapArgs.class.getClassLoader());
        if (!bundle.containsKey("order_id")) {
            throw new IllegalArgumentException("Required argument \"order_id\" is missing");
        }
        return new OrderMapArgs(bundle.getLong("order_id"));
    }
}
