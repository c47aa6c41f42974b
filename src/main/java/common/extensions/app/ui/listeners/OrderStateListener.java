package common.extensions.app.ui.listeners;

import com.priravik.driver.app.MainScreen;

/** A screen that hears each sync of the driver's state (the current order among it) that its commands run. */
public interface OrderStateListener {
    void onOrderUpdated(MainScreen data);
}
