/*
 * Draws a four-step sleep diary progress strip from an inflated data-binding layout, with one time
 * label per step and icons and connecting lines coloured by the current state. Callers drive it
 * through updateState, which stores the state, rewrites all four labels and sets which steps
 * accept taps, and through setStepTime, which rewrites a single label. Taps on three areas are
 * debounced per listener and, if that step is enabled, passed with the step constant and the
 * stored state to the listener set by setOnClickSleepDiarySetStepListener. initView runs from the
 * constructor, so the view starts in STATE_GOTO_BED with every label showing "--:--".
 */
package com.heytap.research.sleep.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.heytap.research.sleep.R
import com.heytap.research.sleep.databinding.SleepLayoutSetProgressBinding
import storage.SpHelper
import com.heytap.research.resource.R as ResourceR

/**
 * Describe：睡眠状态切换视图 设置
 */
class SleepDiarySetProgressView : ConstraintLayout {

    /**
     * The STATE_ values are what updateState expects and what comes back as the second argument of
     * onStepClick. The STEP_TIME_ values select a label in setStepTime and are the first argument
     * of onStepClick. Both sets are private and share the numbers 1 to 4, so outside callers must
     * pass the raw integers.
     */
    companion object {
        /**
         * 状态
         */
        private const val STATE_GOTO_BED = 1 // 入睡时间
        private const val STATE_GOTO_SLEEP = 2 // 睡着时间
        private const val STATE_WAKE_UP = 3 // 醒来时间
        private const val STATE_GET_UP = 4 // 起床时间

        /**
         * 时间步骤
         */
        private const val STEP_TIME_GOTO_BED = 1 // 入睡时间
        private const val STEP_TIME_GOTO_SLEEP = 2 // 睡着时间
        private const val STEP_TIME_WAKE_UP = 3 // 醒来时间
        private const val STEP_TIME_GET_UP = 4 // 起床时间
    }

    /**
     * Receives the STEP_TIME_ constant of the tapped step and currentState as it stood at tap
     * time. Only the bed time layout, the goto sleep icon and the wake up icon send it; the get up
     * step has no click handler here, so STEP_TIME_GET_UP never reaches it.
     */
    interface OnStepClickListener {

        /**
         * 点击步骤时间，用于修改
         *
         * @param state 状态
         */
        fun onStepClick(stepTime: Int, state: Int)
    }

    /**
     * Assigned by initView during construction, before any public method can run.
     */
    private var binding: SleepLayoutSetProgressBinding? = null
    /**
     * Stays null until setOnClickSleepDiarySetStepListener is called; taps before that are still
     * debounced but reach no one.
     */
    private var stepListener: OnStepClickListener? = null

    /**
     * 状态
     */
    private var currentState = STATE_GOTO_BED

    /**
     * Gates for the three tappable steps, written only by updateState. They start false, but the
     * constructor's updateState(STATE_GOTO_BED, ...) sets gotoBedEnabled true at once. A state
     * outside 1..4 leaves them as they were.
     */
    private var gotoBedEnabled = false
    private var gotoSleepEnabled = false
    private var wakeUpEnabled = false

