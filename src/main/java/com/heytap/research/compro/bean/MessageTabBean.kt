/*
 * Holds a push name and type with a selection flag that defaults to unselected.
 */
package com.heytap.research.compro.bean

data class MessageTabBean(
    var pushName: String,
    var pushType: String,
    var isSelect : Boolean = false
)
