/*
 * A FrameLayout that inflates a four-step sleep diary progress layout, shows one time per step and
 * recolours its icons and bars by a progress state from 1 to 4. updateState writes all four times
 * and the enabled flags, and the click handlers read those flags, so a tap reaches the listener
 * only for steps the state has unlocked. setStepTime changes a single time without touching state,
 * flags or colours. The first instance ever created also shows a guide view once, remembered in
 * shared preferences.
 */
package com.heytap.research.lifestyle.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.databinding.LifestyleLayoutSleepSetProgressBinding

import storage.SpHelper

class SleepDiarySetProgressView : FrameLayout {

    private lateinit var binding: LifestyleLayoutSleepSetProgressBinding
    /**
     * Null until a listener is registered; taps before then are dropped by the safe call.
     */
    private var stepListener: OnSleepDiarySetStepListener? = null
    /**
     * These three flags are written only by updateState and gate the matching click handlers.
     */
    private var bedTimeEnabled: Boolean = false
    private var sleepTimeEnabled: Boolean = false
    private var wakeUpEnabled: Boolean = false

    constructor(context: Context) : this(context , null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    /**
     * Every shorter constructor delegates here, so initView runs exactly once whichever
     * constructor the inflater or caller uses.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    /**
     * Only steps 1 to 3 are clickable; no handler ever reports step 4.
     */
    private fun initClickListeners() {
        binding.h.setOnClickListener {
            if (bedTimeEnabled) {
                stepListener?.onStepSelected(1)
            }
        }

        binding.k.setOnClickListener {
            if (sleepTimeEnabled) {
                stepListener?.onStepSelected(2)
            }
        }

        binding.o.setOnClickListener {
            if (wakeUpEnabled) {
                stepListener?.onStepSelected(3)
            }
        }
    }

    private fun initView() {
        // Inflated without a parent and then added by hand, so the child gets full width and
        // wrapped height whatever the layout root declares.
        val view = LayoutInflater.from(context).inflate(R.layout.lifestyle_layout_sleep_set_progress, null, false)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding = DataBindingUtil.bind<LifestyleLayoutSleepSetProgressBinding>(view)!!
        // The time setting guide is shown only the first time the view is created
        if (!SpHelper.getDefault().getBoolean("Lifestyle_is_show_sleep_diary_time_setting_guide" , false)) {
            // The flag is stored as soon as the guide is shown, so every later instance, even one
            // recreated moments after, hides it.
            binding.n.visibility = View.VISIBLE
            SpHelper.getDefault().putBoolean("Lifestyle_is_show_sleep_diary_time_setting_guide" , true)
        } else {
            binding.n.visibility = View.GONE
        }
        // Starts in state 1 with every time shown as "--:--" and only the first step clickable.
        updateState(1 , null , null , null , null)
        // Runs after updateState has set the flags, so no click can see them half set.
        initClickListeners()
    }

    /**
     * A step outside 1 to 4 is ignored, and a null time shows "--:--"; for example setStepTime(2,
     * "23:10") changes only that one label.
     */
    fun setStepTime(step: Int, time: String?) {
        when(step) {
            1 -> {
                binding.i.text = time ?: "--:--"
            }

            2 -> {
                binding.l.text = time ?: "--:--"
            }

            3 -> {
                binding.p.text = time ?: "--:--"
            }

            4 -> {
                binding.f.text = time ?: "--:--"
            }
        }
    }

    /**
     * All four times are overwritten on every call, so pass the ones already known. For example
     * updateState(3, "22:30", "23:00", "07:00", null) shows the first three and "--:--" for the
     * last, and makes steps 1 to 3 clickable. For a state outside 1 to 4 the times still change,
     * but the flags and colours keep their previous values.
     */
    fun updateState(state: Int, gotoBedTime: String?, gotoSleepTime: String?, wakeUpTime: String?, getUpTime: String?) {
        binding.i.text = gotoBedTime ?: "--:--"
        binding.l.text = gotoSleepTime ?: "--:--"
        binding.p.text = wakeUpTime ?: "--:--"
        binding.f.text = getUpTime ?: "--:--"
        when(state) {
            1 -> {
                bedTimeEnabled = true
                sleepTimeEnabled = false
                wakeUpEnabled = false
                binding.k.setImageResource(R.drawable.lifestyle_sleep_goto_sleep_gray)
                binding.o.setImageResource(R.drawable.lifestyle_sleep_wake_up_gray)
                binding.e.setImageResource(R.drawable.lifestyle_sleep_get_up_gray)
                binding.r.setBackgroundColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_EEEEEE))
                binding.s.setBackgroundColor(context.getColor(R.color.lifestyle_color_CCCCCC))
                binding.t.setBackgroundColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_EEEEEE))
            }

            2 -> {
                bedTimeEnabled = true
                sleepTimeEnabled = true
                wakeUpEnabled = false
                binding.k.setImageResource(R.drawable.lifestyle_sleep_goto_sleep)
                binding.o.setImageResource(R.drawable.lifestyle_sleep_wake_up_gray)
                binding.e.setImageResource(R.drawable.lifestyle_sleep_get_up_gray)
                binding.r.setBackgroundColor(context.getColor(R.color.lifestyle_color_FFDC00))
                binding.s.setBackgroundColor(context.getColor(R.color.lifestyle_color_CCCCCC))
                binding.t.setBackgroundColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_EEEEEE))
            }

            3 -> {
                bedTimeEnabled = true
                sleepTimeEnabled = true
                wakeUpEnabled = true
                binding.k.setImageResource(R.drawable.lifestyle_sleep_goto_sleep)
                binding.o.setImageResource(R.drawable.lifestyle_sleep_wake_up)
                binding.e.setImageResource(R.drawable.lifestyle_sleep_get_up_gray)
                binding.r.setBackgroundColor(context.getColor(R.color.lifestyle_color_FFDC00))
                binding.s.setBackgroundColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
                binding.t.setBackgroundColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_EEEEEE))
            }

            4 -> {
                // Enables the same flags as state 3; the two differ only in images and colours,
                // since step 4 has no click handler.
                bedTimeEnabled = true
                sleepTimeEnabled = true
                wakeUpEnabled = true
                binding.k.setImageResource(R.drawable.lifestyle_sleep_goto_sleep)
                binding.o.setImageResource(R.drawable.lifestyle_sleep_wake_up)
                binding.e.setImageResource(R.drawable.lifestyle_sleep_get_up)
                binding.r.setBackgroundColor(context.getColor(R.color.lifestyle_color_FFDC00))
                binding.s.setBackgroundColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
                binding.t.setBackgroundColor(context.getColor(R.color.lifestyle_color_FFDC00))
            }
        }
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setOnClickSleepDiarySetStepListener(listener: OnSleepDiarySetStepListener) {
        this.stepListener = listener
    }

    companion object

    interface OnSleepDiarySetStepListener {

        /**
         * Receives 1, 2 or 3, and only for a step the current state has enabled.
         */
        fun onStepSelected(step: Int)
    }
}