    /**
     * 构造函数
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : this(context, attrs, defStyle, 0)

    /**
     * The other constructors reach initView through this one, with null and 0 filled in for the
     * missing arguments.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyle, defStyleRes) {
        // Runs before a caller can register a listener or pass times, so the first state drawn is
        // the default set in initView.
        initView()
    }

    private fun initListener() {
        // Each step gets its own anonymous listener with a private lastClickTime and
        // lastClickView, so a tap on one step never blocks a tap on another.
        binding?.gotoBedTimeLayout?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // 1 秒内重复点击同一视图时忽略
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/widget/SleepDiarySetProgressView\$initListener\$1"
                    )
                    return
                }
                // The time is stored only for accepted taps. Taps at 5000, 5600 and 6100 ms: 5600
                // is dropped (600 < 1000) and 6100 is accepted (1100 since 5000). It is stored
                // even when the step is disabled, so a tap on a disabled step still opens a
                // one-second window.
                lastClickTime = currentTimeMillis
                lastClickView = v
                // currentState is read at tap time, not when the listener was installed.
                if (gotoBedEnabled) {
                    stepListener?.onStepClick(STEP_TIME_GOTO_BED, currentState)
                }
            }
        })
        binding?.gotoSleepIcon?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // 1 秒内重复点击同一视图时忽略
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/widget/SleepDiarySetProgressView\$initListener\$2"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // gotoSleepEnabled is true only from STATE_GOTO_SLEEP on, so in STATE_GOTO_BED the
                // grey goto sleep icon takes the tap but reports nothing.
                if (gotoSleepEnabled) {
                    stepListener?.onStepClick(STEP_TIME_GOTO_SLEEP, currentState)
                }
            }
        })
        binding?.wakeUpIcon?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // 1 秒内重复点击同一视图时忽略
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/widget/SleepDiarySetProgressView\$initListener\$3"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // wakeUpEnabled turns true only in STATE_WAKE_UP and STATE_GET_UP.
                if (wakeUpEnabled) {
                    stepListener?.onStepClick(STEP_TIME_WAKE_UP, currentState)
                }
            }
        })
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        // attachToRoot true adds the inflated layout as children of this ConstraintLayout, so no
        // separate addView is needed.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sleep_layout_set_progress,
            this,
            true
        )
        // The setting guide is shown once. The first construction finds the flag false, shows the
        // guide and writes true. Every later construction that reads the same flag hides it.
        if (!SpHelper.getInstance().getBoolean("sleep_is_show_sleep_diary_time_setting_guide", false)) {
            binding?.guide?.visibility = View.VISIBLE
            SpHelper.getInstance().putBoolean("sleep_is_show_sleep_diary_time_setting_guide", true)
        } else {
            binding?.guide?.visibility = View.GONE
        }
        // Sets the flags and draws the first state with all four labels at "--:--", so the bed
        // time layout forwards taps from the start.
        updateState(STATE_GOTO_BED, null, null, null, null)
        initListener()
    }


    /**
     * 设置单个步骤的时间
     */
    fun setStepTime(stepTime: Int, time: String?) {
        // Changes one label and nothing else: the state, flags, icons and lines stay as they are.
        // A stepTime outside 1..4 matches no branch and is ignored, and a null time shows "--:--".
        when (stepTime) {
            STEP_TIME_GOTO_BED -> binding?.gotoBedTime?.text = time ?: "--:--"
            STEP_TIME_GOTO_SLEEP -> binding?.gotoSleepTime?.text = time ?: "--:--"
            STEP_TIME_WAKE_UP -> binding?.wakeUpTime?.text = time ?: "--:--"
            STEP_TIME_GET_UP -> binding?.getUpTime?.text = time ?: "--:--"
        }
    }

