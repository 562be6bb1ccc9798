/*
 * Hosts the sleep-habits layout inside a FrameLayout: every constructor funnels into the
 * four-argument one, which inflates the layout, attaches it as a child and routes clicks on its
 * setting text to onViewClick.
 */
package com.heytap.research.lifestyle.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.databinding.LifestyleSleepHabitsLayoutBinding

class SleepHabitsView : FrameLayout {
    private lateinit var binding: LifestyleSleepHabitsLayoutBinding

    /**
     * Each shorter constructor fills in null or 0 and delegates, so initViews runs once, from the
     * four-argument constructor.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            this(context, attrs, defStyleAttr, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews()
    }

    private fun initViews() {
        //获取Binding
        val view = LayoutInflater.from(context).inflate(R.layout.lifestyle_sleep_habits_layout, null, false)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // bind returns null when the view is not a data-binding layout; the !! turns that into an
        // exception during construction.
        binding = DataBindingUtil.bind(view)!!

        binding.settingText.setOnClickListener { onViewClick(it) }

    }

    private fun onViewClick(view: View) {}

}
