/* Stand-in for the wear-engine SDK's binder interface IP2pManager (missing from the tree): the methods its callers use.
 * Stub only serves in-process binders (the companion-service stand-in runs in the app's process); no marshalling. */
package com.oplus.ocs.wearengine.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.oplus.ocs.wearengine.bean.FileTransferPackageNameParcelable;
import com.oplus.ocs.wearengine.bean.SendFileInfoParcelable;
import com.oplus.ocs.wearengine.common.Status;

public interface IP2pManager extends IInterface {
    Status sendMessage(String packageNames, int requestId, String path, byte[] data, boolean returnResponse);
    Status addMessageListener(String packageName, IMessageListener listener);
    Status removeMessageListener(String packageName, IMessageListener listener);
    SendFileInfoParcelable sendFile(String packageNames, String fileUri, String fileInfo);
    Status cancelFile(String packageName, String taskId);
    Status receiveFile(String packageName, String taskId, String fileUri);
    Status rejectFile(String packageName, String taskId);
    Status addFileTransferListener(String packageName, IFileTransferListener listener);
    Status removeFileTransferListener(String packageName, IFileTransferListener listener);
    FileTransferPackageNameParcelable getFileTransferPackageName(String packageName);

    /**
     * Without an onTransact override, calls arriving from another process never reach these
     * methods; an AIDL-generated Stub would unpack each transaction and dispatch it to the
     * matching method.
     */
    abstract class Stub extends Binder implements IP2pManager {
        private static final String DESCRIPTOR = "com.oplus.ocs.wearengine.aidl.IP2pManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IP2pManager asInterface(IBinder binder) {
            return binder == null ? null : (IP2pManager) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
