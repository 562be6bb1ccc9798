package com.heytap.research.sleep.bean

/**
 * 睡眠评估-评估报告Bean
 */
data class SleepEvaluationReportBean(
        /**当前睡眠阶段*/
        var stage: String? = null,
        /**当前评分*/
        var currentScore: Int = 0,
        /**当前结论文案[CONCLUSION_NO_INSOMNIA]*/
        var currenConclusion: String? = null,
        /**当前评估日期*/
        var currentTime: String? = null,
        /**失眠类型[TYPE_INSOMNIA_NONE]*/
        var insomniaType: String? = null,
        /**失眠类型的描述*/
        var insomniaTypeDescription: String? = null,
        /**核心-维度分析*/
        var dimensionalAnalysis: DimensionalAnalysis? = null,
        /**核心-睡眠问题数据*/
        var sleepProblems: List<String>? = null,
        /**核心-失眠因素数据*/
        var insomniaFactors: List<String>? = null,
        /**核心-难以改善情况（比如不良习惯）是否存在*/
        var improveFlag: Boolean = false,
        /**核心-难以改善情况（比如不良习惯），描述*/
        var notImproveContent: String? = null,
        /**核心-当前状态[STATE_IMPROVING][STATE_BEFORE_IMPROVE]*/
        var improveState: Int = STATE_BEFORE_IMPROVE,
        /**核心-干预情况[TREATMENT_RELATIVE][TREATMENT_ABSOLUTE]*/
        var treatmentPlan: String? = null,
        /**核心-风险*/
        var risk: String? = null,
        /**核心-大字内容*/
        var bigCharContent: String? = null,
        /**核心-标题文案*/
        var titleContent: String? = null
) {

    //region allcompanion
    companion object {
        /**未失眠*/
        const val CONCLUSION_NO_INSOMNIA = "no_insomnia"

        /**轻度失眠*/
        const val CONCLUSION_MILD_INSOMNIA = "mild_insomnia"

        /**中度失眠*/
        const val CONCLUSION_MODERATE_INSOMNIA = "moderate_insomnia"

        /**明显失眠*/
        const val CONCLUSION_OBVIOUS_INSOMNIA = "obvious_insomnia"

        /* 失眠种类 */

        /**没有失眠*/
        const val TYPE_INSOMNIA_NONE = "no_insomnia"

        /**抑郁症失眠*/
        const val TYPE_INSOMNIA_DEPRESSED = "depressive_insomnia"

        /**现实因素失眠1*/
        const val TYPE_INSOMNIA_REALISTIC_1 = "realistic_factors_insomnia_1"

        /**现实因素失眠2*/
        const val TYPE_INSOMNIA_REALISTIC_2 = "realistic_factors_insomnia_2"

        /**主动性熬夜失眠*/
        const val TYPE_INSOMNIA_STAYING_UP = "proactively_staying_up_insomnia"

        /**躯体性疾病失眠1*/
        const val TYPE_INSOMNIA_PHYSICAL_1 = "physical_issues_insomnia_1"

        /**躯体性疾病失眠2*/
        const val TYPE_INSOMNIA_PHYSICAL_2 = "physical_issues_insomnia_2"

        /**躯体性疾病失眠3*/
        const val TYPE_INSOMNIA_PHYSICAL_3 = "physical_issues_insomnia_3"

        /**焦虑性失眠*/
        const val TYPE_INSOMNIA_ANXIETY = "anxiety_insomnia"

        /**不良睡眠习惯性失眠*/
        const val TYPE_INSOMNIA_BAD_HABIT = "sleeping_habit_bad_insomnia"

        /* 当前状态 */

        /**改善之前*/
        const val STATE_BEFORE_IMPROVE = 0

        /**改善中*/
        const val STATE_IMPROVING = 1

        /**改善后*/
        const val STATE_AFTER_IMPROVE = 2

        /* 干预情况 */

        /**绝对禁忌症方案*/
        const val TREATMENT_ABSOLUTE = "absolute_contraindications_plan"

        /**相对禁忌症方案*/
        const val TREATMENT_RELATIVE = "relative_contraindications_plan"
    }
    //endregion

    //region 维度分析
    data class DimensionalAnalysis(
            /**睡眠经历*/
            var sleepExperience: DimensionAnalysisItem? = null,
            /**睡眠习惯*/
            var sleepHabits: DimensionAnalysisItem? = null,
            /**睡眠认知*/
            var sleepCognition: DimensionAnalysisItem? = null,
            /**睡眠环境*/
            var sleepEnvironment: DimensionAnalysisItem? = null,
            /**日间功能*/
            var daytimeFunction: DimensionAnalysisItem? = null,
            /**情绪状态*/
            var emotionalState: DimensionAnalysisItem? = null,
            /**焦虑认知行为深层情绪*/
            var anxietyCbtiDeepEmotions: DimensionAnalysisItem? = null,
            /**抑郁认知行为深层情绪*/
            var depressiveCbtiDeepEmotions: DimensionAnalysisItem? = null
    ) {
    }

    /**
     * 维度分析，每个维度的对象数据
     */
    data class DimensionAnalysisItem(
            var score: String? = null,
            var description: String? = null,
            /**解析说明*/
            var explain: String? = null,
            var title: String? = null,
            /**当前的维度名字*/
            var dimensionName: String? = null
    ) {
    }
    //endregion

    //region 深层情绪
    data class DeepEmotion(
            var type: String? = null,
            var level: Int = -1,
            var desc: String? = null
    )
    //endregion

    //region 每日情绪
    data class DailyEmotions(
            var positiveRatio: String? = null,
            var negativeRatio: String? = null,
            var description: String? = null

    )
    //endregion

}
