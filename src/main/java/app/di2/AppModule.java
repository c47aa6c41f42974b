package app.di2;

import base.BaseModule;

/**
 * A final subclass of BaseModule with no members, returned by AppComponent.getModule.
 */
public final class AppModule extends BaseModule {
}
