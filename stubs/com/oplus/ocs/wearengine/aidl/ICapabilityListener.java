/* Stand-in for the wear-engine SDK's binder interface ICapabilityListener (missing from the tree): the methods its callers use.
 * Stub only serves in-process binders (the companion-service stand-in runs in the app's process); no marshalling. */
package com.oplus.ocs.wearengine.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.oplus.ocs.wearengine.bean.PackageInfoParcelable;
import com.oplus.ocs.wearengine.bean.ServiceVersionParcelable;
import com.oplus.ocs.wearengine.common.Status;

public interface ICapabilityListener extends IInterface {
    void onGetServiceVersion(int requestId, ServiceVersionParcelable serviceVersion);
    void onGetPackageInfo(int requestId, PackageInfoParcelable packageInfo);
    void onAck(int requestId, Status status);

    abstract class Stub extends Binder implements ICapabilityListener {
        private static final String DESCRIPTOR = "com.oplus.ocs.wearengine.aidl.ICapabilityListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICapabilityListener asInterface(IBinder binder) {
            return binder == null ? null : (ICapabilityListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
