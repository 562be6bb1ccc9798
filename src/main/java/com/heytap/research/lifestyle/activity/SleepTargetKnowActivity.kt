/*
 * Shows a fixed explanation about sleep targets, with parts of one description string rendered in
 * bold. setupViews builds the styled text from a string resource and puts it into content01Text.
 * The remaining overrides return fixed values or do nothing.
 */
package com.heytap.research.lifestyle.activity

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.lifecycle.ViewModelProvider
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.databinding.LifestyleActivitySleepTargetKnowBinding
import com.heytap.research.lifestyle.mvvm.factory.LifestyleViewModelFactory
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleSleepDiaryViewModel

class SleepTargetKnowActivity : BaseMvvmActivity<LifestyleActivitySleepTargetKnowBinding, LifestyleSleepDiaryViewModel>() {
    override fun setupViews() {
        val content01Sp = SpannableStringBuilder(activityContext.getString(R.string.lifestyle_sleep_target_regular_schedule_desc))
        // Bold a fixed middle range and the trailing phrase of the description
        content01Sp.setSpan(StyleSpan(Typeface.BOLD), 65, 102, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The bold ranges are character offsets into the localized string, so the string must be
        // at least 102 characters long or setSpan throws. The trailing span covers the last 18
        // characters, so for a 120-character string it runs from 102 to 120 and touches the middle
        // range.
        content01Sp.setSpan(StyleSpan(Typeface.BOLD), content01Sp.length - 18, content01Sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.content01Text.setText(content01Sp)
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.lifestyle_activity_sleep_target_know
    }

    override fun initData() {
    }

    override fun initViews2() {
    }

    override fun getTitleText(): String {
        return activityContext.getString(R.string.lifestyle_sleep_know_target)
    }

    override fun getViewModelClass(): Class<LifestyleSleepDiaryViewModel> {
        return LifestyleSleepDiaryViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return LifestyleViewModelFactory.getInstance(application)
    }
}
