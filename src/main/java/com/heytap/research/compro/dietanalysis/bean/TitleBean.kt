/*
 * Pairs a title with its checked state.
 */
package com.heytap.research.compro.dietanalysis.bean

data class TitleBean(
    var title: String,
    var isChecked: Boolean
) {
    /**
     * View-type codes for unselected and selected titles.
     */
    companion object {
        const val TITLE_VIEW_TYPE_UNSELECT = 0x00

        const val TITLE_VIEW_TYPE_SELECT = 0x01
    }
}
