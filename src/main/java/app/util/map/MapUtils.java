/*
 * Builds a map from exactly three key-value pairs by wrapping each pair in a SimpleEntry and
 * passing them to MapFactory.ofEntries, which decides how duplicate keys are handled.
 */
package app.util.map;

import java.util.AbstractMap;
import java.util.Map;

public abstract class MapUtils {
    public static Map mapOf(Object key1, Object value1, Object key2, Object value2, Object key3, Object value3) {
        return MapFactory.ofEntries(new Map.Entry[]{
                new AbstractMap.SimpleEntry(key1, value1),
                new AbstractMap.SimpleEntry(key2, value2),
                new AbstractMap.SimpleEntry(key3, value3)
        });
    }
}
