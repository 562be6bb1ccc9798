package com.heytap.research.sollelor.bean

/**
 * sollelorEvaluateState has no default and must always be passed; using starts false.
 */
data class DevicesStatusBean(
    var using: Boolean = false,
    var sollelorEvaluateState: SollelorEvaluateState
)
