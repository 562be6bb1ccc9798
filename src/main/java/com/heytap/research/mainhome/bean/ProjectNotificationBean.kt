/*
 * Notification holder; status has no default, so every caller must pass it.
 */
package com.heytap.research.mainhome.bean

data class ProjectNotificationBean(
    var content: String? = null,
    var status: Boolean,
    var title: String? = null
)
