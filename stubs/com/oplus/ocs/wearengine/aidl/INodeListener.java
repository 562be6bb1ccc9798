/* Stand-in for the wear-engine SDK's binder interface INodeListener (missing from the tree): the methods its callers use.
 * Stub only serves in-process binders (the companion-service stand-in runs in the app's process); no marshalling. */
package com.oplus.ocs.wearengine.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.oplus.ocs.wearengine.bean.NodeParcelable;

public interface INodeListener extends IInterface {
    void onPeerConnected(NodeParcelable node);
    void onPeerDisconnected(NodeParcelable node);

    abstract class Stub extends Binder implements INodeListener {
        private static final String DESCRIPTOR = "com.oplus.ocs.wearengine.aidl.INodeListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INodeListener asInterface(IBinder binder) {
            return binder == null ? null : (INodeListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
