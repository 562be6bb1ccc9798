/*
 * Full-screen, toolbar-less view of one ECG waveform, opened with a date title, an optional detail
 * bean and a wave type in the intent. setupViews reads those extras, fills the heart rate texts
 * and turns one of the bean's two sample lists into chart entries at 0.008 s per sample, which
 * setupChart then plots with fixed axes and gain. Window flags are set before super.onCreate and
 * the immersion bar hides the navigation bar after content is set.
 */
package com.heytap.research.compro.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.heytap.research.base.mvvm.BaseActivity;
import com.heytap.research.common.view.chart.EcgLineChart;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.EcgRecentDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EcgDetailWaveActivity extends BaseActivity {
    private ImageView exitButton;
    private EcgLineChart ecgChart;
    private AppCompatTextView heartRangeText;
    private AppCompatTextView avgHeartRateText;

    /**
     * Walks time from 0 in 0.008 s steps (125 samples per second) until about 10 s, so only
     * roughly the first 1251 samples are used and shorter lists give a shorter series. Elements
     * must be Float objects, as the cast unboxes them. Each value is scaled by 0.7 and clamped to
     * plus or minus 1.4: 2.5 becomes 1.75 then 1.4, and -1.0 becomes -0.7.
     */
    private ArrayList buildEntries(List data) {
        ArrayList<Entry> entries = new ArrayList<>();
        float time = 0f;
        int i = 0;
        while (time < 10.008) {
            if (i < data.size()) {
                float val = (float) data.get(i) * 0.7f;
                if (val > 1.4f) val = 1.4f;
                else if (val < -(1.4f)) val = -(1.4f);
                entries.add(new Entry(time, val));
            }

            i++;
            time += 0.008f;  // 每点时间步长
        }
        return entries;
    }

    private void setupChart(ArrayList data) {
        ecgChart.setXAxisValueFormatter(EcgDetailWaveActivity::formatXAxisLabel);
        ecgChart.setLineColor(getActivityContext().getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25));
        ecgChart.setAxisColors(getActivityContext().getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25), getActivityContext().getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25));
        ecgChart.setFillDrawable(ContextCompat.getDrawable(getActivityContext(), R.drawable.com_pro_ecg_chart_fill_bg));
        if (!data.isEmpty()) {
            // The x range in seconds is the entry count divided by 125, matching the 0.008 s step;
            // 1251 entries give about 10 s, and an empty list still shows a 10 s axis.
            ecgChart.setXAxisMaximum(data.size() / 125f);
        } else {
            ecgChart.setXAxisMaximum(10f);
        }
        // Limits of plus or minus 1.5 leave a margin above the plus or minus 1.4 clamp in
        // buildEntries.
        ecgChart.setYAxisMaximum(1.5f);
        ecgChart.setYAxisMinimum(-1.5f);

        // 设置增益
        ecgChart.setEcgGain(10.0f); // 修改这里控制波形幅度

        ecgChart.setLegendEnabled(false);

        ecgChart.setChartOffsets(0f, 0f, 50f, 0f);
        ecgChart.setIsFullBackgroundEnabled(false);
        ecgChart.setData(data);
    }

    private static String formatXAxisLabel(int index, double value) {
        // 将秒转换为显示格式
        return ((int) value) + "s";
    }

    private void onExitClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before the content view is set, so both window calls
        // come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void setContent() {
        super.setContent();
        ImmersionBar.with(this)
                // 隐藏虚拟按键
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fullScreen(true)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void afterInit() {
        exitButton.setOnClickListener(this::onExitClick);
    }

    @Override
    public void setupViews() {
        exitButton = findViewById(R.id.home_ecg_detail_wave_exit_img);
        ecgChart = findViewById(R.id.home_ecg_detail_wave_chart);
        heartRangeText = findViewById(R.id.home_ecg_detail_wave_heart_range_data);
        avgHeartRateText = findViewById(R.id.home_ecg_detail_wave_heart_avenge_data);
        AppCompatTextView titleTxt = findViewById(R.id.home_ecg_detail_wave_title);

        String showTime = getIntent().getStringExtra("showTime");
        // The title shows "--" when no date string was passed.
        if (TextUtils.isEmpty(showTime)) {
            titleTxt.setText(getString(R.string.home_ecg_detail_wave_title, "--"));
        } else {
            titleTxt.setText(getString(R.string.home_ecg_detail_wave_title, showTime));
        }

        int currWaveType = getIntent().getIntExtra("ecgType", 0);
        EcgRecentDetailBean recentEcgDeta = getIntent().getParcelableExtra("ecgData");
        if (recentEcgDeta != null) {
            heartRangeText.setText(String.format(Locale.getDefault(), "%d-%d", recentEcgDeta.getMinHeartRate(), recentEcgDeta.getMaxHeartRate()));
            avgHeartRateText.setText(String.valueOf(recentEcgDeta.getAvgHeartRate()));

            ArrayList data;
            // Type 0 draws the max data point list, the one the detail screen passes to
            // setFastDataSet; any other type draws the min list.
            if (currWaveType == 0) {
                data = buildEntries(recentEcgDeta.getMaxDataPoint());
            } else {
                data = buildEntries(recentEcgDeta.getMinDataPoint());
            }
            setupChart(data);
        } else {
            // Without a detail bean the chart is set up empty and the heart rate texts keep their
            // layout values.
            setupChart(new ArrayList());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_ecg_detail_wave;
    }

    @Override
    public void initData() {
    }
}
