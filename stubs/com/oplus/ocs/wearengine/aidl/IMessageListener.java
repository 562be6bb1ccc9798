/* Stand-in for the wear-engine SDK's binder interface IMessageListener (missing from the tree): the methods its callers use.
 * Stub only serves in-process binders (the companion-service stand-in runs in the app's process); no marshalling. */
package com.oplus.ocs.wearengine.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.oplus.ocs.wearengine.bean.MessageEventParcelable;
import com.oplus.ocs.wearengine.common.Status;

public interface IMessageListener extends IInterface {
    void onAck(int requestId, Status status);
    int onMessageReceived(MessageEventParcelable message);

    abstract class Stub extends Binder implements IMessageListener {
        private static final String DESCRIPTOR = "com.oplus.ocs.wearengine.aidl.IMessageListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMessageListener asInterface(IBinder binder) {
            return binder == null ? null : (IMessageListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
