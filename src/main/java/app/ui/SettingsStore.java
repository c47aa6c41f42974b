package app.ui;

/**
 * The settings an AppComponent hands out (AppComponent.getSettings). No caller reads a setting through it yet.
 */
public interface SettingsStore {
}
