package com.oplus.ocs.talvetor.nodeclient

import task.AsyncResult

/**
 * Every operation returns an AsyncResult instead of a direct value.
 */
abstract class NodeClient {
    abstract fun addListener(onNodeChangedListener: OnNodeChangedListener): AsyncResult
    abstract fun getNode(): AsyncResult
    abstract fun removeListener(onNodeChangedListener: OnNodeChangedListener): AsyncResult

    /**
     * Callbacks for a peer Node connecting or disconnecting.
     */
    interface OnNodeChangedListener {
        fun onPeerConnected(node: Node)
        fun onPeerDisconnected(node: Node)
    }
}
