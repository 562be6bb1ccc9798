package wear.callback;

import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo;

import java.util.List;

/**
 * Receives the bound watches that a query found.
 */
public interface ListCallback {
    void onResult(List<BindDeviceInfo> list);
}
