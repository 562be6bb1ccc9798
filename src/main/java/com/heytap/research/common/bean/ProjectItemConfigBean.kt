/*
 * Parcelable menu tree node whose children list nests further nodes of this same type.
 */
package com.heytap.research.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProjectItemConfigBean(
    var menuName: String? = null,
    var code: String? = null,
    var isShow: Boolean = false,
    var children: List<ProjectItemConfigBean>? = null,
) : Parcelable
