/*
 * Base for clients that reach a remote service through a binder. checkManagerStatus fetches a
 * binder for serviceType from the TalveTorManagerProxy singleton, turns it into an interface with
 * the subclass's asInterface, caches it and links a death recipient that clears the cache, so the
 * next check fetches again. Requests and their results go through a process-wide RequestManager
 * singleton. Any of the three request methods creates it lazily from the application context on
 * first use.
 */
package com.oplus.ocs.wearengine.core

import android.content.Context
import android.os.IBinder
import android.os.IInterface
import com.oplus.ocs.wearengine.WESdk
import com.oplus.ocs.wearengine.bean.BinderParcelable
import com.oplus.ocs.wearengine.common.Result
import com.oplus.ocs.wearengine.common.Status
import result.ResultHolder
import java.util.concurrent.ExecutorService

public abstract class BinderClient(
    val context: Context, private val serviceType: Int, private val TAG: String
) {
    /**
     * Cached service interface; null until a successful checkManagerStatus and again after the
     * binder dies.
     */
    private var service: IInterface? = null

    private val deathRecipient = object : IBinder.DeathRecipient {
        override fun binderDied() {
            Logger2.i(TAG, "binderDied")
            val iService = service
            val iBinder = iService?.asBinder()
            // The service is copied into a local first, so the unlink and the clear act on the
            // same snapshot; if the service was already null, only the clear runs.
            iBinder?.unlinkToDeath(this, 0)
            clearService()
        }
    }

    public abstract fun onConnected()

    /**
     * Double-checked creation of the shared TalveTorManagerProxy: the class lock is taken only
     * when no instance exists, and the second read stops two threads from each installing one.
     */
    private fun fetchBinder(serviceType: Int): BinderParcelable? {
        var instance =
            TalveTorManagerProxy.getInstance()
        if (instance == null) {
            synchronized(TalveTorManagerProxy::class.java) {
                instance =
                    TalveTorManagerProxy.getInstance()
                if (instance == null) {
                    instance = TalveTorManagerProxy(WESdk.getApplicationContext())
                    TalveTorManagerProxy.setInstance(instance)
                }
            }
        }
        return instance!!.getBinder(this, serviceType)
    }

    protected fun getService(): IInterface? {
        return service
    }

    public fun asBinder(): IBinder? {
        return null
    }

    public abstract fun asInterface(iBinder: IBinder?): IInterface?

    protected fun clearService() {
        service = null
    }

    public open fun onServiceLinked() {}

    public fun checkManagerStatus(): Status {
        // Locking on this lets only one thread fetch, convert and link the binder, so a client
        // never links twice for the same cached service.
        synchronized(this) {
            return if (service == null) {
                val binderParcelable: BinderParcelable? = fetchBinder(serviceType)
                Logger2.i(
                    TAG, "checkManagerStatus iBinder=$binderParcelable"
                )
                // A null parcelable means no binder could be obtained, and the caller gets the
                // needSelfServiceVersion status instead.
                if (binderParcelable == null) {
                    return Status.needSelfServiceVersion()
                } else {
                    // On a non-success status the service stays null and that status is returned,
                    // so the next call tries the fetch again.
                    if (binderParcelable.getStatus().isSuccess) {
                        service = asInterface(binderParcelable.getIBinder())
                        val iIn = service
                        val iBinder = iIn?.asBinder()
                        // If the binder later dies, deathRecipient clears service, and
                        // checkManagerStatus goes back to the fetch branch.
                        iBinder?.linkToDeath(deathRecipient, 0)
                        onServiceLinked()
                        Status.SUCCESS
                    } else binderParcelable.getStatus()
                }
            } else {
                Status.SUCCESS
            }
        }
    }

    /**
     * The executor may be null; ClientProvider always passes null here.
     */
    public fun sendRequest(request: WearableRequest, executor: ExecutorService?): ResultHolder<Result> {
        var requestManager: RequestManager? =
            RequestManager.getInstance()
        if (requestManager == null) {
            synchronized(RequestManager::class.java) {
                requestManager = RequestManager.getInstance()
                if (requestManager == null) {
                    val appContext: Context = context.getApplicationContext()
                    requestManager = RequestManager(appContext)
                    RequestManager.setInstance(requestManager)
                }
            }
        }
        return requestManager!!.submitRequest(request, executor)
    }

    val tag: String get() = TAG

    /**
     * notifyResult and notifyStatus hand a request's outcome, matched by requestId, to the same
     * RequestManager that sendRequest used.
     */
    public fun notifyResult(requestId: Int, result: Result) {
        var requestManager: RequestManager? =
            RequestManager.getInstance()
        if (requestManager == null) {
            synchronized(RequestManager::class.java) {
                requestManager = RequestManager.getInstance()
                if (requestManager == null) {
                    val appContext: Context = context.getApplicationContext()
                    requestManager = RequestManager(appContext)
                    RequestManager.setInstance(requestManager)
                }
            }
        }
        requestManager!!.notifyResult(requestId, result)
    }

    fun notifyStatus(requestId: Int, status: Status) {
        var requestManager: RequestManager? =
            RequestManager.getInstance()
        if (requestManager == null) {
            synchronized(RequestManager::class.java) {
                requestManager = RequestManager.getInstance()
                if (requestManager == null) {
                    val appContext: Context = context.getApplicationContext()
                    requestManager = RequestManager(appContext)
                    RequestManager.setInstance(requestManager)
                }
            }
        }
        requestManager!!.notifyStatus(requestId, status)
    }

    companion object
}
