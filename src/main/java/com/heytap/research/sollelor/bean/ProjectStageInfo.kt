/*
 * Carries a project stage's name, order and length, plus its current round's status, remaining
 * days and reward flags; every field is nullable.
 */
package com.heytap.research.sollelor.bean

data class ProjectStageInfo(
    var stageName: String?,
    var stageSort: Int?,
    var stageDay: Int?,
    var currentRoundStatus: String?,
    var currentRound: Int?,
    var remainingDays: Int?,
    var currentRoundHasReward: Boolean?,
    var nextRoundHasReward: Boolean?,
    var rewardDesc: String?,
    var hasEvaluationAfterExit7Days: Boolean?
) {
    /**
     * Known values of currentRoundStatus; the field is a plain String, so it accepts other values
     * too.
     */
    companion object {
        const val ROUND_STATUS_IN_PROGRESS = "in_progress"
        const val ROUND_STATUS_COMPLETED = "completed"
        const val ROUND_STATUS_REWARD_CLAIMED = "reward_claimed"
    }
}
