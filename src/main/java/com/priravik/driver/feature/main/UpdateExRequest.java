package com.priravik.driver.feature.main;

import com.priravik.driver.app.AppSettings;
import com.priravik.driver.common.AppState;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;
import com.priravik.driver.responses.UpdateExResponse;

import lib.common.core.memory.cache.CacheManager;

/**
 * Method UpdateEx: the main screen's sync of the driver's state. The answer's mission status, counter type and
 * current order go into AppState, the order also into the memory cache ("CURRENT_ORDER") the order tab reads;
 * then the listener hears that the sync has finished.
 */
public class UpdateExRequest extends ApiRequest<UpdateExResponse> {

    public interface Listener {
        void onSyncFinished(CheckArgs args);
    }

    private final Listener listener;

    public UpdateExRequest(Listener listener) {
        super("UpdateEx");
        this.listener = listener;
    }

    @Override
    public void onResult(UpdateExResponse result, CheckArgs args) {
        if (args.success && result != null) {
            UpdateExResponse.OrderInfo order = result.order;
            AppState.missionStatus = result.missionStatus;
            AppState.counterType = result.counterType;
            AppState.courierMode = result.courierMode;
            AppState.currentOrder = order;
            AppState.orderStatus = order != null ? order.status() : null;
            AppState.hasCurrentOrder = order != null;
            AppState.isOrderActive = order != null && order.status() != null && order.status().isActive();
            AppState.currentOrderId = order != null ? String.valueOf(order.id) : "";
            AppState.orderId = AppState.currentOrderId;
            // The older screens (order completion) read the order and its pricing from AppSettings.
            AppSettings.currentOrderId = AppState.currentOrderId;
            AppSettings.priceMode = result.counterType;
            AppSettings.orderPrice = order != null && order.details != null && order.details.priceView != null
                    ? order.details.priceView.getPriceString() : null;
            AppSettings.taximeterPrice = order != null && order.taximeterData != null
                    ? order.taximeterData.getTaximeterPrice() : null;
            CacheManager.getInstance().put("CURRENT_ORDER", order);
        }
        listener.onSyncFinished(args);
    }
}
