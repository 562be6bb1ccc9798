/*
 * Proxies a remote peer-to-peer manager for messaging and file transfer through a process-wide
 * singleton that also implements IP2pManager. Two private binder stubs receive callbacks from the
 * service. One sends acknowledgements to `notifyStatus` and incoming messages to
 * `MessageDispatcher`; the other relays progress, completion and transfer requests to
 * `FileTransferCallbacks`. Both stubs are registered under this app's package name from
 * `addClientListener` and `binderSuccess`. Each forwarding method first returns any failed
 * `checkManagerStatus()` result. Otherwise it calls `remoteManager()`, substituting code 1001 when
 * that is null and `Status(8)` when the call throws. Methods returning parcelables wrap these
 * statuses inside them.
 */
package com.oplus.ocs.wearengine.internal.p2pclient

import android.annotation.SuppressLint
import android.content.Context
import android.os.IBinder

import com.oplus.ocs.wearengine.aidl.IFileTransferListener
import com.oplus.ocs.wearengine.aidl.IMessageListener
import com.oplus.ocs.wearengine.aidl.IP2pManager
import com.oplus.ocs.wearengine.bean.FileTransferPackageNameParcelable
import com.oplus.ocs.wearengine.bean.MessageEventParcelable
import com.oplus.ocs.wearengine.bean.SendFileInfoParcelable
import com.oplus.ocs.wearengine.common.Status
import com.oplus.ocs.wearengine.core.BaseManagerProxy
import com.oplus.ocs.wearengine.core.FileTransferCallbacks
import com.oplus.ocs.wearengine.core.Logger2

