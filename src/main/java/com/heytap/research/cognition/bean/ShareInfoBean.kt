/*
 * Holds the share data nested in each evaluation result; all fields required.
 */
package com.heytap.research.cognition.bean

data class ShareInfoBean(
    var exceedPercent: Int,
    var qrCode: String,
    var title: String,
)
