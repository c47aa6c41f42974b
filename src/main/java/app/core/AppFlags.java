package app.core;

/** Process-wide switches of the app. */
public final class AppFlags {
    /** While set, the driver's session does not time out for inactivity. */
    public static boolean keepSessionAlive;

    private AppFlags() {
    }
}
