/*
 * Holds a nullable question, answer, brand and Android version, each defaulting to null.
 */
package com.heytap.research.lifestyle.bean

data class HealthTipCardBean(
    var answer: String? = null,
    var question: String? = null,
    var brand: String? = null,
    var androidVersion: String? = null,
)
