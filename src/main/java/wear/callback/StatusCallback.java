/*
 * Callback receiving only a wear engine Status as its result.
 */
package wear.callback;

import com.oplus.ocs.wearengine.common.Status;

public interface StatusCallback {
    void onResult(Status status);
}
