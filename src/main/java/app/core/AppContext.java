package app.core;

import android.content.Context;

import com.priravik.driver.app.DriverApplication;
import com.priravik.driver.common.AppState;

/** The running application's context, and whether the driver is at work right now. */
public final class AppContext {
    private AppContext() {
    }

    public static Context getContext() {
        return DriverApplication.getAppContext();
    }

    /** An order in work keeps the driver active, in the app or not. */
    public static boolean isUserActive() {
        return AppState.isOrderActive;
    }
}
