/* Stand-in for the wear-engine SDK's binder interface INodeManager (missing from the tree): the methods its callers use.
 * Stub only serves in-process binders (the companion-service stand-in runs in the app's process); no marshalling. */
package com.oplus.ocs.wearengine.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.oplus.ocs.wearengine.bean.NodeParcelable;
import com.oplus.ocs.wearengine.common.Status;

public interface INodeManager extends IInterface {
    NodeParcelable getNode(String packageName);
    Status addListener(String packageName, INodeListener listener);
    Status removeListener(String packageName, INodeListener listener);

    abstract class Stub extends Binder implements INodeManager {
        private static final String DESCRIPTOR = "com.oplus.ocs.wearengine.aidl.INodeManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INodeManager asInterface(IBinder binder) {
            return binder == null ? null : (INodeManager) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
