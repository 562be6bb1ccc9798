/*
 * Minimal view of a peer node, exposing only its identifier string.
 */
package com.oplus.ocs.wearengine.nodeclient

interface Node {
    fun getNodeId(): String
}
