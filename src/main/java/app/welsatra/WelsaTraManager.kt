/*
 * Wraps a binder client for IP2pManager and exposes its messaging and file-transfer calls through
 * one shared instance. When the binder connects or the service is linked, the message listener and
 * then the file listener are registered under the app's package name. Incoming acks go to
 * notifyStatus, incoming messages go to MessageEventUtils, and file progress, completion and
 * requests go to FileTransferDispatcher. Every outgoing call first passes checkManagerStatus() and
 * only then reaches getService(). The instance is held in a volatile companion field, and
 * InstanceProvider.getOrCreate creates it with the application context when that field is null.
 */
package app.welsatra

import android.content.Context
import android.os.IBinder
import com.oplus.ocs.wearengine.aidl.IFileTransferListener
import com.oplus.ocs.wearengine.aidl.IMessageListener
import com.oplus.ocs.wearengine.aidl.IP2pManager
import com.oplus.ocs.wearengine.bean.FileTransferPackageNameParcelable
import com.oplus.ocs.wearengine.bean.MessageEventParcelable
import com.oplus.ocs.wearengine.bean.SendFileInfoParcelable
import com.oplus.ocs.wearengine.common.Status
import com.oplus.ocs.wearengine.core.BinderClient
import com.oplus.ocs.wearengine.core.Logger2
import com.oplus.ocs.wearengine.core.FileTransferDispatcher
import com.oplus.ocs.wearengine.core.MessageEventUtils

/**
 * Forwards each IP2pManager call to the object returned by getService(), turning nulls and exceptions into
 * Status values instead of throwing.
 */
class WelsaTraManager(context: Context) : BinderClient(context, 2, "P2pManagerProxy"), IP2pManager {
    /**
     * Handed to the service by registerMessageListener, and the same object is passed to
     * removeMessageListener, so one listener instance is both added and removed.
     */
    private val messageListener: IMessageListener = object : IMessageListener.Stub() {
        override fun onAck(requestId: Int, status: Status) {
            // Acknowledgements for earlier requests are handed to notifyStatus with the requestId
            // they belong to.
            notifyStatus(requestId, status)
        }

        // The Int returned here goes back to the service as the result of delivering the message.
        override fun onMessageReceived(message: MessageEventParcelable): Int {
            Logger2.i(tag, "onMessageReceived(), status=" + message.getStatus())
            // The service gets 1 when MessageEventUtils.handleMessageEvent accepts the message and
            // -1 otherwise.
            return if (MessageEventUtils.handleMessageEvent(message)) 1 else -1
        }
    }

    /**
     * Kept as a single instance so that unregisterFileListener removes exactly the callback that
     * registerFileListener added.
     */
    private val fileTransferListener: FileTransferCallback = FileTransferCallback()

    /**
     * onConnected and onServiceLinked both register the message listener, then the file listener; the returned Status
     * values are not checked here.
     */
    override fun onConnected() {
        Logger2.i(tag, "addClientListener")
        registerMessageListener()
        registerFileListener()
    }

    override fun onServiceLinked() {
        registerMessageListener()
        registerFileListener()
    }

    fun registerFileListener(): Status {
        Logger2.i(tag, "addFileTransferListener")
        // Listeners are registered under context.getPackageName(); the remove calls use the same name,
        // so registration and removal match.
        return addFileTransferListener(context.getPackageName(), fileTransferListener)
    }

    /**
     * Returns whatever Status removeFileTransferListener reports, including a failed gate, the
     * needSelfServiceVersion fallback or Status(8).
     */
    fun unregisterFileListener(): Status {
        return removeFileTransferListener(context.getPackageName(), fileTransferListener)
    }

    /**
     * Runs again on every onConnected and onServiceLinked, passing the same messageListener each
     * time.
     */
    fun registerMessageListener(): Status {
        Logger2.i(tag, "addMessageListener")
        return addMessageListener(context.getPackageName(), messageListener)
    }

    /**
     * Passes the same messageListener object that registerMessageListener added.
     */
    fun unregisterMessageListener(): Status {
        Logger2.i(tag, "removeMessageListener")
        return removeMessageListener(context.getPackageName(), messageListener)
    }

    /**
     * BinderClient uses this to turn the connected IBinder into a proxy. The AIDL-generated
     * Stub.asInterface returns null for a null binder and returns the local object when the binder
     * lives in this process.
     */
    override fun asInterface(iBinder: IBinder?): IP2pManager? {
        return IP2pManager.Stub.asInterface(iBinder)
    }

