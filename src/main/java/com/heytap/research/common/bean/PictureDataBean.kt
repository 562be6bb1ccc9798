/*
 * Parcelable key, name and URL of a picture; @Parcelize generates its parceling.
 */
package com.heytap.research.common.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PictureDataBean(
    var key: String?,
    var name: String?,
    var url: String?
) : Parcelable
