/*
 * Implements the node client on top of the shared NodeManagerProxy, which also serves as the
 * BinderClient that carries requests. Each operation is sent through requestWithDefaults, with a
 * Failure object building the result when the request fails. Adding a listener registers it
 * locally in NodeListener and registers the NodeManagerProxy with the TalveTorManagerProxy
 * singleton before asking the service. Removing a listener unregisters it and drops that
 * registration once no node listeners remain.
 */
package com.oplus.ocs.wearengine.core

import android.content.Context
import android.os.Looper
import com.oplus.ocs.wearengine.WESdk
import com.oplus.ocs.wearengine.bean.NodeParcelable
import com.oplus.ocs.wearengine.common.Status
import com.oplus.ocs.wearengine.core.NodeListenerManager.NodeListener
import com.oplus.ocs.wearengine.core.NodeListenerManager.OnNodeChangedListenerProxy
import com.oplus.ocs.wearengine.nodeclient.NodeClient
import app.node.NodeManagerProxy
import result.AsyncResult

public class NodeClientImpl @JvmOverloads constructor(context: Context) : NodeClient(),
    ClientProvider {

    /**
     * Obtained from getInstance, so clients built from the same context may share one proxy.
     */
    public val proxy: NodeManagerProxy = NodeManagerProxy.getInstance(context)

    override fun getClient(): BinderClient {
        return proxy
    }

    /**
     * The execute lambda asks the service for the node that belongs to the package of the context
     * it is given.
     */
    override fun getNode(): AsyncResult<NodeParcelable> = requestWithDefaults(
        execute = { context, _ -> proxy.getNode(context.packageName) },
        fail = GetNodeFailure
    )

    override fun addListener(onNodeChangedListener: NodeClient.OnNodeChangedListener): AsyncResult<Status> {
        Logger2.i(TAG, "addListener")
        // The caller's listener is wrapped twice, in a node-changed proxy and in an
        // AnyListenerProxy bound to the main looper.
        NodeListener.register(
            AnyListenerProxy(
                Looper.getMainLooper(),
                OnNodeChangedListenerProxy(onNodeChangedListener)
            )
        )
        // Same lazy, double-checked singleton creation as in BinderClient.fetchBinder.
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
        // The local registration and the proxy registration both happen before the request is
        // sent, and a failed request does not undo either.
        instance!!.registerProxy(proxy)
        return requestWithDefaults(
            execute = { context, _ -> proxy.addNodeListener(context.packageName) },
            fail = AddListenerFailure
        )
    }

    override fun removeListener(onNodeChangedListener: NodeClient.OnNodeChangedListener): AsyncResult<Status> {
        Logger2.i(TAG, "removeListener")
        // New wrappers are built here, so removal works only if they compare equal to the ones
        // that were registered.
        NodeListener.unregister(
            AnyListenerProxy(
                Looper.getMainLooper(),
                OnNodeChangedListenerProxy(onNodeChangedListener)
            )
        )
        // For example, with two listeners added, removing one keeps the proxy registered, and
        // removing the second unregisters it.
        if (NodeListener.isEmpty()) {
            Logger2.d(TAG, "removeListener removeClientProxy")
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
            instance!!.unregisterProxy(proxy)
        }
        // The service request is sent whether or not other listeners remain.
        return requestWithDefaults(
            execute = { context, _ -> proxy.removeNodeListener(context.packageName) },
            fail = RemoveListenerFailure
        )
    }

    companion object {

        private const val TAG = "NodeClientImpl"
    }
}
