package com.heytap.research.lifestyle.bean

/**
 * Every field is required and non-null. Equality and hash cover all of them, including
 * extendedUnits, so changing a var after storing the bean in a hashed collection breaks lookup.
 */
data class DietFoodBean(
        // 食物服务器id
        var foodId: String,
        // 食物名称
        var foodName: String,
        // 食物类型
        var foodType: Int,
        // 食物餐类型
        var mealType: Int,
        // 食物项目Id
        var projectId: Int,
        // 食物图片地址
        var foodUrl: String,
        // 用户选择食物量
        var quantity: Float,
        // 用户选择食物量转换食物量
        var foodQuantity: Float,
        // 饮食记录Id
        var recordId: String,
        // 饮食记录Date
        var recordDate: String,
        // 用户选择食物单位
        var unit: String,
        // 用户选择食物热量
        var energy: Int,
        // 食物热量
        var foodEnergy: Int,
        // 该食物所有单位列表
        var extendedUnits: List<DietUnitBean>,
        // 默认数量
        var defaultQuantity: Int,
        // 默认热量
        var defaultEnergy: Int,
        // 默认单位
        var defaultUnit: String
)
