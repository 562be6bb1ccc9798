/*
 * Holds a cached value with its key, type byte, source and extras, exposing them through getters
 * only. The creation time is stamped in milliseconds when the entry is constructed.
 */
package lifecycle;

import java.util.HashMap;

import cache.CacheStrategy;

public class CacheEntry {
    private Object value;
    private byte type;
    private String key;
    private long timestamp;
    private String source;
    private HashMap extras;

    public CacheEntry(String key, Object data, byte type, String source, HashMap extras,
                      CacheStrategy strategy) {
        value = data;
        this.key = key;
        this.type = type;
        timestamp = System.currentTimeMillis();
        this.source = source;
        // The map is stored by reference, so later changes the caller makes to it show through
        // getExtras.
        this.extras = extras;
    }

    public HashMap getExtras() {
        return extras;
    }

    public Object getValue() {
        return value;
    }

    public byte getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getSource() {
        return source;
    }

    private Boolean cached = null;
}
