/*
 * Shows one month of weight history as a chart, alongside the latest weight, body-fat rate and
 * BMI, and lets the user add a new weight reading. initData seeds the month and the displayed
 * values from a "device" extra, then asks the view model for that month's weights and the latest
 * BMI. The view model answers through three observed events, plus a "common_weight_change" bus
 * event after a save. Those answers fill latestWeight, latestBfr and bmiData. The add button reads
 * those fields when it builds the picker dialog. The first-use tip dialog appears before the
 * picker until a save clears the stored flag.
 */
package com.heytap.research.compro.activity;

import binding.BR;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.coui.appcompat.couiswitch.COUISwitch;
import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.bean.HealthCardBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.view.DateSwitchBar;
import com.heytap.research.common.view.WeightScaleRulerView;
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.BmiDataBean;
import com.heytap.research.compro.bean.WeightDataBean;
import com.heytap.research.compro.databinding.ComProActivityWeightDetailBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.HomeWeightViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.router.MineRouter;
import storage.SpHelper;

import java.util.List;

/**
 * 主页入口体重详情页面
 */
@Route(path = "/CommonProject/HomeWeightDetailActivity")
public class HomeWeightDetailActivity extends BaseMvvmActivity<ComProActivityWeightDetailBinding, HomeWeightViewModel> {
    /**
     * Start of the period the calendar bar shows. The constructor sets it to now, initData sets it
     * to a month start, and onDateChanged sets it to the bar's startTime. It is used for loads,
     * chart building and the reload check in onWeightUpdated.
     */
    private long selectedTime;
    private float selectedWeight;
    /**
     * Text of the newest weight, overwritten by whichever arrives last: the intent extra, the
     * latest-weight event or the BMI event. It seeds the weight picker.
     */
    private String latestWeight;
    /**
     * Null when the latest record has no body-fat value above 0. The picker then starts with its
     * switch off.
     */
    private String latestBfr;
    /**
     * Points at the switch inside the most recently inflated picker view, because showPickerDialog
     * rebinds it each time. onPickerConfirm reads it, so it is null until the picker has been
     * shown once.
     */
    private COUISwitch bfrSwitch;
    private float selectedBfr;
    /**
     * True until a weight update is received. While true, the add button shows the tip dialog
     * before the picker.
     */
    private boolean firstUpdate;
    private BmiDataBean bmiData;
    /**
     * Rebuilt on every showPickerDialog call. The cancel and confirm handlers dismiss whichever
     * instance is current.
     */
    private BaseNearBottomSheetDialog pickerDialog;

    public HomeWeightDetailActivity() {
        selectedTime = System.currentTimeMillis();
    }

    @Override
    public boolean isStartupEnabled() {
        return true;
    }

    @Override
    public View.OnClickListener getRightClickListener() {
        // Chooses the path on each tap, so once onWeightUpdated clears firstUpdate the tip dialog
        // is skipped with no rebuild.
        return v -> {
            if (firstUpdate) {
                showFirstTipDialog();
            } else {
                showPickerDialog();
            }
        };
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.com_pro_toolbar_add;
    }

    @Override
    protected void initToolbar(View customToolbar) {
        super.initToolbar(customToolbar);
        // rightButton comes from the base activity's toolbar setup, so the super call must run
        // first.
        rightButton.setImageResource(com.heytap.research.resource.R.drawable.lib_res_nav_bar_add);
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_weight_detail;
    }

    @Override
    public Class getViewModelClass() {
        return HomeWeightViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getResources().getString(com.heytap.research.resource.R.string.lib_res_weight);
    }

