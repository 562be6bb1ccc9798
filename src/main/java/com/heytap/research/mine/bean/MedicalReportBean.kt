/*
 * Parcelable data class holding one report template's ids, names, links and upload time.
 */
package com.heytap.research.mine.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MedicalReportBean(
    var reportTemplateId: Int = 0,
    var reportTemplateName: String? = null,
    var reportTypeId: Int = 0,
    var reportTypeUrl: String? = null,
    var sampleReportUrl: String? = null,
    var uploadTime: String? = null
) : Parcelable
