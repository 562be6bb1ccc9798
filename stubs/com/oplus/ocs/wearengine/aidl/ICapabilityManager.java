/* Stand-in for the wear-engine SDK's binder interface ICapabilityManager (missing from the tree): the methods its callers use.
 * Stub only serves in-process binders (the companion-service stand-in runs in the app's process); no marshalling. */
package com.oplus.ocs.wearengine.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.oplus.ocs.wearengine.bean.BatteryInfoParcelable;
import com.oplus.ocs.wearengine.bean.DeviceListParcelable;
import com.oplus.ocs.wearengine.bean.DeviceModuleParcelable;
import com.oplus.ocs.wearengine.common.Status;

public interface ICapabilityManager extends IInterface {
    Status addListener(String packageName, ICapabilityListener listener);
    Status removeListener(String packageName, ICapabilityListener listener);
    Status checkInstalled(String packageNames, int requestId, boolean tryAwaken);
    BatteryInfoParcelable getBatteryInfo(String packageName, int requestId);
    DeviceListParcelable getBindDeviceList(String packageName, int requestId);
    DeviceModuleParcelable getDeviceModule(String packageName, int requestId);
    Status getPackageInfo(String packageNames, int requestId, boolean tryAwaken);
    Status getServiceVersion(String packageName, int requestId, boolean tryAwaken);
    Status tryAwaken(String packageNames, int requestId, String action, int type, String extraName, String extraValue, boolean tryAwaken);
    Status tryOpenUrl(String packageName, int requestId, String url, boolean tryAwaken);

    abstract class Stub extends Binder implements ICapabilityManager {
        private static final String DESCRIPTOR = "com.oplus.ocs.wearengine.aidl.ICapabilityManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICapabilityManager asInterface(IBinder binder) {
            // A binder from another process gives null from queryLocalInterface, so this returns
            // null for it; an AIDL-generated Stub would instead wrap such a binder in a Proxy that
            // marshals each call.
            return binder == null ? null : (ICapabilityManager) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
