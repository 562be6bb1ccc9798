/*
 * Provides stateless helpers for lifestyle screens. They turn a to-do bean's items into sleep,
 * diet and sport percentages, convert daily blood-pressure ranges into bar-chart entries, and pick
 * comparison text for diet, sleep and sport scores. They also map diet keys to icons and titles,
 * build colored text spans and open web pages. The three score-text functions share one rule: a
 * negative previous score means there is no earlier score, and otherwise the two scores are
 * compared, with equal scores split at 5. The web helpers start CommonWebViewActivity with the
 * page address in the web_url extra, except openAudioList, which delegates to
 * openEmotionalHealingWeb.
 */
package lifestyle

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.sleep.route.openEmotionalHealingWeb
import com.google.gson.GsonBuilder
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.base.utils.SystemUtils
import com.heytap.research.common.bean.BpBarChartBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.BpOverviewBean
import com.heytap.research.lifestyle.bean.HealthTipCardBean
import com.heytap.research.lifestyle.bean.LifestyleTodoBean
import com.heytap.research.resource.R.string
import kotlin.math.roundToInt

/**
 * 生活方式相关工具类
 * 提供通用的数据处理、格式化和页面跳转功能
 */
object LifestyleUtils {

    /**
     * 更新待办任务完成进度
     */
    fun updateTodoProgress(lifestyleTodoBean: LifestyleTodoBean) {
        // A null item list returns here and leaves every field unchanged, including sportProgress.
        val upComings = lifestyleTodoBean.todayUpComings ?: return
        var totalSleep = 0
        var completeSleep = 0
        var totalDiet = 0
        var completeDiet = 0
        lifestyleTodoBean.sportProgress = 0
        if (lifestyleTodoBean.motionTarget > 0) {
            // Sport progress is motionDeplete as a percent of motionTarget, rounded and capped at
            // 100. For example, 3500 of 5000 gives 70, and 6000 of 5000 gives 120, which is capped
            // to 100. A target of zero or less leaves it at 0 and avoids dividing by zero.
            lifestyleTodoBean.sportProgress = ((lifestyleTodoBean.motionDeplete.toFloat() / lifestyleTodoBean.motionTarget.toFloat()) * 100f)
                .roundToInt()
                .coerceAtMost(100)
        }
        // The evaluation counts as done unless a health_evaluation item says otherwise. If several
        // such items exist, the last one wins.
        lifestyleTodoBean.isEvaluationDone = true
        // Items are tallied by type. Two sleep types and two diet types add to their totals and
        // completed counts, and all other types are ignored.
        for (todoItem in upComings) {
            when (todoItem.type) {
                "sleep_classroom", "yesterday_sleep" -> {
                    totalSleep++
                    if (todoItem.isCompleted) completeSleep++
                }

                "health_evaluation" -> {
                    lifestyleTodoBean.isEvaluationDone = todoItem.isCompleted
                }

                "diet_classroom", "diet_target" -> {
                    totalDiet++
                    if (todoItem.isCompleted) completeDiet++
                }

                else -> {}
            }
        }
        // Sleep with no counted items stays at 0%. For example, 2 of 3 completed gives 66.67,
        // which rounds to 67.
        var sleepProgress = 0
        if (totalSleep > 0) {
            sleepProgress = ((completeSleep.toFloat() / totalSleep.toFloat()) * 100f).roundToInt()
                .coerceAtMost(100)
        }
        // Diet with no counted items is treated as full: progress stays 100 and dietTarget becomes
        // "completed". Otherwise it is computed like sleep, so 1 of 4 gives 25.
        var dietProgress = 100
        if (totalDiet == 0) {
            lifestyleTodoBean.dietTarget = "completed"
        } else {
            dietProgress = ((completeDiet.toFloat() / totalDiet.toFloat()) * 100f).roundToInt()
                .coerceAtMost(100)
        }

        lifestyleTodoBean.sleepProgress = sleepProgress
        lifestyleTodoBean.dietProgress = dietProgress
    }

