package app.user;

import app.module.BaseModule;

/**
 * Implemented by a Context or its application context, so UserComponents can find the module.
 */
public interface UserComponentsProvider {
    BaseModule getBaseModule();
}
