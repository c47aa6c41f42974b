package base;

/**
 * Base of the app's routers (app.di2.Router). It holds nothing of its own.
 */
public abstract class BaseRouter {
}
