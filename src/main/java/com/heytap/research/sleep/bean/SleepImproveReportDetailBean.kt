/*
 * Holds one sleep-improvement report as a mutable data class, with nested types for a sleep-feel
 * summary, per-date chart points and assessment results. The outer class uses Assessment twice,
 * once for the current assessment and once for the first one.
 */
package com.heytap.research.sleep.bean

/**
 * Every property has a default except option, so option must be passed at construction. The
 * data-class equals, hashCode and copy cover all of these constructor properties, including the
 * mutable lists.
 */
data class SleepImproveReportDetailBean(
    var stage: String? = null,
    var improveDays: Int = 0,
    var sleepDiaryDays: Int = 0,
    var taskCompletedCount: Int = 0,
    var courseCount: Int = 0,
    var encourageMsg: String? = null,
    var assessmentMsg: MutableList<String>? = null,
    var currentAssessment: Assessment? = null,
    var firstAssessment: Assessment? = null,
    var sleepEfficiencyMsg: String? = null,
    var sleepFeelChart: SleepFeelChart? = null,
    var maxSleepEfficiency: Int = 0,
    var avgSleepEfficiency: Int = 0,
    var chart: MutableList<Chart>? = null,
    var adviceMsg: MutableList<String>? = null,
    var questionnaireName: String? = null,
    var option: MutableList<String>,
    var answer: MutableList<String>? = null,
    var subQuestionnaireUrl: String? = null,
    var subQuestionnaireType: Int = 0,
    var pageId: String? = null,
    var moodText: String? = null,
) {
    /**
     * totalSize is stored on its own and is not derived from sleepFeelDetails here.
     */
    data class SleepFeelChart(

        var sleepFeelCopywriter: String? = null,

        var sleepFeelDetails: Map<String, Int>? = null,

        var totalSize: Int = 0,
    )

    /**
     * Every field is nullable and defaults to null, so Chart() with no arguments is valid and
     * readers must handle missing values in each point.
     */
    data class Chart(
        var dateIndex: String? = null,
        var mood: Int? = null,
        var sleepEfficiency: Int? = null,
        var moodScore: Int? = null,
        var sleepEfficiencyStatus: Int? = null,
        var nightWakeTime: Int? = null,
        var sleepLatency: Int? = null,
        var totalBedTime: Int? = null,
        var totalSleepTime: Int? = null,
    )

    /**
     * Only assessmentTime is non-null with no default, so it is required at construction; score
     * defaults to 0 rather than null.
     */
    data class Assessment(
        var assessmentStage: String? = null,

        var anxietyCompareResult: String? = null,

        var anxietyLevel: String? = null,

        var assessmentTime: String,

        var depressiveCompareResult: String? = null,

        var depressiveLevel: String? = null,

        var psqiCompareResult: String? = null,

        var psqiLevel: String? = null,

        var score: Int = 0,
    )
}
