/*
 * Keeps one bound connection to a remote wear engine service and hands out per-type binders from
 * it. connect2 resolves the service intent, binds, and waits up to five seconds on a condition
 * that the ServiceConnection callback signals once a binder arrives. Callbacks run on a
 * single-thread executor and set the shared service and version fields under the same lock. They
 * also link a death recipient and notify registered BinderClient listeners. Failed or lost
 * connections schedule delayed retries through a handler thread, using BackoffPolicy delays, and
 * getBinder registers its caller, ensures a connection and then asks the service for a binder.
 */
package com.oplus.ocs.wearengine.core

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import com.oplus.ocs.wearengine.aidl.IWearEngineService
import com.oplus.ocs.wearengine.bean.BinderParcelable
import com.oplus.ocs.wearengine.common.Status
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import app.node.NodeManagerProxy

class TalveTorManagerProxy(val context: Context) {
    /**
     * The lock guards service, isConnecting and serviceVersion; connect2 awaits connectedCondition
     * while holding it, and the connection callback signals it.
     */
    private val lock: ReentrantLock = ReentrantLock()
    private val connectedCondition: Condition = lock.newCondition()
    /**
     * A single thread keeps connect and disconnect callbacks in arrival order.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val backoffPolicy: BackoffPolicy = BackoffPolicy()

    abstract class ServiceResolver {
        companion object {
            @JvmStatic
            fun resolveConnection(context: Context): ConnectResult {
                val packageManager = context.getPackageManager()
                try {
                    val applicationInfo = packageManager.getApplicationInfo("com.heytap.health", 0)
                    return if (!applicationInfo.enabled) {
                        ConnectResult(Status(3))
                    } else {
                        val intent = Intent("com.oplus.ocs.wearengine.phone.SERVICE")
                        intent.setPackage(applicationInfo.packageName)
                        ConnectResult(intent)
                    }
                } catch (e: Exception) {
                    Logger2.e("TalveTorManagerProxy", "Service missing when getting application info")
                    return ConnectResult(
                        Status(4)
                    )
                }
            }
        }
    }

    private inner class TalveTorServiceConnection : ServiceConnection {
        private fun dispatchConnected(iBinder: IBinder?) {
            // The binder handling is moved onto the executor, so the ServiceConnection callback
            // itself never waits for the lock.
            executor.execute { onBinderConnectedLocked(this@TalveTorManagerProxy,iBinder, this) }
        }

        private fun onBinderConnectedLocked(
            outer:TalveTorManagerProxy,
            iBinder: IBinder?,
            connection: TalveTorServiceConnection
        ) {
            // Becomes true when the binder is null or its setup throws; it also decides the node
            // state sent at the end (connected = !needReconnect).
            var needReconnect = false
            lock.withLock {
                if (iBinder != null) {
                    try {
                        outer.service = IWearEngineService.Stub.asInterface(iBinder) as IWearEngineService
                        outer.service?.asBinder()?.linkToDeath(outer.deathRecipient, 0)
                        // These steps are queued after service has been assigned, so listeners and
                        // the version query see the new binder.
                        TaskExecutor.execute {
                            outer.queryServiceVersion()
                            connection.notifyClientListeners()

                            try {
                                // Reports the calling package with the fixed SDK version 10011; a
                                // failure is only logged.
                                outer.service?.setSDKVersion(context.packageName, 10011)
                            } catch (e: Exception) {
                                Logger2.e("TalveTorManagerProxy", "setSDKVersion exception, $e")
                            }
                        }
                    } catch (e: Exception) {
                        // A failed cast or linkToDeath clears the partial state, so the next
                        // connect2 starts from a null service.
                        Logger2.e("TalveTorManagerProxy", "signalAll e:$e")
                        outer.service = null
                        outer.serviceVersion = -1
                        needReconnect = true
                    }
                } else {
                    outer.service = null
                    outer.serviceVersion = -1
                    needReconnect = true
                }
                // While connect2 is waiting, it is woken and decides about retrying itself;
                // otherwise this callback schedules the retry.
                if (outer.isConnecting) {
                    outer.connectedCondition.signalAll()
                } else if(needReconnect){
                    scheduleReconnect()
                }
            }
            Logger2.i("TalveTorManagerProxy", "signalAll isConnecting=${outer.isConnecting} needConnect=$needReconnect")

            // Sends true to NodeManagerProxy for a usable binder and false otherwise, after the
            // lock has been released.
            TaskExecutor.execute {
                NodeManagerProxy.getInstance(
                    context
                ).dispatchNodeState(!needReconnect, null)
            }
        }

        private fun notifyClientListeners() {
            // CopyOnWriteArrayList iterates over a snapshot, so register or unregister calls
            // during notification do not disturb the loop.
            for (binderClient in proxies) {
                Logger2.i("TalveTorManagerProxy", "addClientListener proxy=$binderClient")
                binderClient?.onConnected()
            }
        }

        override fun onServiceConnected(name: ComponentName, binder: IBinder?) {
            Logger2.i("TalveTorManagerProxy", "onServiceConnected()")
            dispatchConnected(binder)
            // A connection cancels any pending reconnect message and resets the backoff, so the
            // next failure starts again from the first delay.
            handler.removeMessages(0)
            backoffPolicy.reset()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Logger2.i("TalveTorManagerProxy", "onServiceDisconnected()")
            // A disconnect is handled as a null binder: service is cleared and, unless connect2 is
            // waiting, a reconnect is scheduled.
            dispatchConnected(null)
        }
    }

    /**
     * The same ServiceConnection instance is passed to every bindService call.
     */
    private val connectionLazy:TalveTorServiceConnection by lazy { TalveTorServiceConnection() }

