package app.di2;

import base.BaseRouter;

/**
 * A final subclass of BaseRouter with no members, returned by AppComponent.getRouter.
 */
public final class Router extends BaseRouter {
}