    override fun sendMessage(
        packageName: String?,
        requestId: Int,
        peerId: String?,
        data: ByteArray?,
        returnResponse: Boolean
    ): Status {
        // Gate shared by every forwarding method: a non-success Status from checkManagerStatus() is returned as-is
        // and nothing is forwarded.
        val status = checkManagerStatus()
        if (!status.isSuccess()) {
            return status
        }

        // A null from getService() or from the call becomes Status.needSelfServiceVersion(); any exception is logged with
        // requestId and returned as Status(8), never rethrown.
        return try {
            (getService() as IP2pManager?)?.sendMessage(packageName, requestId, peerId, data, returnResponse)
                ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.e(tag, "sendMessage exception=" + e.toString() + " requestId=" + requestId)
            Status(8)
        }
    }

    /**
     * Uses the same gate, null fallback and Status(8) handling as sendMessage. The listener is
     * logged before the remote call is made.
     */
    override fun addMessageListener(packageName: String?, listener: IMessageListener?): Status {
        val status = checkManagerStatus()
        if (!status.isSuccess()) {
            return status
        }

        return try {
            Logger2.i(tag, "addMessageListener iMessageListener=" + listener)
            (getService() as IP2pManager?)?.addMessageListener(packageName, listener)
                ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.e(tag, "addListener exception, " + e.toString())
            Status(8)
        }
    }

    /**
     * Mirrors addMessageListener without the extra log line. Exceptions from the remote call
     * become Status(8).
     */
    override fun removeMessageListener(packageName: String?, listener: IMessageListener?): Status {
        val status = checkManagerStatus()
        if (!status.isSuccess()) {
            return status
        }
        return try {
            (getService() as IP2pManager?)?.removeMessageListener(packageName, listener)
                ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.e(tag, "removeListener exception, " + e.toString())
            Status(8)
        }
    }

    /**
     * 发送文件
     *
     * @param packageName 包名
     * @param filePath    文件路径
     * @param fileInfo    文件信息
     * @return 参考[SendFileInfoParcelable]
     */
    override fun sendFile(packageName: String, filePath: String, fileInfo: String): SendFileInfoParcelable {
        val status = checkManagerStatus()
        if (!status.isSuccess()) {
            // The Status is wrapped because this method returns SendFileInfoParcelable; the same
            // Status.needSelfServiceVersion() and Status(8) fallbacks apply below.
            return SendFileInfoParcelable(status)
        }

        return try {
            // The result is logged before the null check. When no service is available, the text
            // "null" is logged and control then falls through to the needSelfServiceVersion
            // wrapper.
            val sendFile = (getService() as IP2pManager?)?.sendFile(packageName, filePath, fileInfo)
            Logger2.i(tag, "sendFile sendFile, " + sendFile.toString())
            sendFile ?: SendFileInfoParcelable(Status.needSelfServiceVersion())
        } catch (e: Exception) {
            Logger2.e(tag, "sendFile exception, " + e.toString())
            SendFileInfoParcelable(Status(8))
        }
    }

    /**
     * 取消文件传输任务
     *
     * @param packageName 包名
     * @param taskId      任务ID
     * @return :参考[Status]
     */
    override fun cancelFile(packageName: String, taskId: String?): Status {
        val status = checkManagerStatus()
        if (!status.isSuccess()) {
            return status
        }

        return try {
            (getService() as IP2pManager?)?.cancelFile(packageName, taskId) ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.e(tag, "cancelFile exception, " + e.toString())
            Status(8)
        }
    }

    /**
     * 接收文件
     *
     * @param packageName 包名
     * @param taskId      任务ID
     * @param filePath    接收文件路径
     * @return :参考[Status]
     */
    override fun receiveFile(packageName: String?, taskId: String?, filePath: String?): Status {
        val status = checkManagerStatus()
        if (!status.isSuccess()) {
            return status
        }

        // taskId and filePath are forwarded as given, so a null for either reaches the service as
        // null.
        return try {
            (getService() as IP2pManager?)?.receiveFile(packageName, taskId, filePath)
                ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.e(tag, "receiveFile exception, " + e.toString())
            Status(8)
        }
    }

    /**
     * 拒绝文件传输任务
     *
     * @param packageName 包名
     * @param taskId      任务ID
     * @return :参考[Status]
     */
    override fun rejectFile(packageName: String?, taskId: String?): Status {
        // Uses the same gate and fallbacks as cancelFile, except that packageName may also be null
        // here and is forwarded as given.
        val status = checkManagerStatus()
        if (!status.isSuccess()) {
            return status
        }

        return try {
            (getService() as IP2pManager?)?.rejectFile(packageName, taskId)
                ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.e(tag, "rejectFile exception, " + e.toString())
            Status(8)
        }
    }

