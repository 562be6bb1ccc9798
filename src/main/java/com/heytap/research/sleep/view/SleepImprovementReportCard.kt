/*
 * Shows a dismissible card that leads to a sleep improvement report. bindReport stores the report.
 * Only when the report's type differs from the one saved in SpHelper under
 * "sleep_swipe_improve_report" does it make the card visible, set the title by read state and load
 * a background that matches the fold state. Tapping the image saves the report type under that key
 * and hides the card, so a later bindReport with the same type leaves it hidden. Tapping the card
 * opens the report page, which needs setActivity to have been called first.
 */
package com.heytap.research.sleep.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.coui.responsiveui.config.ResponsiveUIConfig
import com.coui.responsiveui.config.UIConfig
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepImproveReportBean
import com.heytap.research.sleep.databinding.SleepImprovementReportCardLayoutBinding
import storage.SpHelper
import sleep.util.openSleepImproveReportPage

class SleepImprovementReportCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding: SleepImprovementReportCardLayoutBinding
    /**
     * Used both to open the report page and to look up the responsive UI config; while it is null,
     * card taps do nothing.
     */
    private var activity: FragmentActivity? = null
    private var reportBean: SleepImproveReportBean? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sleep_improvement_report_card_layout,
            this,
            true
        )

        // This is the dismiss tap. Each anonymous listener keeps its own last click time and view,
        // so the debounce is per listener.
        binding.imageView.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                // Ignore a repeated click on the same view within one second
                val currentTimeMillis = System.currentTimeMillis()
                // For example, a tap at 5000 ms after one at 4400 ms on the same view is dropped
                // (600 < 1000), while one at 5400 ms passes. A lastClickTime of 0 means there was
                // no earlier click.
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/view/SleepImprovementReportCard\$1"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                reportBean?.let {
                    // The type is saved before hiding, so bindReport can compare against it and
                    // keep the dismissed card hidden.
                    SpHelper.getInstance().putString("sleep_swipe_improve_report", it.improveReportType)
                }
                this@SleepImprovementReportCard.visibility = View.GONE
            }
        })
        this.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                // Ignore a repeated click on the same view within one second
                val currentTimeMillis = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/view/SleepImprovementReportCard\$2"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // Both the activity and the report must be set; otherwise the tap is ignored.
                activity?.let { fragmentActivity ->
                    reportBean?.let { bean ->
                        openSleepImproveReportPage(fragmentActivity, bean.improveReportType)
                    }
                }
            }
        })
    }

    private fun setCardBgByScreen(uiStatus: UIConfig.Status?) {
        // post queues the image load on the view's message queue, so it runs after the current
        // call returns on the UI thread.
        this.post {
            when (uiStatus) {
                // The folded and unfolded states load different drawables into iconView; any other
                // status, including null, loads nothing.
                UIConfig.Status.FOLD -> {
                    Glide.with(context)
                        .asBitmap()
                        .load(R.drawable.sleep_improvement_report_card_bg)
                        .override(Int.MIN_VALUE, Int.MIN_VALUE)
                        .centerCrop()
                        .into(binding.iconView)
                }
                UIConfig.Status.UNFOLD -> {
                    Glide.with(context)
                        .asBitmap()
                        .load(R.drawable.sleep_improvement_report_card_bg_large)
                        .override(Int.MIN_VALUE, Int.MIN_VALUE)
                        .centerCrop()
                        .into(binding.iconView)
                }
                else -> "screen status change: $uiStatus"
            }
        }
    }

    fun bindReport(sleepImproveReport: SleepImproveReportBean?) {
        reportBean = sleepImproveReport
        sleepImproveReport?.let {
            // The key is written by the dismiss tap above. When it matches, nothing here changes
            // and the card keeps whatever visibility it already had.
            if (it.improveReportType != SpHelper.getInstance().getString("sleep_swipe_improve_report", "")) {
                // Read reports hide the divider and show the read-more title; unread ones show the
                // divider and the new-report title.
                if (it.reportReadFlag) {
                    binding.dividerView.visibility = GONE
                    binding.titleText.text = context.getString(R.string.sleep_read_more)
                } else {
                    binding.dividerView.visibility = VISIBLE
                    binding.titleText.text = context.getString(R.string.sleep_have_new_improve_report)
                }
                visibility = VISIBLE
                // The background follows the fold status currently held by the activity's
                // responsive config.
                setCardBgByScreen(ResponsiveUIConfig.getDefault(activity).uiStatus.value)
            }
        }
    }

    fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    fun onScreenStatusChanged(uiStatus: UIConfig.Status?) {
        // Hidden cards skip the reload, because bindReport loads the background for the current
        // status whenever it shows the card.
        if (visibility == VISIBLE) {
            setCardBgByScreen(uiStatus)
        }
    }
}
