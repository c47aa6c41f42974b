// Stands in for Crashlytics (the old Fabric API, com.crashlytics.android), which the registry does not serve.
package com.crashlytics.android;

/**
 * Keeps the user identifier that crash reports are tagged with; no reports are sent from here.
 */
public class Crashlytics {
    private static volatile String userIdentifier;

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static String getUserIdentifier() {
        return userIdentifier;
    }
}
