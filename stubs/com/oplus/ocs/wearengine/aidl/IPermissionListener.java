/* Stand-in for the wear-engine SDK's binder interface IPermissionListener (missing from the tree): the methods its callers use.
 * Stub only serves in-process binders (the companion-service stand-in runs in the app's process); no marshalling. */
package com.oplus.ocs.wearengine.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.oplus.ocs.wearengine.bean.PermissionResultParcelable;

public interface IPermissionListener extends IInterface {
    void onRequestPermission(int requestId, PermissionResultParcelable result);

    abstract class Stub extends Binder implements IPermissionListener {
        private static final String DESCRIPTOR = "com.oplus.ocs.wearengine.aidl.IPermissionListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPermissionListener asInterface(IBinder binder) {
            return binder == null ? null : (IPermissionListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
