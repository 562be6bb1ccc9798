/*
 * Router-registered implementation of ICollectProvider that supplies the collect home screen.
 * getCollectFragments builds the fragment at "/Collect/CollectHomeFragment" with the given Uri as
 * the "operate_param" parcelable and returns it as a one-element list.
 */
package com.heytap.research.collect.provider

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.collect.router.provider.ICollectProvider
import router.ServiceRouter

@Route(path = "/Collect/Provider", name = "Sollelor")
class CollectProvider : ICollectProvider {
    override fun init(context: Context) {
    }

    override fun getCollectFragments(uri: Uri): List<Fragment> {
        // A new fragment instance is built on every call; the cast assumes the route resolves to a
        // Fragment.
        val collectFragment = ServiceRouter.getInstance().build("/Collect/CollectHomeFragment")
                .withParcelable("operate_param", uri)
                .navigation() as Fragment
        val fragmentList: MutableList<Fragment> = ArrayList()
        fragmentList.add(collectFragment)
        return fragmentList
    }

    override fun onProjectExit(isExitProject: Boolean) {
    }

    /**
     * Fixed value, independent of the build.
     */
    override fun getVersionCode(): Int {
        return 349
    }

}
