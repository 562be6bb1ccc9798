/*
 * Holds one piece of text together with its ordering position.
 */
package com.heytap.research.task.bean

data class RandomTextBean(
    /**
     * 随机文本排序顺序
     */
    var sort: Int? = 0,

    /**
     * 文本内容
     */
    var text: String? = null
)
