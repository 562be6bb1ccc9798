/*
 * Abstract client for reading the connected peer node and subscribing to its connect and
 * disconnect events, with every call returning an AsyncResult instead of blocking.
 */
package com.oplus.ocs.wearengine.nodeclient

import com.oplus.ocs.wearengine.bean.NodeParcelable
import com.oplus.ocs.wearengine.common.Status
import result.AsyncResult

abstract class NodeClient {
    abstract fun addListener(onNodeChangedListener: OnNodeChangedListener): AsyncResult<Status>
    abstract fun getNode(): AsyncResult<NodeParcelable>
    abstract fun removeListener(onNodeChangedListener: OnNodeChangedListener): AsyncResult<Status>

    interface OnNodeChangedListener {
        fun onPeerConnected(node: Node)
        fun onPeerDisconnected(node: Node)
    }
}
