/*
 * Sets a common contract for results that expose a Status.
 */
package com.oplus.ocs.wearengine.common

interface Result {
    fun getStatus(): Status
}
