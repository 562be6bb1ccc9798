/*
 * Shows a bottom-sheet panel that prompts the user about a wear/measurement task and turns the
 * confirm tap into a task event. initView reads the task bean, a state code and timing figures
 * from the fragment arguments. setDialogState then picks the title, tip text, icon, button labels
 * and visibility for that code. The confirm listener branches on the same code, either posting the
 * task bean to the event bus or closing the parent bottom sheet. So the state must be read before
 * both the view setup and any click.
 */
package com.heytap.research.device.widget;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment;
import com.coui.appcompat.panel.COUIPanelFragment;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.device.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 设备开始检测、结束Dialog
 */
@Route(path = "/Device/DeviceWearDialog")
public class DeviceWearDialog extends COUIPanelFragment {
    /**
     * The view fields are bound in initView from the inflated layout, and setDialogState writes to
     * them, so they are only usable after inflation.
     */
    private transient ImageView mDeviceIconIv;

    private transient AppCompatTextView mTipText;

    private transient COUIButton mConfirmButton;

    private transient AppCompatTextView mCancelButton;

    private transient TextView mContentTv;

    private transient TextView mBottomTipsTv;

    /**
     * Chooses both the content in setDialogState and the action of the confirm button; stays 101
     * when the fragment has no arguments.
     */
    private int mDialogState = 101;
    private PlanTaskBean mPlanTaskBean;
    /**
     * Milliseconds; only state 303 uses it, turning it into hours truncated to two decimals.
     */
    private long mTaskNeedWearTime;
    private int mTaskTotalTimes;
    /**
     * Milliseconds; only state 107 uses it, split into hours and minutes by getFormattedWearTime.
     */
    private long mTaskRestartMeasureTime;
    /**
     * Shown as the count in the 303 content line and subtracted from mTaskTotalTimes for the 303
     * tip.
     */
    private int mTaskNeedTimes;

    @Override
    public void initView(View view) {
        COUIToolbar toolBar = getToolbar();
        if (toolBar != null) {
            toolBar.setVisibility(View.VISIBLE);
            toolBar.setIsTitleCenterStyle(true);
        }

        // Inflated without a parent and attached to the panel's content view at the end of
        // initView.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.device_dialog_wear, null, false);

        mDeviceIconIv = dialogView.findViewById(R.id.device_wear_dialog_img);
        mTipText = dialogView.findViewById(R.id.device_wear_dialog_tip);
        mConfirmButton = dialogView.findViewById(R.id.device_wear_dialog_button);
        mCancelButton = dialogView.findViewById(R.id.device_wear_dialog_not_start);
        mContentTv = dialogView.findViewById(R.id.dialog_center_content);
        mBottomTipsTv = dialogView.findViewById(R.id.dialog_bottom_tips);

        // Set before setDialogState so that state 106 can replace this default icon.
        mDeviceIconIv.setImageResource(R.drawable.device_ic_bp_measure_ready);

        // Missing long and int keys read as 0, and the state falls back to 101; with no arguments
        // at all the task bean stays null and is posted as null.
        if (getArguments() != null) {
            mPlanTaskBean = getArguments().getParcelable("dialog_task_id");
            mDialogState = getArguments().getInt("dialog_state", 101);
            mTaskNeedWearTime = getArguments().getLong("dialog_device_task_need_time");
            mTaskTotalTimes = getArguments().getInt("dialog_device_task_total_wear_times");
            mTaskRestartMeasureTime = getArguments().getLong("dialog_device_task_restart_measure_time");
            mTaskNeedTimes = getArguments().getInt("dialog_device_task_need_wear_times");
        }

        // Must run after the findViewById calls, because every case writes to those views.
        setDialogState();

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            // Per-listener debounce state; a lastClickTime of 0 means no click yet, so the first
            // tap always passes.
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                // ignore repeated clicks on the same view within one second
                long currentTimeMillis = System.currentTimeMillis();
                long lastTime = this.lastClickTime;
                // Only taps on the same view less than 1000 ms apart are dropped; for example,
                // taps at t=0 and t=800 ms drop the second, while t=1200 ms passes.
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && this.lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/device/widget/DeviceWearDialog$1");
                    return;
                }
                this.lastClickTime = currentTimeMillis;
                this.lastClickView = v;

