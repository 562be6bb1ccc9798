/*
 * Callback given a permission array as result, or told of cancellation.
 */
package wear.callback;

public interface PermissionCallback {
    void onResult(String[] permissions);

    void onCancelled();
}
