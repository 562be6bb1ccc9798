/*
 * Fills a calorie card from a NutritionReportBean holding a recommended intake, given as one value
 * or a two-value range, and an actual intake. An intake that parses to a non-negative number shows
 * the intake layout with an icon comparing it to the range. Otherwise the recommendation layout
 * shows only the range text. Views are looked up once in initView and then updated only by
 * bindNutritionReport.
 */
package com.heytap.research.compro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.NutritionReportBean;

import java.util.List;
import java.util.Locale;

public class CalorieCardView extends LinearLayout {

    private TextView recommendAmountText;
    private TextView intakeAmountText;
    private ConstraintLayout recommendCalorieLayout;
    private ImageView standardIcon;
    private ConstraintLayout intakeLayout;
    private TextView mainRecommendAmountText;
    private ConstraintLayout recommendationLayout;
    private ConstraintLayout recommendLayout;
    private TextView recommendRangeText;

    public CalorieCardView(Context context) {
        super(context);
        initView(context);
    }

    public CalorieCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CalorieCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.com_pro_calorie_card_view, this);
        intakeLayout = view.findViewById(R.id.calorie_intake_layout);
        recommendAmountText = view.findViewById(R.id.calorie_recommend_amount);
        intakeAmountText = view.findViewById(R.id.calorie_intake_amount);
        standardIcon = view.findViewById(R.id.standard_icon);
        recommendCalorieLayout = view.findViewById(R.id.recommend_calorie_layout);
        mainRecommendAmountText = view.findViewById(R.id.main_calorie_recommend_amount);
        recommendationLayout = view.findViewById(R.id.recommendation_and_practice);
        recommendLayout = view.findViewById(R.id.recommend_layout);
        recommendRangeText = view.findViewById(R.id.recommend_range);
    }

    /**
     * Shows an up arrow above end, a down arrow below start and a check within start to end
     * inclusive. For example, 1800 against 1500-2000 gets the check. With one recommended value
     * start equals end, so only an exact match is checked.
     */
    private void updateStandardIcon(float intake, float start, float end) {
        if (intake > end) {
            standardIcon.setImageResource(R.drawable.com_pro_ic_top_arrow);
        } else if (intake < start) {
            standardIcon.setImageResource(R.drawable.com_pro_ic_nutrient_down_arrow);
        } else {
            standardIcon.setImageResource(R.drawable.com_pro_ic_nutrient_check);
        }
    }

    /**
     * Returns unchanged for a null bean or a null target nutrient. Values are strings parsed by
     * Float.parseFloat, so non-numeric text throws NumberFormatException. A recommendation list of
     * size other than 1 or 2 leaves the amount texts and the icon untouched.
     */
    public void bindNutritionReport(NutritionReportBean nutritionReportBean) {
        if (nutritionReportBean == null) {
            return;
        }
        if (nutritionReportBean.getTargetNutrient() == null) {
            return;
        }

        String intake = nutritionReportBean.getTargetNutrient().getActualIntakeTotal();
        List<String> recommend = nutritionReportBean.getTargetNutrient().getRecommendIntakeTotal().getValue();
        // Runs for any non-empty intake, negative ones included, so it can set texts that the
        // branch below then hides.
        if (recommend != null && !TextUtils.isEmpty(intake)) {
            if (recommend.size() == 1) {
                recommendAmountText.setText(recommend.get(0));
                mainRecommendAmountText.setText(recommend.get(0));
                updateStandardIcon(Float.parseFloat(intake), Float.parseFloat(recommend.get(0)), Float.parseFloat(recommend.get(0)));
            } else if (recommend.size() == 2) {
                recommendAmountText.setText(String.format(Locale.getDefault(), "%s-%s", recommend.get(0), recommend.get(1)));
                mainRecommendAmountText.setText(String.format(Locale.getDefault(), "%s-%s", recommend.get(0), recommend.get(1)));
                updateStandardIcon(Float.parseFloat(intake), Float.parseFloat(recommend.get(0)), Float.parseFloat(recommend.get(1)));
            }
        }

        // With no usable intake, the recommendation appears only in the range text of the
        // recommendation layout.
        if (recommend != null && (TextUtils.isEmpty(intake) || !(Float.parseFloat(intake) >= 0.0f))) {
            if (recommend.size() == 1) {
                recommendRangeText.setText(recommend.get(0));
            } else if (recommend.size() == 2) {
                recommendRangeText.setText(String.format(Locale.getDefault(), "%s-%s", recommend.get(0), recommend.get(1)));
            }
        }

        // !(x >= 0) is true for negative values and for NaN, so an intake of "NaN" also takes the
        // recommendation layout.
        if (TextUtils.isEmpty(intake) || !(Float.parseFloat(intake) >= 0.0f)) {
            recommendLayout.setVisibility(View.VISIBLE);
            recommendationLayout.setVisibility(View.GONE);
        } else {
            intakeLayout.setVisibility(View.VISIBLE);
            recommendCalorieLayout.setVisibility(View.GONE);
            intakeAmountText.setText(intake);
        }
    }

}
