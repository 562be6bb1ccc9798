package com.heytap.research.mine.bean

/**
 * @description : 健康管理 我的服务 bean
 */
class HealthManagementBean(
    var type: String? = null,
)
