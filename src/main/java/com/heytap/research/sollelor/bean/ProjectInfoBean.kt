/*
 * Holds a project's descriptive data: a required id and name, plus an optional organization,
 * texts, and lists of introduction and logo pictures.
 */
package com.heytap.research.sollelor.bean

import com.heytap.research.common.bean.PictureDataBean

data class ProjectInfoBean(
    var projectId: Int,
    var name: String,
    var organization: String?,
    var introduceList: List<PictureDataBean>?,
    var logoList: List<PictureDataBean>?,
    var subtitle: String?,
    var researchTopic: String?,
    var description: String?
)
