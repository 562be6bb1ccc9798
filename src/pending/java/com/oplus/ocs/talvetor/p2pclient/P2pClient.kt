package com.oplus.ocs.talvetor.p2pclient

import androidx.annotation.RequiresPermission
import task.AsyncResult

abstract class P2pClient {
    @RequiresPermission("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE")
    abstract fun addFileTransferListener(listener: OnFileTransferListener): AsyncResult

    @RequiresPermission("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE")
    abstract fun addMessageListener(onMessageReceivedListener: OnMessageReceivedListener): AsyncResult

    @RequiresPermission("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE")
    abstract fun cancelFile(taskId: String): AsyncResult

    @RequiresPermission("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE")
    abstract fun receiveFile(taskId: String, filePath: String): AsyncResult

    @RequiresPermission("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE")
    abstract fun rejectFile(taskId: String): AsyncResult

    @RequiresPermission("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE")
    abstract fun removeFileTransferListener(listener: OnFileTransferListener): AsyncResult

    @RequiresPermission("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE")
    abstract fun removeMessageListener(onMessageReceivedListener: OnMessageReceivedListener): AsyncResult

    /**
     * fileInfo and targetPackageName default to empty strings when omitted.
     */
    @RequiresPermission("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE")
    abstract fun sendFile(filePath: String, fileInfo: String = "", targetPackageName: String = ""): AsyncResult

    /**
     * data may be null. awake defaults to false and targetPackageName to an empty string.
     */
    @RequiresPermission("oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE")
    abstract fun sendMessage(path: String, data: ByteArray?, awake: Boolean = false, targetPackageName: String = ""): AsyncResult

    /**
     * Transfers are identified by taskId, the same key that receiveFile, rejectFile and cancelFile
     * take.
     */
    interface OnFileTransferListener {
        fun onProgressChanged(taskId: String, progress: Int)
        /**
         * fileName may be null here, and errorCode reports the transfer outcome.
         */
        fun onTransferCompleted(taskId: String, fileName: String?, errorCode: Int)
        /**
         * fileInfo may be null even though sendFile defaults it to an empty string.
         */
        fun onTransferRequested(taskId: String, fileSize: Long, fileName: String, fileInfo: String?)
    }

    interface OnMessageReceivedListener {
        fun onMessageReceived(messageEvent: MessageEvent)
    }
}
