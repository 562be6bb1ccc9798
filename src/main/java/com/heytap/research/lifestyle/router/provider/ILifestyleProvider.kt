/*
 * ARouter provider contract: implementations report a priority, receive a project-exit flag and
 * answer Uri queries with a nullable list.
 */
package com.heytap.research.lifestyle.router.provider

import android.net.Uri

import com.alibaba.android.arouter.facade.template.IProvider

interface ILifestyleProvider : IProvider {

    /**
     * 获取优先级
     */
    val priority: Int

    /**
     * 通知退出项目
     */
    fun notifyExitProject(isExitProject: Boolean)

    /**
     * 根据Uri查询
     */
    fun queryByUri(uri: Uri): List<Any?>?
}
