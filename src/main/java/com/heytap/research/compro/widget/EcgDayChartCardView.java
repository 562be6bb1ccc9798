/*
 * Shows an ECG waveform card that keeps two sample series, fast and slow, and plots whichever one
 * the radio group selects. Callers supply samples through setFastDataSet and setSlowDataSet. The
 * stored copies become chart entries in buildEntries whenever the selection changes or fast data
 * arrives. The checked-change listener is installed before the fast button is checked, so the
 * first plot already runs through onTypeChecked. reset empties both series and hides the
 * full-screen icon until fast data arrives again.
 */
package com.heytap.research.compro.widget;

import com.heytap.research.compro.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.heytap.research.common.view.chart.EcgLineChart;

import java.util.ArrayList;
import java.util.List;

public class EcgDayChartCardView extends LinearLayout {

    private EcgLineChart chart;
    private ConstraintLayout wearingLayout;
    private RadioGroup typeGroup;
    private ImageView fullScreenImage;
    private RadioButton fastestRadio;

    /**
     * Copies of the last non-empty sample lists, so switching the radio selection can replot
     * without asking the caller again.
     */
    private final ArrayList<Float> fastData = new ArrayList<>();
    private final ArrayList<Float> slowData = new ArrayList<>();

    public EcgDayChartCardView(Context context) {
        super(context);
        initViews(context);
    }

    public EcgDayChartCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EcgDayChartCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private static String formatXLabel(int index, double value) {
        return (int) value + "s";
    }

    /**
     * Converts samples to chart entries spaced 0.008 s apart over 7 s, scaled and clamped to +-1.4.
     */
    private ArrayList<Entry> buildEntries(List<Float> heartDataSet) {
        ArrayList<Entry> result = new ArrayList<>();
        // Time advances in fixed 0.008 steps, so sample n lands at about n × 0.008 s; sample 125,
        // for example, is plotted at 1.0 s.
        float time = 0f;
        int index = 0;

        // The loop runs on time, not on the list. A shorter list plots only its own length, and
        // samples beyond roughly 7 s are dropped.
        while (time < 7.008) {
            if (index < heartDataSet.size()) {
                // Example: 1.0 becomes 0.7; 2.5 becomes 1.75 and is cut to 1.4; -3.0 becomes -2.1
                // and is cut to -1.4. Clamped points stay inside the ±1.5 y axis.
                float value = heartDataSet.get(index) * 0.7F;
                if (value > 1.4F) {
                    value = 1.4F;
                } else if (value < -1.4F) {
                    value = -1.4F;
                }
                result.add(new Entry(time, value));
            }
            index++;
            time += 0.008F;
        }

        return result;
    }

    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.com_pro_ecg_chart_day_card, this);

        wearingLayout = view.findViewById(R.id.home_ecg_chart_wearing_layout);
        wearingLayout.setVisibility(View.GONE);

        typeGroup = view.findViewById(R.id.ecg_type_group);
        fastestRadio = view.findViewById(R.id.ecg_type_fastest);
        fullScreenImage = view.findViewById(R.id.home_ecg_chart_card_full_img);

        chart = view.findViewById(R.id.home_ecg_chart_card_chart);
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> onTypeChecked(group, checkedId));
        setupChart();
        fastestRadio.setChecked(true);
    }

    private void onTypeChecked(RadioGroup group, int checkedId) {
        // Any other id, including -1 when nothing is checked, plots the slow series.
        if (checkedId == R.id.ecg_type_fastest) {
            chart.clearData();
            chart.setData(buildEntries(fastData));
        } else {
            chart.clearData();
            chart.setData(buildEntries(slowData));
        }
    }

    private void setupChart() {
        chart.setXAxisValueFormatter((value, axis) -> formatXLabel(value, axis));

        chart.setLineColor(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25));

        chart.setColors(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25), getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25));

        chart.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.com_pro_ecg_chart_fill_bg));

        // The x axis covers the same 7 s window that buildEntries fills.
        chart.setXAxisMaximum(7.0F);
        chart.setYAxisMaximum(1.5F);
        chart.setYAxisMinimum(-1.5F);
        chart.setEcgGain(10F);
        chart.setInteractive(false);
        chart.setChartPadding(0, 0, 50f, 0);
        chart.setIsFullBackgroundEnabled(false);
        chart.setIntervalScaleRatio(0.76F);

        chart.setData(new ArrayList<Entry>());
    }

    /**
     * Returns 0 when the fast button is checked and 1 in every other state, including no
     * selection.
     */
    public int getHeartType() {
        return typeGroup.getCheckedRadioButtonId() == R.id.ecg_type_fastest ? 0 : 1;
    }

    public void reset() {
        fullScreenImage.setVisibility(View.GONE);

        slowData.clear();
        fastData.clear();

        // This fires onTypeChecked only if another button was checked; the chart is cleared below
        // either way.
        fastestRadio.setChecked(true);

        chart.clearData();
    }

    /**
     * 设置快速波形
     */
    public void setFastDataSet(List<Float> fastDataSet) {
        // Null or empty input is ignored, leaving the previous samples, the chart and the icon as
        // they were.
        if (fastDataSet == null || fastDataSet.isEmpty()) {
            return;
        }

        fullScreenImage.setVisibility(View.VISIBLE);

        fastData.clear();
        fastData.addAll(fastDataSet);

        chart.clearData();
        chart.setData(buildEntries(fastData));
        // Plots directly instead of relying on the listener, because checking an already checked
        // button raises no change event.
        fastestRadio.setChecked(true);
    }

    /**
     * 设置慢速波形
     */
    public void setSlowDataSet(List<Float> slowDataSet) {
        // Slow samples are only stored here; they are drawn once the slow button is selected.
        if (slowDataSet == null || slowDataSet.isEmpty()) {
            return;
        }

        slowData.clear();
        slowData.addAll(slowDataSet);
    }

    public void setFullScreenClick(OnClickListener listener) {
        fullScreenImage.setOnClickListener(listener);
    }

}
