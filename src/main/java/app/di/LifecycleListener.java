package app.di;

/**
 * Common type of the listeners the service registry hands out (ActivityObserver among them).
 */
public interface LifecycleListener {
}
