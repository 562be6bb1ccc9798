/*
 * Binds each date string to a row that shows the date above a nested list of that day's PWV
 * records. The records come from a RecordDataSource that must be set through setOnClickListener
 * before rows bind; without it, a row shows only its date. Each nested list gets its own
 * PwvRecordAdapter, kept in sync by a change callback. Tapping a record opens the result screen
 * for that date and position.
 */
package com.heytap.research.vascular.adapter

import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.bean.PwvBean
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.db.entity.PwvHistoryEntity
import com.heytap.research.vascular.R
import com.heytap.research.vascular.activity.PwvMeasureResultActivity
import com.heytap.research.vascular.databinding.VascularPwvRecordYearItemBinding
import java.util.IdentityHashMap

class PwvRecordYearAdapter(context: Context?, items: ObservableArrayList<String>) :
            BaseBindAdapter<String, VascularPwvRecordYearItemBinding>(context, items) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.vascular_pwv_record_year_item
    }

    override fun bindItem(binding: VascularPwvRecordYearItemBinding?, item: String, position: Int) {
        binding?.dateText?.text = item
        val list = dataSource?.getRecordList(item)
        list?.let {
            val adapter = PwvRecordAdapter(context, list)
            adapter.setItemClickListener{
                subItem, subPosition ->
                startResultActivity(item, subItem as PwvBean, subPosition)
            }
            val layoutManager = LinearLayoutManager(context)
            layoutManager.isSmoothScrollbarEnabled = true
            binding?.recyclerView?.layoutManager = layoutManager
            binding?.recyclerView?.isNestedScrollingEnabled = false
            binding?.recyclerView?.adapter = adapter
            // Rows are recycled, so the same list can bind again. Removing its earlier callback
            // first leaves one callback per list; otherwise older nested adapters would keep
            // getting updates.
            listCallbacks.remove(list)?.let { old -> list.removeOnListChangedCallback(old) }
            val callback = ObservableListUtil.createListChangedCallback(adapter)
            list.addOnListChangedCallback(callback)
            listCallbacks[list] = callback
        }
    }

    private fun startResultActivity(date: String, bean: PwvBean, position: Int) {
        val intent = Intent(context, PwvMeasureResultActivity::class.java)
        // The detail is looked up by date and position rather than taken from the tapped bean.
        intent.putExtra("pwv_detail", dataSource?.getRecordDetail(date, position))
        context.startActivity(intent)
    }

    private var dataSource: RecordDataSource? = null

    /**
     * An identity map matches lists by reference, not by equal contents, so two dates with equal
     * record lists still keep separate callbacks.
     */
    private val listCallbacks =
        IdentityHashMap<ObservableArrayList<PwvBean>, ObservableList.OnListChangedCallback<out ObservableList<PwvBean>>>()

    fun setOnClickListener(listener: RecordDataSource) {
        dataSource = listener
    }

    interface RecordDataSource {
        fun getRecordList(date: String): ObservableArrayList<PwvBean>
        fun getRecordDetail(date: String, position: Int): PwvHistoryEntity?
    }
}
