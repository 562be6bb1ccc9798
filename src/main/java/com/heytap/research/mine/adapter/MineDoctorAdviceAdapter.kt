/*
 * Fills one doctor-advice list row: the item goes to the binding, the adapter-wide doctorType is
 * shown as every row's name, the advice is parsed as compact HTML and given a fixed 296dp layout
 * width, and the date is reformatted for display.
 */
package com.heytap.research.mine.adapter

import android.content.Context
import android.text.Html
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.mine.R
import com.heytap.research.mine.bean.AllDoctorAdviceBean
import com.heytap.research.mine.databinding.MineListitemDoctorAdviceBinding

class MineDoctorAdviceAdapter(context: Context, list: ObservableArrayList<AllDoctorAdviceBean?>) :
    BaseBindAdapter<AllDoctorAdviceBean, MineListitemDoctorAdviceBinding>(context, list) {

    /**
     * Set by the owner and read at bind time, so rows already bound keep the old value until they
     * are bound again.
     */
    var doctorType: String? = null

    override fun getLayoutId(type: Int) = R.layout.mine_listitem_doctor_advice

    override fun bindItem(
        binding: MineListitemDoctorAdviceBinding,
        item: AllDoctorAdviceBean,
        position: Int
    ) {
        binding.doctorAdvice = item
        binding.nameText.text = doctorType
        binding.adviceText.setLayoutWidth(DisplayUtils.dp2px(296f))
        binding.adviceText.setOriginalText(
            Html.fromHtml(item.advice, Html.FROM_HTML_MODE_COMPACT)
        )
        // A null or empty date shows the current time; otherwise seconds are dropped and month and
        // day lose leading zeros, e.g. month 03, day 05 at 09:07:00 shows as 3-5 09:07.
        binding.dateText.text = DateUtil.formatTime(
            if (item.date.isNullOrEmpty()) System.currentTimeMillis() else DateUtil.parseTimeMillis(
                item.date, "yyyy-MM-dd HH:mm:ss"
            ), "yyyy-M-d HH:mm"
        )
    }
}
