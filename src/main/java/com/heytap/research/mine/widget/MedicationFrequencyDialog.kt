/*
 * Shows a bottom-sheet panel holding a number picker whose entries come from a string array,
 * optionally cut down to the first mMaxDays entries. Callers set the maximum, the starting
 * selection and the listener before initView runs, since initView reads them once to build the
 * picker. The cancel and confirm buttons pass the outcome to the listener as a Bundle under
 * DAY_SELECTED_RESULT.
 */
package com.heytap.research.mine.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.coui.appcompat.panel.COUIPanelFragment
import com.coui.appcompat.picker.COUINumberPicker
import com.heytap.research.mine.R
import com.heytap.research.resource.R as ResourceR

class MedicationFrequencyDialog(
    private var mDefault: Int?
) :
    COUIPanelFragment() {

    @Transient
    private var onDialogClickListener: DialogClickListener? = null
    /**
     * Read by filterDays, so setMaxView must be called before initView for a new maximum to take
     * effect.
     */
    private var mMaxDays = 30//默认最大为30，用于过滤出合适天数
    private var valueIndex = DEFAULT_SELECT_INDEX


    override fun initView(panelView: View) {
        getToolbar()?.apply {
            this.visibility = View.VISIBLE
            setTitle(R.string.mine_medication_frequency)
            setIsTitleCenterStyle(true)
        }
        val layoutInflater = LayoutInflater.from(activity)
        val view =
            layoutInflater.inflate(R.layout.mine_medication_frequency, null, false)
        val picker = view.findViewById<COUINumberPicker>(R.id.medication_frequency_picker)
        picker.minValue = 0
        // The picker works on indices, so a list of 7 entries gives the range 0..6.
        picker.maxValue = filterDays().size - 1
        picker.displayedValues = filterDays()
        // mDefault is one-based and -1 means no choice. For example, mDefault 3 selects index 2,
        // while -1 selects the first entry.
        if (mDefault != -1) {
            picker.value = mDefault!! - 1
        } else {
            picker.value = 0
        }

        picker.setHasBackground(true)

        draggableLinearLayout.setButtons(
            false,
            requireContext().getString(ResourceR.string.lib_res_cancel), {
                // The listener is only told when this panel sits inside a bottom-sheet dialog
                // fragment.
                if (parentFragment is COUIBottomSheetDialogFragment) {
                    val bundle = Bundle()
                    // -1 marks a cancel, so receivers can tell it apart from any picker index.
                    bundle.putInt(DAY_SELECTED_RESULT, -1)
                    onDialogClickListener?.onCancel(bundle)
                }
            }, null, null,
            requireContext().getString(ResourceR.string.lib_res_confirm), {
                if (parentFragment is COUIBottomSheetDialogFragment) {
                    val bundle = Bundle()
                    // This sends the zero-based picker index, one less than the one-based mDefault
                    // form.
                    bundle.putInt(DAY_SELECTED_RESULT, picker.value)
                    onDialogClickListener?.onConfirm(bundle)
                }
            })
        leftButton.setTextColor(requireContext().getColor(ResourceR.color.lib_res_color_2AD181))
        rightButton.setTextColor(requireContext().getColor(ResourceR.color.lib_res_color_2AD181))

        // The inflated picker layout is attached only when the content view can hold children.
        if (contentView is ViewGroup) {
            (contentView as ViewGroup).addView(view)
        }

    }

    /**
     * 获取合适时间
     */
    private fun filterDays(): Array<String> {
        val sleepStageArray = resources.getStringArray(R.array.mine_medication_interval)
        // At 30 or less, only the first mMaxDays entries are kept; above 30, the whole array is
        // shown.
        return if (mMaxDays <= 30) {
            sleepStageArray.copyOfRange(0, mMaxDays)
        } else {
            sleepStageArray
        }
    }


    /**
     * 设置最大天数
     * @param day
     */
    fun setMaxView(day: Int = 30) {
        this.mMaxDays = day
    }

    fun setOnDialogClickListener(onDialogClickListener: DialogClickListener?) {
        this.onDialogClickListener = onDialogClickListener
    }

    /**
     * 选择项
     * @param valueIndex 某一项
     */
    fun setSelectedValue(valueIndex: Int) {
        // A negative index falls back to 2. For example, -5 gives valueIndex 2 and mDefault 3,
        // which then selects picker index 2.
        this.valueIndex = if (valueIndex < 0) DEFAULT_SELECT_INDEX else valueIndex
        mDefault = this.valueIndex + 1
    }


    companion object {
        private const val DEFAULT_SELECT_INDEX = 2
        const val DAY_SELECTED_RESULT = "RPE_RESULT"
    }

    interface DialogClickListener {

        fun onConfirm(data: Bundle)

        fun onCancel(data: Bundle)
    }
}
