/*
 * Receives order actions one at a time through a single callback.
 */
package app.order.flow;

import app.order2.OrderAction;

public interface OrderStatusHandler {
    void onEvent(OrderAction orderAction);
}
