package com.priravik.driver.app;

/** How a request of the older screens ended: whether it succeeded, and the server's message. */
public class MainScreen {
    public final boolean success;
    public final String message;

    public MainScreen(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
