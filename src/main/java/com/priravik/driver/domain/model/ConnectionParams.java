/*
 * Result of a connection attempt: Success carries optional data of any type, Failed carries a
 * redirect URL.
 */
package com.priravik.driver.domain.model;

public abstract class ConnectionParams {
    /**
     * The private constructor limits subclasses to the two nested classes, so any instance is a
     * Success or a Failed.
     */
    private ConnectionParams() {}

    public static final class Success<T> extends ConnectionParams {
        private final T data;

        public Success(T data) {
            super();
            this.data = data;
        }

        public Success() {
            this(null);
        }

        public final T getData() {
            return data;
        }
    }

    public static final class Failed extends ConnectionParams {
        private final String redirectUrl;

        public Failed(String redirectUrl) {
            super();
            this.redirectUrl = redirectUrl;
        }

        public Failed() {
            this("");
        }

        public final String getRedirectUrl() {
            return redirectUrl;
        }
    }
}
