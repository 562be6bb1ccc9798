/*
 * Holds one weekly improvement report as a tree of nested data classes, with health indicators,
 * risk assessment and week information each kept as an optional branch. Every field is mutable and
 * has a default, so each class can be built with no arguments and filled in later. The classes
 * carry no logic. The companion constants give the values that the string and integer code fields
 * are compared against. Because the Int fields default to 0, an unset comparison reads as "no
 * change" and an unset sleep regularity flag reads as "good".
 */
package com.heytap.research.sollelor.bean

/**
 * 周改善卡片 (ImprovementWeekCard) 数据实体
 */
data class ImprovementWeekReportBean(
    // --- 健康指标 (Health Indicators) ---
    var healthIndicators: HealthIndicators? = null,

    // --- 风险评估 (Risk Assessment) ---
    var riskAssessment: RiskAssessment? = null,

    // --- 周信息 (Week Info) ---
    var weekInfo: WeekInfo? = null
) {
    /**
     * 周信息对象
     */
    data class WeekInfo(
        var dateRange: List<String>? = null,                  // 日期范围
        var healthTip: String? = null,                        // 健康提示语
        var weekNumber: Int = 0                               // 周数
    )

    /**
     * 风险评估对象
     */
    data class RiskAssessment(
        var latestAssessment: Assessment? = null,             // 最新评估
        var previousAssessment: Assessment? = null            // 上周评估 (可能为空)
    ) {
        /**
         * 评估记录
         */
        data class Assessment(
            var dateRange: List<Long>? = null,                // 时间戳范围
            var state: Int = 0,                               // 风险状态
            var tagValues: List<String>? = null               // 风险标签
        )
    }

    /**
     * 健康指标对象
     */
    data class HealthIndicators(
        var activity: Activity? = null,                       // 活动量
        var bloodPressureRecord: BloodPressureRecord? = null, // 血压
        var bmiComparison: Int = 0,                           // 当前周较上周比较 1：上升 -1：下降 0：不变
        var bmiValue: Float = 0f,                             // 健康指数值
        var hrv: Hrv? = null,                                 // 心率变异性
        var indicators: List<Indicator>? = null,              // EHI不达标指标数据集
        var sleep: Sleep? = null,                             // 睡眠
        var sport: Sport? = null                              // 中高强度运动分钟数
    ) {
        // 血压记录
        data class BloodPressureRecord(
            var avgDiastolic: Int = 0,                        // 平均舒张压
            var avgSystolic: Int = 0,                         // 平均收缩压
            var count: Int = 0,                               // 测量次数
            var dailyData: List<DailyData>? = null            // 每日数据
        ) {
            /**
             * Holds one day's blood pressure as min/max pairs, separate from the weekly averages
             * and measurement count kept in the enclosing record. An unset reading stays 0, and 0
             * cannot be told apart from a real zero value.
             */
            data class DailyData(
                var maxDiastolic: Int = 0,                    // 最大舒张压
                var maxSystolic: Int = 0,                     // 最大收缩压
                var measureDate: String? = null,              // 测量日期
                var minDiastolic: Int = 0,                    // 最小舒张压
                var minSystolic: Int = 0                      // 最小收缩压
            )
        }

        // EHI不达标指标数据集
        data class Indicator(
            var actualValue: Int = 0,                         // 实际平均值
            var comparison: Int = 0,                          // 周比较，1：高于上周 -1：低于上周 0：持平
            var targetValue: Int = 0,                         // 建议目标值
            var type: String? = null,                         // activity sleep hrv sport bloodPressureRecord
            var unit: String? = null                          // 单位
        )

        // 睡眠数据
        data class Sleep(
            var averageMinutes: Int = 0,                      // 平均睡眠分钟数
            var changeValue: Int = 0,                         // 较上周变化值
            var weeklyData: List<WeeklyData>? = null,         // 每周数据
            var sleepRegularitySign: String? = null,          // 睡眠规律性标志
            var sleepRegularityFlag: Int = 0                  // 睡眠规律性标志
        )

        // HRV变异数据
        data class Hrv(
            var averageValue: Int = 0,                        // 平均HRV值
            var changeValue: Int = 0,                         // 较上周变化值
            var weeklyData: List<WeeklyData>? = null          // 每周数据
        )

        // 活动量数据
        data class Activity(
            var averageValue: Int = 0,                        // 平均值
            var changeValue: Int = 0,                         // 较上周变化值
            var weeklyData: List<WeeklyData>? = null          // 每周数据
        )

        // 运动数据
        data class Sport(
            var targetMinute: Int = 0,                        // 目标运动分钟数
            var actualMinute: Int = 0,                        // 实际运动分钟数
            var mediumMinute: Int = 0,                        // 中高强度运动分钟数
            var changeValue: Int = 0,                         // 较上周变化值
            var days: Int = 0                                 // 累计天数
        )

        // 周数据点 (用于 Sleep, Hrv, Activity)
        data class WeeklyData(
            var day: String? = null,                          // 日期
            var value: Int = 0                                // 数值
        )
    }

    /**
     * Shared code values for the nested classes, so callers compare fields against named constants
     * rather than raw literals.
     */
    companion object {
        // EHI不达标指标数据集 type 常量
        const val INDICATOR_TYPE_ACTIVITY = "activity"
        /**
         * Each type string is spelled exactly like its matching property in HealthIndicators
         * (activity, sleep, hrv, sport, bloodPressureRecord), so an Indicator can be linked to its
         * detail object by name.
         */
        const val INDICATOR_TYPE_SLEEP = "sleep"
        const val INDICATOR_TYPE_HRV = "hrv"
        const val INDICATOR_TYPE_SPORT = "sport"
        /**
         * This one does not follow a short-word pattern, so it must match "bloodPressureRecord"
         * exactly and not a shortened form.
         */
        const val INDICATOR_TYPE_BLOOD_PRESSURE = "bloodPressureRecord"

        // BMI 阈值
        const val BMI_THRESHOLD = 24.0f

        // 最小目标值
        const val ACTIVITY_TARGET = 8
        /**
         * These targets are Ints, like Indicator.targetValue. BMI_THRESHOLD above is a Float to
         * match the Float bmiValue.
         */
        const val SLEEP_TARGET = 7
        const val HRV_TARGET = 40

        // 周比较
        const val COMPARISON_INCREASE = 1
        /**
         * Used by both HealthIndicators.bmiComparison and Indicator.comparison. Any value other
         * than these three matches none of the constants.
         */
        const val COMPARISON_DECREASE = -1
        /**
         * Equals the Int default of the comparison fields, so a report that never sets them
         * compares as unchanged.
         */
        const val COMPARISON_NO_CHANGE = 0

        // 睡眠规律性标志
        const val SLEEP_REGULARITY_FLAG_GOOD = 0
        /**
         * GOOD is 0, the default of sleepRegularityFlag, so a missing flag reads as good. The
         * separate String sleepRegularitySign is not tied to these constants.
         */
        const val SLEEP_REGULARITY_FLAG_BAD = 1
    }
}