class P2pManagerProxy(context: Context) :
    BaseManagerProxy<IP2pManager>(context, 2, "P2pManagerProxy"), IP2pManager {
    /**
     * Double-checked locking on the companion. The volatile field makes a published instance
     * visible to other threads, and the inner null check keeps a second thread from overwriting
     * it.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: P2pManagerProxy? = null

        // Lazily created singleton bound to the application context.
        @JvmStatic
        fun getInstance(context: Context): P2pManagerProxy =
            instance ?: synchronized(this) {
                instance ?: run {
                    val tmpInstance = P2pManagerProxy(context.applicationContext)
                    instance = tmpInstance
                    tmpInstance
                }
            }
    }

    /**
     * Single stub instance kept for the proxy's lifetime, so the parameterless add and remove
     * wrappers below always refer to the same registration.
     */
    private val messageListener = object : IMessageListener.Stub() {

        override fun onAck(requestId: Int, status: Status) {
            // The acknowledgement's requestId and status go straight to the inherited
            // `notifyStatus`, with no filtering here.
            notifyStatus(requestId, status)
        }

        override fun onMessageReceived(message: MessageEventParcelable): Int {
            Logger2.debug(TAG, "onMessageReceived(), status=${message.status}")
            // The Int goes back to the calling service: 1 when `MessageDispatcher` reports it
            // handled the message, -1 otherwise. The `false` argument is passed to the dispatcher
            // unchanged.
            return if (MessageDispatcher.dispatch(message, false)) 1 else -1
        }
    }

    /**
     * Pure relay. Every callback forwards its arguments unchanged to the static
     * `FileTransferCallbacks`, so any filtering by task happens there.
     */
    private val fileTransferListener: IFileTransferListener.Stub = object : IFileTransferListener.Stub() {
        override fun onProgressChanged(taskId: String, progress: Int) {
            FileTransferCallbacks.notifyProgressChanged(taskId, progress)
        }

        override fun onTransferCompleted(taskId: String, packageName: String?, code: Int) {
            FileTransferCallbacks.notifyTransferCompleted(taskId, packageName, code)
        }

        override fun onTransferRequested(
            taskId: String,
            requestId: Long,
            fileName: String,
            fileInfo: String?
        ) {
            FileTransferCallbacks.notifyTransferRequested(taskId, requestId, fileName, fileInfo)
        }
    }

    /**
     * Registers both listeners. Their Status results are ignored, so a failed registration is
     * visible only through the logs of the called methods.
     */
    override fun addClientListener() {
        Logger2.debug(TAG, "addClientListener")
        addMessageListener()
        addFileTransferListener()
    }

    /**
     * Repeats the same two registrations as `addClientListener`, so a successful bind leaves both
     * listeners registered whichever hook runs.
     */
    override fun binderSuccess() {
        addMessageListener()
        addFileTransferListener()
    }

    override fun getManager(iBinder: IBinder?): IP2pManager? =
        IP2pManager.Stub.asInterface(iBinder)

    /**
     * 开发者应用实现该接口，接受消息。
     * 开发者应用取消接受消息时，请调用removeMessageListener(String, IMessageListener)
     * 若结果为失败，则返回失败结果
     */
    override fun addMessageListener(packageName: String?, listener: IMessageListener?): Status {
        val status = checkManagerStatus()
        if (!status.isSuccess) {
            return status
        }
        // Remote failures surface as either code 1001, when no remote manager is available, or
        // `Status(8)`, when the binder call throws.
        return try {
            Logger2.debug(TAG, "addMessageListener iMessageListener=${listener}")
            remoteManager()?.addMessageListener(packageName, listener) ?: Status.fromCode(1001)
        } catch (e: Exception) {
            Logger2.error(TAG, "addListener exception, $e")
            Status(8)
        }
    }

    /**
     * 开发者应用移除接受消息的接口。
     * @param packageName 开发者应用的包名。
     * @param listener 消息接收器。
     * @return 如果成功移除则返回动作成功，否则返回动作失败。
     */
    override fun removeMessageListener(packageName: String?, listener: IMessageListener?): Status {
        val status = checkManagerStatus()
        if (!status.isSuccess) {
            return status
        }
        // Mirrors `addMessageListener`. To unregister, the listener must be the same object that
        // was added, which `removeMessageListener()` below guarantees for the built-in stub.
        return try {
            remoteManager()?.removeMessageListener(packageName, listener) ?: Status.fromCode(1001)
        } catch (e: Exception) {
            Logger2.error(TAG, "removeListener exception, $e")
            Status(8)
        }
    }

    override fun removeFileTransferListener(
        packageName: String?,
        listener: IFileTransferListener?
    ): Status {
        // Same gating as the other calls: a failed manager check is returned before any binder
        // call is attempted.
        val status = checkManagerStatus()
        if (!status.isSuccess) {
            return status
        }
        return try {
            remoteManager()?.removeFileTransferListener(packageName, listener) ?: Status.fromCode(1001)
        } catch (e: Exception) {
            Logger2.error(TAG, "removeFileTransferListener exception, $e")
            Status(8)
        }
    }

    override fun addFileTransferListener(
        packageName: String?,
        listener: IFileTransferListener
    ): Status {
        val status = checkManagerStatus()
        if (!status.isSuccess) {
            return status
        }
        // Unlike the remove variant, this takes a non-null listener.
        return try {
            remoteManager()?.addFileTransferListener(packageName, listener) ?: Status.fromCode(1001)
        } catch (e: Exception) {
            Logger2.error(TAG, "addFileTransferListener exception, $e")
            Status(8)
        }
    }

    /**
     * 在两台设备之间发送消息。
     * 该接口采用异步机制接收消息状态。
     * 消息接收状态需在`addMessageListener`接口中处理。
     *
     * @param target：对端设备的身份识别信息
     * @param data：发送消息数据
     * @param needAck: 是否需要接收消息发送结果
     * @return 如果成功发送消息则返回动作成功，否则返回动作失败。
     */
    override fun sendMessage(
        packageName: String?,
        requestId: Int,
        target: String?,
        data: ByteArray?,
        needAck: Boolean
    ): Status {
        val status = checkManagerStatus()
        if (!status.isSuccess) {
            return status
        }
        // The returned Status covers only the call itself. The message's later status arrives
        // through the registered message listener, as the KDoc notes.
        return try {
            remoteManager()?.sendMessage(
                packageName,
                requestId,
                target,
                data,
                needAck
            ) ?: Status.fromCode(1001)
        } catch (e: Exception) {
            // requestId is logged so a failed send can be matched to its caller's request.
            Logger2.error(TAG, "sendMessage exception=$e requestId=$requestId")
            Status(8)
        }

    }

    override fun sendFile(
        packageName: String,
        filePath: String,
        fileInfo: String
    ): SendFileInfoParcelable {
        val status = checkManagerStatus()
        if (!status.isSuccess) {
            return SendFileInfoParcelable(status)
        }
        // The result is logged before the fallback is applied, so a null remote reply logs as null
        // and then becomes a code-1001 parcelable.
        return try {
            val result = remoteManager()?.sendFile(packageName, filePath, fileInfo)
            Logger2.debug(TAG, "sendFile sendFile, $result")
            result ?: SendFileInfoParcelable(
                Status.fromCode(1001)
            )
        } catch (e: Exception) {
            Logger2.error(TAG, "sendFile exception, $e")
            return SendFileInfoParcelable(Status(8))
        }
    }

    /**
     * Accepting a pending transfer is forwarded with taskId, uid and pid exactly as given.
     */
    override fun receiveFile(taskId: String?, uid: String?, pid: String?): Status {
        val status = checkManagerStatus()
        if (!status.isSuccess) {
            return status
        }
        return try {
            remoteManager()?.receiveFile(taskId, uid, pid) ?: Status.fromCode(1001)
        } catch (e: Exception) {
            Logger2.error(TAG, "receiveFile exception, $e")
            return Status(8)
        }
    }

    /**
     * Mirrors `receiveFile` but without the pid.
     */
    override fun rejectFile(taskId: String?, uid: String?): Status {
        val status = checkManagerStatus()
        if (!status.isSuccess) {
            return status
        }
        return try {
            remoteManager()?.rejectFile(taskId, uid) ?: Status.fromCode(1001)
        } catch (e: Exception) {
            Logger2.error(TAG, "rejectFile exception, $e")
            return Status(8)
        }
    }

    /**
     * `cancelFile` is keyed by package name and uid rather than by a task id.
     */
    override fun cancelFile(packageName: String, uid: String?): Status {
        val status = checkManagerStatus()
        if (!status.isSuccess) {
            return status
        }
        return try {
            remoteManager()?.cancelFile(packageName, uid) ?: Status.fromCode(1001)
        } catch (e: Exception) {
            Logger2.error(TAG, "cancelFile exception, $e")
            return Status(8)
        }
    }

    /**
     * Failures are wrapped in a FileTransferPackageNameParcelable, so callers read its status
     * instead of catching exceptions.
     */
    override fun getFileTransferPackageName(taskId: String?): FileTransferPackageNameParcelable {
        val status = checkManagerStatus()
        if (!status.isSuccess) {
            return FileTransferPackageNameParcelable(status)
        }
        return try {
            remoteManager()?.getFileTransferPackageName(taskId) ?: FileTransferPackageNameParcelable(
                Status.fromCode(1001)
            )
        } catch (e: Exception) {
            Logger2.error(TAG, "getFileTransferPackageName exception, $e")
            return FileTransferPackageNameParcelable(Status(8))
        }
    }

    /**
     * Unregisters the built-in file listener under this app's package name.
     */
    fun removeFileTransferListener(): Status {
        return removeFileTransferListener(context.packageName, fileTransferListener)
    }

    fun removeMessageListener(): Status {
        Logger2.debug(TAG, "removeMessageListener")
        return removeMessageListener(context.packageName, messageListener)
    }

    /**
     * Parameterless wrappers always pair `context.packageName` with the proxy's own stubs. This
     * keeps add and remove symmetric and gives the service identical arguments on each call.
     */
    fun addMessageListener(): Status {
        Logger2.debug(TAG, "addMessageListener")
        return addMessageListener(context.packageName, messageListener)
    }

    fun addFileTransferListener(): Status {
        Logger2.debug(TAG, "addFileTransferListener")
        return addFileTransferListener(context.packageName, fileTransferListener)
    }
}