    @Override
    public void afterInit() {
        binding.homeWeightDetailCalendarBar.setListener(new DateSwitchBar.DateSwitchListener() {
            @Override
            public void onEdgeReached(boolean isEnd) {
                // Only reaching the newest end shows a toast; reaching the oldest end is silent.
                if (isEnd) {
                    ToastUtils.showLongToast(com.heytap.research.resource.R.string.lib_res_already_latest_data);
                }
            }

            @Override
            public void onDateChanged(long startTime, long endTime) {
                new StringBuilder().append("Weight CalendarBar startTime:").append(startTime).append(", endTime:").append(endTime);
                // Stores the new start before loading, so showChartData later builds the chart for
                // the same period the load was made for.
                selectedTime = startTime;
                viewModel.loadDayWeight(selectedTime);
            }
        });
        binding.homeWeightAllRecordCl.setOnClickListener(this::openRecord);
        binding.homeWeightUserBmiExplainImg.setOnClickListener(this::showBmiExplain);
        binding.homeWeightUserHeightUpdateTv.setOnClickListener(this::selectProject);
    }

    @Override
    public void initData() {
        // Defaults to true, so a fresh install shows the tip before the first picker.
        firstUpdate = SpHelper.getInstance().getBoolean("common_project_first_update_weight", true);
        HealthCardBean device = getIntent().getParcelableExtra("device");
        // Without the extra nothing is loaded here and the value texts keep their layout defaults.
        if (device != null) {
            // A missing or zero device time falls back to now. Either way the value is cut to the
            // start of its month, and onWeightUpdated compares against that form.
            selectedTime = DateUtil.getMonthStartMillis(device.getTime() > 0 ? device.getTime() : System.currentTimeMillis());
            viewModel.loadDayWeight(DateUtil.getMonthStartMillis(device.getTime() > 0 ? device.getTime() : System.currentTimeMillis()));
            viewModel.loadLatestBmi();
            binding.homeWeightDetailCalendarBar.resetTo(device.getTime() > 0 ? device.getTime() : System.currentTimeMillis(), 2);
            // Empty values show "--". onPickerConfirm checks for that exact text before writing
            // into homeOriginWeightValue.
            binding.homeOriginWeightValue.setText(TextUtils.isEmpty(device.getSubValue()) ? "--" : (device.getSubValue() + ""));
            binding.homeCurrentWeightValue.setText(!TextUtils.isEmpty(device.getValue()) ? (device.getValue() + "") : "--");
            latestWeight = device.getValue();
        }
        // The history chart's X axis is set to 31 points with an interval of 3, matching the month
        // chart data built later.
        binding.homeWeightHistoryChart.setAxisXMaximumNum(31);
        binding.homeWeightHistoryChart.setAxisXInterval(3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Answers the launch made in selectProject with request code 1001. Only result code 1002
        // with a true "person_info_success" reloads. On reload the data is fetched again and the
        // calendar's end is moved to now.
        if (data != null && requestCode == 1001 && resultCode == 1002) {
            boolean personalResult = data.getBooleanExtra("person_info_success", false);
            if (personalResult) {
                viewModel.loadWeightData(selectedTime, false);
                viewModel.loadLatestBmi();
                binding.homeWeightDetailCalendarBar.setMaxTime(System.currentTimeMillis());
            }
        }
    }

    @Override
    public void initViews2() {
        // Registered with this activity as owner, so the handlers stop when it is destroyed.
        viewModel.getChartEvent().observe(this, this::showChartData);
        viewModel.getLatestWeightEvent().observe(this, this::showLatestData);
        viewModel.getBmiEvent().observe(this, this::showBmiData);
        // Fires after a weight is saved, including the save from onPickerConfirm.
        LiveEventBus.get("common_weight_change", String.class).observe(this, this::onWeightUpdated);
    }

    /**
     * Appends a space and the unit to the value, drawing the unit at 16 dip and in a grey colour.
     * For example ("10.0", "%") becomes "10.0 %" with a smaller grey "%".
     */
    private SpannableStringBuilder buildValueSpan(String value, String uint) {
        SpannableStringBuilder valueSpan = new SpannableStringBuilder();
        valueSpan.append(value);
        SpannableString unitSpan = new SpannableString(" " + uint);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(16, true);
        unitSpan.setSpan(absoluteSizeSpan, 0, unitSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        unitSpan.setSpan(new ForegroundColorSpan(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000)), 0, unitSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        valueSpan.append(unitSpan);
        return valueSpan;
    }

    /**
     * Two lines for the tip dialog; the second line is greyed.
     */
    private SpannableStringBuilder buildFirstDialogContent() {
        String content1 = getString(R.string.home_weight_first_dialog_content1);
        SpannableStringBuilder contentSpan = new SpannableStringBuilder();
        contentSpan.append(content1);
        contentSpan.append("\n");
        String content2 = getString(R.string.home_weight_first_dialog_content2);
        SpannableString content2Span = new SpannableString(content2);
        content2Span.setSpan(new ForegroundColorSpan(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000)), 0, content2Span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentSpan.append(content2Span);
        return contentSpan;
    }

    private void bindBfrPicker(View pickerView) {
        AppCompatTextView bfrTv = pickerView.findViewById(R.id.home_dialog_bfr_content);
        // With no stored body-fat value the label shows "10.0", but it is hidden below until the
        // switch is turned on.
        bfrTv.setText(buildValueSpan(TextUtils.isEmpty(latestBfr) ? "10.0" : latestBfr, "%"));
        bfrSwitch = pickerView.findViewById(R.id.home_dialog_bfr_checker);
        // The switch starts on only when a previous reading had a body-fat value. Confirming with
        // it off submits 0.
        bfrSwitch.setChecked(!TextUtils.isEmpty(latestBfr));
        WeightScaleRulerView bfrRuler = pickerView.findViewById(R.id.home_dialog_bfr_picker);
        if (TextUtils.isEmpty(latestBfr)) {
            selectedBfr = 10f;
        } else {
            // latestBfr is only ever set from String.valueOf of a float, so this parse accepts it.
            selectedBfr = Float.parseFloat(latestBfr);
        }
        bfrRuler.setRulerValues(selectedBfr, 3f, 50f, 1);
        bfrTv.setVisibility(TextUtils.isEmpty(latestBfr) ? View.INVISIBLE : View.VISIBLE);
        bfrRuler.setVisibility(TextUtils.isEmpty(latestBfr) ? View.GONE : View.VISIBLE);
        // Toggling only changes visibility, so selectedBfr keeps its last value while the switch
        // is off.
        bfrSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            bfrTv.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            bfrRuler.setVisibility(!isChecked ? View.GONE : View.VISIBLE);
        });
        bfrRuler.setScaleRulerValueChangeListener(value -> {
            selectedBfr = value;
            bfrTv.setText(buildValueSpan(selectedBfr + "", "%"));
        });
    }

