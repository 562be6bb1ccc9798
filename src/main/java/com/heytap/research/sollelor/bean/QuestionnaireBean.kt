/*
 * Holds a questionnaire's group, page id, title and URL; every field has a default, so it can be
 * built with no arguments.
 */
package com.heytap.research.sollelor.bean

data class QuestionnaireBean(
    var groupId: Int = 0,
    var pageId: String? = null,
    var title: String? = null,
    var url: String? = null
)
