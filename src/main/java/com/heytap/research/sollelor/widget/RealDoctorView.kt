package com.heytap.research.sollelor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.sollelor.dialogs.SollelorNavigator
import com.heytap.research.base.utils.findActivity
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.databinding.SollelorRealDoctorLayoutBinding

/**
 * The card under the study's home and completion pages that offers a conversation about the user's
 * blood pressure: its button opens the AI health conversation.
 */
class RealDoctorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding: SollelorRealDoctorLayoutBinding? =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sollelor_real_doctor_layout, this, true)

    init {
        orientation = VERTICAL
        binding?.textView?.text = context.getString(R.string.sollelor_real_doctor_title)
        binding?.button?.text = context.getString(R.string.sollelor_real_doctor_ask)
        binding?.button?.setOnClickListener {
            SollelorNavigator.openAiHealthConversation(findActivity(context))
        }
    }
}
