/*
 * Runs WearableRequest objects on a background executor after making sure the service connection
 * is up, and routes their answers back by request id. submitRequest returns the request's
 * responseHolder at once. processRequest then connects, executes the request, and either sets the
 * result directly or, for a retryable request, keeps it in pendingRequests. notifyResult,
 * notifyStatus and the handler's delayed timeout message each remove the pending entry, so
 * whichever comes first settles the request and the later ones find nothing.
 */
package com.oplus.ocs.wearengine.core

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.oplus.ocs.wearengine.WESdk
import com.oplus.ocs.wearengine.common.Result
import com.oplus.ocs.wearengine.common.Status
import result.ResultHolder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

class RequestManager(private val context: Context) {

    /**
     * Pending retryable requests keyed by requestId. The map is touched from executor threads and
     * from the handler thread.
     */
    private val pendingRequests = ConcurrentHashMap<Int, WearableRequest>()
    /**
     * Runs on its own HandlerThread. message.what is either RECONNECT or the id of a request whose
     * timeout has expired.
     */
    private val handler = Handler(HandlerThread("RequestManager").apply { start() }.looper) { message ->
        when (message.what) {
            RECONNECT -> {
                Logger2.debug("RequestManager", "start reconnect")
                // The connect call runs on TaskExecutor rather than on the handler thread, which
                // stays free to deliver timeouts.
                TaskExecutor.execute { reconnect() }
            }

            else -> {
                // Any other message is a pending request's timeout, keyed by its request id
                val request = pendingRequests.remove(message.what)
                // Removing the request first means a result arriving after the timeout finds no
                // entry and is dropped.
                request?.dispatchStatus(Status(3015))
            }
        }
        false
    }

    /**
     * Both branches end in processRequest. Only the thread that runs it differs.
     */
    fun submitRequest(request: WearableRequest, service: ExecutorService?): ResultHolder<Result> {
        if (service == null) {
            TaskExecutor.execute { handleRequest(request) }
        } else {
            service.execute { runRequest(request) }
        }
        return request.responseHolder
    }

    fun notifyResult(requestId: Int, result: Result) {
        Logger2.debug("RequestManager", "notifyResult requestId=$requestId result=$result")
        // Cancels any scheduled timeout for this id before settling, so the request is not failed
        // afterwards.
        handler.removeMessages(requestId)
        pendingRequests.remove(requestId)?.setResult(result)
    }

    fun notifyStatus(requestId: Int, status: Status) {
        Logger2.debug("RequestManager", "notifyStatus requestId=$requestId status=$status")
        handler.removeMessages(requestId)
        pendingRequests.remove(requestId)?.dispatchStatus(status)
    }

    private fun reconnect() {
        getServiceStatus()
    }

    private fun handleRequest(request: WearableRequest) {
        processRequest(request)
    }

    private fun runRequest(request: WearableRequest) {
        processRequest(request)
    }

    /**
     * Example: a retryable request with timeout 5000 is stored, then executed. If execute succeeds
     * and no answer has arrived yet, a timeout is posted 5000 ms later. If execute fails and the
     * request is still pending, it fails with that status.
     */
    private fun processRequest(request: WearableRequest) {
        val status = getServiceStatus()
        if (status.isSuccess) {
            if (request.retryable) {
                pendingRequests[request.requestId] = request
            }
            val result = request.execute(context)
            if (result.getStatus().isSuccess) {
                // A successful retryable call is kept until a result, status or timeout arrives
                // for its id. It is stored before execute, so a result or status that arrives
                // before execute returns still finds it.
                if (request.retryable) {
                    // Skipped when timeout is -1, or when an answer already removed the entry
                    // during execute, so no stale timeout is posted.
                    if (request.timeout != -1L && pendingRequests.containsKey(request.requestId)) {
                        handler.sendEmptyMessageDelayed(request.requestId, request.timeout)
                    }
                } else {
                    request.setResult(result)
                }
            } else if (!request.retryable || pendingRequests.remove(request.requestId) != null) {
                request.failWith(result.getStatus())
            }
        } else {
            // Connection failure fails the request before anything is stored or executed.
            request.failWith(status)
        }
    }

    companion object {
        private const val RECONNECT = 0

        @Volatile
        private var instance: RequestManager? = null

        @JvmStatic
        fun getInstance(): RequestManager? = instance

        @JvmStatic
        fun setInstance(requestDispatcher: RequestManager?) {
            instance = requestDispatcher
        }

        /**
         * Creates the shared TalveTorManagerProxy once, using a check-lock-check on its class
         * lock, then returns whatever Status connect2 reports.
         */
        private fun getServiceStatus(): Status {
            var localManager = TalveTorManagerProxy.getInstance()
            if (localManager == null) {
                synchronized(TalveTorManagerProxy::class.java) {
                    localManager = TalveTorManagerProxy.getInstance()
                    if (localManager == null) {
                        localManager = TalveTorManagerProxy(WESdk.getApplicationContext())
                        TalveTorManagerProxy.setInstance(localManager!!)
                    }
                }
            }

            return localManager!!.connect2()
        }
    }
}
