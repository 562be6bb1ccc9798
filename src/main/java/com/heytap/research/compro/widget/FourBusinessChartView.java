/*
 * Shows four labelled counts around a segmented ring, with their sum in the centre. Each setter
 * stores its count in a field and shows it beside its label. It then calls refreshRing, which
 * rebuilds the ring and the centre text from all four stored fields, so the texts and the ring
 * stay in step. setFrequencies updates all four counts and refreshes only once. Until a count
 * arrives, every value text reads "--".
 */
package com.heytap.research.compro.widget;

import com.heytap.research.compro.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;


public class FourBusinessChartView extends ConstraintLayout {

    private SegmentsProgressView progressView;
    private AppCompatTextView ringValueText;

    private AppCompatTextView firstText;
    private AppCompatTextView firstFrequencyText;
    private AppCompatTextView secondText;
    private AppCompatTextView secondFrequencyText;
    private AppCompatTextView thirdText;
    private AppCompatTextView thirdFrequencyText;
    private AppCompatTextView fourthText;
    private AppCompatTextView fourthFrequencyText;

    private int firstFrequency;
    private int secondFrequency;
    private int thirdFrequency;
    private int fourthFrequency;

    /**
     * One colour per segment, in first-to-fourth order. Field initialisers run after the
     * superclass constructor, so getContext() already works here, before initViews runs.
     */
    private final int[] colors = new int[]{
            ContextCompat.getColor(getContext(), com.heytap.research.resource.R.color.lib_res_color_C32508),
            ContextCompat.getColor(getContext(), com.heytap.research.resource.R.color.lib_res_color_FF4C25),
            ContextCompat.getColor(getContext(), com.heytap.research.resource.R.color.lib_res_color_FF9D95),
            ContextCompat.getColor(getContext(), com.heytap.research.resource.R.color.lib_res_color_FFD6D8),
    };

    public FourBusinessChartView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public FourBusinessChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FourBusinessChartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.com_pro_four_business_view, this);
        progressView = view.findViewById(R.id.home_card_four_ring_chart);
        ringValueText = view.findViewById(R.id.home_card_four_ring_value);
        ringValueText.setText("--");

        firstText = view.findViewById(R.id.home_card_four_first_tv);
        firstFrequencyText = view.findViewById(R.id.home_card_four_first_frequency_tv);
        firstFrequencyText.setText("--");

        secondText = view.findViewById(R.id.home_card_four_second_tv);
        secondFrequencyText = view.findViewById(R.id.home_card_four_second_frequency_tv);
        secondFrequencyText.setText("--");

        thirdText = view.findViewById(R.id.home_card_four_third_tv);
        thirdFrequencyText = view.findViewById(R.id.home_card_four_third_frequency_tv);
        thirdFrequencyText.setText("--");

        fourthText = view.findViewById(R.id.home_card_four_fourth_tv);
        fourthFrequencyText = view.findViewById(R.id.home_card_four_fourth_frequency_tv);
        fourthFrequencyText.setText("--");
    }

    /**
     * Sets only the label texts; the counts and the ring are not touched.
     */
    public void setLabels(String one, String two, String three, String four) {
        firstText.setText(one);
        secondText.setText(two);
        thirdText.setText(three);
        fourthText.setText(four);
    }

    public void setFirstFrequency(int frequency) {
        this.firstFrequency = frequency;
        // Zero and negative counts display "--", but they are still stored and still enter the
        // ring's sum.
        firstFrequencyText.setText(frequency > 0 ? String.valueOf(frequency) : "--");
        refreshRing();
    }

    public void setSecondFrequency(int frequency) {
        this.secondFrequency = frequency;
        secondFrequencyText.setText(frequency > 0 ? String.valueOf(frequency) : "--");
        refreshRing();
    }

    public void setThirdFrequency(int frequency) {
        this.thirdFrequency = frequency;
        thirdFrequencyText.setText(frequency > 0 ? String.valueOf(frequency) : "--");
        refreshRing();
    }

    public void setFourthFrequency(int frequency) {
        this.fourthFrequency = frequency;
        fourthFrequencyText.setText(frequency > 0 ? String.valueOf(frequency) : "--");
        refreshRing();
    }

    /**
     * Stores all four counts before a single refreshRing, instead of the four refreshes the single
     * setters would cause.
     */
    public void setFrequencies(int first, int second, int third, int fourth) {
        this.firstFrequency = first;
        firstFrequencyText.setText(firstFrequency > 0 ? String.valueOf(firstFrequency) : "--");

        this.secondFrequency = second;
        secondFrequencyText.setText(secondFrequency > 0 ? String.valueOf(secondFrequency) : "--");

        this.thirdFrequency = third;
        thirdFrequencyText.setText(thirdFrequency > 0 ? String.valueOf(thirdFrequency) : "--");

        this.fourthFrequency = fourth;
        fourthFrequencyText.setText(fourthFrequency > 0 ? String.valueOf(fourthFrequency) : "--");
        refreshRing();
    }

    /**
     * Example: counts 3, 2, 0 and 5 sum to 10, so the centre shows "10" and the ring receives {3,
     * 2, 0, 5} with colours in the same order and a total of 10.
     */
    public void refreshRing() {
        // Reads only the stored fields, never the text views, so it can be called at any time to
        // redraw.
        int sum = firstFrequency + secondFrequency + thirdFrequency + fourthFrequency;
        ringValueText.setText(sum > 0 ? String.valueOf(sum) : "--");

        // A zero sum draws the empty ring instead of segments; this happens right after
        // construction or when every count is zero.
        if (sum == 0) {
            progressView.showEmptyProgress();
        } else {
            progressView.setSegmentsWithTotal(
                    new float[]{firstFrequency, secondFrequency, thirdFrequency, fourthFrequency},
                    colors,
                    sum);
        }
    }
}
