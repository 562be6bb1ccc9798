/*
 * Shows questionnaires in two row layouts, chosen by each item's completed flag: a fill-in row for
 * open ones and a finished row for completed ones. getItemViewType picks the type, getLayoutId
 * maps it to a layout, and bindItem checks the binding class to decide which fields to fill. The
 * start tap on a fill-in row goes to the shared listener. The redo and view-scores taps on a
 * finished row go to a separate CallBack that the caller sets with setCallBack.
 */
package com.heytap.research.mine.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.mine.R
import com.heytap.research.resource.R as ResR
import com.heytap.research.mine.bean.AllQuestionnaireBean
import com.heytap.research.mine.databinding.MineListitemFillInTheQuestionnaireBinding
import com.heytap.research.mine.databinding.MineListitemFinishQuestionnaireBinding

class AllQuestionnaireAdapter(
    mContext: Context,
    items: ObservableArrayList<AllQuestionnaireBean>
) :
    BaseBindAdapter<AllQuestionnaireBean, ViewDataBinding>(mContext, items) {

    /**
     * Stays null until setCallBack is called; until then, redo and view-scores taps do nothing.
     */
    private var callBack: CallBack? = null
    private val mContext: Context = mContext

    companion object {
        /**
         * getLayoutId maps only this value to the fill-in layout; any other view type gets the
         * finished layout.
         */
        private const val ITEM_TYPE_FILL = 0
        private const val ITEM_TYPE_FINISH = 1
    }

    /**
     * 截取指定字数
     */
    private fun truncateContent(content: String, limitCount: Int): String {
        // Counts UTF-16 chars: a 20-char title with limit 14 becomes its first 14 chars plus "..."
        // (17 chars), while a title of exactly 14 chars is returned unchanged.
        return if (content.length > limitCount) {
            content.substring(0, limitCount) + "..."
        } else {
            content
        }
    }

    private fun onItemClick(bean: AllQuestionnaireBean, i: Int, view: View) {
        listener?.onItemClick(bean, i)
    }

    private fun onFinishClick(bean: AllQuestionnaireBean, view: View) {
        callBack?.onFinish(bean)
    }

    private fun onFillClick(bean: AllQuestionnaireBean, view: View) {
        callBack?.onFill(bean)
    }

    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == ITEM_TYPE_FILL) R.layout.mine_listitem_fill_in_the_questionnaire else R.layout.mine_listitem_finish_questionnaire
    }

    override fun getItemViewType(position: Int): Int {
        // An empty list falls back to the fill-in type, so items[position] is only read when items
        // exist.
        if (items == null || items.isNullOrEmpty())
            return ITEM_TYPE_FILL
        val item = items[position]
        return if (item.completed) ITEM_TYPE_FINISH else ITEM_TYPE_FILL
    }

    override fun bindItem(binding: ViewDataBinding, item: AllQuestionnaireBean, position: Int) {
        if (binding is MineListitemFillInTheQuestionnaireBinding) {
            binding.scaleName.text = item.title
            // Replaces the text set on the line above with a version cut to 14 chars; a null title
            // sets the text to null.
            binding.scaleName.text = item.title?.let { truncateContent(it, 14) }
            binding.scaleDescribe.text = item.description
            Glide.with(mContext)
                .load(item.iconUrl)
                .placeholder(ResR.drawable.lib_res_personal_information)
                .override(DisplayUtils.dp2px(52f), DisplayUtils.dp2px(52f))
                .into(binding.scaleImage)
            // Fills the shared resource string with the question count and the minutes, in that
            // order.
            binding.totalText.text = mContext.getString(
                ResR.string.lib_res_questionnaire_total,
                item.questionCount,
                item.minutes
            )
            binding.startEvaluateText.setOnClickListener {
                onItemClick(item, position, it)
            }
        } else if (binding is MineListitemFinishQuestionnaireBinding) {
            // isEmpty covers both null and "", and either one shows the no-evaluation string.
            if (TextUtils.isEmpty(item.evaluation)) {
                binding.evaluateResultText.setText(R.string.mine_questionnaire_no_evaluation)
            } else {
                binding.evaluateResultText.text = item.evaluation
            }
            // Reparses the completion time from the full date-time pattern and keeps only the
            // year-month-day part.
            binding.evaluateTime.text =
                DateUtil.convertDateFormat(item.completeTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
            binding.scaleName.text = item.title
            binding.scaleDescribe.text = item.description
            binding.scaleName.text = item.title?.let { truncateContent(it, 14) }
            Glide.with(mContext)
                .load(item.iconUrl)
                .placeholder(ResR.drawable.lib_res_personal_information)
                .override(DisplayUtils.dp2px(52f), DisplayUtils.dp2px(52f))
                .into(binding.scaleImage)
            binding.totalText.text = mContext.getString(
                ResR.string.lib_res_questionnaire_total,
                item.questionCount,
                item.minutes
            )
            // The redo layout calls onFinish, and the view-scores layout calls onFill.
            binding.redoLayout.setOnClickListener {
                onFinishClick(item, it)
            }
            binding.viewScoresLayout.setOnClickListener {
                onFillClick(item, it)
            }
        }
    }

    /**
     * onFill runs on a view-scores tap and onFinish on a redo tap, and only for finished rows.
     */
    interface CallBack {
        fun onFill(bean: AllQuestionnaireBean)
        fun onFinish(bean: AllQuestionnaireBean)
    }

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }
}
