/*
 * Exposes the AppComponent that a ComponentHost hands out through its provider.
 */
package app.di4;

public interface ComponentProvider {

    AppComponent getAppComponent();
}
