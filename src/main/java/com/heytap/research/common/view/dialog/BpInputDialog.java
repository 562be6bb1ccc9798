/*
 * Collects one blood pressure reading in a bottom sheet: the systolic and diastolic labels each
 * reveal their own picker, an optional time label reveals a time picker, and Save reports both
 * values and a measurement time to a ResultListener. The setters for date, time, default values
 * and the time toggle must run before initDialogContent, which reads them once while inflating the
 * layout and wiring every listener. The two selected flags record which value labels were tapped,
 * or that defaults were preset. The confirm handler finishes only when both flags are set,
 * systolic is strictly above diastolic and, with time picking on, the chosen time is not in the
 * future.
 */
package com.heytap.research.common.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.coui.appcompat.picker.COUINumberPicker;
import com.coui.appcompat.picker.COUITimeLimitPicker;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.R;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ToastUtils;

import java.util.Calendar;
import java.util.Locale;

import dortavel.BpInputSubmitListener;

public class BpInputDialog extends BaseNearBottomSheetDialog {
    private AppCompatTextView systolicView;
    private AppCompatTextView diastolicView;
    private ResultListener listener;
    private String title;
    /**
     * Starting picker selections; setDefaultValues overwrites both and marks them as preset.
     */
    private int systolicValue = 120;
    private int diastolicValue = 80;
    /**
     * Zero or negative means no preset time, so the time label falls back to the current clock.
     */
    private long measureTime;
    private boolean timeEnabled;
    /**
     * Filled with today's date by initDialogContent when empty; getMeasureMillis parses it with
     * the same pattern.
     */
    private String measureDate;
    /**
     * Set only by tapping the value label or by presetting values; scrolling a picker alone leaves
     * it false, so Save still asks for a selection.
     */
    private boolean systolicSelected;
    private boolean diastolicSelected;
    private boolean valuesPreset;

    /**
     * Uses the panel library's default bottom sheet style; the title is kept until
     * initDialogContent passes it to setButtons.
     */
    public BpInputDialog(Context context, String title) {
        this(context, com.support.panel.R.style.DefaultBottomSheetDialog);
        this.title = title;
    }

    public BpInputDialog(Context context, int theme) {
        super(context, theme);
        this.timeEnabled = false;
        this.systolicSelected = false;
        this.diastolicSelected = false;
        this.valuesPreset = false;
    }

    // Entry point for the click listener of the systolic value view.
    public static void onSystolicValueClick(BpInputDialog dialog, String unit, BaseSelectPicker baseSelectPicker,
            BaseSelectPicker baseSelectPicker2, COUITimeLimitPicker cOUITimeLimitPicker, View view) {
        dialog.selectSystolic(unit, baseSelectPicker, baseSelectPicker2, cOUITimeLimitPicker, view);
    }

    public void setMeasureDate(String measureDate) {
        this.measureDate = measureDate;
    }

    /**
     * Presetting makes initDialogContent fill both labels and count both as selected, so Save can
     * succeed without any tap.
     */
    public void setDefaultValues(int systolic, int diastolic) {
        this.valuesPreset = true;
        this.systolicValue = systolic;
        this.diastolicValue = diastolic;
    }

    public void setMeasureTime(long measureTime) {
        this.measureTime = measureTime;
    }

    public void setTimeEnabled(boolean timeEnabled) {
        this.timeEnabled = timeEnabled;
    }

    /**
     * Builds the whole content and must run after the setters, because the defaults, date, time
     * and time toggle are read here only once.
     */
    public void initDialogContent() {
        String stringResource = getContext().getString(com.heytap.research.resource.R.string.lib_res_bp_unit);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.lib_common_input_bp_dialog, null, false);
        BaseSelectPicker baseSelectPicker = (BaseSelectPicker) inflate.findViewById(R.id.bp_shrink_picker);
        int[] intArray = getContext().getResources().getIntArray(R.array.lib_common_systolic_selector);
        baseSelectPicker.initBasicDataInfo(intArray, getContext().getString(com.heytap.research.resource.R.string.lib_res_bp_unit));
        // Both pickers take the real pressure value here, while their change callbacks report an
        // index that is converted back through the first array entry.
        baseSelectPicker.setSelectedData(this.systolicValue);

        BaseSelectPicker baseSelectPicker2 = (BaseSelectPicker) inflate.findViewById(R.id.bp_expend_picker);
        int[] intArray2 = getContext().getResources().getIntArray(R.array.lib_common_diastolic_selector);
        baseSelectPicker2.initBasicDataInfo(intArray2, getContext().getString(com.heytap.research.resource.R.string.lib_res_bp_unit));
        baseSelectPicker2.setSelectedData(this.diastolicValue);

