package com.heytap.research.sleep.bean

/**
 * 失眠风险评估 bean
 */
data class SleepRiskCardBean(
    /**
     * 评估结论
     */
    var conclusion: String? = null,

    /**
     * 评估治疗方案
     */
    var treatmentPlan: String? = null,

    /**
     * 失眠风险是否有效
     */
    var isValid: Boolean? = null,

    /**
     * 已完成评估数
     */
    var completeEvaluateNum: Int = 0
)
