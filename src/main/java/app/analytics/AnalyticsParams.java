package app.analytics;

import java.util.LinkedHashMap;

/** The parameters of one analytics event, in the order they were put. */
public class AnalyticsParams extends LinkedHashMap<String, Object> {

    public static AnalyticsParams of(String key, Object value) {
        AnalyticsParams params = new AnalyticsParams();
        params.put(key, value);
        return params;
    }
}
