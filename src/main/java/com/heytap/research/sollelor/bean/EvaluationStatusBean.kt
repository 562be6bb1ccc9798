/*
 * Holds evaluation status flags, risk and delivery details as mutable nullable or defaulted
 * fields; only state lacks a default, so callers must always pass it.
 */
package com.heytap.research.sollelor.bean

data class EvaluationStatusBean(
    var existBpMeterContent: String? = null,
    /**
     *  是否是多风险用户
     */
    var isMultiRisk: Boolean = false,
    var isOpenCard: Boolean = false,
    var received: Boolean = false,
    var riskTime: String? = null,
    var state: Int,
    var needUpdateUsingDevice: Boolean = false,
    var recruitedCount: Int? = null,
    var allFilled: Boolean = false,
    var deliveryMessage: String? = null,
    var deliveryReceived: Boolean = false
)
