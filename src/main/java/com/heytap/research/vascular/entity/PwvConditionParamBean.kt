/*
 * Holds an optional time range given as start and end timestamps.
 */
package com.heytap.research.vascular.entity

data class PwvConditionParamBean(
        //起始时间戳
        var startTime: Long?= null,
        //截止时间戳
        var endTime: Long?= null)
