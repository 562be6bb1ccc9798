/*
 * Pairs a required Boolean flag with optional tips text that defaults to null.
 */
package com.heytap.research.sleep.bean

data class SeekMedicalWarmBean(
    var flag: Boolean,
    var tips: String? = null,
)
