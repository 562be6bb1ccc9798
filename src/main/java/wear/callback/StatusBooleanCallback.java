/*
 * Callback receiving a wear engine Status paired with a boolean value.
 */
package wear.callback;

import com.oplus.ocs.wearengine.common.Status;

public interface StatusBooleanCallback {
    void onResult(Status status, boolean value);
}
