/*
 * Wraps a data-binding layout in a FrameLayout and exposes setters that push a ruler progress, a
 * recommended-intake text and a user-intake text into the bound views. Every constructor chains
 * into the four-argument one. That constructor inflates and binds before it returns, so the
 * lateinit binding is always set by the time any setter runs.
 */
package com.heytap.research.lifestyle.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.databinding.LifestyleDietDiaryProgressLayoutBinding

class DietDiaryProgressView : FrameLayout {

    private lateinit var binding: LifestyleDietDiaryProgressLayoutBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initAttributes()
        inflateLayout()
    }

    /**
     * 初始化自定义属性
     */
    private fun initAttributes() {

    }

    /**
     * 加载布局
     */
    private fun inflateLayout() {
        val view = LayoutInflater.from(
            context
        ).inflate(R.layout.lifestyle_diet_diary_progress_layout, null, false)
        // The layout is inflated without a parent, so its layout params are supplied here: full
        // width and wrap-content height.
        addView(
            view,
            LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
        )
        // Binding the already-inflated view ties the binding to the child just added. The !!
        // throws if the view is not a data-binding layout.
        binding = DataBindingUtil.bind<LifestyleDietDiaryProgressLayoutBinding>(view)!!
        // Shows an empty state of zero progress with a "--" placeholder until setDietProgress and
        // setUserInTake are called.
        binding.rulerView.progress = 0
        binding.progressValueTv.text = "--"
    }

    fun setDietProgress(progress: Int) {
        binding.rulerView.progress = progress
    }

    /**
     * 设置建议摄入量
     */
    fun setRecommandInTake(value: String) {
        binding.progressTipsTv.text = value
    }

    /**
     * 设置用户营养摄入量
     */
    fun setUserInTake(value: String) {
        binding.progressValueTv.text = value
    }

    companion object
}
