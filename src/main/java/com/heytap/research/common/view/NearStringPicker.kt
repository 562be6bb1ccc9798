package com.heytap.research.common.view

import android.content.Context
import android.util.AttributeSet
import com.coui.appcompat.picker.COUINumberPicker

/**
 * <pre>
 *     desc   : 显示数据为字符串类型的选择器
 * </pre>
 */
class NearStringPicker : COUINumberPicker {

    /**
     * Set only by setDisplayedData with non-empty data. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDisplayedValues: Array<String>

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Returns null for an index outside 0..maxValue instead of throwing.
     */
    fun displayedValueAt(index: Int) = if (index < 0 || index > maxValue) null else mDisplayedValues[index]

    /**
     * set picker displayed value.
     * @param data Value to be displayed.
     * @param wrapSelectorWheel Can be set cycle scrolling.
     */
    fun setDisplayedData(data: Array<String>, wrapSelectorWheel: Boolean = false) {
        // Clearing first keeps the old array from being paired with the new range while minValue
        // and maxValue change.
        setDisplayedValues(null)
        // On empty data the picker shows no strings, and mDisplayedValues keeps its previous
        // array.
        if(data.isNullOrEmpty()) return
        minValue = 0
        maxValue = data.size -1
        setWrapSelectorWheel(wrapSelectorWheel)
        mDisplayedValues = data
        setDisplayedValues(mDisplayedValues)
        invalidate()
    }

    /**
     * @return Selected data, refer to [mDisplayedValues].
     */
    fun getSelectedData() = mDisplayedValues[value]
    @get:JvmName("selectedDataValue") // Kotlin callers read it as a property too
    val selectedData: String get() = getSelectedData()
    val selectedIndex get() = value

    /**
     * If the string is absent, the selection stays unchanged. With duplicates, the first match
     * wins.
     */
    fun setSelectedData(value: String) {
        for (i in mDisplayedValues.indices) {
            if (mDisplayedValues[i] == value) {
                this.value = i
                break
            }
        }
    }

    fun setSelectedIndex(value: Int) {
        this.value = value
    }

    companion object
}
