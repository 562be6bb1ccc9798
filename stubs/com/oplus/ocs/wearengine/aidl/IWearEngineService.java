/* Stand-in for the wear-engine SDK's binder interface IWearEngineService (missing from the tree): the methods its callers use.
 * Stub only serves in-process binders (the companion-service stand-in runs in the app's process); no marshalling. */
package com.oplus.ocs.wearengine.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.oplus.ocs.wearengine.bean.BinderParcelable;

public interface IWearEngineService extends IInterface {
    BinderParcelable getBinder(String packageName, int wearableType);
    int getSelfServiceVersion(String packageName);
    void setSDKVersion(String packageName, int sdkVersion);

    abstract class Stub extends Binder implements IWearEngineService {
        private static final String DESCRIPTOR = "com.oplus.ocs.wearengine.aidl.IWearEngineService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWearEngineService asInterface(IBinder binder) {
            return binder == null ? null : (IWearEngineService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
