/*
 * Shows medication plan rows: the medicine name, a frequency label looked up in a list the caller
 * supplies, and a cover image loaded through Glide with rounded corners or a built-in icon.
 * setTimeList supplies the label list that bindItem indexes by each plan's dayInterval, so it has
 * to be called before rows bind for titles to show. Row taps go to the shared listener.
 */
package com.heytap.research.mine.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ObservableArrayList
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import app.image.RoundedCornersTransform
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.mine.R
import com.heytap.research.mine.bean.MedicinePlansBean
import com.heytap.research.mine.databinding.MineListitemDailyMedicationPlanBinding

class MedicationPlanAdapter(context: Context, items: ObservableArrayList<MedicinePlansBean>) :
    BaseBindAdapter<MedicinePlansBean, MineListitemDailyMedicationPlanBinding>(
        context,
        items
    ) {
    /**
     * Rebuilt on every bind and then used by the Glide request started in that same bind.
     */
    private var cornerTransform: RoundedCornersTransform? = null
    /**
     * Starts empty; while it is empty, bindItem leaves each row's title text as it was.
     */
    private var timeList =  ArrayList<String>()
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.mine_listitem_daily_medication_plan
    }

    override fun bindItem(
        binding: MineListitemDailyMedicationPlanBinding,
        item: MedicinePlansBean,
        position: Int
    ) {
        val dayInterval = item.dayInterval
        binding.textValue.text = item.medicineName
        if (dayInterval != null) {
            // 根据dayInterval从频率列表中获取对应的字符串
            if (timeList.isNotEmpty()) {
                // dayInterval is 1-based: 1 reads timeList[0] and 3 reads timeList[2], so it has
                // to lie in 1..timeList.size.
                binding.textTitle.text = timeList[dayInterval - 1]
            }
        }
        // 12dp corner radius, turned on for all four corners.
        cornerTransform = RoundedCornersTransform(context, DisplayUtils.dp2px(12f).toFloat())
        cornerTransform!!.setCornerFlags(true, true, true, true)
        // A null or empty cover skips Glide and shows the built-in icon straight away.
        if (item.cover.isNullOrEmpty()) {
            binding.imageStart.setImageResource(R.drawable.mine_medaction_ic)
        } else {
            Glide.with(context)
                .load(item.cover)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        cornerTransform!!
                    )
                )
                .placeholder(R.drawable.mine_medaction_ic)
                .error(R.drawable.mine_medaction_ic)
                .into(binding.imageStart)
        }
        binding.root.setOnClickListener { view -> onItemClick(item, position, view) }
    }

    private fun onItemClick(
        bean: MedicinePlansBean,
        i: Int,
        view: View
    ) {
        listener?.onItemClick(bean, i)
    }

    /**
     * Keeps the passed list itself instead of a copy; rows bound before this call aren't refreshed
     * by it.
     */
    fun setTimeList(frequencyArray: ArrayList<String>) {
        timeList = frequencyArray
    }
}
