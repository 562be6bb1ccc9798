package com.heytap.research.sleep.bean

/**
 * Every property has a default, so the class can be built with no arguments and any field may be
 * left unset.
 */
data class SleepStageBean(
        var code: String? = null, //阶段code
        var stageSort: Int = 0, //阶段排序 降序(正常 0; 阶段式改善 6，5，4，3，2；无痕恢复 1)
        var stageName: String? = null, //阶段名称
        var stageSubName: String? = null, //阶段子名称
        var stageDescription: String? = null, //备注描述文字
        var stageDay: Int = 0, //周期天数
        var improvePeople: Int = 0, //已改善人数
        var improveScript: String? = null, //改善文案
        var introductionStage: Boolean? = false, //阶段介绍
        var invalidTimeStamp: Int = 0, //失效时间点
        var schemeTimeoutPrompt: Int = 0, //是否重启弹框 用于弹框 0不弹框 1弹框
        var pointer: String? = null, //session推荐:stage_improve、review、encourage
        var allowEndTrial: Boolean? = null, //是否允许结束体验周期
        var stageCompleteDay: Int = 0, //阶梯式需要改善总天数

) {

    companion object {

        const val ABSOLUTE_CONTRAINDICATIONS_PLAN = "absolute_contraindications_plan"//	绝对禁忌计划
        const val RELATIVE_CONTRAINDICATIONS_PLAN = "relative_contraindications_plan"//	相对禁忌计划
        const val SLEEP_SCREENING_PERIOD = "screening_period"//	筛查期
        const val SLEEP_TRIAL_PERIOD = "trial_period"//	体验期
        const val SLEEP_COMPLETED_PERIOD = "completed_period"//	完成期
        const val SLEEP_EXPERIMENTAL_PERIOD = "experimental_period"//	实验期

        const val MILD_INSOMNIA = "mild_insomnia"// 轻度失眠
        const val MODERATE_INSOMNIA = "moderate_insomnia"// 中度失眠
        const val OBVIOUS_INSOMNIA = "obvious_insomnia"// 明显失眠
        const val NO_INSOMNIA = "no_insomnia"// 无明显失眠

        const val SLEEP_RESTART_IMPROVE = 1 //需要重启
        const val SLEEP_CONTINUE_IMPROVE = 2 //继续改善
        const val SLEEP_IMPROVEMENT_RESTART = 3 //3、重启计划改善
        /**
         * These reuse 1 and 2 from SLEEP_RESTART_IMPROVE and SLEEP_CONTINUE_IMPROVE, so an Int
         * alone can't tell the groups apart; compare only within one group.
         */
        const val SLEEP_IMPROVEMENT_OVERDUE = 1 //改善结束
        const val SLEEP_IMPROVEMENT_NOT_OVERDUE = 2 //改善未结束


        /**
         * Values for stageSort, which sorts descending: stage 6 comes before 1, and 0 (normal)
         * comes last.
         */
        const val SLEEP_STAGE_NORMAL = 0 //正常
        const val SLEEP_STAGE_IMPROVE_1 = 1 //阶梯1
        const val SLEEP_STAGE_IMPROVE_2 = 2 //阶梯2
        const val SLEEP_STAGE_IMPROVE_3 = 3 //阶梯3
        const val SLEEP_STAGE_IMPROVE_4 = 4 //阶梯4
        const val SLEEP_STAGE_IMPROVE_5 = 5 //阶梯5
        const val SLEEP_STAGE_IMPROVE_6 = 6 //阶梯6

        /**
         * Values expected in pointer.
         */
        const val POINTER_STAGE_IMPROVE = "stage_improve" //阶梯式改善
        const val POINTER_REVIEW = "review" //复习
        const val POINTER_ENCOURAGE = "encourage" //鼓励
    }
}