    /**
     * 状态更新
     *
     * @param state 状态
     */
    fun updateState(
        state: Int,
        gotoBedTime: String?,
        gotoSleepTime: String?,
        wakeUpTime: String?,
        getUpTime: String?
    ) {
        // Stored first, so the next tap reports this value even if it matches no branch below. All
        // four labels are then rewritten, so passing null for a time set earlier through
        // setStepTime clears it back to "--:--".
        currentState = state

        //入睡时间
        binding?.gotoBedTime?.text = gotoBedTime ?: "--:--"

        //睡着时间
        binding?.gotoSleepTime?.text = gotoSleepTime ?: "--:--"

        //醒来时间
        binding?.wakeUpTime?.text = wakeUpTime ?: "--:--"

        // 起床时间
        binding?.getUpTime?.text = getUpTime ?: "--:--"

        // Each branch enables every step up to and including its own and swaps in the coloured
        // icon for those steps. No icon is set for the bed time step, and it is enabled in all
        // four states. For example, STATE_WAKE_UP gives three true flags, coloured goto sleep and
        // wake up icons, a grey get up icon, and lines lib_res_color_FFDC00, lib_res_color_2AD181
        // and lib_res_color_EEEEEE. Any other value changes no flag, icon or line.
        when (state) {
            // Starting state: only bed time is tappable. The middle line gets lib_res_color_CCCCCC
            // and the outer two get lib_res_color_EEEEEE.
            STATE_GOTO_BED -> {
                gotoBedEnabled = true
                gotoSleepEnabled = false
                wakeUpEnabled = false

                binding?.gotoSleepIcon?.setImageResource(R.drawable.sleep_goto_sleep_gray)

                binding?.wakeUpIcon?.setImageResource(R.drawable.sleep_wake_up_gray)

                binding?.getUpIcon?.setImageResource(R.drawable.sleep_get_up_gray)

                binding?.gotoBedLine?.setBackgroundColor(
                    context.getColor(
                        ResourceR.color.lib_res_color_EEEEEE
                    )
                )

                binding?.gotoSleepLine?.setBackgroundColor(
                    context.getColor(
                        ResourceR.color.lib_res_color_CCCCCC
                    )
                )

                binding?.wakeUpLine?.setBackgroundColor(
                    context.getColor(
                        ResourceR.color.lib_res_color_EEEEEE
                    )
                )
            }

            // The bed line now takes lib_res_color_FFDC00, and goto sleep becomes tappable.
            STATE_GOTO_SLEEP -> {
                gotoBedEnabled = true
                gotoSleepEnabled = true
                wakeUpEnabled = false

                binding?.gotoSleepIcon?.setImageResource(R.drawable.sleep_goto_sleep)

                binding?.wakeUpIcon?.setImageResource(R.drawable.sleep_wake_up_gray)

                binding?.getUpIcon?.setImageResource(R.drawable.sleep_get_up_gray)

                binding?.gotoBedLine?.setBackgroundColor(
                    context.getColor(
                        ResourceR.color.lib_res_color_FFDC00
                    )
                )

                binding?.gotoSleepLine?.setBackgroundColor(
                    context.getColor(
                        ResourceR.color.lib_res_color_CCCCCC
                    )
                )

                binding?.wakeUpLine?.setBackgroundColor(
                    context.getColor(
                        ResourceR.color.lib_res_color_EEEEEE
                    )
                )
            }
            STATE_WAKE_UP -> {
                gotoBedEnabled = true
                gotoSleepEnabled = true
                wakeUpEnabled = true
                
                binding?.gotoSleepIcon?.setImageResource(R.drawable.sleep_goto_sleep)

                binding?.wakeUpIcon?.setImageResource(R.drawable.sleep_wake_up)

                binding?.getUpIcon?.setImageResource(R.drawable.sleep_get_up_gray)

                binding?.gotoBedLine?.setBackgroundColor(
                    context.getColor(
                        ResourceR.color.lib_res_color_FFDC00
                    )
                )

                binding?.gotoSleepLine?.setBackgroundColor(
                    context.getColor(
                        ResourceR.color.lib_res_color_2AD181
                    )
                )

                binding?.wakeUpLine?.setBackgroundColor(
                    context.getColor(
                        ResourceR.color.lib_res_color_EEEEEE
                    )
                )
            }
            // Final state: all icons are coloured and the wake up line also takes
            // lib_res_color_FFDC00. The get up step still has no click handler, so only three
            // steps can be tapped.
            STATE_GET_UP -> {
                gotoBedEnabled = true
                gotoSleepEnabled = true
                wakeUpEnabled = true

                binding?.gotoSleepIcon?.setImageResource(R.drawable.sleep_goto_sleep)

                binding?.wakeUpIcon?.setImageResource(R.drawable.sleep_wake_up)

                binding?.getUpIcon?.setImageResource(R.drawable.sleep_get_up)

                binding?.gotoBedLine?.setBackgroundColor(
                    context.getColor(
                        ResourceR.color.lib_res_color_FFDC00
                    )
                )

                binding?.gotoSleepLine?.setBackgroundColor(
                    context.getColor(
                        ResourceR.color.lib_res_color_2AD181
                    )
                )

                binding?.wakeUpLine?.setBackgroundColor(
                    context.getColor(
                        ResourceR.color.lib_res_color_FFDC00
                    )
                )
            }
        }
    }

    /**
     * 设置点击时间步骤监听
     *
     * @param listener 监听器
     */
    fun setOnClickSleepDiarySetStepListener(listener: OnStepClickListener) {
        // Replaces any earlier listener; only one is held at a time.
        stepListener = listener
    }
}
