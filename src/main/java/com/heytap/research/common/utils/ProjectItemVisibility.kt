/*
 * Decides whether menu items of the currently selected project are visible, reading its
 * apiAuthMenuTreeList from SpHelper on every call. Top-level entries are tabs matched by code, and
 * under the first matching tab the item code is searched depth-first through children. When there
 * is no tree or a code is empty, the answer is visible. A tab or item that cannot be found counts
 * as hidden.
 */
package com.heytap.research.common.utils

import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.bean.ProjectItemConfigBean
import storage.SpHelper

/**
 * 项目的访问项可见性控制
 *
 */
object ProjectItemVisibility {

    private fun findTabItem(
        tabCode: String,
        list: List<ProjectItemConfigBean>?,
        itemCode: String
    ): ProjectItemConfigBean? {
        if (list.isNullOrEmpty()) {
            return null
        }
        for (tabItem in list) {
            // Only the first tab with a matching code is searched; later tabs with the same code
            // are ignored.
            if (!tabItem.code.isNullOrEmpty() && tabItem.code == tabCode) {
                return findItemRecursive(tabItem.children, itemCode)
            }
        }
        return null
    }

    private fun findItemRecursive(
        list: List<ProjectItemConfigBean>?,
        itemCode: String
    ): ProjectItemConfigBean? {
        if (list.isNullOrEmpty()) {
            return null
        }
        for (firstLevelItem in list) {
            if (!firstLevelItem.code.isNullOrEmpty() && firstLevelItem.code == itemCode) {
                return firstLevelItem
            }
            // Entries with an empty code are never matched or descended into, so items nested
            // under them cannot be found and read as hidden.
            if (firstLevelItem.code.isNullOrEmpty()) {
                continue
            }
            val item = findItemRecursive(firstLevelItem.children, itemCode)
            if (item != null) {
                return item
            }
        }
        return null
    }

    /**
     * Re-read from storage on each access, so a change of selected project takes effect
     * immediately.
     */
    private val authMenuTreeList: List<ProjectItemConfigBean>?
        get() {
            val projectBean = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
            return projectBean?.apiAuthMenuTreeList
        }

    /**
     * 项目配置项是否可见
     *
     * @param tabCode  一级 Tab 的 Code
     * @param itemCode 二级 item 的 Code
     * @return true 可见；false 不可见
     */
    @JvmStatic
    fun isItemVisible(tabCode: String, itemCode: String): Boolean {
        val authMenuTreeList = authMenuTreeList
        // With no tree or empty codes there is no configuration to check, so everything counts as
        // visible.
        if (authMenuTreeList.isNullOrEmpty() || tabCode.isEmpty() || itemCode.isEmpty()) {
            return true
        }
        // A known tree that lacks the tab or item hides it.
        val itemBean = findTabItem(tabCode, authMenuTreeList, itemCode) ?: return false
        return itemBean.isShow
    }

    /**
     * 项目配置项中是否有任一可见
     *
     * @param tabCode  一级 Tab 的 Code
     * @param itemCode 二级 item 的 Code 列表
     * @return true 任一可见；false 均不可见
     */
    @JvmStatic
    fun isAnyItemVisible(tabCode: String, itemCode: Array<String>?): Boolean {
        val booleanArray = ArrayList<Boolean>()
        val authMenuTreeList = authMenuTreeList
        // Same defaults as isItemVisible; a null or empty code array counts as visible.
        if (authMenuTreeList.isNullOrEmpty() || tabCode.isEmpty() || itemCode.isNullOrEmpty()) {
            return true
        }
        for (singleItemCode in itemCode) {
            val itemBean = findTabItem(tabCode, authMenuTreeList, singleItemCode)
            // Example: for codes [a, b] where a is missing and b has isShow true, the list is
            // [false, true] and the result is true.
            booleanArray.add(if (itemBean == null) false else itemBean.isShow)
        }
        return booleanArray.contains(true)
    }
}
