/*
 * Mutable data holder for a user's profile values and project state, where every property is
 * nullable and defaults to null, so any subset may be set.
 */
package com.heytap.research.common.bean

/**
 * As a data class, its equals, hashCode and copy cover all sixteen properties, including both
 * history lists.
 */
data class HealthProfileBean(
    var version: Int? = null,
    var userId: String? = null,
    var withProject: Int? = null,

    var projectCode: String? = null,
    var projectTimestamp: Long? = null,
    var projectCurrentState: Int? = null,
    var projectHistoryState: List<Int>? = null,
    var projectHistoryTime: List<Long>? = null,

    var profileTimestamp: Long? = null,
    var gender: String? = null,
    var birthday: String? = null,
    var heightCm: Int? = null,
    var weightG: Int? = null,
    var bloodPressureType: Int? = null,
    var lockScreen: Boolean? = null,
    /** The watch does not support the profile function (status 34). */
    var unsupportH: Boolean? = null
)
