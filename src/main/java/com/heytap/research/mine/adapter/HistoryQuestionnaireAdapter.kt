/*
 * Shows history questionnaire rows with evaluation, title, answer time and company name, and
 * passes row taps with the bound position to the shared listener.
 */
package com.heytap.research.mine.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.mine.R
import com.heytap.research.mine.bean.HistoryQuestionnaireBean
import com.heytap.research.mine.databinding.MineListitemHistoryQuestionnaireBinding

class HistoryQuestionnaireAdapter(context: Context, items: ObservableArrayList<HistoryQuestionnaireBean>) :
    BaseBindAdapter<HistoryQuestionnaireBean, MineListitemHistoryQuestionnaireBinding>(
        context,
        items
    ) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.mine_listitem_history_questionnaire
    }

    override fun bindItem(
        binding: MineListitemHistoryQuestionnaireBinding,
        item: HistoryQuestionnaireBean,
        position: Int
    ) {
        binding.let {
            it.healthyLevel.text = item.evaluation
            it.collectionText.text = item.title
            // The answer time is reparsed from a dash-separated date-time into a pattern with
            // year, month and day characters plus hours and minutes.
            it.historyTime.text =
                DateUtil.convertDateFormat(item.answerQuestionsTime,"yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm")
            // A null or empty company name clears the view's text.
            if (!item.companyName.isNullOrEmpty()) {
                it.companyName.text = item.companyName
            } else {
                it.companyName.text = ""
            }
            it.root.setOnClickListener { view -> onItemClick(item, position, view) }
        }
    }

    /**
     * With no listener set, a row tap is ignored.
     */
    private fun onItemClick(bean: HistoryQuestionnaireBean, i: Int, view: View) {
        this.listener?.onItemClick(bean, i)
    }
}
