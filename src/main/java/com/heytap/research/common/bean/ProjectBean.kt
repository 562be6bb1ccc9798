/*
 * Holds one project's details as a mutable Parcelable record that can travel in Intents or
 * Bundles. The push-notification button state is kept as a plain Int that is read against the
 * companion constants and starts at the hidden state.
 */
package com.heytap.research.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, so a new field is parcelled
 * only if it is declared there. Every parameter has a default, so Kotlin also provides a
 * no-argument constructor.
 */
@Parcelize
data class ProjectBean(
        var description: String? = null, //描述
        var name: String? = null, //项目名称
        var projectId: Int = 0, //项目ID
        var researchTopic: String? = null,
        var validation: String? = null,
        var organization: String? = null,
        var todoTaskCount: Int = 0, //剩余待办量
        var joinProjectTime: String? = null, //入组时间
        var isInHome: Boolean = false, //是否加入项目 1,0
        var isAuthorized: Boolean = false, //项目是否授权
        var isConfigAuthorized: Boolean = false, //是否配置授权
        var introduceList: List<PictureDataBean>? = null, //项目介绍图片
        var logoList: List<PictureDataBean>? = null, //logo图片
        var maxAppVer: String? = null, //app版本最大值
        var minAppVer: String? = null, //app版本最小值
        var apiAuthMenuTreeList: List<ProjectItemConfigBean>? = null, //项目配置
        var subtitle: String? = null,
        var oPushNotificationOnOff: Int = NOTIFICATION_BUTTON_GONE,
        var oPushNotificationTitle: String? = null,
        var oPushNotificationContent: String? = null,
        var joinProjectTimestamp: Long? = null, //加入项目时间戳，毫秒
        var unionPublish: String? = null,
        var supportDevice: List<String>? = null, //项目支持设备列表
        var inviterMD5: String? = null, //扫码加入项目，邀请人ID 解析MD5
        var hasNecessaryDevice: Boolean = false, //项目是否需要必要设备
        var joinByHealthCard: Boolean = false //项目是否由健康卡绑定跳转加入
) : Parcelable {
    /**
     * These are the values meant for oPushNotificationOnOff, but the property accepts any Int.
     */
    companion object {
        /** 不显示推送通知消息按钮 */
        const val NOTIFICATION_BUTTON_GONE = 0

        /** 展示推送通知消息按钮 */
        const val NOTIFICATION_BUTTON_ON = 1

        /** 关闭推送通知消息按钮 */
        const val NOTIFICATION_BUTTON_OFF = 2
    }
}
