/*
 * Holds a title with its checked flag; the companion defines view-type codes for unselected and
 * selected.
 */
package com.heytap.research.lifestyle.bean

data class TitleBean(
    var title: String,
    var isChecked: Boolean){
    companion object{
        const val TITLE_VIEW_TYPE_UNSELECT = 0
        const val TITLE_VIEW_TYPE_SELECT = 1
    }
}
