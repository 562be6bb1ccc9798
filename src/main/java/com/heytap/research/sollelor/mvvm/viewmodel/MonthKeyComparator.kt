/*
 * Orders the month-group map entries newest first and puts the unknown-date group last.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import kotlin.comparisons.compareValues

/**
 * 按年月倒序排列分组，未知日期分组排在最后
 */
class MonthKeyComparator(private val unknownDate: String) :
    Comparator<Map.Entry<*, *>> {
    override fun compare(
        o1: Map.Entry<*, *>,
        o2: Map.Entry<*, *>
    ): Int {
        // The entries are swapped, with o2 scored into key1, which gives descending order.
        // Pair(2024, 3) scores 202403 and sorts before Pair(2023, 12) at 202312. The unknown label
        // scores -1, below every dated group, and any other key scores 0.
        val key1: Int = when (val key = o2.key) {
            is Pair<*, *> -> {
                (key.first as? Int ?: 0) * 100 + (key.second as? Int ?: 0)
            }
            unknownDate -> -1
            else -> 0
        }
        val key2: Int = when (val key = o1.key) {
            is Pair<*, *> -> {
                (key.first as? Int ?: 0) * 100 + (key.second as? Int ?: 0)
            }
            unknownDate -> -1
            else -> 0
        }
        return compareValues(key1, key2)
    }
}