    /**
     * 构建血压柱状图数据
     */
    fun buildBpBarChartData(bpStatics: List<BpOverviewBean.BpData>): MutableList<BpBarChartBean> {
        // Produces one entry per input day, in input order. The yyyyMMdd date is reformatted as
        // month-day with no leading zeros and used as the label.
        val context = BaseApplication.getInstance().applicationContext
        val result = mutableListOf<BpBarChartBean>()

        for (bpData in bpStatics) {
            val barChartBean = BpBarChartBean()
            val formatDate = DateUtil.formatTime(
                DateUtil.parseTimeMillis(
                    bpData.date,
                    "yyyyMMdd",
                ),
                "M-d"
            )
            barChartBean.label = formatDate
            // All four values being zero means there is no reading. That entry keeps only its
            // label, with no values, descriptions or bubble title.
            if (bpData.minSystolic == 0 && bpData.maxSystolic == 0 && bpData.minDiastolic == 0 && bpData.maxDiastolic == 0) {
                result.add(barChartBean)
                continue
            }

            barChartBean.systolicHighValue = bpData.maxSystolic
            barChartBean.systolicLowValue = bpData.minSystolic
            // The description shows a single number when min equals max, and "min-max" otherwise,
            // followed by the unit string. For example, systolic min 120 and max 135 gives the
            // systolic label, then ":120-135", then the unit.
            if (bpData.minSystolic == bpData.maxSystolic) {
                barChartBean.systolicDescription =
                    context.getString(R.string.lifestyle_bp_systolic) + ":" + bpData.minSystolic + context.getString(
                        string.lib_res_bp_unit
                    )
            } else {
                barChartBean.systolicDescription =
                    context.getString(R.string.lifestyle_bp_systolic) + ":" + bpData.minSystolic + "-" + bpData.maxSystolic + context.getString(
                        string.lib_res_bp_unit
                    )
            }

            barChartBean.diastolicHighValue = bpData.maxDiastolic
            barChartBean.diastolicLowValue = bpData.minDiastolic
            if (bpData.minDiastolic == bpData.maxDiastolic) {
                barChartBean.diastolicDescription =
                    context.getString(R.string.lifestyle_bp_diastolic) + ":" + bpData.minDiastolic + context.getString(
                        string.lib_res_bp_unit
                    )
            } else {
                barChartBean.diastolicDescription =
                    context.getString(R.string.lifestyle_bp_diastolic) + ":" + bpData.minDiastolic + "-" + bpData.maxDiastolic + context.getString(
                        string.lib_res_bp_unit
                    )
            }

            // The bubble title uses the same month-day formatting as the label.
            barChartBean.bubbleTitle = DateUtil.formatTime(
                DateUtil.parseTimeMillis(
                    bpData.date,
                    "yyyyMMdd",
                ),
                "M-d"
            )
            result.add(barChartBean)
        }
        return result
    }

    /**
     * 获取饮食改善文案
     */
    fun getDietClassText(currentScore: Int, previousScore: Int): String {
        // A negative previous score means no earlier score, so the result is an empty string.
        // Otherwise a rise gives the improve text and a drop gives the fall text. Equal scores
        // give the low-keep text below 5 and the keep text from 5 up. For example, 3 vs 3 gives
        // low-keep, and 6 vs 6 gives keep.
        if (previousScore < 0) {
            return ""
        }
        return if (currentScore > previousScore) {
            StringUtils.getStringResource(R.string.lifestyle_class_improve_text)
        } else if (currentScore < previousScore) {
            StringUtils.getStringResource(R.string.lifestyle_class_fall_text)
        } else if (currentScore < 5) {
            StringUtils.getStringResource(R.string.lifestyle_diet_class_keep_low_text)
        } else {
            StringUtils.getStringResource(R.string.lifestyle_class_keep_text)
        }
    }

    /**
     * 根据卡片类型 key 获取对应的图标资源 ID
     *
     * @param key 卡片类型标识，如 "less_sugar"、"less_oil" 等
     * @return 对应的图标 drawable 资源 ID，未匹配时返回 null
     */
    fun getDietIconRes(key: String?): Int? {
        // An unknown or null key yields null. The same seven keys are recognized by getDietTitle.
        return when (key) {
            "less_sugar" -> R.drawable.lifestyle_ic_less_sugar
            "more_vegetable" -> R.drawable.lifestyle_ic_more_vegetable
            "no_drinking" -> R.drawable.lifestyle_ic_no_drinking
            "mfc" -> R.drawable.lifestyle_ic_fruit
            "balanced_diet" -> R.drawable.lifestyle_ic_balanced_diet
            "less_salt" -> R.drawable.lifestyle_ic_less_salt
            "less_oil" -> R.drawable.lifestyle_ic_less_oil
            else -> null
        }
    }

    /**
     * 根据卡片类型 key 获取对应的饮食标题
     *
     * @param key 卡片类型标识，如 "less_sugar"、"less_oil" 等
     * @return 对应的标题文案，未匹配时返回 null
     */
    fun getDietTitle(key: String?): String? {
        return when (key) {
            "less_sugar" -> StringUtils.getStringResource(R.string.lifestyle_diet_less_sugar)
            "more_vegetable" -> StringUtils.getStringResource(R.string.lifestyle_diet_more_vegetable)
            "no_drinking" -> StringUtils.getStringResource(R.string.lifestyle_diet_no_drinking)
            "mfc" -> StringUtils.getStringResource(R.string.lifestyle_diet_mfc)
            "balanced_diet" -> StringUtils.getStringResource(R.string.lifestyle_diet_balanced_diet)
            "less_salt" -> StringUtils.getStringResource(R.string.lifestyle_diet_less_salt)
            "less_oil" -> StringUtils.getStringResource(R.string.lifestyle_diet_less_oil)
            else -> null
        }
    }

