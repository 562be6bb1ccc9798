/* Stand-in for the wear-engine SDK's binder interface IFileTransferListener (missing from the tree): the methods its callers use.
 * Stub only serves in-process binders (the companion-service stand-in runs in the app's process); no marshalling. */
package com.oplus.ocs.wearengine.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;


public interface IFileTransferListener extends IInterface {
    void onProgressChanged(String taskId, int progress);
    void onTransferCompleted(String taskId, String filePath, int status);
    void onTransferRequested(String taskId, long fileSize, String fileName, String fileInfo);

    abstract class Stub extends Binder implements IFileTransferListener {
        private static final String DESCRIPTOR = "com.oplus.ocs.wearengine.aidl.IFileTransferListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFileTransferListener asInterface(IBinder binder) {
            return binder == null ? null : (IFileTransferListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
