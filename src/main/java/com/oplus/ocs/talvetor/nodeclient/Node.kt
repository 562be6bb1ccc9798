package com.oplus.ocs.talvetor.nodeclient

/**
 * A peer device, handed to listeners when it connects or disconnects.
 */
interface Node {
    fun getNodeId(): String
}
