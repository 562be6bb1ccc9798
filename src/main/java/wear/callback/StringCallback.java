/*
 * Single-method callback that receives one String value as its result.
 */
package wear.callback;

public interface StringCallback {
    void onResult(String value);
}
