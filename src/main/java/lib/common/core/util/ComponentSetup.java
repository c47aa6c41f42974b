package lib.common.core.util;

import android.app.Application;

import com.priravik.driver.di.KoinSetup;

/**
 * Sets up the app's components: the Koin container the older screens inject from.
 */
public class ComponentSetup {

    public static void setup(Application application) {
        KoinSetup.start(application);
    }
}
