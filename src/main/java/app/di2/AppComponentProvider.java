/*
 * Gives access to the AppComponent; getAppComponent checks contexts for this interface.
 */
package app.di2;

public interface AppComponentProvider {
    AppComponent getAppComponent();
}
