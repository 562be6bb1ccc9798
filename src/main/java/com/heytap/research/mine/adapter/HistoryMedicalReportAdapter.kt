/*
 * Shows history medical reports as rows with template name, project name, upload time and an
 * unread dot. A row tap marks the report read in place, asks for that row to be rebound so the dot
 * goes away, and then passes the tap to the listener.
 */
package com.heytap.research.mine.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.mine.R
import com.heytap.research.mine.bean.HistoryMedicalReportBean
import com.heytap.research.mine.databinding.MineListitemHistoryMedicalReportBinding

class HistoryMedicalReportAdapter(context: Context, items: ObservableArrayList<HistoryMedicalReportBean>) :
    BaseBindAdapter<HistoryMedicalReportBean, MineListitemHistoryMedicalReportBinding>(
        context,
        items
    ) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.mine_listitem_history_medical_report
    }

    override fun bindItem(
        binding: MineListitemHistoryMedicalReportBinding,
        item: HistoryMedicalReportBean,
        position: Int
    ) {
        // 设置报告标题（使用reportTemplateName作为标题）
        binding.reportTemplateName.text = item.reportTemplateName
        // 设置项目名称
        binding.projectName.text = item.projectName
        // 设置上传时间
        binding.uploadTime.text = item.uploadTime

        // 控制未读标识的显示
        if (item.readStatus == 0) {
            // Only readStatus 0 counts as unread; every other value hides the dot.
            binding.unreadDot.visibility = View.VISIBLE
        } else {
            binding.unreadDot.visibility = View.GONE
        }

        // 设置点击事件
        binding.root.setOnClickListener { view -> onItemClick(item, position, view) }
    }

    /**
     * Does nothing at all when no listener is set, so the item then stays unread. Otherwise
     * readStatus is set to 1 before the rebind request, so the rebind sees the dot as gone before
     * the listener is called.
     */
    private fun onItemClick(bean: HistoryMedicalReportBean, i: Int, view: View) {
        this.listener?.apply {
            // 点击后标记已读
            bean.readStatus = 1
            notifyItemChanged(i)
            onItemClick(bean, i)
        }
    }
}
