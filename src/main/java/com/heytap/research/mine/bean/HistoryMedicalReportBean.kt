package com.heytap.research.mine.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @description : 历史体检报告
 */
@Parcelize
data class HistoryMedicalReportBean(
    var medicalReportId: Int = 0, //体检报告id
    var projectId: Int = 0, //项目id
    var projectName: String? = null, //项目名称
    var readStatus: Int = 0, //阅读状态
    var reportTemplateId: Int = 0, //体检报告模板id
    var reportTemplateName: String? = null, //体检报告模板名称
    var status: String? = null, //状态
    var uploadTime: String? = null // 上传时间
) : Parcelable
