/*
 * Binds abnormal ECG events into rows, each with the event time, the event text, the heart rate
 * and a short ECG trace chart. Every bind first reconfigures the chart and resets it to empty
 * data, then plots the item's samples if it has any. A reused row therefore never keeps a previous
 * item's trace. Samples are laid on a 7-second time axis, then scaled and clamped to fit the fixed
 * vertical range set on the chart.
 */
package com.heytap.research.compro.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;

import com.github.mikephil.charting.data.Entry;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.view.chart.EcgLineChart;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.EcgAbnormalBean;
import com.heytap.research.compro.databinding.ComProEcgAbnormalViewBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EcgAbnormalListAdapter extends BaseBindAdapter<EcgAbnormalBean, ComProEcgAbnormalViewBinding> {

    private final Context mContext;

    public EcgAbnormalListAdapter(Context context, ObservableArrayList<EcgAbnormalBean> list) {
        super(context, list);
        this.mContext = context;
    }

    /**
     * The index is ignored and the value is truncated to whole seconds, so 3.9 is labelled 3s.
     */
    private static String formatAxisLabel(int index, double value) {
        return ((int) value) + "s";
    }

    // One sample every 0.008 s over 7 s, scaled by 0.7 and clamped to [-1.4, 1.4]
    private ArrayList<Entry> toChartEntries(List<Float> points) {
        final ArrayList<Entry> res = new ArrayList<>();
        int i = 0;
        // Sample i lands at x of about i × 0.008 s, so only about the first 876 samples fit before
        // x reaches 7.008; later samples are dropped, and a shorter list ends the trace early.
        // Example: raw 2.5 becomes 1.75 and is clamped to 1.4; raw -1.0 becomes -0.7.
        for (float x = 0f; x < 7.008; x += 0.008f) {
            if (i < points.size()) {
                float y = points.get(i) * 0.7f;
                if (y > 1.4f) {
                    y = 1.4f;
                } else if (y < -1.4f) {
                    y = -1.4f;
                }
                res.add(new Entry(x, y));
            }
            i++;
        }
        return res;
    }

    private void setupChart(EcgLineChart chart) {
        chart.setXAxisValueFormatter(EcgAbnormalListAdapter::formatAxisLabel);
        chart.setLineColor(mContext.getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25));
        chart.setGradientColors(mContext.getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25),
                mContext.getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25));
        chart.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.com_pro_ecg_chart_fill_bg));

        // The ±1.4 clamp in toChartEntries keeps every point inside this ±1.5 range, and the 7 s
        // maximum matches the span the samples are laid over.
        chart.setXAxisMaximum(7f);
        chart.setYAxisMaximum(1.5f);
        chart.setYAxisMinimum(-1.5f);
        chart.setEcgGain(10f);

        chart.setDrawFillEnabled(false);
        chart.setContentPadding(0.0F, 0.0F, 50.0F, 0.0F);
        chart.setIsFullBackgroundEnabled(false);
        chart.setIntervalScaleRatio(0.76f);
        chart.setData(new ArrayList<Entry>());
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.com_pro_ecg_abnormal_view;
    }

    @Override
    protected void bindItem(ComProEcgAbnormalViewBinding binding, EcgAbnormalBean item, int position) {
        setupChart(binding.ecgChart);
        binding.happenTimeTextView.setText(String.format(
                Locale.getDefault(),
                mContext.getString(R.string.home_ecg_abnormal_happen_time),
                DateUtil.reformatDateString(item.getDate(), "H:mm")
        ));
        binding.eventTextView.setText(item.getEventText());
        // Zero or negative heart rates count as missing and show as --.
        if (item.getHeartRate() > 0) {
            binding.heartRateTextView.setText(String.valueOf(item.getHeartRate()));
        } else {
            binding.heartRateTextView.setText("--");
        }
        if (item.getDataPoint() != null) {
            binding.ecgChart.setData(toChartEntries(item.getDataPoint()));
        }
    }
}
