/*
 * Compound view that inflates a data-binding layout holding a progress bar and two text fields,
 * and fills them through three setters. The binding is created in the constructor, so the setters
 * can be used as soon as the view exists. It starts with progress 0 and the value text "--".
 */
package com.heytap.research.compro.dietanalysis.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.heytap.research.compro.R
import com.heytap.research.compro.databinding.ComProDietDiaryProgressLayoutBinding

class DietDiaryProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private lateinit var binding: ComProDietDiaryProgressLayoutBinding

    init {
        init()
        initLayout()
    }

    private fun init() {
    }


    fun setDietProgress(progress: Int) {
        binding.progressView.setProgress(progress)
    }

    fun setRecommandInTake(value: String) {
        binding.progressTipsTextView.text = value
    }

    fun setUserInTake(value: String) {
        binding.progressValueTextView.text = value
    }

    private fun initLayout() {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the layout params given to addView decide its size: full
        // width, height wrapping the content.
        val contentView = inflater.inflate(R.layout.com_pro_diet_diary_progress_layout, null, false)
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        binding = DataBindingUtil.bind(contentView)!!

        binding.progressView.setProgress(0)
        binding.progressValueTextView.text = "--"
    }

    companion object {
    }
}
