package intercity;

import com.priravik.R;

/** The shared intercity screens' menus. */
public final class MenuIds {
    public static final int sharedIntercityOrders = R.menu.shared_intercity_orders;

    private MenuIds() {
    }
}