    private void bindWeightPicker(View pickerView) {
        AppCompatTextView weightTv = pickerView.findViewById(R.id.home_dialog_weight_content);
        weightTv.setText(buildValueSpan(TextUtils.isEmpty(latestWeight) ? "50.0" : latestWeight, getString(com.heytap.research.resource.R.string.lib_res_weight_unit_metric)));
        WeightScaleRulerView weightRuler = pickerView.findViewById(R.id.home_dialog_weight_picker);
        // Any text that isDecimal rejects falls back to 50, so parseFloat only sees decimal text.
        if (!StringUtils.isDecimal(latestWeight)) {
            selectedWeight = 50f;
        } else {
            selectedWeight = Float.parseFloat(latestWeight);
        }
        weightRuler.setRulerValues(selectedWeight, 30f, 239.9f, 1);
        // Each ruler move updates both the stored value that confirm submits and the label.
        weightRuler.setScaleRulerValueChangeListener(value -> {
            selectedWeight = value;
            weightTv.setText(buildValueSpan(selectedWeight + "", getString(com.heytap.research.resource.R.string.lib_res_weight_unit_metric)));
        });
    }

    private void openRecord(View v) {
        Intent intent = new Intent(this, HomeWeightRecordActivity.class);
        startActivity(intent);
    }

