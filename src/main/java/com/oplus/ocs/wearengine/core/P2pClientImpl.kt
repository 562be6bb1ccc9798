/*
 * Implements the P2pClient API by forwarding each call to a WelsaTraManager proxy obtained for the
 * given context. The listener methods keep local registries (FileTransferDispatcher and
 * MessageEventUtils.MessageReceiver), register or unregister the proxy with a shared
 * TalveTorManagerProxy singleton, and then send the matching register or unregister request to the
 * service. The file methods turn paths into FileProvider URIs and grant the file transfer package
 * access before they pass the URI string to the proxy. Most calls go through requestWithDefaults
 * with a fallback object for each call, while sendMessage builds its own WearableRequest and
 * passes a private single-thread executor.
 */
package com.oplus.ocs.wearengine.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.content.FileProvider
import result.AsyncResult
import com.oplus.ocs.wearengine.WESdk
import com.oplus.ocs.wearengine.common.Status
import com.oplus.ocs.wearengine.bean.SendFileInfoParcelable
import com.oplus.ocs.wearengine.p2pclient.P2pClient
import com.oplus.ocs.wearengine.p2pclient.P2pClient.OnFileTransferListener
import com.oplus.ocs.wearengine.p2pclient.P2pClient.OnMessageReceivedListener
import com.oplus.ocs.wearengine.p2pclient.SendMessageResult
import app.welsatra.WelsaTraManager
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class P2pClientImpl(context: Context) : P2pClient(), ClientProvider {
    /**
     * Per-context manager from its provider; it serves both as the BinderClient returned by
     * getClient and as the target of every service call below.
     */
    val proxy: WelsaTraManager = WelsaTraManager.provider.getOrCreate(context)
    override fun getClient(): BinderClient = proxy

    /**
     * Only sendMessage uses this executor; it is handed to sendRequest together with the
     * WearableRequest.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun addFileTransferListener(listener: OnFileTransferListener): AsyncResult<Status> {
        Logger2.d(TAG, "addFileTransferListener")
        // The listener joins the local dispatcher before the service registration request below is
        // built.
        FileTransferDispatcher.addListener(listener)
        // Lazily creates the shared TalveTorManagerProxy with the application context; the second
        // getInstance inside the lock lets a caller that waited reuse the instance stored by the
        // caller before it.
        val proxyManager = TalveTorManagerProxy.getInstance() ?: synchronized(TalveTorManagerProxy::class.java) {
            TalveTorManagerProxy.getInstance()
                ?: TalveTorManagerProxy(WESdk.getApplicationContext()).also { TalveTorManagerProxy.setInstance(it) }
        }
        // This runs on every add, not only the first; the request itself only asks the service to
        // register the file listener.
        proxyManager.registerProxy(proxy)
        return requestWithDefaults(
            { _, _ ->
                proxy.registerFileListener()
            },
            fail = AddFileTransferFallback
        )
    }

    override fun addMessageListener(onMessageReceivedListener: OnMessageReceivedListener): AsyncResult<Status> {
        Logger2.i(TAG, "addMessageListener")
        // The listener is wrapped in MessageListenerProxy and then in an AnyListenerProxy tied to
        // the main Looper before it joins the shared MessageReceiver.
        MessageEventUtils.MessageReceiver
            .register(
                AnyListenerProxy(
                    Looper.getMainLooper(),
                    MessageEventUtils.MessageListenerProxy(onMessageReceivedListener)
                )
            )
        val proxyManager = TalveTorManagerProxy.getInstance() ?: synchronized(TalveTorManagerProxy::class.java) {
            TalveTorManagerProxy.getInstance()
                ?: TalveTorManagerProxy(WESdk.getApplicationContext()).also { TalveTorManagerProxy.setInstance(it) }
        }
        proxyManager.registerProxy(proxy)
        return requestWithDefaults(
            { _, _ ->
                proxy.registerMessageListener()
            },
            fail = AddMessageListenerFallback
        )
    }

    override fun cancelFile(taskId: String): AsyncResult<Status> = requestWithDefaults(
        { context, _ ->
            Logger2.i(TAG, "cancelFile taskId=$taskId")
            proxy.cancelFile(context.packageName, taskId)
        },
        fail = CancelFileFallback
    )

    /**
     * Prepares the destination on this side before the service is told where to write: both the
     * parent directories and the file itself must exist, and any failure on the way returns
     * Status(202) without contacting the proxy.
     */
    override fun receiveFile(taskId: String, filePath: String): AsyncResult<Status> {
        Logger2.i(TAG, "receiveFile filePath=$filePath")
        return requestWithDefaults(
            { context, _ ->
                //创建要保存的文件文件路径
                val mkdirs = File(filePath).parentFile
                // A bare file name such as "in.bin" has no parent directory, so parentFile is null
                // and the call ends here.
                if (mkdirs == null) {
                    Status(202)
                } else {
                    Logger2.i(TAG, "receiveFile mkdirs=${mkdirs.path} exists=${mkdirs.exists()}")
                    // Short-circuits: mkdirs runs, and its result is logged, only when the
                    // directory is missing.
                    val exist =
                        mkdirs.exists() || mkdirs.mkdirs().also { Logger2.i(TAG, "receiveFile mkdirs=$it") }
                    if (exist) {
                        val dest = File(filePath)
                        // create the file before getUriForFile
                        if (dest.exists() || dest.createNewFile()) {
                            val destUri = FileProvider.getUriForFile(
                                proxy.context,
                                FileProviderUtils.getFileProviderAuthority(proxy.context),
                                dest
                            )
                            // The file transfer package gets both read and write access to dest
                            // through this URI, unlike sendFile, which grants read only.
                            grantFileUri(context, destUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                            proxy.receiveFile(context.packageName, taskId, destUri.toString())
                        } else {
                            Status(202)
                        }
                    } else {
                        Status(202)
                    }
                }
            }, fail = ReceiveFileFallback
        )
    }

    override fun rejectFile(taskId: String): AsyncResult<Status> = requestWithDefaults(
        { context, _ ->
            proxy.rejectFile(context.packageName, taskId)
        }, fail = RejectFileFallback
    )

    /**
     * The local listener is always removed, but the proxy leaves TalveTorManagerProxy only once
     * the dispatcher has no listeners left; the unregisterFileListener request below is sent on
     * every call either way.
     */
    override fun removeFileTransferListener(listener: OnFileTransferListener): AsyncResult<Status> {
        Logger2.d(TAG, "removeFileTransferListener")
        FileTransferDispatcher.removeListener(listener)
        if (FileTransferDispatcher.hasNoListeners()) {
            Logger2.d(TAG, "removeFileTransferListener removeClientProxy")
            val proxyManager = TalveTorManagerProxy.getInstance() ?: synchronized(TalveTorManagerProxy::class.java) {
                TalveTorManagerProxy.getInstance()
                    ?: TalveTorManagerProxy(WESdk.getApplicationContext()).also { TalveTorManagerProxy.setInstance(it) }
            }
            proxyManager.unregisterProxy(proxy)
        }
        return requestWithDefaults(
            { _, _ ->
                proxy.unregisterFileListener()
            }, fail = RemoveFileTransferFallback
        )
    }

    override fun removeMessageListener(onMessageReceivedListener: OnMessageReceivedListener): AsyncResult<Status> {
        Logger2.i(TAG, "removeMessageListener")
        val messageReceiver = MessageEventUtils.MessageReceiver
        // A fresh pair of wrappers is built around the given listener; MessageReceiver.unregister
        // decides which registered entry this removes.
        messageReceiver.unregister(
            AnyListenerProxy(
                Looper.getMainLooper(),
                MessageEventUtils.MessageListenerProxy(onMessageReceivedListener)
            )
        )
        // As with file listeners, the proxy is unregistered from TalveTorManagerProxy only when
        // the receiver has become empty.
        if (messageReceiver.isEmpty()) {
            Logger2.d(TAG, "removeMessageListener removeClientProxy")
            val proxyManager = TalveTorManagerProxy.getInstance() ?: synchronized(TalveTorManagerProxy::class.java) {
                TalveTorManagerProxy.getInstance()
                    ?: TalveTorManagerProxy(WESdk.getApplicationContext()).also { TalveTorManagerProxy.setInstance(it) }
            }
            proxyManager.unregisterProxy(proxy)
        }
        return requestWithDefaults(
            { _, _ ->
                if (MessageEventUtils.MessageReceiver
                        .isEmpty()
                ) proxy.unregisterMessageListener() else Status(0)
            }, fail = RemoveMessageFallback
        )
    }

    override fun sendFile(filePath: String, fileInfo: String, targetPackageName: String): AsyncResult<SendFileInfoParcelable> {
        Logger2.i(TAG, "[sendFile] filePath=$filePath")

        return requestWithDefaults(
            { context, requestId ->
                Logger2.i(TAG, "sendFile requestId=$requestId")
                val file = File(filePath)
                // The file is exposed through the FileProvider authority of proxy.context, and
                // only read access is granted to the transfer package.
                val destUri = FileProvider.getUriForFile(
                    proxy.context,
                    FileProviderUtils.getFileProviderAuthority(proxy.context), file
                )
                grantFileUri(context, destUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                var packageName = context.packageName
                // A non-empty target is appended after a comma, so caller "com.example.host" with
                // target "com.example.watch" gives "com.example.host,com.example.watch"; an empty
                // target leaves the caller's name alone.
                if (targetPackageName.isNotEmpty()) {
                    packageName += ",$targetPackageName"
                }
                proxy.sendFile(packageName, destUri.toString(), fileInfo)
            },
            fail = SendFileFallback
        )
    }

    /**
     * Unlike the other calls, this builds the WearableRequest itself and hands it to sendRequest
     * with the private executor; the request is always created with retryable = true and timeout =
     * 15_000, while the retryable argument is only forwarded to proxy.sendMessage.
     */
    override fun sendMessage(
        path: String,
        bytes: ByteArray?,
        retryable: Boolean,
        targetPackageName: String
    ): AsyncResult<SendMessageResult> {
        return getClient().sendRequest(
            WearableRequest(
                { context, requestId ->
                    Logger2.i(TAG, "sendMessage(), path=$path, length=${bytes?.size ?: 0}, requestId=$requestId")
                    var packageName = context.packageName
                    if (targetPackageName.isNotEmpty()) {
                        packageName += ",$targetPackageName"
                    }
                    // The requestId is passed to the service and kept in the result, so the
                    // returned status can be matched to this send.
                    val status = proxy.sendMessage(packageName, requestId, path, bytes, retryable)
                    SendMessageResultImpl(requestId, status)
                },
                fail = SendMessageFallback,
                retryable = true,
                timeout = 15_000
            ), executor
        ) as AsyncResult<SendMessageResult>
    }


    /**
     * Asks the proxy which package handles file transfer for the caller's package and grants it
     * modeFlags on destUri through proxy.context, the same context whose FileProvider authority
     * built the URI.
     */
    private fun grantFileUri(context: Context, destUri: Uri, modeFlags: Int) {
        val fileTransferPackageName = proxy.getFileTransferPackageName(context.packageName)
        Logger2.i(TAG, "grantUriPermission fileTransferPackageName=${fileTransferPackageName.fileTransferPackageName}")
        proxy.context.grantUriPermission(
            fileTransferPackageName.fileTransferPackageName,
            destUri,
            modeFlags
        )
    }

    companion object {
        private const val TAG = "P2pClientImpl"
    }

    /**
     * Pair of request id and status, returned by sendMessage and also built by
     * SendMessageFallback.
     */
    internal class SendMessageResultImpl(private val id: Int, private val result: Status) : SendMessageResult {
        override fun getRequestId() = id
        override fun getStatus() = result
    }
}
