/*
 * Holds a text label with a selection flag, defaulting to null and unselected.
 */
package com.heytap.research.common.bean

data class TextButtonBean @JvmOverloads constructor(var text: String? = null, var isSelect: Boolean = false) {
    companion object {
        const val TITLE_VIEW_TYPE_UNSELECT = 0
        const val TITLE_VIEW_TYPE_SELECT = 1
    }
}
