/*
 * Shows one pulse wave velocity result: PwvDetailViewModel loads the detail record and the
 * waveforms, and this screen renders them. initData picks the source from the intent, either a
 * parcelled history entity or an id with start and end times. The view model then publishes the
 * detail through detailLiveEvent into onDetailLoaded, and the ECG and PPG samples through two
 * observable lists whose callbacks redraw the charts. pwvBean is the shared state: the update
 * methods read it, so onDetailLoaded stores it before calling them, and a lifestyle change
 * broadcast on the event bus edits it in place. Before any data arrives, setupViews draws empty
 * charts and a placeholder peer text.
 */
package com.heytap.research.vascular.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.messages.NamedValue;
import app.pwv.PwvManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.bean.PwvBean;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.view.chart.EcgLineChart;
import com.heytap.research.db.entity.PwvHistoryEntity;
import com.heytap.research.vascular.R;
import com.heytap.research.vascular.databinding.VascularPwvDetailBinding;
import com.heytap.research.vascular.mvvm.factory.VascularViewModelFactory;
import com.heytap.research.vascular.mvvm.viewmodel.PwvDetailViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import device.DeviceTypeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Opened through the router path below; initData lists the intent extras it reads, and onNewIntent
 * runs it again when the activity receives a new intent.
 */
@Route(path = "/Measurement/PwvMeasureResultActivity")
public class PwvMeasureResultActivity extends BaseMvvmActivity<VascularPwvDetailBinding, PwvDetailViewModel> {
    /**
     * 详情信息
     */
    private PwvBean pwvBean = null;
    /**
     * Both start empty and are set only on the id path of initData, where a missing extra leaves
     * them null; onBackPressed treats null and empty alike when choosing how to leave.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Kept so onDestroy can detach them, because unlike the LiveData observers these list
     * callbacks are not tied to the lifecycle.
     */
    private ObservableList.OnListChangedCallback<ObservableArrayList> ecgListCallback;
    private ObservableList.OnListChangedCallback<ObservableArrayList> ppgListCallback;

    /**
     * Labels the x axis in whole seconds by truncating, so 12.7 becomes "12s"; the index is not
     * used.
     */
    private static String formatEcgXAxis(int index, double value) {
        return ((int) value) + "s";
    }

    private static String formatPpgXAxis(int index, double value) {
        return ((int) value) + "s";
    }

    // The touched chart drives the gestures of the other chart
    private boolean onEcgChartTouch(View view, MotionEvent motionEvent) {
        resetChartGestures();
        // Returning false leaves the event unconsumed, so the chart's own touch handling still
        // runs.
        return false;
    }

    private boolean onPpgChartTouch(View view, MotionEvent motionEvent) {
        resetChartGestures();
        return false;
    }

