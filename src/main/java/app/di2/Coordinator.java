package app.di2;

import base.BaseModule;

/**
 * A final subclass of BaseModule with no members, returned by AppComponent.getCoordinator.
 */
public final class Coordinator extends BaseModule {
}
