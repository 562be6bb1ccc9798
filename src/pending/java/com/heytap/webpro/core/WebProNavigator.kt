/*
 * Keeps a stack of WebProFragment instances inside one activity. The root fragment gets a fixed
 * tag and no back-stack entry, and every pushed fragment gets a back-stack entry named with its
 * own tag. restoreRootFragment adds the root from intent extras, but only on a fresh start.
 * findTopFragment maps the last entry's name back to its fragment and falls back to the root.
 * removeFragment finishes the activity for the root and otherwise pops one entry.
 */
package com.heytap.webpro.core

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.heytap.webpro.R

/*
 * WebApp目标指引实现：
 *
 * Fragment维护一个栈，每个Fragment打开次级页面时，都会Push到栈尾。
 * 当屏幕返回事件发生时，栈尾的Fragment会有机会优先处理。
 */

/**
 * 将WebApp容器所属Activity对象的Support版本Manager保存下来。
 */
internal class WebProNavigator(private val activity: FragmentActivity) {

    /**
     * This fixed tag is how findTopFragment and removeFragment recognise the root.
     */
    private val rootTag = "@webext_root_tag"
    private val fragmentManager: FragmentManager = activity.supportFragmentManager

    /**
     * Two pushes within the same millisecond get the same tag, so that tag no longer points to a
     * single fragment.
     */
    private fun generateTag() = SystemClock.uptimeMillis().toString()

    /**
     * Native返回事件。
     *
     * 将切切实实地将此返回事件交给栈顶的Fragment消费。
     */
    fun goBack(): Boolean {
        // Returns false when no top fragment is found.
        return findTopFragment()?.goBack() ?: false
    }

    fun restoreRootFragment(savedInstanceState: Bundle?, saveInstanceState: Boolean) {
        val intent = activity.intent
        val clazz = intent.getSerializableExtra("\$webext_fragment") as? Class<*>
        // On a restore the fragment manager brings back the root by itself, so the root is added
        // only on a fresh start that names a fragment class.
        if (savedInstanceState != null || clazz == null) {
            return
        }
        // If the uri extra is missing or is not a Uri, nothing is added.
        val uri = intent.getParcelableExtra<Parcelable>("\$webext_uri") as? Uri ?: return
        val fragment = WebProFragment.Builder()
            .setUri(uri)
            .setExtBundle(intent.getBundleExtra("\$webext_ext_bundle"))
            .build(activity, clazz)
        if (!saveInstanceState) {
            fragment.setWebViewSaveInstanceState(false)
        }
        fragmentManager.beginTransaction()
            .add(R.id.webpro_activity_decor, fragment, rootTag)
            .commitAllowingStateLoss()
    }

    fun removeFragment(fragmentOfView: WebProFragment) {
        // The root has no back-stack entry, so popping could not remove it; finishing the activity
        // closes it instead.
        if (fragmentOfView.tag == rootTag) {
            activity.finish()
        } else {
            // Pops the last back-stack entry right away, which removes the fragment that entry
            // added.
            fragmentManager.popBackStackImmediate()
        }
    }

    fun pushFragment(fragmentOfView: WebProFragment) {
        val newTag = generateTag()
        fragmentManager.beginTransaction()
            .add(R.id.webpro_activity_decor, fragmentOfView, newTag)
            .addToBackStack(newTag)
            .commitAllowingStateLoss()
    }

    fun findTopFragment(): WebProFragment? {
        val depth = fragmentManager.backStackEntryCount
        // For example, after two pushes the depth is 2, so the entry at index 1 names the newest
        // fragment; at depth 0 the root tag is used instead.
        return if (depth <= 0) {
            fragmentManager.findFragmentByTag(rootTag) as WebProFragment?
        } else {
            val entry = fragmentManager.getBackStackEntryAt(depth - 1)
            (fragmentManager.findFragmentByTag(entry.name ?: return null) as WebProFragment?)
        }
    }
}
