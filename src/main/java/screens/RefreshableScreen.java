package screens;

/** A screen that reloads its content when asked, e.g. after a screen it started has closed. */
public interface RefreshableScreen {
    void refresh();
}
