/*
 * Implemented by a Context or its application object to hand the AppComponent to getAppComponent.
 */
package app.component;

public interface AppComponentProvider {
    AppComponent getComponent3();
}
