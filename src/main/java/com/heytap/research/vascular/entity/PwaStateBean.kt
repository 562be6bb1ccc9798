/*
 * Records a PWA switch state together with its timestamp, project and device details, and where
 * the change came from.
 */
package com.heytap.research.vascular.entity

data class PwaStateBean(
    /**
     * 手表时间戳
     */
    var time: Long? = null,

    /**
     * pwa 开关状态
     */
    var switchStatus: Int? = null,

    /**
     * 项目id
     */
    var projectId: Int? = null,

    /**
     * 设备id
     */
    var deviceId: String? = null,

    /**
     * 手表型号
     */
    var deviceModel: String? = null,

    /**
     * 开关状态来源
     */
    var from: String? = null

){
    /**
     * Values for from: the cloud, phone or watch source of a switch state.
     */
    companion object {
        const val PWA_SWITCH_STATE_FROM_CLOUD = "cloud" // 表示开关状态从云端拉取
        const val PWA_SWITCH_STATE_FROM_PHONE = "phone" // 表示开关状态是手机修改的
        const val PWA_SWITCH_STATE_FROM_WATCH = "watch" // 表示开关状态是手表修改回来的
    }
}