    /**
     * 构建带颜色和样式的 SpannableStringBuilder
     *
     * @param content 文本内容
     * @param color 字体颜色
     * @param isBold 是否加粗
     * @param start 开始位置
     * @param end 结束位置
     * @return SpannableStringBuilder
     */
    fun buildColoredSpan(
        content: CharSequence,
        color: Int,
        isBold: Boolean,
        start: Int,
        end: Int
    ): SpannableStringBuilder {
        // Color, and bold when requested, cover the same range from start up to but not including
        // end. The exclusive flags keep text inserted at either edge unstyled. The range must lie
        // within content, or setSpan throws.
        val spannableStringBuilder = SpannableStringBuilder(content)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (isBold) {
            spannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableStringBuilder
    }

    /**
     * Start and end values are paired by index. The loop runs over start's indices, so end must be
     * at least as long as start. Each pair gets its own span objects, and overlapping pairs simply
     * stack.
     */
    fun buildColoredSpans(
        content: CharSequence,
        color: Int,
        isBold: Boolean,
        start: IntArray,
        end: IntArray
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(content)
        for (index in start.indices) {
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(color),
                start[index],
                end[index],
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (isBold) {
                spannableStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start[index],
                    end[index],
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableStringBuilder
    }

    /**
     * 获取睡眠改善文案
     */
    fun getSleepClassText(currentScore: Int, previousScore: Int): String {
        // This follows the same rules as getDietClassText. Only the low-keep text for equal scores
        // below 5 is the sleep version.
        if (previousScore < 0) {
            return ""
        }
        return if (currentScore > previousScore) {
            StringUtils.getStringResource(R.string.lifestyle_class_improve_text)
        } else if (currentScore < previousScore) {
            StringUtils.getStringResource(R.string.lifestyle_class_fall_text)
        } else if (currentScore < 5) {
            StringUtils.getStringResource(R.string.lifestyle_sleep_class_keep_low_text)
        } else {
            StringUtils.getStringResource(R.string.lifestyle_class_keep_text)
        }
    }

    /**
     * 获取运动概览文案
     */
    fun getSportOverviewText(currentScore: Int, previousScore: Int): String {
        // Unlike the diet and sleep text, no earlier score still yields text here: a current score
        // of 5 or more gives the first-time awesome text, and anything lower gives the fighting
        // text.
        if (previousScore < 0) {
            return if (currentScore >= 5) {
                StringUtils.getStringResource(R.string.lifestyle_sport_overview_first_awesome)
            } else {
                StringUtils.getStringResource(R.string.lifesytle_sport_overview_first_fighting)
            }
        }
        return if (currentScore > previousScore) {
            StringUtils.getStringResource(R.string.lifestyle_sport_overview_improve_content)
        } else if (currentScore < previousScore) {
            StringUtils.getStringResource(R.string.lifestyle_sport_overview_fall_content)
        } else if (currentScore < 5) {
            StringUtils.getStringResource(R.string.lifestyle_sport_overview_keep_low_content)
        } else {
            StringUtils.getStringResource(R.string.lifestyle_sport_overview_keep_content)
        }
    }

    /**
     * 打开Web页面
     */
    fun openWebUrl(activity: Activity?, url: String?) {
        // A null activity or a null or empty url makes this a no-op.
        if (activity == null || url == null || url.isEmpty()) {
            return
        }
        val intent = Intent(activity, CommonWebViewActivity::class.java)
        intent.putExtra("web_url", url)
        activity.startActivity(intent)
    }

    fun openHealthTip(
        activity: Activity?,
        type: String,
        reportBean: HealthTipCardBean?
    ) {
        if (activity == null) {
            return
        }
        // HTML escaping is disabled, so characters such as < > & = in the bean's strings stay
        // literal in the JSON handed to the page.
        val gson = GsonBuilder().disableHtmlEscaping().create()

        val brand = SystemUtils.getBrand()
        val androidVersion = SystemUtils.getOsVersion()
        // Brand and OS version are written into the caller's bean before serialization, so the
        // bean is modified. A null bean skips these writes, and Gson then serializes it as the
        // text "null".
        reportBean?.androidVersion = androidVersion
        reportBean?.brand = brand

        // 生成json
        val detail = gson.toJson(reportBean)
        val intent = Intent(activity, CommonWebViewActivity::class.java)
        // The type is appended to the query string as it is, with no encoding.
        intent.putExtra(
            "web_url",
            "https://portal.example/hypertenSionriskAssess/healthTip?type=$type"
        )
        // The serialized bean travels with the page address as a second extra.
        intent.putExtra("web_health_content", detail)
        activity.startActivity(intent)
    }

    fun openAudioList(activity: Activity?, type: String) {
        // A null activity makes this a no-op. Otherwise the audio list page, with type appended,
        // is opened through openEmotionalHealingWeb instead of CommonWebViewActivity.
        if (activity == null) {
            return
        }
        openEmotionalHealingWeb(
            activity,
            "https://portal.example/audio/list?type=$type"
        )
    }

}
