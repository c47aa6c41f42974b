package app.analytics.params;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The parameters of one analytics event, as a map that does not change: {@link #add} gives a new one with the
 * parameter added (a later value for the same key replaces the earlier one); {@link #EMPTY} has none.
 */
public final class EventParams extends AbstractMap<String, Object> {
    public static final EventParams EMPTY = new EventParams(Collections.<String, Object>emptyMap());

    private final Map<String, Object> values;

    private EventParams(Map<String, Object> values) {
        this.values = values;
    }

    public EventParams add(String key, Object value) {
        Map<String, Object> copy = new LinkedHashMap<>(values);
        copy.put(key, value);
        return new EventParams(Collections.unmodifiableMap(copy));
    }

    @Override
    public Set<Map.Entry<String, Object>> entrySet() {
        return values.entrySet();
    }
}
