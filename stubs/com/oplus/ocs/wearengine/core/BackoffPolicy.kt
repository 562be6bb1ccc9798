/* Stand-in for the wear-engine SDK's reconnect back-off (missing from the tree): each retry waits twice as long as the
 * one before, from 1 s up to 64 s, until reset. */
package com.oplus.ocs.wearengine.core

class BackoffPolicy {
    private var attempt = 0

    fun nextDelay(): Long = 1000L shl minOf(attempt++, 6)

    fun reset() {
        attempt = 0
    }
}
