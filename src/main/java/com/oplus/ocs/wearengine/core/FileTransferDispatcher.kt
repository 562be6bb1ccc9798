/*
 * A process-wide registry of P2pClient file-transfer listeners. Each notify method passes one
 * event to every registered listener, in the order the listeners were added.
 */
package com.oplus.ocs.wearengine.core

import com.oplus.ocs.wearengine.p2pclient.P2pClient
import java.util.concurrent.CopyOnWriteArrayList

public object FileTransferDispatcher {
    /**
     * A copy-on-write list lets a listener add or remove listeners during dispatch: the loop walks
     * a snapshot, so a change shows only from the next event.
     */
    private val listeners = CopyOnWriteArrayList<P2pClient.OnFileTransferListener>()

    @JvmStatic
    public fun addListener(listener: P2pClient.OnFileTransferListener) {
        // The contains check keeps duplicates out, so a listener added twice gets each event once,
        // and one remove detaches it.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    @JvmStatic
    public fun removeListener(listener: P2pClient.OnFileTransferListener) {
        listeners.remove(listener)
    }

    public fun notifyTransferRequested(
        taskId: String,
        size: Long,
        fileName: String,
        fid: String?
    ) {
        for (listener in listeners) {
            listener.onTransferRequested(taskId, size, fileName, fid)
        }
    }

    public fun notifyProgressChanged(taskId: String, progress: Int) {
        for (listener in listeners) {
            listener.onProgressChanged(taskId, progress)
        }
    }

    public fun notifyTransferCompleted(taskId: String, fileName: String?, result: Int) {
        for (listener in listeners) {
            listener.onTransferCompleted(taskId, fileName, result)
        }
    }

    public fun hasNoListeners(): Boolean {
        return listeners.isEmpty()
    }
}
