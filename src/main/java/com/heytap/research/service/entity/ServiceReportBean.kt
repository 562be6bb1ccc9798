/*
 * Holds one report template record: two integer ids, a name, two URLs and an upload time.
 */
package com.heytap.research.service.entity

data class ServiceReportBean(

    var reportTemplateId: Int = 0,

    var reportTemplateName: String? = null,

    var reportTypeId: Int = 0,

    var reportTypeUrl: String? = null,

    var sampleReportUrl: String? = null,

    var uploadTime: String? = null,
)