    /**
     * A null bmiData, or any status other than 1 (low) and 2 (high), shows nothing.
     */
    private void showBmiExplain(View v) {
        if (bmiData != null) {
            if (bmiData.getBmiStatus() == 1) {
                ToastUtils.showLongToast(getActivityContext().getString(R.string.home_bmi_explain_tips, getActivityContext().getString(R.string.home_bmi_low_tips)));
            } else if (bmiData.getBmiStatus() == 2) {
                ToastUtils.showLongToast(getActivityContext().getString(R.string.home_bmi_explain_tips, getActivityContext().getString(R.string.home_bmi_high_tips)));
            }
        }
    }

    /**
     * Passes the stored selected project and request code 1001, which onActivityResult matches on
     * return.
     */
    private void selectProject(View v) {
        ProjectBean projectBean = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        MineRouter.toPersonalInfoForResult(this, projectBean, 1001);
    }

    private void showLatestData(WeightDataBean latestWeightData) {
        new StringBuilder().append("Weight LatestData:").append(GsonUtils.toJson(latestWeightData));
        binding.homeCurrentWeightValue.setText(String.valueOf(latestWeightData.getWeight()));
        latestWeight = String.valueOf(latestWeightData.getWeight());
        // A body-fat value of 0 or below counts as absent.
        latestBfr = latestWeightData.getBfr() > 0 ? String.valueOf(latestWeightData.getBfr()) : null;
        // The calendar bar's latest allowed time becomes the record's update time, parsed with the
        // pattern "yyyy-MM-dd HH:mm:ss".
        binding.homeWeightDetailCalendarBar.setMaxTime(DateUtil.parseTimeMillis(latestWeightData.getUpdateTime(), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * A null event clears bmiData and hides the height, BMI and tips views, but leaves the current
     * weight text as it was.
     */
    private void showBmiData(BmiDataBean bmiData) {
        this.bmiData = bmiData;
        if (bmiData != null) {
            latestWeight = String.valueOf(bmiData.getWeight());
            // The explain icon appears only for statuses that showBmiExplain has a message for.
            if (bmiData.getBmiStatus() == 2 || bmiData.getBmiStatus() == 1) {
                binding.homeWeightUserBmiExplainImg.setVisibility(View.VISIBLE);
            } else {
                binding.homeWeightUserBmiExplainImg.setVisibility(View.GONE);
            }
            binding.homeCurrentWeightValue.setText(String.valueOf(bmiData.getWeight()));
            binding.homeWeightBottomTipsTv.setVisibility(View.VISIBLE);
            binding.homeWeightHeightAndBmiLayout.setVisibility(View.VISIBLE);
            // The cast drops the fraction, so a height of 170.8 shows as "170".
            binding.homeWeightUserHeightValueTv.setText(String.valueOf((int) bmiData.getHeight()));
            binding.homeWeightUserBmiValueTv.setText(String.valueOf(bmiData.getBmi()));
        } else {
            binding.homeWeightBottomTipsTv.setVisibility(View.GONE);
            binding.homeWeightHeightAndBmiLayout.setVisibility(View.GONE);
        }
    }

    private void onWeightUpdated(String weightData) {
        // Persisting false means the tip dialog is not shown on later launches either.
        SpHelper.getInstance().putBoolean("common_project_first_update_weight", false);
        ToastUtils.showLongToast(R.string.home_weight_toast_update_success);
        firstUpdate = false;
        // Reloads only when the displayed period starts at the current month's start. When an
        // older month is shown, the toast still appears but the chart is left unchanged.
        if (selectedTime == DateUtil.getMonthStartMillis(System.currentTimeMillis())) {
            viewModel.loadDayWeight(selectedTime);
            viewModel.loadLatestBmi();
        }
    }

    private void onTipConfirm(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Chains straight into the picker, so the first update goes tip dialog, then picker.
        showPickerDialog();
    }

    private void onPickerCancel(View view) {
        pickerDialog.dismiss();
    }

    private void onPickerConfirm(View view) {
        // Fills homeOriginWeightValue only while it still shows the placeholder.
        if (binding.homeOriginWeightValue.getText().equals("--")) {
            binding.homeOriginWeightValue.setText(String.valueOf(selectedWeight));
        }
        // Uses the switch from the current picker. Body fat is sent as 0 when the switch is off,
        // matching the ">0 means present" rule in showLatestData.
        viewModel.submitWeight(selectedWeight, bfrSwitch.isChecked() ? selectedBfr : 0);
        // The latest BMI is requested right after the submit, alongside the reload that the save
        // event triggers in onWeightUpdated.
        viewModel.loadLatestBmi();
        pickerDialog.dismiss();
    }

    private void showFirstTipDialog() {
        DialogInterface.OnClickListener confirmListener = this::onTipConfirm;
        AlertDialog tipDialog = new COUIAlertDialogBuilder(this, com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                .setMessage(buildFirstDialogContent())
                .setNegativeButton(com.heytap.research.resource.R.string.lib_res_ok, confirmListener)
                .show();
        // Recolours the only button once the dialog is showing; the null check skips it if no
        // button is found.
        Button nagtiveButton = tipDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (nagtiveButton != null) {
            nagtiveButton.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
        }
    }

    private void showPickerDialog() {
        // Prevents stacking a second sheet over one already open.
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
        // A fresh view each time means the weight and body-fat pickers restart from latestWeight
        // and latestBfr, not from the last unsaved ruler position.
        View contentView = LayoutInflater.from(this).inflate(R.layout.com_pro_dialog_weight_picker, null);
        bindWeightPicker(contentView);
        bindBfrPicker(contentView);
        pickerDialog = new BaseNearBottomSheetDialog(this, com.support.panel.R.style.DefaultBottomSheetDialog);
        pickerDialog.setContentView(contentView);
        pickerDialog.setCancelable(true);
        pickerDialog.getDragableLinearLayout().getDragView().setVisibility(View.INVISIBLE);
        // The title is today's date, not selectedTime, so entries are dated now whichever month is
        // being viewed.
        pickerDialog.setTitle(DateUtil.formatTime(System.currentTimeMillis(), StringUtils.getStringResource(com.heytap.research.resource.R.string.lib_res_date_format_yyyyMd)));
        // Wires the back button to onPickerCancel and the confirm button to onPickerConfirm.
        pickerDialog.setButtons(false, getString(com.heytap.research.resource.R.string.lib_res_back), this::onPickerCancel, getString(com.heytap.research.resource.R.string.lib_res_confirm), this::onPickerConfirm, null, null);
        pickerDialog.getCancelButton().setTextColor(getResources().getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000, null));
        pickerDialog.getCenterButton().setTextColor(getResources().getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181, null));
        pickerDialog.getDragableLinearLayout().getDragView().setVisibility(View.INVISIBLE);
        pickerDialog.show();
    }

    private void showChartData(List chartData) {
        LinearLayout.LayoutParams chartParams = (LinearLayout.LayoutParams) binding.homeWeightHistoryChart.getLayoutParams();
        // Null or empty data shrinks the chart to 184dp instead of 236dp; the chart is still built
        // for the month.
        if (chartData != null && !chartData.isEmpty()) {
            chartParams.height = DisplayUtils.dp2px(236);
        } else {
            chartParams.height = DisplayUtils.dp2px(184);
        }
        binding.homeWeightHistoryChart.setLayoutParams(chartParams);
        // Uses selectedTime, which onDateChanged set before the load that produced this data.
        binding.homeWeightHistoryChart.setSingleLineData(viewModel.buildMonthChartData(chartData, selectedTime));
    }
}
