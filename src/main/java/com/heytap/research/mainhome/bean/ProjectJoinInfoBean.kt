/*
 * Mutable holder for project join details whose fields all have defaults, so it can be built with
 * no arguments.
 */
package com.heytap.research.mainhome.bean

import com.heytap.research.common.bean.ProjectAuthBean

/**
 * As a data class, equals and hashCode compare all fourteen properties, including the nested
 * userAuth.
 */
data class ProjectJoinInfoBean(
    var code: String? = null,
    var description: String? = null,
    var descriptionH5: String? = null,
    var hasNecessaryDevice: Boolean = false,
    var hasQuitReason: Boolean = false,
    var joinCode: Int = 0,
    var joinTime: String? = null,
    var joinTip: String? = null,
    var name: String? = null,
    var organization: String? = null,
    var projectId: Int = 0,
    var researchTopic: String? = null,
    var subtitle: String? = null,
    var userAuth: ProjectAuthBean? = null,
)
