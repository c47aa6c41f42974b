package app.di2;

/**
 * Object graph that AppComponentProvider supplies and ComponentLookupKt.getAppComponent finds.
 */
public interface AppComponent {

    /** Loads the images notifications and screens show. */
    coil.ImageLoader getImageLoader();

    Router getRouter();

    AppModule getModule();

    Coordinator getCoordinator();

    /** The app's "Preferences" file (the driver's token, callsign, the trip). */
    android.content.SharedPreferences getPreferences();

}
