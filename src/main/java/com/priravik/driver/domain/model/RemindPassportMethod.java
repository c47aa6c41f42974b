/*
 * The two ways a passport reminder can be requested, each a singleton holding the mode string
 * "SMS" or "CALL" returned by getServerMode.
 */
package com.priravik.driver.domain.model;

public abstract class RemindPassportMethod {
    private final String serverMode;

    /**
     * Private, so SMS and CALL are the only subclasses.
     */
    private RemindPassportMethod(String serverMode) {
        this.serverMode = serverMode;
    }

    public final String getServerMode() {
        return serverMode;
    }

    public static final class SMS extends RemindPassportMethod {
        public static final SMS INSTANCE = new SMS();

        private SMS() {
            super("SMS");
        }
    }

    public static final class CALL extends RemindPassportMethod {
        public static final CALL INSTANCE = new CALL();

        private CALL() {
            super("CALL");
        }
    }
}
