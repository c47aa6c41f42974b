package com.priravik.driver.data;

import android.content.Context;
import android.text.TextUtils;

import com.priravik.driver.app.MainScreen;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.driver.feature.main.UpdateExRequest;

import common.extensions.app.ui.listeners.OrderStateListener;

/**
 * A command on the current order (complete it, save its add prices): the answer's text, or the server's message,
 * is shown, then the driver's state is synced and a screen that hears order updates (OrderStateListener) is told.
 */
public class CommandHelper extends DriverHelper<String> {
    protected final Context context;

    public CommandHelper(Context context) {
        super(context, String.class);
        this.context = context;
    }

    /** CompleteOrder: the order completed with the price; ignoreWarning goes through the server's warning. */
    public void requestComplete(String orderId, String price, boolean ignoreWarning) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("ID", orderId);
        params.put("price", price);
        params.put("ignoreWarning", ignoreWarning ? "1" : "0");
        request("CompleteOrder", params);
    }

    /** CompleteOrder of a taximeter order: the price with the urban and interurban km and the idle minutes. */
    public void requestCompleteTaximeter(String orderId, String price, float urbanDistance, float interurbanDistance,
            long idleTime) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("ID", orderId);
        params.put("price", price);
        params.put("urban", String.valueOf(urbanDistance));
        params.put("interurban", String.valueOf(interurbanDistance));
        params.put("idle", String.valueOf(idleTime));
        request("CompleteOrder", params);
    }

    /** SetAddPrices: the order's wait, length, luggage and order time changed by the driver. */
    public void requestUpdateOrder(String orderId, int wait, int length, int luggage, int orderTime) {
        requestSaveAddPrices(orderId, String.valueOf(wait), String.valueOf(luggage), String.valueOf(length),
                String.valueOf(orderTime));
    }

    @Override
    protected void onResult(String result, MainScreen data) {
        String text = !TextUtils.isEmpty(data.message) ? data.message : result;
        ToastUtils.show(context, text, true);
        new UpdateExRequest(args -> {
            if (context instanceof OrderStateListener) {
                ((OrderStateListener) context).onOrderUpdated(new MainScreen(args.success, args.message));
            }
        }).execute(context);
    }
}
