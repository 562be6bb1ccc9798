/*
 * Keeps one process-wide LRU cache from string keys to a_2 values, holding at most 20 entries. A
 * null key is ignored by put, and get returns null for it.
 */
package animation;

import androidx.collection.LruCache;

public class AnimationCache {
    private final LruCache<String, com.oplus.anim.a_2> cache = new LruCache<>(20);
    private static final AnimationCache instance = new AnimationCache();

    AnimationCache() {
    }

    public static AnimationCache getInstance() {
        return instance;
    }

    public void put(String str, com.oplus.anim.a_2 value) {
        if (str != null) {
            this.cache.put(str, value);
        }
    }

    public com.oplus.anim.a_2 get(String str) {
        if (str == null) {
            return null;
        }
        return this.cache.get(str);
    }
}
