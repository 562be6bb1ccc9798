/*
 * Shows ECG abnormal events as a card. The first bean fills a header with time, event text, heart
 * rate and a waveform chart, and the remaining beans go into a RecyclerView list that a bottom
 * toggle shows or hides. setAbnormalBeans drives all of this, and abnormalItems is observed so the
 * adapter follows every change to it. With a single event the toggle is hidden and showList and
 * hideList do nothing.
 */
package com.heytap.research.compro.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.Entry;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.view.chart.EcgLineChart;
import com.heytap.research.compro.R;
import com.heytap.research.compro.adapter.EcgAbnormalListAdapter;
import com.heytap.research.compro.bean.EcgAbnormalBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ui.AutoMigration3;

public class EcgAbnormalCardView extends LinearLayout {
    /**
     * 异常数据集合
     */
    private final ObservableArrayList<EcgAbnormalBean> abnormalItems = new ObservableArrayList<>();

    /**
     * 展开/关闭
     */
    private boolean expanded = false;

    /**
     * 异常数据的个数，默认为1
     */
    private int abnormalCount = 1;

    private ConstraintLayout levelContainer;
    private RecyclerView levelList;

    private AppCompatTextView timeText;
    private AppCompatTextView resultText;
    private AppCompatTextView heartRateText;
    private EcgLineChart ecgChart;
    private AppCompatTextView bottomText;
    private Context appContext;

    private void showList() {
        // abnormalCount keeps its last value when setAbnormalBeans receives null or an empty list,
        // because that method returns before updating it.
        if (abnormalCount == 1) {
            return;
        }
        levelList.setVisibility(VISIBLE);
    }

    private void hideList() {
        if (abnormalCount == 1) {
            return;
        }
        levelList.setVisibility(GONE);
    }

    public EcgAbnormalCardView(Context context) {
        super(context);
        initView(context);
    }

    public EcgAbnormalCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EcgAbnormalCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private ArrayList<Entry> buildEcgEntries(List<Float> points) {
        ArrayList<Entry> data = new ArrayList<>();
        float x = 0;
        int index = 0;
        // Lays samples 0.008 apart while x stays below 7.008, about 876 of them; samples beyond
        // that are ignored, and a shorter list just ends early because index still advances. Float
        // accumulation can shift the count by one.
        while (x < 7.008) {
            if (index < points.size()) {
                // Scaled by 0.7 and clamped to ±1.4: a sample of 2.5 gives 1.75, stored as 1.4.
                float v = points.get(index) * 0.7f;
                if (v > 1.4f) {
                    v = 1.4f;
                } else if (v < -1.4f) {
                    v = -1.4f;
                }
                Entry entry = new Entry(x, v);
                data.add(entry);
            }
            index++;
            x += 0.008f;
        }
        return data;
    }

