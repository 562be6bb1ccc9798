/*
 * Holds one page of DietFoodBean items with its paging counts, all stored as strings.
 */
package com.heytap.research.compro.dietanalysis.bean

data class DietFoodListBean(
    var pageNumber: String,
    var pageSize: String,
    var totalCount: String,
    var totalPage: String,
    var data: List<DietFoodBean>
)
