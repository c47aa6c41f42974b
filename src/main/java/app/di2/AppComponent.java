package app.di2;

/**
 * Object graph that AppComponentProvider supplies and ComponentLookupKt.getAppComponent finds.
 */
public interface AppComponent {

    Router getRouter();

    AppModule getModule();

    Coordinator getCoordinator();

}