    private void configureChart(EcgLineChart chart) {
        chart.setXAxisValueFormatter((value, axis) -> formatXAxisLabel(value, axis));
        chart.setLineColor(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25));
        chart.setLineColors(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25), getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25));
        chart.setFillDrawable(ContextCompat.getDrawable(appContext, R.drawable.com_pro_ecg_chart_fill_bg));
        // X ends at 7 to match the entry span, and ±1.5 leaves headroom above the ±1.4 clamp.
        chart.setXAxisMaximum(7);
        chart.setYAxisMaximum(1.5f);
        chart.setYAxisMinimum(-1.5f);
        chart.setEcgGain(10);
        chart.setGestureEnabled(false);
        chart.setChartPadding(0, 0, 50, 0);
        chart.setIsFullBackgroundEnabled(false);
        chart.setIntervalScaleRatio(0.76f);
        // Starts empty so the chart stays blank until bindHeader supplies samples.
        chart.setData(new ArrayList<>());
    }

    private void initView(Context context) {
        appContext = context;
        // Inflating with this as root attaches the layout to the card, so the returned view is
        // this card.
        View inflate = View.inflate(context, R.layout.com_pro_ecg_abnormal_card_view, this);
        levelContainer = inflate.findViewById(R.id.home_ecg_abnormal_card_level_1);
        levelList = inflate.findViewById(R.id.home_ecg_abnormal_card_level_list);

        EcgAbnormalListAdapter adapter = new EcgAbnormalListAdapter(appContext, abnormalItems);
        // The callback turns changes to the observable list into adapter notifications, so later
        // addAll and clear calls refresh the list.
        abnormalItems.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(adapter));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        levelList.setLayoutManager(layoutManager);
        levelList.setAdapter(adapter);
        levelList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 16 dp gap below every item.
                outRect.bottom = DisplayUtils.dp2px(16.0f);
            }
        });

        timeText = levelContainer.findViewById(R.id.home_ecg_abnormal_card_time);
        resultText = levelContainer.findViewById(R.id.home_ecg_abnormal_card_result_data);

        heartRateText = levelContainer.findViewById(R.id.home_ecg_abnormal_card_heart_avenge_data);
        heartRateText.setText("--");

        ecgChart = levelContainer.findViewById(R.id.home_ecg_abnormal_card_chart);
        configureChart(ecgChart);

        bottomText = findViewById(R.id.home_ecg_abnormal_card_bottom_tv);
        bottomText.setOnClickListener(this::toggleExpand);
        AutoMigration3.apply(bottomText);
    }

    /**
     * Drops the fraction, so 3.9 is shown as "3s".
     */
    private static String formatXAxisLabel(int idx, double value) {
        return (int) value + "s";
    }

    private void toggleExpand(View v) {
        // Each click swaps the text and the arrow; the list itself is shown or hidden only when
        // there is more than one event.
        expanded = !expanded;
        if (expanded) {
            bottomText.setText(appContext.getString(R.string.home_ecg_abnormal_card_bottom_shrink));
            bottomText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(appContext, com.heytap.research.resource.R.drawable.lib_res_ic_up_arrow), null);
            showList();
        } else {
            bottomText.setText(appContext.getString(R.string.home_ecg_abnormal_card_bottom_expend));
            bottomText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(appContext, com.heytap.research.resource.R.drawable.lib_res_ic_down_arrow), null);
            hideList();
        }
    }

    private void bindHeader(EcgAbnormalBean item) {
        if (item == null) return;
        // The stored time is parsed as yyyy-MM-dd HH:mm:ss and shown as H:mm inside the localised
        // template.
        timeText.setText(String.format(Locale.getDefault(), getContext().getString(R.string.home_ecg_abnormal_happen_time), DateUtil.convertDateFormat(item.getDate(), "yyyy-MM-dd HH:mm:ss", "H:mm")));
        resultText.setText(item.getEventText());
        // A heart rate of zero or below shows "--".
        if (item.getHeartRate() > 0) {
            heartRateText.setText(String.valueOf(item.getHeartRate()));
        } else {
            heartRateText.setText("--");
        }
        // A null sample list leaves the previous waveform on screen.
        if (item.getDataPoint() != null) {
            ecgChart.setData(buildEcgEntries(item.getDataPoint()));
        }
    }

    public void setAbnormalBeans(List<EcgAbnormalBean> abnormalBeans) {
        // Clearing first removes stale list rows even when the new input is empty, although the
        // header keeps its old content.
        abnormalItems.clear();
        if (abnormalBeans == null || abnormalBeans.isEmpty()) {
            return;
        }
        this.abnormalCount = abnormalBeans.size();
        bindHeader(abnormalBeans.get(0));
        if (abnormalCount <= 1) {
            bottomText.setVisibility(View.GONE);
        } else {
            bottomText.setVisibility(View.VISIBLE);
            // Index 0 is already in the header, so only the following beans are added to the
            // observed list.
            List<EcgAbnormalBean> tmp = abnormalBeans.subList(1, abnormalBeans.size());
            abnormalItems.addAll(tmp);
        }
    }
}
