/*
 * Turns node updates into connect and disconnect callbacks for NodeClient listeners. dispatchNode
 * hands each node to the NodeListener manager. That manager judges a new node equal to the last
 * one by connected state alone, and its merge step swaps a null node for a placeholder.
 * OnNodeChangedListenerProxy wraps a listener, routes each node it receives through onChanged by
 * status, and compares equal to any proxy of the same listener.
 */
package com.oplus.ocs.wearengine.core

import com.oplus.ocs.wearengine.bean.NodeParcelable
import com.oplus.ocs.wearengine.common.Status
import com.oplus.ocs.wearengine.nodeclient.NodeClient

abstract class NodeListenerManager {

    object NodeListener : AnyListenerManager() {

        private const val TAG = "NodeListener"

        override fun valuesEqual(last: Any?, nodeParcelable: Any?): Boolean =
            isSameStatus(last as NodeParcelable?, nodeParcelable as NodeParcelable?)

        override fun merge(key: Any?, value: Any?): Any? =
            notifyNodeChanged(value as NodeParcelable?)

        /**
         * A null last value is never equal, so the first node always counts as a change. A null
         * new node counts as not connected. For example, last succeeded and new failed gives true
         * == false, so false.
         */
        private fun isSameStatus(last: NodeParcelable?, nodeParcelable: NodeParcelable?): Boolean {
            Logger2.debug("NodeListener", "NodeListenerManager last=$last current=$nodeParcelable")
            if (last == null) return false
            val currentConnected = last.getStatus().isSuccess
            val previousConnected = nodeParcelable?.getStatus()?.isSuccess ?: false
            return currentConnected == previousConnected
        }

        private fun notifyNodeChanged(nodeParcelable: NodeParcelable?): NodeParcelable {
            // A null node becomes a placeholder with an empty id and Status(6), so merge never
            // returns null.
            val node = nodeParcelable ?: NodeParcelable("", Status(6))
            Logger2.debug(TAG, "notifyNodeChanged(), nodeId=${AddressMasker.maskMacAddress(node.getNodeId())}, status=${node.getStatus()}")
            return node
        }
    }

    class OnNodeChangedListenerProxy(private val listener: NodeClient.OnNodeChangedListener) : AnyListener {

        override fun onChanged(node: Any?) {
            // A null node is ignored, and a successful status is reported as connected.
            val nodeInfo = node as NodeParcelable?
            if (nodeInfo != null) {
                if (nodeInfo.getStatus().isSuccess) {
                    listener.onPeerConnected(nodeInfo)
                } else {
                    listener.onPeerDisconnected(nodeInfo)
                }
            }
        }

        /**
         * Equality and hashCode depend only on the wrapped listener, so a fresh proxy around the
         * same listener matches a stored one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNodeChangedListenerProxy) return false
            if (listener != other.listener) return false
            return true
        }

        override fun hashCode(): Int = listener.hashCode()

        override fun toString(): String = "OnNodeChangedListenerProxy(listener=$listener)"
    }

    companion object {
        @JvmStatic
        fun dispatchNode(nodeParcelable: NodeParcelable) {
            NodeListener.update(nodeParcelable, true)
        }
    }
}
