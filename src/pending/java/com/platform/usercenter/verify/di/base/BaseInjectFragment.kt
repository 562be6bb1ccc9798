/*
 * Base fragment that reports lifecycle and visibility callbacks to FragmentTrackHelper and offers
 * a typed lookup of child fragments by tag. Subclasses get the tracking just by extending it. Each
 * override calls super first, so the framework has handled the event before the tracker is told.
 */
package com.platform.usercenter.verify.di.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.oplus.nearx.track.autoevent.Instrumented
import com.oplus.nearx.track.autoevent.autotrack.aop.FragmentTrackHelper

open class BaseInjectFragment : Fragment() {
    /**
     * The cast is checked against the reified T, so a missing fragment gives null, but a fragment
     * of another type under that tag throws ClassCastException.
     */
    inline fun <reified T : Fragment> childFragment(tag: String?): T? {
        return childFragmentManager.findFragmentByTag(tag) as T?
    }

    @Instrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @Instrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @Instrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @Instrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @Instrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
