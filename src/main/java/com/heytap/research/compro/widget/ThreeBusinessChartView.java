/*
 * Compound view that inflates a layout with a segmented ring, a total label and three title and
 * count rows. Each setter stores one count, shows it in its row and calls refreshChart.
 * refreshChart sums the three counts, updates the center label and hands the counts to the ring in
 * the fixed colors order. Until a setter runs, the rows show "--" and the ring keeps its
 * attribute-driven defaults.
 */
package com.heytap.research.compro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.heytap.research.compro.R;

public class ThreeBusinessChartView extends ConstraintLayout {

    /**
     * Built in a field initializer, which runs after the superclass constructor, so getContext()
     * is already available. Color i paints count i.
     */
    private final int[] colors = {
            ContextCompat.getColor(getContext(), com.heytap.research.resource.R.color.lib_res_color_C32508),
            ContextCompat.getColor(getContext(), com.heytap.research.resource.R.color.lib_res_color_FF4C25),
            ContextCompat.getColor(getContext(), com.heytap.research.resource.R.color.lib_res_color_FF9D95),
    };

    /**
     * Start at 0; nothing rejects negative values.
     */
    private int firstFrequency, secondFrequency, thirdFrequency;

    private AppCompatTextView valueView;

    private AppCompatTextView firstFrequencyView, secondFrequencyView, thirdFrequencyView;

    private SegmentsProgressView progressView;

    public ThreeBusinessChartView(Context context) {
        super(context);

        initViews(context);
    }

    public ThreeBusinessChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ThreeBusinessChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * One title variable is reused for all three lookups; only the count views are kept as fields,
     * since the setters update them.
     */
    private void initViews(Context context){
        View view = View.inflate(context, R.layout.com_pro_three_business_view, this);

        progressView = view.findViewById(R.id.home_card_three_ring_chart);
        valueView = view.findViewById(R.id.home_card_three_ring_value);
        valueView.setText("--");

        AppCompatTextView titleView = view.findViewById(R.id.home_card_three_first_tv);
        titleView.setText(R.string.home_ecg_abnormal_business_1);
        firstFrequencyView = view.findViewById(R.id.home_card_three_first_frequency_tv);
        firstFrequencyView.setText("--");

        titleView = view.findViewById(R.id.home_card_three_second_tv);
        titleView.setText(R.string.home_ecg_abnormal_business_2);
        secondFrequencyView = view.findViewById(R.id.home_card_three_second_frequency_tv);
        secondFrequencyView.setText("--");

        titleView = view.findViewById(R.id.home_card_three_third_tv);
        titleView.setText(R.string.home_ecg_abnormal_business_3);
        thirdFrequencyView = view.findViewById(R.id.home_card_three_third_frequency_tv);
        thirdFrequencyView.setText("--");
    }

    /**
     * A sum of 0 shows "--" and the single empty block. Example: counts 3,1,0 give total 4 and
     * arcs of 270 and 90 degrees, and the ring's activeIndex becomes 1 because the last count is
     * 0. A negative sum also shows "--" but reaches setSegmentsWithTotal, where onDraw then draws
     * only the background.
     */
    public void refreshChart(){
        int totalFrequency = firstFrequency + secondFrequency + thirdFrequency;

        valueView.setText(totalFrequency > 0? (""+ totalFrequency) : "--");

        if(totalFrequency == 0){
            progressView.showEmptyProgress();
        }else{
            float[] values = {firstFrequency, secondFrequency, thirdFrequency};

            progressView.setSegmentsWithTotal(values, colors, totalFrequency);
        }
    }

    /**
     * Each setter redraws on its own, so setting all three refreshes three times; the final chart
     * does not depend on the order of calls.
     */
    public void setFirstFrequency(int firstFrequency) {
        this.firstFrequency = firstFrequency;
        firstFrequencyView.setText(""+firstFrequency);

        refreshChart();
    }

    public void setSecondFrequency(int secondFrequency) {
        this.secondFrequency = secondFrequency;
        secondFrequencyView.setText(""+secondFrequency);

        refreshChart();
    }

    public void setThirdFrequency(int thirdFrequency) {
        this.thirdFrequency = thirdFrequency;
        thirdFrequencyView.setText(""+thirdFrequency);

        refreshChart();
    }

}
