/*
 * Callback receiving an int status, a boolean flag and an id array.
 */
package wear.callback;

public interface MultiResultCallback {
    void onResult(int status, boolean value, String[] ids);
}
