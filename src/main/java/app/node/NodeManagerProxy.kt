/*
 * A process-wide singleton that forwards node lookups and listener registration to a remote node
 * service over a binder, and passes peer events from that service to NodeListenerManager. Each of
 * getNode, addListener and removeListener first calls checkManagerStatus and returns its failing
 * status unchanged. Otherwise it casts getService() to INodeManager and calls it, returning the
 * needSelfServiceVersion status when no service is bound and Status(8) when the call throws. One
 * listener stub is shared throughout: onConnected registers it for the app's own package, and its
 * callbacks go to dispatchNodeState.
 */
package app.node

import android.content.Context
import android.os.IBinder
import com.oplus.ocs.wearengine.aidl.INodeListener
import com.oplus.ocs.wearengine.aidl.INodeManager
import com.oplus.ocs.wearengine.bean.NodeParcelable
import com.oplus.ocs.wearengine.common.Status
import com.oplus.ocs.wearengine.core.BinderClient
import com.oplus.ocs.wearengine.core.Logger2
import com.oplus.ocs.wearengine.core.NodeListenerManager

class NodeManagerProxy(context: Context) : BinderClient(
    context, 1, "NodeManagerProxy"
), INodeManager {
    companion object {
        @Volatile
        private var instance: NodeManagerProxy? = null

        fun getInstance(context: Context): NodeManagerProxy {
            var result = instance
            if (result == null) {
                synchronized(this) {
                    result = instance
                    if (result == null) {
                        var proxy = NodeManagerProxy(context.applicationContext)
                        instance = proxy
                        result = proxy
                    }
                }
            }
            // Never null here, because both branches above assign result.
            return result!!
        }
    }

    /**
     * Runs when the binder connects, and registers the shared listener under this app's package;
     * the returned Status is not inspected.
     */
    override fun onConnected() {
        Logger2.i(tag, "addClientListener")
        addListener(context.packageName, listener)
    }

    override fun asInterface(binder: IBinder?): INodeManager? {
        return INodeManager.Stub.asInterface(binder)
    }

    override fun getNode(pkgName: String?): NodeParcelable {
        val checkManagerStatusNew = checkManagerStatus()
        if (!checkManagerStatusNew.isSuccess) {

            return NodeParcelable(checkManagerStatusNew)
        }
        return try {
            // If getService() returns null, the safe call falls through to the
            // needSelfServiceVersion status instead of throwing.
            val asInterfaceNode: INodeManager? = getService() as INodeManager?
            asInterfaceNode?.getNode(pkgName) ?: NodeParcelable(Status.needSelfServiceVersion())
        } catch (e: Exception) {
            Logger2.e(tag, "removeListener exception, $e")
            NodeParcelable(Status(8))
        }
    }

    override fun addListener(packageName: String?, listener: INodeListener?): Status {
        val checkManagerStatusNew = checkManagerStatus()
        if (!checkManagerStatusNew.isSuccess) {

            return checkManagerStatusNew
        }
        return try {
            Logger2.i(tag, "addListener to service")
            val asInterfaceNode: INodeManager? = getService() as INodeManager?
            asInterfaceNode?.addListener(packageName, listener) ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.e(tag, "addListener exception, $e")
            Status(8)
        }
    }

    override fun removeListener(packageName: String?, listener: INodeListener?): Status {
        val checkManagerStatusNew = checkManagerStatus()
        if (!checkManagerStatusNew.isSuccess) {

            return checkManagerStatusNew
        }
        return try {
            val asInterfaceNode: INodeManager? = getService() as INodeManager?
            asInterfaceNode?.removeListener(packageName, listener) ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.e(tag, "removeListener exception, $e")
            Status(8)
        }
    }

    /**
     * Both this method and removeNodeListener pass the same shared listener, so a removal names
     * the exact binder object that was registered.
     */
    fun addNodeListener(packageName: String?): Status {
        Logger2.i(tag, "addListener")
        return addListener(packageName, listener)
    }

    /**
     * Fills in a missing node before dispatching. For example, (true, null) re-registers the
     * listener and then fetches the node, (false, null) dispatches a node built from Status(6),
     * and any non-null node is dispatched unchanged.
     */
    fun dispatchNodeState(connected: Boolean, nodeParcelable: NodeParcelable?) {
        var nodeParcelable = nodeParcelable
        if (connected) {
            if (nodeParcelable == null) {
                try {
                    Logger2.i(tag, "node is " + connected + ", nodeParcelable is null")
                    addListener(context.packageName, listener)
                    nodeParcelable = getNode(context.packageName)
                } catch (e: Exception) {
                    // Keeps the exception message in the status so listeners still receive a node
                    // object.
                    nodeParcelable = NodeParcelable(Status(6, e.message))
                }
            }
        } else if (nodeParcelable == null) {
            nodeParcelable = NodeParcelable(Status(6))
        }
        NodeListenerManager.dispatchNode(nodeParcelable)
    }

    fun removeNodeListener(packageName: String?): Status {
        return removeListener(packageName, listener)
    }

    /**
     * Its callbacks arrive on binder threads, and each one calls dispatchNodeState directly on
     * that thread.
     */
    private val listener: INodeListener = object : INodeListener.Stub() {
        override fun onPeerConnected(nodeParcelable: NodeParcelable?) {
            Logger2.i(tag, "onPeerConnected()")
            dispatchNodeState(true, nodeParcelable)
        }

        override fun onPeerDisconnected(nodeParcelable: NodeParcelable?) {
            Logger2.i(tag, "onPeerDisconnected()")
            dispatchNodeState(false, nodeParcelable)
        }
    };
}
