/*
 * A bottom-sheet dialog lets the user pick a year and month between the month of startMillis and
 * the current month, then reports a millisecond range through onChange. The year picker is filled
 * once, and the month picker is rebuilt by getMonthOptions whenever the year moves onto or off the
 * first or the current year. Confirm reads the picked strings back into selectedYear and
 * selectedMonth through parseDigits and then calls applySelection(true). Calling
 * applySelection(false) resets the pickers to the current month and reports the whole range from
 * startMillis to nowMillis.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.view.LayoutInflater
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.databinding.SollelorDialogDateFilterBinding

internal class RecordDateFilterDialog(
    context: Context,
    private val startMillis: Long,
    private val onChange: (selected: Boolean, startTime: Long, endTime: Long) -> Unit
) : COUIBottomSheetDialog(context, com.support.panel.R.style.DefaultBottomSheetDialog) {
    private val binding = SollelorDialogDateFilterBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * Captured once at construction, so the upper bound of every option list and of the unselected
     * range stays fixed while the dialog lives.
     */
    private val nowMillis = System.currentTimeMillis()
    private val minYear = DateUtil.getYear(startMillis)
    private val minMonth = DateUtil.getMonth(startMillis)
    private val currentYear = DateUtil.getYear(nowMillis)
    private val currentMonth = DateUtil.getMonth(nowMillis)

    /**
     * Defaults to the current year and month, which are also the values restored by
     * applySelection(false).
     */
    var selectedYear = currentYear
    var selectedMonth = currentMonth

    var isSelected: Boolean = false
        private set

    val selectedYearValue: Int
        get() = selectedYear

    val selectedMonthValue: Int
        get() = selectedMonth

    private var selectedStartMillis = 0L
    private var selectedEndMillis = 0L

    init {
        initViews()
    }

    private fun initViews() {
        binding.pickerYear.setDisplayedData(getYearOptions(), true)
        binding.pickerMonth.setDisplayedData(getMonthOptions(selectedYear), true)
        binding.pickerYear.setSelectedData(context.getString(R.string.sollelor_select_year_format, selectedYear))
        binding.pickerMonth.setSelectedData(context.getString(R.string.sollelor_select_month_format, selectedMonth))

        // Rebuild the month list when the year change may alter the available months
        binding.pickerYear.setOnValueChangedListener { _, oldVal, newVal ->
            val year = binding.pickerYear.getSelectedData().parseDigits()
            // Index 0 is minYear, because getYearOptions starts there. Only the first year and the
            // current year have partial month lists, so the list is rebuilt when either end is
            // involved. For example, with years 2022 to 2024, moving from 2023 to 2022 rebuilds
            // the list, because newVal is 0.
            val selectedYearData = binding.pickerYear.displayedValueAt(oldVal)!!.parseDigits()
            if (oldVal == 0 || newVal == 0 || year == currentYear || selectedYearData == currentYear) {
                binding.pickerMonth.setDisplayedData(getMonthOptions(year), true)
                // Resets to the first entry because the old index may not exist in the new,
                // shorter month list.
                binding.pickerMonth.setSelectedIndex(0)
            }
        }

        setCanceledOnTouchOutside(true)
        setContentView(binding.root)
        hideDragView()
        setDraggable(false)
        setButtons(
            false,
            context.getString(com.heytap.research.resource.R.string.lib_res_cancel),
            { dismiss() },
            null,
            null,
            context.getString(com.heytap.research.resource.R.string.lib_res_confirm),
            {
                // The picker entries are formatted strings, so the digits are stripped back out to
                // get the numbers.
                selectedYear = binding.pickerYear.getSelectedData().parseDigits()
                selectedMonth = binding.pickerMonth.getSelectedData().parseDigits()
                applySelection(true)
                dismiss()
            }
        )
        getLeftButton().setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
        getRightButton().setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
    }

    fun applySelection(selected: Boolean) {
        isSelected = selected
        if (selected) {
            // The date string is built from a resource format and parsed with the "yyyy-M"
            // pattern, so that format must produce a matching year-month string.
            val selectedDate = context.getString(R.string.sollelor_select_date_dialog_format, selectedYear, selectedMonth)
            val selectedMonthStart = DateUtil.parseTimeMillis(selectedDate, "yyyy-M")
            // Clamps the start to startMillis. If the data begins on 15 March and March is picked,
            // the range starts on 15 March, not 1 March.
            selectedStartMillis = maxOf(startMillis, selectedMonthStart)
            selectedEndMillis = DateUtil.parseMonthEnd(selectedDate, "yyyy-M")
        } else {
            selectedYear = currentYear
            selectedMonth = currentMonth
            binding.pickerYear.setSelectedData(context.getString(R.string.sollelor_select_year_format, selectedYear))
            // The month list is rebuilt for the current year before selecting, so that
            // currentMonth exists in it.
            binding.pickerMonth.setDisplayedData(getMonthOptions(selectedYear), true)
            binding.pickerMonth.setSelectedData(context.getString(R.string.sollelor_select_month_format, selectedMonth))
            selectedStartMillis = startMillis
            selectedEndMillis = nowMillis
        }
        // Runs in both branches, so a reset is reported to the caller just as a confirmed choice
        // is.
        onChange(isSelected, selectedStartMillis, selectedEndMillis)
    }

    private fun getYearOptions(): Array<String> {
        // If startMillis is in the future, there is no valid range, and both pickers get empty
        // lists.
        if (startMillis > nowMillis) {
            return emptyArray()
        }
        // Inclusive count. For example, minYear 2022 and currentYear 2024 give 3 entries: 2022,
        // 2023 and 2024.
        val years = currentYear - minYear + 1
        return Array(years) { context.getString(R.string.sollelor_select_year_format, minYear + it) }
    }

    private fun getMonthOptions(selectYear: Int): Array<String> {
        if (startMillis > nowMillis) {
            return emptyArray()
        }
        val startMonth: Int
        val monthsCount: Int
        // When the range spans several years, the first year runs from minMonth to 12: minMonth 5
        // gives 13 - 5 = 8 months, May to December. The current year runs from 1 to currentMonth,
        // and middle years get all 12 months.
        if (minYear < currentYear) {
            if (selectYear == minYear) {
                startMonth = minMonth
                monthsCount = 13 - minMonth
            } else if (selectYear == currentYear) {
                startMonth = 1
                monthsCount = currentMonth
            } else {
                startMonth = 1
                monthsCount = 12
            }
        } else {
            // When the range lies within one year, it runs from minMonth to currentMonth
            // inclusive: 3 to 7 gives 5 entries.
            startMonth = minMonth
            monthsCount = currentMonth - minMonth + 1
        }
        return Array(monthsCount) { index ->
            val month = startMonth + index
            context.getString(R.string.sollelor_select_month_format, month)
        }
    }

    /**
     * Removes every non-digit character and parses the rest, so "2024" inside any formatted label
     * yields 2024. toInt throws if no digits remain.
     */
    private fun String.parseDigits(): Int {
        return replace("[^0-9]".toRegex(), "").toInt()
    }
}
