/* Stand-in for the wear-engine SDK's binder interface IPermissionManager (missing from the tree): the methods its callers use.
 * Stub only serves in-process binders (the companion-service stand-in runs in the app's process); no marshalling. */
package com.oplus.ocs.wearengine.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.oplus.ocs.wearengine.bean.PermissionResultParcelable;
import com.oplus.ocs.wearengine.common.Status;

public interface IPermissionManager extends IInterface {
    PermissionResultParcelable checkPermission(String packageName, String[] permissions);
    Status requestPermission(String packageName, int requestId, String[] permissions, String permissionTip);
    Status addListener(String packageName, IPermissionListener listener);

    abstract class Stub extends Binder implements IPermissionManager {
        private static final String DESCRIPTOR = "com.oplus.ocs.wearengine.aidl.IPermissionManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPermissionManager asInterface(IBinder binder) {
            return binder == null ? null : (IPermissionManager) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
