package com.heytap.research.lifestyle.bean

/**
 * 运动趋势
 */
data class LifestyleSportTrendBean(
        //消耗热量
        var calories: ArrayList<LifestyleSportTrendValueBean>,
        //步数
        var steps: ArrayList<LifestyleSportTrendValueBean>,
        //时间
        var time: ArrayList<LifestyleSportTrendValueBean>,
        //运动次数
        var num: ArrayList<LifestyleSportTrendValueBean>,
)
