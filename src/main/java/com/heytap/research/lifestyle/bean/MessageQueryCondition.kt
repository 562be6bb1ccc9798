package com.heytap.research.lifestyle.bean

/**
 * 消息列表请求参数子参数
 */
data class MessageQueryCondition(var projectId: Int, var pushType: String? = null) {
}
