/*
 * Lets the user pick a city from a label bar, then a hospital from a list, and confirm; after
 * confirming, the view swaps to a summary with the chosen hospital's address, hours and phone. The
 * city and the ticked hospital id are written through SpHelper, and the confirm button reads the
 * id back to decide whether to proceed. Address and phone actions, both in the list and in the
 * summary, copy to the clipboard or open a dial confirmation. The summary views and the confirm
 * step read mSelectHospitalInfoBean, which only an item click assigns, so they rely on a hospital
 * having been picked first.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.CityHospitalBean
import com.heytap.research.sollelor.bean.HospitalInfoBean
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.research.sollelor.databinding.SollelorGreenChannelViewBinding
import clipboard.ClipboardUtils
import storage.SpHelper

class GreenChannelHospitalChooseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var mBinding: SollelorGreenChannelViewBinding
    private lateinit var hospitalList: ObservableArrayList<HospitalInfoBean>
    private var selectedCity = ""
    private lateinit var mSelectHospitalInfoBean: HospitalInfoBean

    private var okListener: OnOkSelectHospitalListener? = null

    init {
        initViews()
    }

    private fun initViews() {
        val root = LayoutInflater.from(getContext()).inflate(
            R.layout.sollelor_green_channel_view,
            null,
            false
        )
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addView(root, LayoutParams(-1, -2))

        mBinding = DataBindingUtil.bind(root)!!

        // One list instance is shared with the adapter; a city change refills it in place rather
        // than replacing it.
        hospitalList = ObservableArrayList<HospitalInfoBean>()
        mBinding.copyAddressView.setOnClickListener { _: View? ->
            copyToClipboard(
                context,
                mSelectHospitalInfoBean.address
            )
        }
        mBinding.dialPhoneView.setOnClickListener { _: View? ->
            showDialConfirm(
                getContext(),
                mSelectHospitalInfoBean.phone,
                mSelectHospitalInfoBean.address
            )
        }
        // Each new view writes an empty city and hospital id 0; 0 is the value the confirm button
        // treats as no choice.
        SpHelper.getEditor().putString("sollelor_select_city", "")
        SpHelper.getEditor().putInt("sollelor_select_hospital_id", 0)
    }

    fun copyToClipboard(context: Context, address: String) {
        // An empty address copies nothing and shows no toast.
        if (!TextUtils.isEmpty(address)) {
            ClipboardUtils.copyToClipboard(context, address)
            ToastUtils.showLongToast(context.getString(R.string.sollelor_copy_to_clipboard_toast))
        }
    }

    fun showDialConfirm(context: Context, phoneNum: String, address: String) {
        // Both phone and address must be non-empty, so a null from the adapter (passed on as "")
        // shows no dialog.
        if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(address)) {
            val dialog = COUIAlertDialogBuilder(
                context,
                com.support.appcompat.R.style.COUIAlertDialog_Center
            )
                .setTitle(R.string.sollelor_remind_title)
                .setMessage(
                    context.getString(
                        R.string.sollelor_remind_content,
                        address,
                        phoneNum
                    )
                )
                .setNegativeButton(R.string.sollelor_cancle, null)
                .setPositiveButton(R.string.sollelor_ok_dial, { dialog, which ->
                    dialPhone(context, phoneNum)
                })
                .show()
            // Both buttons get the same colour resource after show().
            if (dialog != null) {
                val confirmButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                if (confirmButton != null) {
                    confirmButton.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
                }
                val cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                if (cancelButton != null) {
                    cancelButton.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
                }
            }
        }
    }

    private fun dialPhone(context: Context, phoneNum: String) {
        var value = phoneNum
        // A number with at least two hyphens keeps only its first two parts joined, e.g.
        // "12-34-56" becomes "1234"; with fewer hyphens the number is used unchanged, hyphens
        // included.
        val strings = value.split("-")
        if (strings.size >= 3) {
            value = strings[0] + strings[1]
        }
        val intent = Intent()
        // The DIAL action opens the dialer with the number filled in; it does not place the call.
        intent.setAction("android.intent.action.DIAL")
        intent.setData(Uri.parse("tel:" + value))
        context.startActivity(intent)
    }

    fun setOnOkSelectHospitalListener(listener: OnOkSelectHospitalListener) {
        okListener = listener
    }

    /**
     * The hospitals of the green channel, by city: a city's label lists its hospitals, the one ticked is
     * kept ("sollelor_select_city", "sollelor_select_hospital_id") and confirmed with the button.
     */
    fun setHospitals(cities: List<CityHospitalBean>?) {
        // A null list is treated as empty, which leaves no labels and no preselection.
        val list = cities.orEmpty()
        // A new adapter is created on each call, but it wraps the same hospitalList.
        val adapter = HospitalAdressAdapter(context, hospitalList)
        adapter.setOnItemViewClickListener(object : HospitalAdressAdapter.OnItemViewClickListener {
            override fun onPhoneClick(phone: String?, address: String?) {
                showDialConfirm(context, phone ?: "", address ?: "")
            }

            override fun seeDetailClick(address: String?) {
                copyToClipboard(context, address ?: "")
            }
        })
        // The item is remembered even when it is unticked; the stored id becomes 0 and confirm is
        // disabled in that case.
        adapter.setItemClickListener { item, _ ->
            mSelectHospitalInfoBean = item
            SpHelper.getEditor().putInt("sollelor_select_hospital_id", if (item.isSelect) item.id else 0)
            mBinding.confirmBtn.isEnabled = item.isSelect
        }
        mBinding.hospitalAddressRv.layoutManager = LinearLayoutManager(context)
        mBinding.hospitalAddressRv.adapter = adapter
        mBinding.cityNavi.setLabels(list.map { it.city })
        // Only selection events act: the hospital list is replaced with the city's hospitals and
        // confirm is disabled until a hospital is ticked.
        mBinding.cityNavi.setOnLabelSelectChangeListener { _, _, selected, position ->
            if (selected) {
                selectedCity = list[position].city
                SpHelper.getEditor().putString("sollelor_select_city", selectedCity)
                hospitalList.clear()
                hospitalList.addAll(list[position].hospitalList)
                adapter.notifyDataSetChanged()
                mBinding.confirmBtn.isEnabled = false
            }
        }
        mBinding.confirmBtn.setOnClickListener {
            // The stored id, not the button state, gates the swap; 0 leaves the chooser showing.
            if (SpHelper.getStorage().getInt("sollelor_select_hospital_id", 0) == 0) {
                return@setOnClickListener
            }
            mBinding.chooseHospitalLayout.visibility = View.GONE
            mBinding.cityNavi.visibility = View.GONE
            mBinding.hospitalAddressRv.visibility = View.GONE
            mBinding.confirmBtn.visibility = View.GONE
            mBinding.alreadySubmitLayout.visibility = View.VISIBLE
            // The summary is filled from the last clicked item.
            mBinding.hospitalAddressTv.text = mSelectHospitalInfoBean.address
            mBinding.ondutyTimeTv.text = mSelectHospitalInfoBean.workTime
            mBinding.dialPhoneView.text = mSelectHospitalInfoBean.phone
        }
        // The first city label is preselected only when at least one city exists.
        if (list.isNotEmpty()) {
            mBinding.cityNavi.setSelectLabels(0)
        }
    }


    interface OnOkSelectHospitalListener {
    }
}
