package lib.common.core.data.remote;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values the server sends for the running session, by key. init() starts the process with none.
 */
public class RemoteStore {
    private static final Map<String, String> values = new ConcurrentHashMap<>();

    public static void init() {
        values.clear();
    }

    public static void put(String key, String value) {
        values.put(key, value);
    }

    public static String get(String key) {
        return values.get(key);
    }
}