    private val proxies: CopyOnWriteArrayList<BinderClient?> = CopyOnWriteArrayList()
    private var service: IWearEngineService? = null
    /**
     * Set only while a connect2 call is inside its bind-and-wait section; callbacks use it to
     * choose between signalling and scheduling a reconnect.
     */
    private var isConnecting: Boolean = false
    /**
     * -1 means unknown; it is reset on failed or lost connections and refilled by
     * queryServiceVersion.
     */
    private var serviceVersion: Int = -1

    // message 0 triggers a reconnect attempt
    private val handler = Handler(HandlerThread("TalveTorManagerProxy").apply { start() }.looper) { message ->
        if (message.what == 0) {
            Logger2.i("TalveTorManagerProxy", "start reconnect")
            TaskExecutor.execute { connect2() }
        }
        // Returning false leaves the message unhandled, so Handler.handleMessage also runs.
        false
    }

    companion object {
        /**
         * getInstance returns null until setInstance has stored a proxy.
         */
        @Volatile
        private  var instance: TalveTorManagerProxy? = null

        @JvmStatic
        fun getInstance(): TalveTorManagerProxy? = instance

        @JvmStatic
        fun setInstance(proxy: TalveTorManagerProxy?) {
            instance = proxy
        }
    }

    /**
     * Clears service only if its binder is really dead, unlinking this recipient first; no
     * reconnect is scheduled here, but the next connect2 sees a null service and binds again.
     */
    private val deathRecipient = object:IBinder.DeathRecipient{
        override fun binderDied() {
            Logger2.i("TalveTorManagerProxy", "binderDied")
            lock.withLock {
                val binder = service?.asBinder()
                if (binder != null && !binder.isBinderAlive) {
                    binder.unlinkToDeath(this,0)
                    service = null
                }
            }
        }

    }

    init {
        Logger2.d("TalveTorManagerProxy", "init, versionName=1.0.11")
    }