    /**
     * Builds one lifestyle pill: 12sp text, centred, wrap-content width, at least 64dp wide and
     * 26dp high.
     */
    private View createLabelView(String text) {
        TextView textView = new TextView(this);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        textView.setPadding(DisplayUtils.dp2px(14.0f), 0, DisplayUtils.dp2px(14.0f), 0);
        textView.setGravity(Gravity.CENTER);
        textView.setMinWidth(DisplayUtils.dp2px(64.0f));
        styleLabelView(textView, text);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(26.0f)));
        return textView;
    }

    private void styleLabelView(TextView textView, String text) {
        // Starts with the orange pair, which any text not matching a known lifestyle string keeps.
        int textColor = getColor(com.heytap.research.resource.R.color.lib_res_color_FF9100);
        int backgroundColor = getColor(com.heytap.research.resource.R.color.lib_res_color_FDF3E2);
        // Matching compares the text with localized resource strings, so a specific color applies
        // only when the label equals one of them exactly in the current locale.
        if (getString(R.string.measure_pwv_status_coffee).equals(text)) {
            textColor = getColor(com.heytap.research.resource.R.color.lib_res_color_FF9100);
            backgroundColor = getColor(com.heytap.research.resource.R.color.lib_res_color_FDF3E2);
        } else if (getString(R.string.measure_pwv_status_bath).equals(text)) {
            textColor = getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25);
            backgroundColor = getColor(com.heytap.research.resource.R.color.lib_res_color_FFF6F7);
        } else if (getString(R.string.measure_pwv_status_wine).equals(text)) {
            textColor = getColor(com.heytap.research.resource.R.color.lib_res_color_8F00FF);
            backgroundColor = getColor(com.heytap.research.resource.R.color.lib_res_color_FAF2FF);
        } else if (getString(R.string.measure_pwv_status_medicine).equals(text)) {
            textColor = getColor(com.heytap.research.resource.R.color.lib_res_color_2979FF);
            backgroundColor = getColor(com.heytap.research.resource.R.color.lib_res_color_E2ECFF);
        } else if (getString(R.string.measure_pwv_status_stay_up).equals(text)) {
            textColor = getColor(com.heytap.research.resource.R.color.lib_res_color_04C3FF);
            backgroundColor = getColor(com.heytap.research.resource.R.color.lib_res_color_ECFAFF);
        } else if (getString(R.string.measure_pwv_status_tea).equals(text)) {
            textColor = getColor(com.heytap.research.resource.R.color.lib_res_color_03C76F);
            backgroundColor = getColor(com.heytap.research.resource.R.color.lib_res_color_E6F9F0);
        } else if (getString(R.string.measure_pwv_status_eat).equals(text)) {
            textColor = getColor(com.heytap.research.resource.R.color.lib_res_color_F50057);
            backgroundColor = getColor(com.heytap.research.resource.R.color.lib_res_color_FFF3F8);
        } else if (getString(R.string.measure_pwv_status_sport).equals(text)) {
            textColor = getColor(com.heytap.research.resource.R.color.lib_res_color_26D4D1);
            backgroundColor = getColor(com.heytap.research.resource.R.color.lib_res_color_DEFFFF);
        } else if (getString(R.string.measure_pwv_status_smoke).equals(text)) {
            textColor = getColor(com.heytap.research.resource.R.color.lib_res_color_4F558F);
            backgroundColor = getColor(com.heytap.research.resource.R.color.lib_res_color_F6F7FF);
        }
        textView.setText(text);
        textView.setTextColor(textColor);
        // Each label gets its own new drawable, so its background color is set on that label
        // alone.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadius(com.heytap.research.common.utils.DisplayUtils.dp2px(18.0f));
        textView.setBackground(gradientDrawable);
    }

    /**
     * Used for devices without vascular age: the reference-age row is removed and the
     * scale uses the PWV comparison wording.
     */
    private void showPwvCompareTexts() {
        this.binding.referenceAge.setVisibility(View.GONE);
        this.binding.referenceAgeValue.setVisibility(View.GONE);
        this.binding.elasticityHardText.setText(getString(R.string.measure_pwv_compare_hard));
        this.binding.normalRangeText.setText(getString(R.string.measure_pwv_compare_standard));
        this.binding.healthySoftText.setText(getString(R.string.measure_pwv_compare_soft));
    }

    /**
     * Null emissions are ignored, so the last shown detail stays in place. pwvBean is stored first
     * because the update methods below read the field, and updatePeerComparison now runs with real
     * data.
     */
    private void onDetailLoaded(PwvBean pwvBean) {
        if (pwvBean != null) {
            this.pwvBean = pwvBean;
            updatePwvInfo();
            updateLifestyleLabels();
            updatePeerComparison(false);
            updateNoWaveformVisibility();
        }
    }

    /**
     * Reads pwvBean without a null check; both of its callers set or check the field first.
     */
    private void updateNoWaveformVisibility() {
        if (DeviceTypeUtils.isNoWaveformSource(this.pwvBean.getSource())) {
            this.binding.noWaveformText.setVisibility(View.VISIBLE);
        } else {
            this.binding.noWaveformText.setVisibility(View.GONE);
        }
    }

    /**
     * The value is unboxed, so a null emission would throw; the event is expected to carry true or
     * false.
     */
    private void onDataStateChanged(Boolean bool) {
        if (bool.booleanValue()) {
            this.binding.waveDataContainer.setVisibility(View.VISIBLE);
        } else {
            this.binding.waveDataContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only true has an effect: it hides both chart labels and both charts and shows the processing
     * text instead. False leaves the views as they are, and nothing here shows the charts again.
     */
    private void onWaveLoaded(Boolean bool) {
        if (bool.booleanValue()) {
            this.binding.ecgLabel.setVisibility(View.GONE);
            this.binding.ppgLabel.setVisibility(View.GONE);
            this.binding.ecgChart.setVisibility(View.GONE);
            this.binding.ppgChart.setVisibility(View.GONE);
            this.binding.dataProcessingText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * placeholder true is used before data arrives: the text is "--" and the chart gets no
     * values. Because of that short-circuit, pwvBean may still be null here in that case.
     */
    private void updatePeerComparison(boolean placeholder) {
        // A PWV of exactly zero hides the chart container, and this method has no branch that
        // shows it again.
        if (this.pwvBean != null && this.pwvBean.getPwv() == 0.0f) {
            this.binding.chartContainer.setVisibility(View.GONE);
        }
        // Vascular-age devices get the reference-age row from showVascularAgeTexts, so the peer
        // text is hidden for them; a null pwvBean falls through to the else branch.
        if (this.pwvBean != null && DeviceTypeUtils.isVascularAgeDevice(this.pwvBean.getDeviceModel())) {
            this.binding.ageRange.setVisibility(View.GONE);
        } else {
            this.binding.ageRange.setVisibility(View.VISIBLE);
            // Text priority: "--" while a placeholder, then the server-provided level text when
            // non-empty, otherwise a text the chart computes from age and PWV.
            String peerComparisonLevelText = placeholder ? "--" : TextUtils.isEmpty(this.pwvBean.getPeerComparisonLevelText()) ? this.binding.pwvChart.getCompareText(this.pwvBean.getAge(), this.pwvBean.getPwv()) : this.pwvBean.getPeerComparisonLevelText();
            this.binding.ageRange.setText(peerComparisonLevelText);
        }
        if (!placeholder) {
            // The chart gets data only on real calls, which is why the placeholder call never
            // reads pwvBean here.
            this.binding.pwvChart.setData3(this.pwvBean.getAge(), this.pwvBean.getPwv());
        }
    }

    private void updatePwvInfo() {
        if (this.pwvBean != null) {
            this.binding.segmentBar.setData(this.pwvBean);
            // Built from the float's printed decimal string rather than its binary value, then
            // truncated with DOWN: 8.96 gives 8.9, and 0.05 gives 0.0, which shows "--".
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(this.pwvBean.getPwv()));
            if (bigDecimal.setScale(1, RoundingMode.DOWN).floatValue() == 0.0f) {
                this.binding.value.setText(String.format("--" + getString(R.string.measure_pulse_wave_velocity_unit)));
            } else {
                this.binding.value.setText(String.format("%.1f" + getString(R.string.measure_pulse_wave_velocity_unit), Float.valueOf(bigDecimal.setScale(1, RoundingMode.DOWN).floatValue())));
            }
            // A heart rate of 0 is shown as "--" followed by the unit.
            if (this.pwvBean.getHeartRate() == 0) {
                this.binding.heartRateValue.setText(String.format("--" + getString(R.string.measure_heart_rate_unit), new Object[0]));
            } else {
                this.binding.heartRateValue.setText(String.format("%d" + getString(R.string.measure_heart_rate_unit), Integer.valueOf(this.pwvBean.getHeartRate())));
            }
            // Only null advice falls back to the no-suggestions text; an empty string is passed on
            // as it is.
            if (this.pwvBean.getAdvice() != null) {
                this.binding.adviceContent.setOriginalText(this.pwvBean.getAdvice());
            } else {
                this.binding.adviceContent.setOriginalText(getString(R.string.measure_no_suggestions_yet));
            }
            // Source 3 switches the title to the average wording and hides the heart rate row; a
            // null source takes the else branch.
            if (this.pwvBean.getSource() != null && this.pwvBean.getSource().intValue() == 3) {
                this.binding.label.setText(getString(R.string.measure_avg_pulse_wave_velocity));
                this.binding.heartRateLabel.setVisibility(View.GONE);
                this.binding.heartRateValue.setVisibility(View.GONE);
            } else {
                this.binding.label.setText(getString(R.string.measure_pulse_wave_velocity));
                this.binding.heartRateLabel.setVisibility(View.VISIBLE);
                this.binding.heartRateValue.setVisibility(View.VISIBLE);
            }
            // Both variants set the three scale captions, and only the vascular-age variant shows
            // the reference-age row.
            if (DeviceTypeUtils.isVascularAgeDevice(this.pwvBean.getDeviceModel())) {
                showVascularAgeTexts();
            } else {
                showPwvCompareTexts();
            }
        }
    }

    private void openHealthExplain(View view) {
        startActivity(new Intent(this, VascularHealthExplainActivity.class));
    }

    /**
     * EcgLineChart draws the whole recording without a scrollable viewport, so the two charts have
     * no gestures to keep in step.
     */
    private void resetChartGestures() {
    }

    private void openComparedWithPeers(View view) {
        startActivity(new Intent(this, ComparedWithPeersActivity.class));
    }

    /**
     * Hidden when there is no lifestyle string or when the source has no waveform; this method
     * reads pwvBean without a null check.
     */
    private void updateLifestyleLabels() {
        if (!TextUtils.isEmpty(this.pwvBean.getLifeStyle()) && !DeviceTypeUtils.isNoWaveformSource(this.pwvBean.getSource())) {
            List<Integer> parseIntList = StringUtils.parseIntList(this.pwvBean.getLifeStyle());
            String[] stringArray = getResources().getStringArray(R.array.pwv_symptom_title);
            ArrayList labelViews = new ArrayList();
            for (Integer num : parseIntList) {
                int intValue = num.intValue();
                // Codes are 1-based indexes into the title array, so code 3 gives stringArray[2],
                // while 0 or 11 add nothing. The array needs at least ten entries for code 10 to
                // resolve.
                if (intValue > 0 && intValue <= 10) {
                    labelViews.add(createLabelView(stringArray[intValue - 1]));
                }
            }
            // The container is shown even when every code was dropped, and then the label list is
            // empty.
            this.binding.lifestyleContainer.setVisibility(View.VISIBLE);
            this.binding.activeStatusView.setLabels(labelViews);
            return;
        }
        this.binding.lifestyleContainer.setVisibility(View.GONE);
    }

    private void showVascularAgeTexts() {
        this.binding.referenceAge.setVisibility(View.VISIBLE);
        this.binding.referenceAgeValue.setVisibility(View.VISIBLE);
        String vascularAge = "--";
        // Null or 0 shows "--"; otherwise the number, for example 45 as "45", is filled into the
        // reference-age format string.
        if (this.pwvBean.getVascularAge() != null && this.pwvBean.getVascularAge().intValue() != 0) {
            vascularAge = this.pwvBean.getVascularAge().toString();
        }
        this.binding.referenceAgeValue.setText(getString(R.string.measure_vascular_reference_age_value, vascularAge));
        this.binding.elasticityHardText.setText(getString(R.string.measure_vascular_elasticity_hard));
        this.binding.normalRangeText.setText(getString(R.string.measure_vascular_normal_range));
        this.binding.healthySoftText.setText(getString(R.string.measure_vascular_healthy_soft));
    }

    /**
     * A broadcast carries a record id in its label and new lifestyle codes in its value. Only one
     * that matches the shown pwvId updates pwvBean and redraws the labels, and any broadcast that
     * arrives before the detail has loaded is dropped.
     */
    private void onActiveStatusChanged(NamedValue namedValue) {
        if (this.pwvBean != null && namedValue != null && namedValue.getLabel() != null && namedValue.getLabel().equals(this.pwvBean.getPwvId())) {
            this.pwvBean.setLifeStyle(namedValue.getValue());
            updateLifestyleLabels();
        }
    }

    /**
     * Every list change, whatever its range, passes the whole list to the chart to redraw from.
     */
    private void setEcgData(ObservableArrayList observableArrayList) {
        this.binding.ecgChart.setData(observableArrayList);
    }

    private void setPpgData(ObservableArrayList observableArrayList) {
        this.binding.ppgChart.setData(observableArrayList);
    }

    private void initCharts() {
        // Both charts share a gain of 10, an x maximum of 30, a y range of -1.5 to 1.5, no grid
        // and the same offsets, so their time axes line up; they differ only in colors and the PPG
        // fill.
        this.binding.ecgChart.setXAxisValueFormatter((index, value) -> formatEcgXAxis(index, value));
        this.binding.ecgChart.setLineColor(getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25));
        this.binding.ecgChart.setGradientColors(getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25), getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25));
        this.binding.ecgChart.setEcgGain(10.0f);
        this.binding.ecgChart.setXAxisMaximum(30.0f);
        this.binding.ecgChart.setYAxisMaximum(1.5f);
        this.binding.ecgChart.setYAxisMinimum(-1.5f);
        this.binding.ecgChart.setGridEnabled(false);
        this.binding.ecgChart.setChartOffsets(0.0f, 0.0f, 50.0f, 0.0f);
        this.binding.ecgChart.setIsFullBackgroundEnabled(false);
        // Starts with an empty list so the chart draws before any samples arrive.
        this.binding.ecgChart.setData(new ArrayList());
        this.binding.ppgChart.setXAxisValueFormatter((index, value) -> formatPpgXAxis(index, value));
        this.binding.ppgChart.setLineColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
        this.binding.ppgChart.setGradientColors(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181), getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
        this.binding.ppgChart.setFillDrawable(ContextCompat.getDrawable(getActivityContext(), com.heytap.research.resource.R.drawable.lib_res_charts_ppg_line_chart_fill));
        this.binding.ppgChart.setEcgGain(10.0f);
        this.binding.ppgChart.setXAxisMaximum(30.0f);
        this.binding.ppgChart.setYAxisMaximum(1.5f);
        this.binding.ppgChart.setYAxisMinimum(-1.5f);
        this.binding.ppgChart.setGridEnabled(false);
        this.binding.ppgChart.setChartOffsets(0.0f, 0.0f, 50.0f, 0.0f);
        this.binding.ppgChart.setIsFullBackgroundEnabled(false);
        this.binding.ppgChart.setData(new ArrayList());
        // Both listeners return false, so each chart keeps its own touch handling.
        this.binding.ecgChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return PwvMeasureResultActivity.this.onEcgChartTouch(view, motionEvent);
            }
        });
        this.binding.ppgChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return PwvMeasureResultActivity.this.onPpgChartTouch(view, motionEvent);
            }
        });
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public Class getViewModelClass() {
        return PwvDetailViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return VascularViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getString(R.string.measure_pwv_result_title);
    }

    @Override
    public void afterInit() {
        // Tapping the elasticity title opens the explanation page, and tapping the chart title
        // opens the peer comparison page.
        this.binding.elasticityTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PwvMeasureResultActivity.this.openHealthExplain(view);
            }
        });
        this.binding.chartTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PwvMeasureResultActivity.this.openComparedWithPeers(view);
            }
        });
    }

    @Override
    public void setupViews() {
        // Fixes the advice text width at 296dp before any advice is set.
        this.binding.adviceContent.setLayoutWidth(DisplayUtils.dp2px(296.0f));
        initCharts();
        // Shows "--" until the detail arrives, because pwvBean is still null at this point.
        updatePeerComparison(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vascular_pwv_detail;
    }

    @Override
    public void initData() {
        // A parcelled history entity takes precedence and is loaded directly; the id path with
        // start and end times runs only without one.
        PwvHistoryEntity pwvHistoryEntity = (PwvHistoryEntity) getIntent().getParcelableExtra("pwv_detail");
        if (pwvHistoryEntity != null) {
            this.viewModel.loadPwvDetailByEntity(pwvHistoryEntity);
            return;
        }
        this.startTime = getIntent().getStringExtra("startTime");
        this.endTime = getIntent().getStringExtra("endTime");
        String pwvId = getIntent().getStringExtra("pwvId");
        // Without an id nothing is requested and the screen keeps its placeholders, though the
        // times are still stored for onBackPressed.
        if (!TextUtils.isEmpty(pwvId)) {
            this.viewModel.loadPwvData(pwvId, this.startTime, this.endTime);
        }
    }

    @Override
    public void onBackPressed() {
        // If either time is missing this is a normal back. When both were passed,
        // AppUtils.initFramework runs instead of closing the activity.
        if (TextUtils.isEmpty(this.startTime) || TextUtils.isEmpty(this.endTime)) {
            super.onBackPressed();
        } else {
            AppUtils.initFramework();
        }
    }

    @Override
    protected void onDestroy() {
        // The view model can outlive this activity, so the list callbacks, which reference it, are
        // detached before destruction.
        if (this.ecgListCallback != null) {
            this.viewModel.ecgList.removeOnListChangedCallback(this.ecgListCallback);
        }
        if (this.ppgListCallback != null) {
            this.viewModel.ppgList.removeOnListChangedCallback(this.ppgListCallback);
        }
        super.onDestroy();
        // Runs after super.onDestroy on every destroy of this screen.
        PwvManager.getInstance().sendCommand("10", null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so initData reads the new extras; otherwise getIntent would
        // still return the original intent.
        setIntent(intent);
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resetChartGestures();
    }

    @Override
    public void initViews2() {
        // These LiveData observers are bound to this activity's lifecycle and stop on their own;
        // the list callbacks below are not, which is why they are kept in fields.
        this.viewModel.detailLiveEvent.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                PwvMeasureResultActivity.this.onDetailLoaded((PwvBean) obj);
            }
        });
        this.viewModel.dataStateEvent.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                PwvMeasureResultActivity.this.onDataStateChanged((Boolean) obj);
            }
        });
        this.viewModel.waveLoadedEvent.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                PwvMeasureResultActivity.this.onWaveLoaded((Boolean) obj);
            }
        });
        this.viewModel.ecgList.addOnListChangedCallback(this.ecgListCallback = new ObservableList.OnListChangedCallback<ObservableArrayList>() {
            @Override
            public void onChanged(ObservableArrayList observableArrayList) {
                PwvMeasureResultActivity.this.setEcgData(observableArrayList);
            }

            @Override
            public void onItemRangeChanged(ObservableArrayList observableArrayList, int positionStart, int itemCount) {
                PwvMeasureResultActivity.this.setEcgData(observableArrayList);
            }

            @Override
            public void onItemRangeInserted(ObservableArrayList observableArrayList, int positionStart, int itemCount) {
                PwvMeasureResultActivity.this.setEcgData(observableArrayList);
            }

            @Override
            public void onItemRangeMoved(ObservableArrayList observableArrayList, int fromPosition, int toPosition, int itemCount) {
                PwvMeasureResultActivity.this.setEcgData(observableArrayList);
            }

            @Override
            public void onItemRangeRemoved(ObservableArrayList observableArrayList, int positionStart, int itemCount) {
                PwvMeasureResultActivity.this.setEcgData(observableArrayList);
            }
        });
        this.viewModel.ppgList.addOnListChangedCallback(this.ppgListCallback = new ObservableList.OnListChangedCallback<ObservableArrayList>() {
            @Override
            public void onChanged(ObservableArrayList observableArrayList) {
                PwvMeasureResultActivity.this.setPpgData(observableArrayList);
            }

            @Override
            public void onItemRangeChanged(ObservableArrayList observableArrayList, int positionStart, int itemCount) {
                PwvMeasureResultActivity.this.setPpgData(observableArrayList);
            }

            @Override
            public void onItemRangeInserted(ObservableArrayList observableArrayList, int positionStart, int itemCount) {
                PwvMeasureResultActivity.this.setPpgData(observableArrayList);
            }

            @Override
            public void onItemRangeMoved(ObservableArrayList observableArrayList, int fromPosition, int toPosition, int itemCount) {
                PwvMeasureResultActivity.this.setPpgData(observableArrayList);
            }

            @Override
            public void onItemRangeRemoved(ObservableArrayList observableArrayList, int positionStart, int itemCount) {
                PwvMeasureResultActivity.this.setPpgData(observableArrayList);
            }
        });
        // Observed with this activity as owner, so lifestyle edits broadcast elsewhere reach this
        // screen only while it is alive.
        LiveEventBus.get("vascular_wear_engine_pwv_active_status", NamedValue.class).observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                PwvMeasureResultActivity.this.onActiveStatusChanged((NamedValue) obj);
            }
        });
    }
}
