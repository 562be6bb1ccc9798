/*
 * A dismissible help card that inflates its own data-bound layout and wires two clicks: the close
 * icon hides the card and stores the "sollelor_close_help_card" flag, and the content area opens
 * the hypertension risk assessment. The close click ignores repeats on the same view within one
 * second.
 */
package com.heytap.research.sollelor.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.activity.ActivityStack
import app.sollelor.dialogs.SollelorNavigator
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.databinding.SollelorAboutProjectIntroduceBinding
import storage.SpHelper

class AboutProjectIntroduceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * Every use goes through safe calls, so a missing binding leaves the card without listeners.
     */
    private val binding: SollelorAboutProjectIntroduceBinding?
    private var fragment: Fragment? = null
    private var activity: Activity? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sollelor_about_project_introduce, this, true
        )
        initListener()
    }

    private fun initListener() {

        binding?.iconView?.setOnClickListener(object : View.OnClickListener {
            // Held inside the listener object, so this debounce state belongs to the icon alone.
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // 1秒内重复点击同一控件时忽略
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/widget/AboutProjectIntroduceView\$initListener\$1"
                    )
                    return
                }
                // Only accepted clicks move lastClickTime: with clicks at 5000 ms and 5600 ms on
                // the same view the second is dropped, and one at 6100 ms is accepted since 1100
                // ms have passed.
                lastClickTime = currentTimeMillis
                lastClickView = v
                // The qualified this is needed because a plain this here would be the listener
                // object.
                this@AboutProjectIntroduceView.visibility = View.GONE
                SpHelper.getInstance().putBoolean("sollelor_close_help_card",true)
            }
        })

        binding?.contentView?.setOnClickListener {
            finishActivity()
        }
    }

    private fun finishActivity() {
        SollelorNavigator.openHypertensionRiskAssess(getActivity())
    }

    /**
     * Falls back in order: the fragment's activity, which may itself be null, then the stored
     * activity, then the current top of ActivityStack.
     */
    private fun getActivity(): Activity? {
        return if (fragment != null) {
            fragment?.activity
        } else {
            activity ?: ActivityStack.getInstance().currentActivity()
        }
    }
}
