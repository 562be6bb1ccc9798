/*
 * Holds one sleep course record as a data class, so equality, copy and toString are generated from
 * all twelve constructor properties.
 */
package com.heytap.research.sleep.bean

/**
 * Only duration and name have no defaults, so every construction must pass them; the other
 * properties start as null.
 */
data class SleepCourseBean(
    var attachment: String? = null,
    var code: String? = null,
    var coverUrl: String? = null,
    var description: String? = null,
    var duration: Int,
    var name: String,
    var projectId: String? = null,
    var relatedId: String? = null,
    var subTitle: String? = null,
    var subType: String? = null,
    var type: String? = null,
    var url: String? = null
) {
    /**
     * These are the string values for type, kept as compile-time constants; the class never checks
     * type against them.
     */
    companion object {
        const val TYPE_SLEEP_COURSE_VIDEO = "video"
        const val TYPE_SLEEP_COURSE_MUSIC = "music"
        const val TYPE_SLEEP_COURSE_PICTURE_TEXT = "pictext"
        const val TYPE_SLEEP_COURSE_CARD = "card"
    }
}
