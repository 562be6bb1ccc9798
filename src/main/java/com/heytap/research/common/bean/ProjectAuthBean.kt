/*
 * Parcelable set of three non-null flags: authorized, config authorized and privacy sync status.
 */
package com.heytap.research.common.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProjectAuthBean(
    var isAuthorized: Boolean,
    var isConfigAuthorized: Boolean,
    var privacySyncStatus: Boolean,
) : Parcelable