    /**
     * 添加文件传输监听
     *
     * @param packageName           包名
     * @param iFileTransferListener 监听callback
     * @return :参考[Status]
     */
    override fun addFileTransferListener(packageName: String?, iFileTransferListener: IFileTransferListener): Status {
        // The listener parameter is non-null here, unlike in removeFileTransferListener, so Kotlin
        // callers cannot register a null callback.
        val status = checkManagerStatus()
        if (!status.isSuccess()) {
            return status
        }

        return try {
            (getService() as IP2pManager?)?.addFileTransferListener(packageName, iFileTransferListener)
                ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.e(tag, "addFileTransferListener exception, " + e.toString())
            Status(8)
        }
    }

    /**
     * 移除文件传输监听
     *
     * @param packageName 包名
     * @param listener    监听callback
     * @return :参考[Status]
     */
    override fun removeFileTransferListener(packageName: String?, listener: IFileTransferListener?): Status {
        val status = checkManagerStatus()
        if (!status.isSuccess()) {
            return status
        }
        return try {
            (getService() as IP2pManager?)?.removeFileTransferListener(packageName, listener)
                ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.e(tag, "removeFileTransferListener exception, " + e.toString())
            Status(8)
        }
    }

    /**
     * 查询文件传输建连的包名
     *
     * @param packageName 包名
     * @return :参考[FileTransferPackageNameParcelable]
     */
    override fun getFileTransferPackageName(packageName: String?): FileTransferPackageNameParcelable {
        // A failed gate, a missing service or an exception is wrapped in
        // FileTransferPackageNameParcelable, so every path returns an object carrying a Status.
        val status = checkManagerStatus()
        if (!status.isSuccess()) {
            return FileTransferPackageNameParcelable(status)
        }

        return try {
            (getService() as IP2pManager?)?.getFileTransferPackageName(packageName)
                ?: FileTransferPackageNameParcelable(Status.needSelfServiceVersion())
        } catch (e: Exception) {
            Logger2.e(tag, "getFileTransferPackageName exception, " + e.toString())
            FileTransferPackageNameParcelable(Status(8))
        }
    }

    /**
     * Each callback is forwarded unchanged, on the thread that delivered it, to the matching
     * FileTransferDispatcher method.
     */
    private class FileTransferCallback : IFileTransferListener.Stub() {
        override fun onProgressChanged(taskId: String, progress: Int) {
            FileTransferDispatcher.notifyProgressChanged(taskId, progress)
        }

        override fun onTransferCompleted(taskId: String, path: String?, status: Int) {
            FileTransferDispatcher.notifyTransferCompleted(taskId, path, status)
        }

        override fun onTransferRequested(taskId: String, requestId: Long, fileName: String, packageName: String?) {
            FileTransferDispatcher.notifyTransferRequested(taskId, requestId, fileName, packageName)
        }
    }

    class InstanceProvider {
        fun getOrCreate(context: Context): WelsaTraManager {
            // The first read is made without the lock, so calls made after creation skip
            // synchronization entirely.
            var welsaTraManager = getInstance()
            if (welsaTraManager == null) {
                // Locks on this provider object, so every caller that goes through the companion's
                // provider shares this one lock.
                synchronized(this) {
                    // Re-read under the lock so that two threads that both saw null still create
                    // only one manager.
                    welsaTraManager = getInstance()
                    if (welsaTraManager == null) {
                        // The application context is stored instead of the caller's context
                        // because the instance lives in a static field.
                        val applicationContext = context.getApplicationContext()
                        welsaTraManager = WelsaTraManager(applicationContext)
                        setInstance(welsaTraManager)
                    }
                }
            }

            // The local copy is non-null on every path that reaches this line, so !! does not
            // throw here.
            return welsaTraManager!!
        }
    }

    companion object {
        /**
         * Volatile makes a write from setInstance visible to the unlocked first read in
         * getOrCreate.
         */
        @Volatile
        private var instance: WelsaTraManager? = null

        fun getInstance(): WelsaTraManager? {
            return instance
        }

        /**
         * Passing null here makes the next getOrCreate build a new manager. The setter takes no
         * lock.
         */
        fun setInstance(instance: WelsaTraManager?) {
            this.instance = instance
        }

        /**
         * The single provider that callers use to obtain the shared manager.
         */
        val provider = InstanceProvider()
    }
}
