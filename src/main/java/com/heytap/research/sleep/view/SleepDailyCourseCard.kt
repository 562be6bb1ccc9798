/*
 * Shows one sleep course as a tappable card. bindCourse stores the course and fills in its text,
 * its length label and a tinted cover image. A click then builds a course page address from the
 * stored course's subType and code and opens it through openSleepCoursePage. The click does
 * nothing until bindCourse and setActivity have both supplied values, and repeat taps on the same
 * view within one second are dropped.
 */
package com.heytap.research.sleep.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepCourseBean
import com.heytap.research.sleep.databinding.SleepDailyCourseCardLayoutBinding
import storage.SpHelper
import sleep.util.ColorTintTransformation
import sleep.util.formatSleepCourseLength
import sleep.util.openSleepCoursePage
import com.heytap.research.resource.R as ResR

class SleepDailyCourseCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :ConstraintLayout(context, attrs){
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this card
     * as soon as it is constructed.
     */
    private val binding: SleepDailyCourseCardLayoutBinding =
        DataBindingUtil.inflate<SleepDailyCourseCardLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.sleep_daily_course_card_layout, this, true
        )
    private var activity: Activity? = null
    private var courseBean: SleepCourseBean? = null

    init {
        setOnClickListener(object : View.OnClickListener {
            // The debounce fields belong to this listener object, so each card keeps its own
            // state, and the one-second window is measured from the last accepted click rather
            // than the last tap.
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
            //一秒内重复点击同一视图时忽略
            val currentTimeMillis = System.currentTimeMillis()
            val lastTime = lastClickTime
            // The first click always passes because lastClickTime starts at 0. Example: a click
            // accepted at 5000 ms means a tap at 5600 ms on the same view is dropped (600 < 1000),
            // while a tap at 6100 ms passes (1100 ms since the last accepted click).
            if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                Log.d(
                    "ClickDebounce",
                    "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/view/SleepDailyCourseCard\$1"
                )
                return
            }
            lastClickTime = currentTimeMillis
            lastClickView = v
            courseBean?.let {
                // The project is read from shared storage on every click; when none is stored, the
                // page opens with project id 0.
                val project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
                val url =
                    "https://app.example/CBTICourse/replace?type=${it.subType}&code=${it.code}&entryType=appCard"
                activity?.run {
                    //调用页面的打开方式
                    openSleepCoursePage(this, url, project?.projectId ?: 0)
                }
            }
            }
        })
    }

    /**
     * Each call replaces the course that the click handler uses and reloads the cover, so the card
     * can be rebound.
     */
    fun bindCourse(bean: SleepCourseBean) {
        courseBean = bean
        binding.duration.text = bean.name
        // A non-empty subtitle is shown for any type. An empty one hides the view only for video
        // and music; for other types the view keeps whatever visibility it already had.
        if (!bean.subTitle.isNullOrEmpty()) {
            binding.subtitle.visibility = View.VISIBLE
            binding.subtitle.text = bean.subTitle
        } else if (bean.subType == "video" || bean.subType == "music") {
            binding.subtitle.visibility = View.GONE
        }
        // Video and music each build a length label from formatSleepCourseLength(duration) using
        // their own string resource; any other subType hides the label.
        if (bean.subType == "video") {
            binding.actionText.text =
                context.getString(
                    R.string.sleep_course_type_video,
                    formatSleepCourseLength(bean.duration)
                )
            binding.actionText.visibility = View.VISIBLE
        } else if (bean.subType == "music") {
            binding.actionText.text =
                context.getString(
                    R.string.sleep_course_type_music,
                    formatSleepCourseLength(bean.duration)
                )
            binding.actionText.visibility = View.VISIBLE
        } else {
            binding.actionText.visibility = View.GONE
        }
        // Both branches apply the same dark tint. Only the remote cover gets a placeholder while
        // it loads, and a null or empty cover URL falls back to the bundled banner drawable.
        if (!bean.coverUrl.isNullOrEmpty()) {
            Glide.with(context)
                .load(bean.coverUrl)
                .placeholder(ResR.drawable.lib_res_shape_radius_12_solid_ffffff)
                .transform(ColorTintTransformation(binding.cover.context.getColor(R.color.sleep_color_20_000000)))
                .into(binding.cover)
        } else {
            Glide.with(context)
                .load(R.drawable.sleep_banner_bg)
                .transform(ColorTintTransformation(binding.cover.context.getColor(R.color.sleep_color_20_000000)))
                .into(binding.cover)
        }
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }
}
