/*
 * Declares the peer-to-peer messaging and file transfer operations, each returning an AsyncResult
 * instead of blocking. File transfers are identified by a String taskId: an OnFileTransferListener
 * reports requests, progress and completion by that id, and cancelFile, receiveFile and rejectFile
 * take the same kind of id.
 */
package com.oplus.ocs.wearengine.p2pclient

import androidx.annotation.RequiresPermission
import com.oplus.ocs.wearengine.bean.SendFileInfoParcelable
import com.oplus.ocs.wearengine.common.Status
import result.AsyncResult

abstract class P2pClient {
    /**
     * Every method in this class carries the same P2P data exchange permission requirement, which
     * Android lint checks at each call site.
     */
    @RequiresPermission("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE")
    abstract fun addFileTransferListener(listener: OnFileTransferListener): AsyncResult<Status>

    @RequiresPermission("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE")
    abstract fun addMessageListener(onMessageReceivedListener: OnMessageReceivedListener): AsyncResult<Status>

    @RequiresPermission("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE")
    abstract fun cancelFile(taskId: String): AsyncResult<Status>

    @RequiresPermission("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE")
    abstract fun receiveFile(taskId: String, filePath: String): AsyncResult<Status>

    @RequiresPermission("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE")
    abstract fun rejectFile(taskId: String): AsyncResult<Status>

    @RequiresPermission("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE")
    abstract fun removeFileTransferListener(listener: OnFileTransferListener): AsyncResult<Status>

    @RequiresPermission("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE")
    abstract fun removeMessageListener(onMessageReceivedListener: OnMessageReceivedListener): AsyncResult<Status>

    @RequiresPermission("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE")
    abstract fun sendFile(filePath: String, fileInfo: String = "", targetPackageName: String = ""): AsyncResult<SendFileInfoParcelable>

    @RequiresPermission("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE")
    abstract fun sendMessage(path: String, data: ByteArray?, awake: Boolean = false, targetPackageName: String = ""): AsyncResult<SendMessageResult>

    interface OnFileTransferListener {
        fun onProgressChanged(taskId: String, progress: Int)
        fun onTransferCompleted(taskId: String, fileName: String?, errorCode: Int)
        fun onTransferRequested(taskId: String, fileSize: Long, fileName: String, fileInfo: String?)
    }

    /**
     * Declared as a fun interface so Kotlin callers can pass a lambda.
     */
    fun interface OnMessageReceivedListener {
        fun onMessageReceived(messageEvent: MessageEvent)
    }
}
