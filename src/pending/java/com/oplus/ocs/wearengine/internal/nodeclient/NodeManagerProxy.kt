/*
 * Wraps a remote node-manager binder behind a process-wide singleton that itself implements the
 * same INodeManager interface. Each call first checks `checkManagerStatus()` and returns any
 * failure unchanged. Otherwise it forwards to `remoteManager()`, falling back to code 1001 when
 * that is null and to `Status(8)` when the call throws. A private binder listener receives peer
 * connect and disconnect callbacks and passes them through `notifyNodeChanged`, which fills in a
 * missing node before handing it to `NodeChangeDispatcher`. Registration uses this app's own
 * package name.
 */
package com.oplus.ocs.wearengine.internal.nodeclient

import android.annotation.SuppressLint
import android.content.Context
import android.os.IBinder

import com.oplus.ocs.wearengine.aidl.INodeListener
import com.oplus.ocs.wearengine.aidl.INodeManager
import com.oplus.ocs.wearengine.bean.NodeParcelable
import com.oplus.ocs.wearengine.common.Status
import com.oplus.ocs.wearengine.core.BaseManagerProxy
import com.oplus.ocs.wearengine.core.Logger2

class NodeManagerProxy(context: Context) :
    BaseManagerProxy<INodeManager>(context, 1, "NodeManagerProxy"),
    INodeManager {
    /**
     * Double-checked locking. The volatile read lets callers skip the lock once the instance
     * exists, and the second check inside `synchronized` stops two racing threads from each
     * building a proxy.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: NodeManagerProxy? = null

        // Lazily created singleton bound to the application context.
        @JvmStatic
        fun getInstance(context: Context): NodeManagerProxy {
            return instance ?: synchronized(this) {
                instance ?: run {
                    // Only the application context is stored in the static field, so the singleton
                    // does not hold on to whichever component called first.
                    val tmpInstance = NodeManagerProxy(context.applicationContext)
                    instance = tmpInstance
                    tmpInstance
                }
            }
        }
    }

    /**
     * Created once per proxy, so add and remove calls pass the same stub instance. Both callbacks
     * feed `notifyNodeChanged`, differing only in the connection flag.
     */
    private val nodeListener = object : INodeListener.Stub() {
        override fun onPeerConnected(parcelable: NodeParcelable?) {
            Logger2.debug(TAG, "onPeerConnected()")
            notifyNodeChanged(true, parcelable)
        }

        override fun onPeerDisconnected(parcelable: NodeParcelable?) {
            Logger2.debug(TAG, "onPeerDisconnected()")
            notifyNodeChanged(false, parcelable)
        }
    }

    override fun getManager(iBinder: IBinder?): INodeManager? {
        return INodeManager.Stub.asInterface(iBinder)
    }

    /**
     * Registers the built-in listener under this app's package name. The returned Status is
     * discarded.
     */
    override fun addClientListener() {
        Logger2.debug(TAG, "addClientListener")
        addListener(context.packageName, nodeListener)
    }

    /**
     * 添加监听器。
     *
     * 若要取消监听，请调用removeListener(String, INodeListener)。
     * 若结果为失败，则返回失败结果
     */
    override fun addListener(packageName: String?, listener: INodeListener?): Status {
        val status = checkManagerStatus()
        if (!status.isSuccess) {
            return status
        }
        return try {
            Logger2.debug(TAG, "addListener to service")
            remoteManager()?.addListener(packageName, listener) ?: Status.fromCode(1001)
        } catch (e: Exception) {
            Logger2.error(TAG, "addListener exception, $e")
            Status(8)
        }
    }

    /**
     * Convenience overload that always registers the built-in `nodeListener`, for any package
     * name.
     */
    fun addListener(packageName: String?): Status {
        Logger2.debug(TAG, "addListener")
        return addListener(packageName, nodeListener)
    }

    /**
     * 取消监听器。
     *
     * @return
     * 返回取消监听的结果，若结果为失败，则返回失败结果。
     */
    override fun removeListener(packageName: String?, listener: INodeListener?): Status {
        val status = checkManagerStatus()
        if (!status.isSuccess) {
            return status
        }
        return try {
            remoteManager()?.removeListener(packageName, listener) ?: Status.fromCode(1001)
        } catch (e: Exception) {
            Logger2.error(TAG, "removeListener exception, $e")
            Status(8)
        }
    }

    fun removeListener(packageName: String?): Status {
        return removeListener(packageName, nodeListener)
    }

    /**
     * 获取连接到该设备的其他设备的基础信息。
     *
     * @return
     * 返回连接设备的节点。
     */
    override fun getNode(packageName: String?): NodeParcelable {
        // Failures come back wrapped in a NodeParcelable rather than as a bare Status, so callers
        // must inspect the parcelable's status.
        val status = checkManagerStatus()
        if (!status.isSuccess) {
            return NodeParcelable(status)
        }
        return try {
            remoteManager()?.getNode(packageName) ?: NodeParcelable(
                Status.fromCode(1001)
            )
        } catch (e: Exception) {
            Logger2.error(TAG, "removeListener exception, $e")
            NodeParcelable(Status(8))
        }
    }

    /**
     * Ensures the dispatcher always gets a node. On connect with a null parcelable, it
     * re-registers the listener and queries `getNode`; if that throws, it builds a `Status(6)`
     * parcelable carrying the exception message. On disconnect with null, it builds a plain
     * `Status(6)` parcelable. A non-null parcelable passes through unchanged in both cases.
     */
    fun notifyNodeChanged(isConnected: Boolean, parcelable: NodeParcelable?) {
        var nodeParcelable = parcelable
        if (isConnected) {
            if (nodeParcelable == null) {
                try {
                    Logger2.debug(TAG, "node is $isConnected, nodeParcelable is null")
                    addListener(context.packageName, nodeListener)
                    nodeParcelable = getNode(context.packageName)
                } catch (e: Exception) {
                    nodeParcelable = NodeParcelable(Status(6, e.message))
                }
            }
        } else if (nodeParcelable == null) {
            nodeParcelable = NodeParcelable(Status(6))
        }
        // `!!` cannot fail, because every branch above leaves a value: the caller's parcelable,
        // `getNode`'s non-null result, or a newly built failure parcelable.
        NodeChangeDispatcher.dispatch(nodeParcelable!!, true)
    }
}