    /**
     * 连接server端
     *
     * @return  [Status] 连接结果
     */
    fun connect2(): Status {
        // Returns at once when a service is held. Otherwise the first caller binds and awaits;
        // await releases the lock, so a concurrent caller can enter, see isConnecting true, skip
        // binding and wait on the same condition, and both are woken by signalAll.
        return lock.withLock {
            var status: Status = Status.SUCCESS
            if(service != null) {
                return@withLock status
            }
            Logger2.i("TalveTorManagerProxy", "connect() isConnecting=$isConnecting")
            if (!isConnecting) {
                isConnecting = true
                val connectResult = ServiceResolver.resolveConnection(context)
                if (connectResult.getStatus().isSuccess) {
                    try {
                        // A false return or an exception from bindService maps to Status(2001).
                        val bindService = context.bindService(connectResult.getIntent() as Intent, connectionLazy, Context.BIND_AUTO_CREATE)
                        Logger2.i("TalveTorManagerProxy", "connect() bindService=$bindService")
                        if (!bindService) {
                            status = Status(2001)
                        }
                    } catch (e: Exception) {
                        Logger2.e("TalveTorManagerProxy", "connect() bindService Exception $e")
                        status = Status(2001)
                    }
                } else {
                    status = connectResult.getStatus()
                }
            }
            if (status.isSuccess) {
                try {
                    // Example: no callback within 5 seconds gives 3015, an interrupt gives 3014,
                    // and waking while service is still null gives 3020.
                    if (!connectedCondition.await(5, TimeUnit.SECONDS)) {
                        status = Status(3015)
                    }
                } catch (e: InterruptedException) {
                    status = Status(3014)
                }
            }
            if (service == null) {
                if (status.isSuccess) {
                    status = Status(3020)
                }
                // Status 4 (the package lookup failed) is never retried; scheduleReconnect keeps
                // at most one retry pending.
                if (isConnecting && status.statusCode != 4) {
                    scheduleReconnect()
                }
            }
            Logger2.i("TalveTorManagerProxy", "connect() result=${status.statusMessage}")
            // Cleared on every path, so later disconnect callbacks schedule their own reconnects.
            isConnecting = false
            return@withLock status
        }
    }

    /**
     * 注册 proxy 并连接服务后，获取 wearableType 对应的 Service 端 Binder
     *
     * @param wearableType Service 端支持的服务类型
     *
     * @return 服务未连接时返回 null，调用异常时返回带错误状态的结果
     */
    fun getBinder(binderProxy: BinderClient, wearableType: Int): BinderParcelable? {
        // Registration happens even if the connection then fails, so this client gets onConnected
        // on any later connection.
        if (!proxies.contains(binderProxy)) {
            proxies.add(binderProxy)
        }
        connect2()
        var binderParcelable: BinderParcelable?
        try {
            // Null when still not connected; an exception from the remote call becomes a
            // BinderParcelable with Status(8).
            binderParcelable = service?.getBinder(context.packageName, wearableType)
        } catch (e: Exception) {
            Logger2.e("TalveTorManagerProxy", "getBinder exception, $e")
            binderParcelable = BinderParcelable(Status(8))
        }
        return binderParcelable
    }

    /**
     * 移除(解除)注册
     *
     * @param binderProxy [BinderClient]
     */
    fun unregisterProxy(binderProxy: BinderClient) {
        if (proxies.contains(binderProxy)) {
            proxies.remove(binderProxy)
        }
    }

    fun registerProxy(binderProxy: BinderClient) {
        if (!proxies.contains(binderProxy)) {
            proxies.add(binderProxy)
        }
    }

    /**
     * With no service, queryServiceVersion stores 0, so the value stays 0 rather than -1 until a
     * reconnect or reset.
     */
    fun getServiceVersion(): Int {
        if (serviceVersion == -1) {
            queryServiceVersion()
        }
        return serviceVersion
    }

    private fun queryServiceVersion() {
        try {
            // An exception leaves the previous value in place.
            serviceVersion = service?.getSelfServiceVersion(context.packageName) ?:0
        } catch (e: Exception) {
            Logger2.e("TalveTorManagerProxy", "initServiceVersion exception, $e")
        }
    }

    private fun scheduleReconnect() {
        // Asks BackoffPolicy for a delay only when no retry is pending, so repeated failures
        // neither stack messages nor advance the backoff more than once.
        if (!handler.hasMessages(0)) {
            val nextDelay = backoffPolicy.nextDelay()
            Logger2.i("TalveTorManagerProxy", "reConnect(), delay=$nextDelay")
            handler.sendEmptyMessageDelayed(0, nextDelay)
        }
    }
}
