/*
 * Plain holder of two nullable flags; timestamp defaults to creation time, so data class equality
 * rarely matches instances built at different moments.
 */
package com.heytap.research.common.bean

data class ProjectProfileBean(
    var requestProject: Int? = null,
    var errorFlag: Int? = null,
    val timestamp: Long = System.currentTimeMillis()
)
