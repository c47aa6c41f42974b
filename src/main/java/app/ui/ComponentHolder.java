/*
 * Marks an object able to supply an AppComponent; ComponentsKt looks for it on contexts.
 */
package app.ui;

public interface ComponentHolder {
    AppComponent getComponent2();
}
