/*
 * Callback receiving a wear engine Status together with an int value.
 */
package wear.callback;

import com.oplus.ocs.wearengine.common.Status;

public interface StatusIntCallback {
    void onResult(Status status, int value);
}