        COUITimeLimitPicker cOUITimeLimitPicker = (COUITimeLimitPicker) inflate.findViewById(R.id.measure_time_picker);
        AppCompatTextView appCompatTextView = (AppCompatTextView) inflate.findViewById(R.id.measure_time_value);
        this.systolicView = (AppCompatTextView) inflate.findViewById(R.id.bp_shrink_value);
        this.diastolicView = (AppCompatTextView) inflate.findViewById(R.id.bp_expend_value);
        TextView textView = (TextView) inflate.findViewById(R.id.measure_date_value);
        // Without presets the labels keep their layout text and both flags stay false.
        if (this.valuesPreset) {
            this.systolicSelected = true;
            this.diastolicSelected = true;
            this.systolicView.setText(String.format(Locale.getDefault(), "%d%s", Integer.valueOf(this.systolicValue), stringResource));
            this.diastolicView.setText(String.format(Locale.getDefault(), "%d%s", Integer.valueOf(this.diastolicValue), stringResource));
        }

        // Scrolling rewrites the label text live, but only a tap on the label marks the value as
        // selected.
        baseSelectPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onSystolicChanged(intArray, stringResource, picker, oldVal, newVal));
        baseSelectPicker2.setOnValueChangedListener((picker, oldVal, newVal) -> onDiastolicChanged(intArray2, stringResource, picker, oldVal, newVal));
        this.systolicView.setOnClickListener(new BpInputSubmitListener(this, stringResource, baseSelectPicker, baseSelectPicker2, cOUITimeLimitPicker));
        // The pickers are passed in a different order than for the systolic label, matching
        // selectDiastolic's parameter order.
        this.diastolicView.setOnClickListener(v -> selectDiastolic(stringResource, baseSelectPicker, cOUITimeLimitPicker, baseSelectPicker2, v));

        // The date is formatted from the current clock here, so getMeasureMillis later sees a
        // non-empty string.
        if (TextUtils.isEmpty(this.measureDate)) {
            this.measureDate = DateUtil.formatTime(System.currentTimeMillis(), "yyyy\u5e74M\u6708d\u65e5");
        }
        if (this.timeEnabled) {
            cOUITimeLimitPicker.setIs24HourView((Boolean) true);
            cOUITimeLimitPicker.setTextVisibility(false);
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis());
            // The picker opens at the current 24-hour time.
            cOUITimeLimitPicker.setCurrentHour(instance.get(Calendar.HOUR_OF_DAY));
            cOUITimeLimitPicker.setCurrentMinute(instance.get(Calendar.MINUTE));
            // Each time change rewrites the time label; the picker's own text display is turned
            // off just above.
            cOUITimeLimitPicker.setOnTimeChangedListener((picker, hourOfDay, minute) -> updateTimeText(appCompatTextView, (COUITimeLimitPicker) picker, hourOfDay, minute));
            appCompatTextView.setOnClickListener(v -> selectTime(cOUITimeLimitPicker, baseSelectPicker, baseSelectPicker2, v));
        } else {
            // With time picking off the label loses its drawables and the picker is hidden, so
            // only the static time is shown.
            appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            cOUITimeLimitPicker.setVisibility(View.GONE);
        }
        long measureMillis = this.measureTime;
        // The label shows the preset time when it is positive, even though the picker opened at
        // the current time.
        appCompatTextView.setText(DateUtil.formatTime(measureMillis <= 0 ? System.currentTimeMillis() : measureMillis, "HH:mm"));
        textView.setText(this.measureDate);
        setContentView(inflate);
        // Cancel goes on the left with no text given here, Save on the right; both handlers are
        // bound to the pickers built above.
        setButtons(false, this.title, v -> onCancelClick(v), null, null,
                StringUtils.getStringResource(com.heytap.research.resource.R.string.lib_res_save),
                v -> onConfirmClick(cOUITimeLimitPicker, baseSelectPicker, baseSelectPicker2, v));
        getLeftButton().setTextColor(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
        getRightButton().setTextColor(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
        hideDragView();
    }

    /**
     * The label shows the first selector entry plus the picker index; with a first entry of 60 and
     * index 60 it reads 120 followed by the unit.
     */
    private void onSystolicChanged(int[] selectorValues, String stringResource,
            COUINumberPicker cOUINumberPicker, int oldVal, int newVal) {
        systolicView.setText(String.format(Locale.getDefault(), "%d%s", Integer.valueOf(selectorValues[0] + newVal), stringResource));
    }

    private void onDiastolicChanged(int[] selectorValues, String stringResource,
            COUINumberPicker cOUINumberPicker, int oldVal, int newVal) {
        diastolicView.setText(String.format(Locale.getDefault(), "%d%s", Integer.valueOf(selectorValues[0] + newVal), stringResource));
    }

    /**
     * Marks diastolic as chosen, shows the picker's current value and leaves only the diastolic
     * picker visible.
     */
    private void selectDiastolic(String unit, BaseSelectPicker baseSelectPicker,
            COUITimeLimitPicker cOUITimeLimitPicker, BaseSelectPicker baseSelectPicker2, View view) {
        diastolicSelected = true;
        diastolicView.setText(String.format(Locale.getDefault(), "%d%s", Integer.valueOf(baseSelectPicker2.getSelectedData()), unit));
        baseSelectPicker.setVisibility(View.GONE);
        cOUITimeLimitPicker.setVisibility(View.GONE);
        baseSelectPicker2.setVisibility(View.VISIBLE);
    }

    /**
     * Dismisses first, then tells the listener if one was set.
     */
    private void onCancelClick(View view) {
        dismiss();
        ResultListener resultListener = this.listener;
        if (resultListener != null) {
            resultListener.onCancel();
        }
    }

    /**
     * Checks run in order: both values chosen, then a non-future time when time picking is on,
     * then systolic above diastolic; each failure shows a toast and keeps the dialog open.
     */
    private void onConfirmClick(COUITimeLimitPicker cOUITimeLimitPicker,
            BaseSelectPicker baseSelectPicker, BaseSelectPicker baseSelectPicker2, View view) {
        if (!this.systolicSelected && !this.diastolicSelected) {
            ToastUtils.showLongToast(com.heytap.research.resource.R.string.lib_res_select_systolic_diastolic);
        } else if (!this.systolicSelected) {
            ToastUtils.showLongToast(com.heytap.research.resource.R.string.lib_res_please_select_systolic);
        } else if (!this.diastolicSelected) {
            ToastUtils.showLongToast(com.heytap.research.resource.R.string.lib_res_please_select_diastolic);
        } else {
            long measureMillis = getMeasureMillis(cOUITimeLimitPicker.getCurrentHour(), cOUITimeLimitPicker.getCurrentMinute());
            // When time picking is off the future check is skipped and getMeasureMillis returns
            // the current time.
            if (!this.timeEnabled || measureMillis <= System.currentTimeMillis()) {
                int selectedData = baseSelectPicker.getSelectedData();
                int selectedData2 = baseSelectPicker2.getSelectedData();
                // Equal values fail: 120 over 80 passes, 80 over 80 shows the input error toast.
                if (selectedData > selectedData2) {
                    // The dialog is dismissed before the callback, and without a listener the
                    // values are simply dropped.
                    dismiss();
                    ResultListener resultListener = this.listener;
                    if (resultListener != null) {
                        resultListener.onConfirm(selectedData, selectedData2, measureMillis);
                        return;
                    }
                    return;
                }
                ToastUtils.showLongToast(R.string.lib_common_bp_value_input_error);
                return;
            }
            ToastUtils.showLongToast(R.string.lib_common_choose_future_time_error);
        }
    }

    /**
     * Adds the picked hour and minute to the parsed date: 14:30 gives (14 × 60 + 30) × 60000 =
     * 52,200,000 ms; otherwise it returns the current time.
     */
    private long getMeasureMillis(int hour, int minute) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.timeEnabled && !TextUtils.isEmpty(this.measureDate)) {
            currentTimeMillis = DateUtil.parseTimeMillis(this.measureDate, "yyyy\u5e74M\u6708d\u65e5") + ((hour * 60L + minute) * 60000L);
        }
        return currentTimeMillis;
    }

    /**
     * The hour is printed unpadded and the minute goes through DateUtil.padNumber with width 2.
     */
    private static void updateTimeText(AppCompatTextView appCompatTextView, COUITimeLimitPicker cOUITimeLimitPicker,
            int hour, int minute) {
        appCompatTextView.setText(String.format(Locale.getDefault(), "%d:%s", Integer.valueOf(hour), DateUtil.padNumber(minute, 2)));
    }

    /**
     * Shows only the time picker, hiding both value pickers.
     */
    private static void selectTime(COUITimeLimitPicker cOUITimeLimitPicker, BaseSelectPicker baseSelectPicker,
            BaseSelectPicker baseSelectPicker2, View view) {
        cOUITimeLimitPicker.setVisibility(View.VISIBLE);
        baseSelectPicker.setVisibility(View.GONE);
        baseSelectPicker2.setVisibility(View.GONE);
    }

    /**
     * Marks systolic as chosen, fills the label from the picker and leaves only the systolic
     * picker visible.
     */
    private void selectSystolic(String unit, BaseSelectPicker baseSelectPicker,
            BaseSelectPicker baseSelectPicker2, COUITimeLimitPicker cOUITimeLimitPicker, View view) {
        systolicSelected = true;
        systolicView.setText(String.format(Locale.getDefault(), "%d%s", Integer.valueOf(baseSelectPicker.getSelectedData()), unit));
        baseSelectPicker.setVisibility(View.VISIBLE);
        baseSelectPicker2.setVisibility(View.GONE);
        cOUITimeLimitPicker.setVisibility(View.GONE);
    }

    /**
     * Stores the callback that the Save and Cancel handlers call after dismissing.
     */
    public void setBottomButtonClickListener(ResultListener resultListener) {
        this.listener = resultListener;
    }

    /**
     * onConfirm receives values already checked so that systolic exceeds diastolic, plus the
     * measurement time in epoch milliseconds.
     */
    public interface ResultListener {
        void onConfirm(int systolic, int diastolic, long measureMillis);

        void onCancel();
    }
}
