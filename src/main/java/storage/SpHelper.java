/*
 * Reads and writes one private SharedPreferences file through a lazily created singleton, and
 * stores objects as Gson JSON strings under a key. Every accessor alias returns the same instance.
 * Every write goes through apply, which updates memory at once and writes to disk in the
 * background. Object reads return null when the key is missing or its JSON does not parse into the
 * requested type.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.heytap.research.base.BaseApplication;

import java.lang.reflect.Type;

/**
 * The app's key-value store: one SharedPreferences file. Values are written at once (apply);
 * objects are kept as JSON.
 */
public final class SpHelper {

    private static final String FILE_NAME = "research_sp";
    /**
     * One Gson instance is shared, since Gson instances can be used from several threads.
     */
    private static final Gson GSON = new Gson();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile SpHelper instance;

    private SpHelper() {
    }

    public static SpHelper getInstance() {
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper();
                }
            }
        }
        return instance;
    }

    public static SpHelper getDefault() {
        return getInstance();
    }

    public static SpHelper getStore() {
        return getInstance();
    }

    public static SpHelper getMMKV() {
        return getInstance();
    }

    public static SpHelper getMmkv() {
        return getInstance();
    }

    /** The same immediate-write store as getPrefs, under the name the PWV pages use. */
    public static SpHelper sharedPreferences() {
        return getPrefs();
    }

    public static SpHelper getPrefs() {
        return getInstance();
    }

    public static SpHelper getStorage() {
        return getInstance();
    }

    public static void put(String key, Object value) {
        putObject(key, value);
    }

    public static void removeObject(String key) {
        getPreferences().edit().remove(key).apply();
    }

    /** The framework keeps one SharedPreferences per file and context. */
    public static SharedPreferences getPreferences() {
        return BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Callers write through it without apply(), as on the key-value store it stands for: each write is kept at once. */
    public static SpHelper getEditor() {
        return getInstance();
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Each typed getter throws ClassCastException when the key holds a value of another type, as
     * SharedPreferences does; the default is returned only when the key is absent.
     */
    public int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public boolean contains(String key) {
        return getPreferences().contains(key);
    }

    public void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    public void clear() {
        getPreferences().edit().clear().apply();
    }

    public static void putObject(String key, Object value) {
        // A null value is stored as a null string, which SharedPreferences treats as removing the
        // key, so a later get returns null.
        getInstance().putString(key, value == null ? null : GSON.toJson(value));
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        // The Class and Type overloads all end in get, because a Class is itself a Type.
        return get(key, clazz);
    }

    public static <T> T getObject(String key, Type type) {
        return get(key, type);
    }

    public static <T> T getValue(String key, Class<T> clazz) {
        return get(key, clazz);
    }

    public static <T> T getValueByType(String key, Type type) {
        return get(key, type);
    }

    public static <T> T getObjectOfType(String key, Type type) {
        return get(key, type);
    }

    public static <T> T get(String key, Type type) {
        // An absent key gives null without calling Gson.
        String json = getInstance().getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
