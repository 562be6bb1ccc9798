package com.oplus.ocs.talvetor.common

/**
 * Anything that carries a Status; a Status returns itself.
 */
interface Result {
    fun getStatus(): Status
}
