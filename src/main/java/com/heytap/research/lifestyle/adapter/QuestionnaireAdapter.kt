/*
 * Binds questionnaire rows in two layouts: one for questionnaires still to fill in and one for
 * finished ones with their evaluation. getItemViewType returns 1 only for completed items, and
 * getLayoutId maps 0 to the fill-in layout. bindItem branches on the binding type to fill the
 * matching views. Both the fill-in button and the start-evaluation text call the same listener
 * with the item and position.
 */
package com.heytap.research.lifestyle.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.QuestionnaireBean
import com.heytap.research.lifestyle.databinding.LifestyleListitemFillInTheQuestionnaireBinding
import com.heytap.research.lifestyle.databinding.LifestyleListitemFinishQuestionnaireBinding

class QuestionnaireAdapter(
    private val mContext: Context,
    items: ObservableArrayList<QuestionnaireBean>
) : BaseBindAdapter<QuestionnaireBean, ViewDataBinding>(mContext, items) {
    override fun getLayoutId(viewType: Int) =
        if (viewType == 0) R.layout.lifestyle_listitem_fill_in_the_questionnaire else R.layout.lifestyle_listitem_finish_questionnaire

    /**
     * A null or empty list returns 0 before items is indexed, so it gets the fill-in layout.
     */
    override fun getItemViewType(position: Int) =
        if (items.isNullOrEmpty() || !items[position].completed) 0 else 1

    override fun bindItem(binding: ViewDataBinding, item: QuestionnaireBean, position: Int) {
        if (binding is LifestyleListitemFillInTheQuestionnaireBinding) {
            // Titles longer than 14 characters are cut and given an ellipsis. A null title leaves
            // the text null.
            binding.titleTv.text = item.title?.let {
                truncateContent(
                    it,
                    14
                )
            }
            binding.descriptionTv.text = item.description
            // The icon is loaded at 52dp square, with the personal-information drawable shown as a
            // placeholder.
            Glide.with(mContext).load(item.iconUrl)
                .placeholder(com.heytap.research.resource.R.drawable.lib_res_personal_information)
                .override(DisplayUtils.dp2px(52f), DisplayUtils.dp2px(52f)).into(binding.iconIv)
            // The shared total string takes the question count first and the minutes second.
            binding.totalTv.text = mContext.getString(
                com.heytap.research.resource.R.string.lib_res_questionnaire_total,
                item.questionCount,
                item.minutes
            )
            binding.fillInBtn.setOnClickListener { view -> onFillInClick(item, position, view) }
        } else if (binding is LifestyleListitemFinishQuestionnaireBinding) {
            // An empty or null evaluation shows the no-evaluation string instead.
            if (TextUtils.isEmpty(item.evaluation)) {
                binding.evaluateResultText.setText(R.string.lifestyle_questionnaire_no_evaluation)
            } else {
                binding.evaluateResultText.text = item.evaluation
            }
            // lastAnswerQuestionsTime must be in the full date-time pattern, and only the date
            // part is shown.
            binding.evaluateTime.text = DateUtil.convertDateFormat(
                item.lastAnswerQuestionsTime,
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd"
            )
            binding.scaleName.text = item.title?.let { truncateContent(it, 14) }
            binding.questionnaireTotal.text = item.description
            Glide.with(mContext).load(item.iconUrl)
                .placeholder(com.heytap.research.resource.R.drawable.lib_res_personal_information)
                .override(DisplayUtils.dp2px(52f), DisplayUtils.dp2px(52f)).into(binding.scalePic)
            binding.scaleDescribe.setText(
                mContext.getString(
                    com.heytap.research.resource.R.string.lib_res_questionnaire_total,
                    item.questionCount,
                    item.minutes
                )
            )
            // In finished rows, only the start-evaluation text is clickable, not the whole row.
            binding.startEvaluateText.setOnClickListener { view ->
                onFinishClick(item, position, view)
            }
        } else {
            "binding：$binding"
        }
    }

    /**
     * onFillInClick and onFinishClick send the same call, so the listener can tell the two apart
     * only by the item's completed flag.
     */
    private fun onFillInClick(item: QuestionnaireBean, position: Int, view: View) {
        listener?.onItemClick(item, position)
    }

    private fun onFinishClick(item: QuestionnaireBean, position: Int, view: View) {
        listener?.onItemClick(item, position)
    }

    /**
     * A 20-character title becomes its first 14 characters plus "...", 17 characters in all. A
     * title of exactly 14 characters is returned unchanged.
     */
    private fun truncateContent(content: String, limitCount: Int) =
        if (content.length > limitCount) "${content.substring(
            0,
            limitCount
        )}..." else content

    companion object
}
