/*
 * Parcelable progress record pairing completed and total counts with a name, a value, a
 * questionnaire id and a list of menu tree nodes.
 */
package com.heytap.research.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProjectOfJoinTheGroupTaskProgressBean(
    var completed: Int = 0,
    var name: String? = null,
    var total: Int = 0,
    var value: String? = null,
    var questionnaireId: String? = null,
    var apiAuthMenuTreeList: List<ProjectItemConfigBean>? = null,
) : Parcelable {
    /**
     * Fixed string keys declared next to the bean; no field here is given one of them by default.
     */
    companion object {
        const val MEDICAL_REPORT = "medical_report"
        const val QUESTIONNAIRE = "questionnaire"
        const val ALL = "all"
    }
}
