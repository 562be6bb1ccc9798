package com.heytap.research.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 脉搏波数据
 */
@Parcelize
data class PwvBean(var pwvId: String? = null,
            //年龄
            var age: Int = 0,
            //日期
            var date: Long = 0,
            //pwv值
            var pwv: Float = 0f,
            //pwv等级
            var pwvLevel: Int = 0,
            //测量时心率
            var heartRate: Int = 0,
            //建议
            var advice: String? = null,
            //生活习惯
            var lifeStyle: String? = null,
            //同龄人等级
            var peerComparisonLevelText: String? = null,
            //设备型号
            var deviceModel: String? = null,
            //血管年龄
            var vascularAge: Int? = null,
            //来源 Source
            var source: Int? = null
) : Parcelable
