/*
 * Parcelable date entry; @Parcelize generates the parcel writing and CREATOR code from all five
 * constructor properties.
 */
package com.heytap.research.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DateCalendarBean (
    var type:Int = 0,
    var timeStamp: Long = 0,
    var selected: Boolean = false,
    var text: String = "",
    var showDot: Boolean = false
): Parcelable
