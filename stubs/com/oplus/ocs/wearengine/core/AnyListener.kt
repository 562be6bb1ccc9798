/* Stand-in for the wear-engine SDK's listener type that AnyListenerProxy delivers to (missing from the tree). */
package com.oplus.ocs.wearengine.core

interface AnyListener {
    fun onChanged(value: Any?)
}
