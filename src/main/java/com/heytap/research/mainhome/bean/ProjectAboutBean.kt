/*
 * Holds a project's about-page details parsed by Gson. The first six fields map to explicit JSON
 * keys, while descriptionH5, joinTip and hasQuitReason use their property names.
 */
package com.heytap.research.mainhome.bean

import com.google.gson.annotations.SerializedName

data class ProjectAboutBean(
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("joinTime")
    var joinTime: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("organization")
    var organization: String? = null,
    @SerializedName("projectId")
    var projectId: Int = 0,
    @SerializedName("researchTopic")
    var researchTopic: String? = null,
    var descriptionH5: String? = null,
    var joinTip: String? = null,
    var hasQuitReason: Boolean = false
)
