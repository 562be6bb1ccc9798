/*
 * Parcelable list row holding a title and a selection flag; Gson maps the isChecked JSON key to
 * checked.
 */
package com.heytap.research.mine.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AllDoctorListBean(
    var title: String? = null,
    @SerializedName("isChecked")
    var checked: Boolean = false
) : Parcelable {

    companion object {
        /**
         * View-type codes for unselected and selected titles; this class does not use them itself.
         */
        const val TITLE_VIEW_TYPE_UNSELECT = 0

        const val TITLE_VIEW_TYPE_SELECT = 1
    }
}
