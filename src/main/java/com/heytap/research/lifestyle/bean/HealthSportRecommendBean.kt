/*
 * Describes one recommended exercise combination by id, name, cover, difficulty, duration and a
 * done flag.
 */
package com.heytap.research.lifestyle.bean

data class HealthSportRecommendBean(
    var coverUrl: String, //推荐运动图片
    var combinationDifficulty: String, //推荐运动组合困难程度
    var duration: Int, //运动总时长
    var actionCombinationName: String, //运动组合名字
    var actionCombinationId: Int, //运动组合id
    var done: Boolean
)
