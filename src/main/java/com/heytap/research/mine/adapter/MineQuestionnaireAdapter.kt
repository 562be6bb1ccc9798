/*
 * Binds each questionnaire into a list row: evaluation text or a fallback string, last answer time
 * converted to a year/month/day pattern, a title cut to 14 characters, the description, a 52dp
 * Glide icon and a question-count and minutes line. Clicking the row reports the item and its
 * bound position to the adapter's listener.
 */
package com.heytap.research.mine.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import com.bumptech.glide.Glide
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.mine.R
import com.heytap.research.mine.bean.AllQuestionnaireBean
import com.heytap.research.mine.databinding.MineListitemQuestionnaireBinding
import com.heytap.research.resource.R.drawable
import com.heytap.research.resource.R.string

class MineQuestionnaireAdapter(
    context: Context,
    list: ObservableArrayList<AllQuestionnaireBean>
) : BaseBindAdapter<AllQuestionnaireBean, MineListitemQuestionnaireBinding>(context, list) {
    override fun getLayoutId(type: Int) = R.layout.mine_listitem_questionnaire

    override fun bindItem(
        binding: MineListitemQuestionnaireBinding,
        item: AllQuestionnaireBean,
        position: Int
    ) {
        //问卷评语
        if (item.evaluation.isNullOrEmpty()) {
            binding.evaluationText.setText(R.string.mine_questionnaire_no_evaluation)
        } else {
            binding.evaluationText.text = item.evaluation
        }
        binding.lastAnswerTimeText.text = DateUtil.convertDateFormat(
            item.lastAnswerQuestionsTime,
            "yyyy-MM-dd HH:mm:ss",
            "yyyy年MM月dd日 HH:mm"
        )
        binding.titleText.text = item.title
        // A title over 14 characters keeps its first 14 plus "...", so a 20-character title shows
        // 17 characters; a null title skips the call and leaves the text set just above.
        binding.titleText.text = item.title?.let { truncateContent(it, 14) }
        binding.descriptionText.text = item.description
        // A placeholder shows until the icon loads, and the image is requested at 52dp square.
        Glide.with(context).load(item.iconUrl)
            .placeholder(drawable.lib_res_personal_information)
            .override(DisplayUtils.dp2px(52f), DisplayUtils.dp2px(52f))
            .into(binding.iconImage)
        binding.totalText.text = context.getString(
            string.lib_res_questionnaire_total,
            item.questionCount,
            item.minutes
        )
        binding.itemRoot.setOnClickListener { listener?.onItemClick(item, position) }
    }

    /**
     * Length counts UTF-16 chars, and a string of exactly limitCount characters is returned
     * unchanged.
     */
    private fun truncateContent(content: String, limitCount: Int): String {
        return if (content.length > limitCount) {
            return content.substring(0, limitCount) + "..."
        } else {
            content
        }
    }

}