                // The panel is not dismissed in the event-posting branches; only states 303 and
                // 106 close it here, and any other code does nothing.
                if (mDialogState == 101 || mDialogState == 107) {
                    LiveEventBus.get("common_task_start", PlanTaskBean.class).post(mPlanTaskBean);
                } else if (mDialogState == 302) {
                    LiveEventBus.get("common_common_task_check_wear_time", PlanTaskBean.class).post(mPlanTaskBean);
                } else if (mDialogState == 303 || mDialogState == 106) {
                    dismissDialog();
                } else if (mDialogState == 103) {
                    LiveEventBus.get("common_wear_task_pause", PlanTaskBean.class).post(mPlanTaskBean);
                }
            }
        });

        // Closes the sheet without posting any event, whatever the state.
        mCancelButton.setOnClickListener(v -> dismissDialog());

        // If the content view is not a ViewGroup the inflated layout is never attached.
        if (getContentView() instanceof ViewGroup) {
            ((ViewGroup) getContentView()).addView(dialogView);
        }

    }

    private void setDialogState() {
        // Stay empty for a state code not listed below, leaving the toolbar title and tip blank
        // and the buttons as the layout defines them.
        String title = "";
        String tip = "";
        switch (mDialogState) {
            // start task
            case 101:
                title = getString(R.string.device_dialog_title_start);
                tip = getString(R.string.device_dialog_wear_tip_on);
                mConfirmButton.setVisibility(View.VISIBLE);
                mCancelButton.setVisibility(View.VISIBLE);
                break;
            // task completed, data needs checking
            case 302:
                title = getString(R.string.device_dialog_bp_need_complete);
                tip = getString(R.string.device_dialog_bp_check_data_prompt);
                mConfirmButton.setVisibility(View.VISIBLE);
                mCancelButton.setVisibility(View.GONE);
                mConfirmButton.setText(R.string.device_dialog_check_data);
                break;
            // task requirements not satisfied
            case 303:
                // Integer milliseconds divided by 3,600,000 at scale 2 rounding down; 8,000,000 ms
                // gives 2.22 and 5,400,000 ms gives 1.50.
                BigDecimal holeHour = BigDecimal.valueOf(mTaskNeedWearTime)
                        .divide(BigDecimal.valueOf(60 * 60 * 1000), 2, RoundingMode.DOWN);  // 毫秒为单位
                BigDecimal holeHourRest = holeHour.setScale(2, RoundingMode.DOWN);
                // The pattern drops trailing zeros, so 1.50 prints as "1.5" and 2.00 as "2".
                DecimalFormat df = new DecimalFormat("###.##");
                title = getString(R.string.device_dialog_bp_unsatisfied_title);
                // The format arguments are the hours, the total count and total minus needed; for
                // example, total 10 and needed 3 pass 10 and 7.
                tip = getString(R.string.device_dialog_bp_unsatisfied_prompt, df.format(holeHourRest), mTaskTotalTimes, (mTaskTotalTimes - mTaskNeedTimes));
                mBottomTipsTv.setText(R.string.device_dialog_bp_unsatisfied_tips);
                mBottomTipsTv.setVisibility(View.VISIBLE);
                mContentTv.setText(getFormattedTimes());
                mContentTv.setVisibility(View.VISIBLE);
                mConfirmButton.setVisibility(View.VISIBLE);
                mCancelButton.setVisibility(View.GONE);
                mConfirmButton.setText(com.heytap.research.resource.R.string.lib_res_ok);
                break;
            // restart task
            case 107:
                title = getString(R.string.device_dialog_title_start);
                tip = getString(R.string.device_dialog_bp_restart_prompt);
                mBottomTipsTv.setText(R.string.device_dialog_bp_restart_tips);
                mContentTv.setText(getFormattedWearTime());
                mBottomTipsTv.setVisibility(View.VISIBLE);
                mContentTv.setVisibility(View.VISIBLE);
                mConfirmButton.setVisibility(View.VISIBLE);
                mCancelButton.setVisibility(View.VISIBLE);
                mConfirmButton.setText(com.heytap.research.resource.R.string.lib_res_ok);
                break;
            // pause task
            case 103:
                title = getString(R.string.device_dialog_title_pause);
                tip = getString(R.string.device_dialog_bp_task_pause);
                mConfirmButton.setVisibility(View.VISIBLE);
                mCancelButton.setVisibility(View.VISIBLE);
                mCancelButton.setText(com.heytap.research.resource.R.string.lib_res_cancel);
                break;
            // task finished
            case 106:
                title = getString(R.string.device_dialog_title_complete);
                tip = getString(R.string.device_dialog_bp_task_complete);
                mDeviceIconIv.setImageResource(com.heytap.research.resource.R.drawable.lib_res_ic_task_completed);
                mConfirmButton.setVisibility(View.VISIBLE);
                mCancelButton.setVisibility(View.GONE);
                mConfirmButton.setText(com.heytap.research.resource.R.string.lib_res_ok);
                break;
            default:
                break;
        }

        // Only the two states with multi-part explanatory tips align the tip to the start; all
        // others center it.
        if (mDialogState == 303 || mDialogState == 107) {
            mTipText.setGravity(Gravity.START);
        } else {
            mTipText.setGravity(Gravity.CENTER);
        }

        COUIToolbar toolBar = getToolbar();
        if (toolBar != null) {
            toolBar.setTitle(title);
        }
        mTipText.setText(tip);

    }

    private void dismissDialog() {
        // Does nothing unless this panel is hosted inside a bottom-sheet dialog fragment.
        if (getParentFragment() instanceof COUIBottomSheetDialogFragment) {
            ((COUIBottomSheetDialogFragment) getParentFragment()).dismiss();
        }
    }

    /**
     * Builds the needed count followed by the count unit, for example "3" plus the unit string.
     */
    private SpannableStringBuilder getFormattedTimes() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString timeUnitUiString = new SpannableString(getString(com.heytap.research.resource.R.string.lib_res_unit_times));
        // Both spans cover only the first character of the unit string, rendering it at 12 dip in
        // normal style while the number keeps the view's own style.
        timeUnitUiString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeUnitUiString.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(String.valueOf(mTaskNeedTimes));
        spannableStringBuilder.append(timeUnitUiString);

        return spannableStringBuilder;
    }

    private SpannableStringBuilder getFormattedWearTime() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // 3,600,000 ms is one hour; the hour part appears only from one full hour upward.
        if (mTaskRestartMeasureTime >= (60 * 60) * 1000) {
            // Integer division truncates, so 5,400,000 ms gives hour = 1.
            int hour = (int) (mTaskRestartMeasureTime / 1000 / 60 / 60);
            SpannableString timeUnitUiString = new SpannableString(getString(com.heytap.research.resource.R.string.lib_res_time_hour_unit));
            // These spans cover the first two characters of the hour unit string, so that string
            // needs at least two characters.
            timeUnitUiString.setSpan(new AbsoluteSizeSpan(12, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeUnitUiString.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.append(new SpannableString(String.valueOf(hour)));
            spannableStringBuilder.append(timeUnitUiString);
        }

        SpannableString timeUnitUiString = new SpannableString(getString(com.heytap.research.resource.R.string.lib_res_time_unit_minute));
        timeUnitUiString.setSpan(new AbsoluteSizeSpan(12, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeUnitUiString.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Minutes are taken modulo 60, so 5,400,000 ms yields 90 % 60 = 30, giving "1" hour "30"
        // minutes, while 1,500,000 ms yields only "25" minutes and 0 yields "0" minutes.
        spannableStringBuilder.append(new SpannableString(String.valueOf(mTaskRestartMeasureTime / 1000 / 60 % 60)));
        spannableStringBuilder.append(timeUnitUiString);

        return spannableStringBuilder;
    }
}
