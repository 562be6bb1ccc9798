package com.heytap.research.sollelor.bean

/**
 * 血压监测状态
 */
data class BpMonitoringBean(
    //平均收缩压
    var avgSystolic: Float,
    //平均舒张压
    var avgDiastolic: Float,
    //完成日期
    var completeDate: String?,
    //完成天数
    var completeDays: Int,
    //完成任务
    var completeTasks: Int,
    //开始日期
    var startDate: String?,
    //目标完成天数
    var targetCompleteDays: Int,
    //结束日期，非null则活动已结束
    var endDate: String?,
    //活动状态 init normal recovery five_days_break seven_days_break completed
    var status: String?,
    //是否分享
    var hasRecruit: Boolean,
    //其他活动id
    var recommendProjectId: Int,
    //是否需要弹窗提示
    var returnPromptFlag: Boolean,
    // 血压监测期间的综合研判，活动不是完成状态时使用
    var analysisContent: String?,
    // 活动结束，测量弹窗中的提示语，活动不是完成状态时使用
    var measureTip: String?,
    // 测量活动结束的日期，活动不是完成状态时使用
    var measureEndDate: String?
) {

    /**
     * These are the exact lowercase strings the nullable status field carries; a null or unlisted
     * value matches none of them. Five- and seven-day breaks are separate states, and only the
     * seven-day one means failure.
     */
    companion object {
        //初始化
        const val STATUS_INIT: String    = "init"

        //正常
        const val STATUS_NORMAL: String    = "normal"

        //可补测
        const val STATUS_RECOVERY: String    = "recovery"

        //超过5天未测量（中断）
        const val STATUS_FIVE_DAYS_BREAK: String    = "five_days_break"

        //超过7天未测量（失败）
        const val STATUS_SEVEN_DAYS_BREAK: String    = "seven_days_break"

        //完成
        const val STATUS_COMPLETED: String = "completed"
    }
}
