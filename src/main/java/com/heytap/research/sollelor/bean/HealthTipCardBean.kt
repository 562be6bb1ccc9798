/*
 * Pairs a question and answer with phone brand and Android version, all required non-null.
 */
package com.heytap.research.sollelor.bean

data class HealthTipCardBean(
    var answer: String,
    var question: String,
    /**
     * 手机品牌
     */
    var brand: String,
    /**
     * 安卓版本
     */
    var androidVersion: String
)
