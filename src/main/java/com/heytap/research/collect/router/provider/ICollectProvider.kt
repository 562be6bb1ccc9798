/*
 * Router contract for the collect module: fragments for a Uri, project-exit notice and a version
 * code.
 */
package com.heytap.research.collect.router.provider

import android.net.Uri
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

interface ICollectProvider : IProvider {
    fun getCollectFragments(uri: Uri): List<Fragment>

    fun onProjectExit(isExitProject: Boolean)


    fun getVersionCode(): Int
}
