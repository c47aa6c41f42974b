package com.priravik.driver.common;

/**
 * Outcome of a request by method name: whether it succeeded, the server's message and the HTTP
 * status (0 when no answer came).
 */
public class CheckArgs {
    public final boolean success;
    public final String message;
    public final int code;

    public CheckArgs(boolean success, String message, int code) {
        this.success = success;
        this.message = message;
        this.code = code;
    }
}
