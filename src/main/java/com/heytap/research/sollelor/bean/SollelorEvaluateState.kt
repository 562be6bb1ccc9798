/*
 * Holds one evaluation and calibration status record as a mutable data class. Every property is a
 * constructor var with a default, so an instance can be created empty and filled in field by
 * field. The companion constants name the values stored in focusEvents and curveState. toString is
 * overridden to print a fixed subset of the properties instead of the generated form.
 */
package com.heytap.research.sollelor.bean

/**
 * Defaults mark an unset record: state starts at -1, the other Int and Long counters at 0, and
 * every nullable field, lists included, at null. As a data class, equals, hashCode, copy and
 * componentN cover all constructor properties, and list fields are compared by their own equals.
 * Because every property is a var, changing a field changes the hash of an instance already held
 * in a hash-based collection.
 */
data class SollelorEvaluateState(
        /**
         * 校准的当前状态, SollelorCalibrateState
         */
        var state: Int = -1,
        /**
         *  服务器上面跑出来的结果数量
         */
        var calcResultCount: Int = 0,
        /**
         * 状态变化的时间
         */
        var time: Long = 0,
        /**
         * 版本号
         */
        var version: Int = 0,
        /**
         * 设备的型号
         */
        var deviceModel: String? = null,
        /**
         *  设备的固件版本
         */
        var deviceFirmware: String? = null,
        /**
         * 设备id
         */
        var deviceId: String? = null,
        /**
         *  测量评估状态
         */
        var evaluateState: Int? = null,
        /**
         * 操作记录数组/状态集合
         */
        var actionHistoryState: List<Int>? = null,
        /**
         * 操作记录时间数组
         */
        var actionHistoryTime: List<Long>? = null,
        /**
         *  有效监测时区
         */
        var timezone: Float? = null,
        /**
         *  有效监测开始日期
         */
        var startDate: String? = null,
        /**
         *  有效监测结束日期
         */
        var endDate: String? = null,
        /**
         *  有效监测天数
         */
        var effectiveDates: List<String>? = null,
        /**
         *  有效监测次数
         */
        var effectiveNums: List<Int>? = null,
        /**
         *  无效监测天数
         */
        var invalidDates: List<String>? = null,
        /**
         *  需要的天数
         */
        var needDays: Int? = null,
        /**
         *  曲线
         */
        var curve: List<Float>? = null,
        /**
         *  曲线开始时间
         */
        var curveStartDate: String? = null,
        /**
         *  曲线结束时间
         */
        var curveEndDate: String? = null,
        /**
         *  需要用户重点关注的时段开始时间
         */
        var curveFocusHourStarts: List<Int>? = null,
        /**
         *  需要用户重点关注的时段结束时间
         */
        var curveFocusHourEnds: List<Int>? = null,
        /**
         * 未同步到服务器的测量结果ID
         */
        var unsyncResultsIds: List<String>? = null,
        /**
         * 用户id
         */
        var userId: String? = null,
        /**
         *  曲线状态，用户未睡眠或休息状态为0，否则为1
         */
        var curveState: List<Int>? = null,
        /**
         *  用户关注事件，取值见 FOCUS_EVENTS_*
         */
        var focusEvents: List<Int>? = null,
        /**
         *  血压类型
         */
        var bloodPressureType: Int? = null,
        /**
         * 实验id
         */
        var id: String? = null,
        /**
         *  健康低分段时段开始|结束时间
         */
        var focusEventHourPairs: List<Int>? = null,
        /**
         * 长者的有效样本数量
         */
        var effectiveSampleNum: Int = 0,

        /**
         * 是否有有效的数据上报的计算曲线
         */
        var hasResult: Int? = null,
        /**
         * 数据看护中处理有效状态时候的时间
         */
        var stateTime: Long? = null
) {
    /**
     * These are compile-time constants, so call sites inline their values. Per the property
     * comments, focusEvents holds FOCUS_EVENTS_* values and curveState holds CURVE_STATE_* values.
     */
    companion object {
        const val VERSION_TAYCAN = 2

        /**
         * 缺失
         */
        const val FOCUS_EVENTS_1 = 1
        const val FOCUS_EVENTS_2 = 2
        /**
         * 高血糖提醒
         */
        const val FOCUS_EVENTS_3 = 3
        /**
         * 睡眠/静坐
         */
        const val FOCUS_EVENTS_4 = 4

        /**
         * 晨峰血压
         */
        const val FOCUS_EVENTS_5 = 5

        /**
         * 情绪舒缓
         */
        const val FOCUS_EVENTS_6 = 6

        /**
         * 良好进步
         */
        const val FOCUS_EVENTS_7 = 7

        /**
         * 无状态
         */
        const val CURVE_STATE_NONE = 0

        /**
         * 睡眠状态
         */
        const val CURVE_STATE_SLEEP = 1
    }

    /**
     * Replaces the generated data-class toString and prints only thirteen scalar fields, in
     * declaration order. deviceId, userId, id, bloodPressureType, effectiveSampleNum and every
     * list field, such as curve or unsyncResultsIds, are left out.
     */
    override fun toString(): String {
        val infoBuilder = StringBuilder()
        // Each pair except the last is followed by a comma and a space, and null values are
        // written as the text null. For example, a default instance prints
        // SollelorEvaluateState(state=-1, calcResultCount=0, time=0, version=0, deviceModel=null,
        // and so on, ending with stateTime=null).
        infoBuilder.append("SollelorEvaluateState(")
                .append("state=").append(state).append(", ")
                .append("calcResultCount=").append(calcResultCount).append(", ")
                .append("time=").append(time).append(", ")
                .append("version=").append(version).append(", ")
                .append("deviceModel=").append(deviceModel).append(", ")
                .append("deviceFirmware=").append(deviceFirmware).append(", ")
                .append("evaluateState=").append(evaluateState).append(", ")
                .append("timezone=").append(timezone).append(", ")
                .append("startDate=").append(startDate).append(", ")
                .append("endDate=").append(endDate).append(", ")
                .append("needDays=").append(needDays).append(", ")
                .append("hasResult=").append(hasResult).append(", ")
                .append("stateTime=").append(stateTime)
                .append(")")
        return infoBuilder.toString()
    }


}
