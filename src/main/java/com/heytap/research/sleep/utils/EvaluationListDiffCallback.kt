/*
 * Lets DiffUtil compute RecyclerView updates between two lists of evaluation report items. Items
 * count as the same row when their reportId values are equal. A matched pair then counts as
 * unchanged only if five displayed fields are all equal, so a change in any of them rebinds that
 * row.
 */
package com.heytap.research.sleep.utils

import androidx.recyclerview.widget.DiffUtil
import com.heytap.research.sleep.bean.EvaluationRecordBean

class EvaluationListDiffCallback(oldData: List<EvaluationRecordBean.ReportItemBean>, newData: List<EvaluationRecordBean.ReportItemBean>) : DiffUtil.Callback() {

    private val oldList: List<EvaluationRecordBean.ReportItemBean> = oldData
    private val newList: List<EvaluationRecordBean.ReportItemBean> = newData

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size
    /**
     * Identity rests on reportId alone. An item with the same id at a new position is treated as
     * moved, not as removed and inserted.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].reportId == newList[newItemPosition].reportId

    /**
     * Only reportId, reportConclusion, reportCreateTimeStr, stage and subTittle are compared. If
     * any other field changes, the row is not redrawn.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].let { oldBean ->
            newList[newItemPosition].let { newBean ->
                when {
                    oldBean.reportId != newBean.reportId -> false
                    oldBean.reportConclusion != newBean.reportConclusion -> false
                    oldBean.reportCreateTimeStr != newBean.reportCreateTimeStr -> false
                    oldBean.stage != newBean.stage -> false
                    oldBean.subTittle != newBean.subTittle -> false
                    else -> true
                }
            }
        }
}
