package intercity;

import com.priravik.R;

/** The shared intercity screens' view and navigation action ids. */
public final class ViewIds {
    public static final int search = R.id.search;
    public static final int actionOrderToForm = R.id.action_order_to_form;
    public static final int actionOrdersToOnboarding = R.id.action_orders_to_onboarding;

    private ViewIds() {
    }
}
