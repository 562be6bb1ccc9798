/*
 * Contract that other modules use through the router to reach the sleep module: a type code, home
 * fragments and cache clearing.
 */
package com.heytap.research.sleep.router.provider

import android.net.Uri
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

interface ISleepProvider : IProvider {
    fun getProviderType(): Int
    fun getHomeFragments(uri: Uri?): List<Fragment>
    fun clearSleepCache(isExitProject: Boolean)
}
