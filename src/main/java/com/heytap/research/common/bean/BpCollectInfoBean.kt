/*
 * Carries one task instance's blood-pressure collection timing and an upload-error flag; Gson
 * fills the time list from the JSON key collectTimeInfoDTOS.
 */
package com.heytap.research.common.bean

import com.google.gson.annotations.SerializedName

data class BpCollectInfoBean(
    var taskInstanceId: Int = 0,//任务实例id
    var isUploadError: Boolean = false,//提交错误标识
    @SerializedName(value = "collectTimeInfoDTOS")
    var collectTimeList: MutableList<CollectTimeInfo>? = null//血压计数据时间
) {

    data class CollectTimeInfo(
        var collectTime: String? = null,//数据采集时间
        var bpMeasureTime: String? = null,//血压测量时间
    )

}
