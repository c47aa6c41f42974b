package com.priravik.driver.feature.orders.history;

import com.priravik.driver.domain.model.OrderInfoListResponse;

import java.util.List;

/** The screen of the driver's past orders, one of which is attached to a support request. */
public interface OrdersHistoryView {
    void close();

    void showError(Exception e);

    void showOrders(List<OrderInfoListResponse> orders);
}
