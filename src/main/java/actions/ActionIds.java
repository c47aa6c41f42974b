package actions;

import com.priravik.R;

/** The navigation actions the shared intercity directions name, as the app's resource ids. */
public final class ActionIds {
    /** From the trip list to the form of a new trip. */
    public static final int actionOrderListToCreateOrder = R.id.action_order_list_to_create_order;
    /** From the trip list to one trip. */
    public static final int actionOrderListToOrderInfo = R.id.action_order_list_to_order_info;

    private ActionIds() {
    }
}
