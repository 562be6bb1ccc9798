/*
 * Records a numbered day's completion and whether its reward can be claimed.
 */
package com.heytap.research.sollelor.bean

data class RewardProcessBean(

    var dayNo: Int,
    var completed: Boolean, // 是否完成
    var canClaimReward: Boolean // 否可领取奖励
)
