package com.heytap.research.lifestyle.bean

/**
 * 消息列表请求参数
 */
data class MessageRequestBean(
    var pageNumber: Int,
    var pageSize: Int,
    var queryCondition: MessageQueryCondition
)
