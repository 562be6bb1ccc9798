/* Stand-in for the wear-engine SDK's precondition check (missing from the tree). */
package com.oplus.ocs.wearengine.core

object StateChecker {
    @JvmStatic
    fun check(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}
