package lib.common.core.data.cache;

/**
 * Switches the app's caches on or off; debug builds run with caching off.
 */
public class CacheConfig {
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
