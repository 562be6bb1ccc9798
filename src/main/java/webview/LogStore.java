/*
 * Contract for a string key-value store of log entries; getAll returns a raw Map.
 */
package webview;

import java.util.Map;

public interface LogStore {
    void put(String key, String value);

    void remove(String key);

    Map getAll();
}
