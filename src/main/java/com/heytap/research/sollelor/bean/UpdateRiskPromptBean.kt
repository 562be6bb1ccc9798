/*
 * Stores risk prompt handling state, defaulting to unhandled with a zero timestamp.
 */
package com.heytap.research.sollelor.bean

data class UpdateRiskPromptBean (

    // 是否已处理风险提示
    var    hasHandle : Boolean = false,

    // 上次提示风险的毫秒时间戳
    var   lastRiskTimeMillis : Long = 0L
)
