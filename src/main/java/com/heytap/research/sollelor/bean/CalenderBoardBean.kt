/*
 * Describes one calendar board cell with an optional Long date, its shown text, a type code and an
 * optional effective count.
 */
package com.heytap.research.sollelor.bean

data class CalenderBoardBean(var date:Long? = null
                                    , var show:String
                                    , var type:Int, var effectiveNum:Int? = null) {
    /**
     * The type field takes one of these codes, with TYPE_COMMON at 0 for a plain cell.
     */
    companion object {
        //标准佩戴标识
        const val TYPE_WEAR_STANDARD = 1
        //非标准佩戴标识
        const val TYPE_WEAR_NON_STANDARD = 2
        //未佩戴，推荐佩戴标识，备注：未佩戴逻辑属于具体日期，非：“佩戴图标、非佩戴图标”
        const val TYPE_RECOMMEND_WEAR = 3
        //每周星期1~7标识
        const val TYPE_DAY_OF_WEEK = 4
        //当天
        const val TYPE_TODAY = 5
        //普通
        const val TYPE_COMMON = 0
    }
}
