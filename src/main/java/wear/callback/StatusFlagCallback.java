/*
 * Callback receiving a wear engine Status together with a boolean flag.
 */
package wear.callback;

import com.oplus.ocs.wearengine.common.Status;

public interface StatusFlagCallback {
    void onResult(Status status, boolean value);
}
