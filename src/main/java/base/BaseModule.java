package base;

/**
 * Base of the app's dependency modules (app.di2.AppModule, app.di2.Coordinator). It holds nothing
 * of its own.
 */
public abstract class BaseModule {
}
