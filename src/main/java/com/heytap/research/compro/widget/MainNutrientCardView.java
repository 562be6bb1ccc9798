/*
 * Fills a nutrient summary card with percentage texts and a segmented ring for carbon-water,
 * protein and fat, a total percentage, and a list of further nutrients. updateSummary walks the
 * report's three major nutrients and matches each nutrient code against string resources. For each
 * match it calls a helper, which converts the intake to grams, weights it per gram and divides by
 * the report's total intake to get a percent. The helper writes that percent to its text and into
 * shared value and colour arrays. After the loop, the ring and the total are drawn from those
 * arrays. setupRecycler is called separately to bind the list.
 */
package com.heytap.research.compro.widget;

import com.heytap.research.compro.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.adapter.LinearRecyclerViewDivider;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.compro.adapter.HomeOtherNutrientAdapter;
import com.heytap.research.compro.bean.NutrientBean;
import com.heytap.research.compro.bean.NutritionReportBean;
import com.heytap.research.compro.mvvm.viewmodel.NutritionAnalysisReportViewModel;

import java.util.List;
import java.util.Locale;

public class MainNutrientCardView extends LinearLayout {

    /**
     * Kept so that setupRecycler and updateSummary can build the adapter and read strings after
     * construction.
     */
    private Context context;

    private SegmentsProgressView progressView;
    private TextView totalText;
    private TextView carbonWaterText;
    private TextView proteinText;
    private TextView fatText;
    private RecyclerView recyclerView;

    public MainNutrientCardView(Context context) {
        super(context);
        initViews(context);
    }

    public MainNutrientCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MainNutrientCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void updateCarbonWater(List<NutrientBean> list,
                                   float[] values,
                                   int[] colors,
                                   NutritionReportBean bean) {
        // Reads position 0 whichever item matched, so list order decides what lands in slot 0; the
        // protein and fat helpers read positions 1 and 2 the same way.
        NutrientBean nutrient = list.get(0);

        String intake = nutrient.getActualIntake();
        int displayNum = 0;
        if (!TextUtils.isEmpty(intake)) {
            // Both the intake and the report total must be numeric strings, or Float.parseFloat
            // throws NumberFormatException.
            float value = Float.parseFloat(intake);
            value = toGrams(value, nutrient.getUnit());
            // Example: 50 g × 4 = 200; against a total of 2000 that rounds to 10, shown as "10%".
            // A ratio of 100 or more is shown as 100.
            value *= 4f;
            float total = Float.parseFloat(bean.getTargetNutrient().getActualIntakeTotal());
            int ratio = Math.round((value / total) * 100f);
            displayNum = ratio >= 100 ? 100 : ratio;
        }

        // A zero ratio, including one from an empty intake, displays "--" while 0 is still stored
        // in the slot.
        if (displayNum > 0) {
            carbonWaterText.setText(String.format(Locale.getDefault(), "%s%%", displayNum));
        } else {
            carbonWaterText.setText("--");
        }

        values[0] = displayNum;
        colors[0] = getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_82B1FF);
    }

    private void updateProtein(List<NutrientBean> list,
                               float[] values,
                               int[] colors,
                               NutritionReportBean bean) {
        // The size check means a shorter list leaves values[1] and colors[1] at 0 instead of
        // reading past the end.
        if (list.size() >= 2) {
            NutrientBean nutrient = list.get(1);

            String intake = nutrient.getActualIntake();
            int displayNum = 0;
            if (!TextUtils.isEmpty(intake)) {
                float value = Float.parseFloat(intake);
                value = toGrams(value, nutrient.getUnit());
                value *= 4f;
                float total = Float.parseFloat(
                        bean.getTargetNutrient().getActualIntakeTotal());
                int ratio = Math.round((value / total) * 100f);
                displayNum = ratio >= 100 ? 100 : ratio;
            }

            if (displayNum > 0) {
                proteinText.setText(String.format(Locale.getDefault(), "%s%%", displayNum));
            } else {
                proteinText.setText("--");
            }

            values[1] = displayNum;
            colors[1] = getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181);
        }
    }

    private void updateFat(List<NutrientBean> list,
                           float[] values,
                           int[] colors,
                           NutritionReportBean bean) {
        if (list.size() >= 3) {
            NutrientBean nutrient = list.get(2);

            String intake = nutrient.getActualIntake();
            int displayNum = 0;
            if (!TextUtils.isEmpty(intake)) {
                float value = Float.parseFloat(intake);
                value = toGrams(value, nutrient.getUnit());
                // Fat is weighted by 9 rather than 4: 20 g gives 180, which against a total of
                // 2000 rounds to 9%.
                value *= 9f;
                float total = Float.parseFloat(
                        bean.getTargetNutrient().getActualIntakeTotal());
                int ratio = Math.round((value / total) * 100f);
                displayNum = ratio >= 100 ? 100 : ratio;
            }

            if (displayNum > 0) {
                fatText.setText(String.format(Locale.getDefault(), "%s%%", displayNum));
            } else {
                fatText.setText("--");
            }

            values[2] = displayNum;
            colors[2] = getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_FE776E);
        }
    }

    /**
     * Divides mg by 1000 and the microgram unit by 1,000,000; an empty or any other unit is
     * returned unchanged. Example: 500 mg becomes 0.5.
     */
    private float toGrams(float intake, String itemUnit) {
        if (TextUtils.isEmpty(itemUnit)) {
            return intake;
        }

        float basic = intake;
        if ("mg".equals(itemUnit)) {
            basic = intake / 1000f;
        } else if ("\u03bcg".equals(itemUnit)) {
            basic = intake / 1000_000f;
        }
        return basic;
    }

    private void initViews(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.com_pro_main_nutrient_card_view, this);
        progressView = view.findViewById(R.id.main_nutrient_progress_view);
        carbonWaterText = view.findViewById(R.id.carbon_water_ratio);
        proteinText = view.findViewById(R.id.protein_ratio);
        fatText = view.findViewById(R.id.fat_ratio);
        totalText = view.findViewById(R.id.total_ratio_value);

        recyclerView = view.findViewById(R.id.main_nutrient_recycler_view);
    }

    /**
     * Each call adds another divider and another change callback, so it is meant to run once per
     * view; the callback passes later list changes on to the adapter.
     */
    public void setupRecycler(NutritionAnalysisReportViewModel viewModel) {
        HomeOtherNutrientAdapter adapter = new HomeOtherNutrientAdapter(context,
                viewModel.getNutritionList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new LinearRecyclerViewDivider(context,
                LinearLayoutManager.HORIZONTAL,
                DisplayUtils.dp2px(0.5f),
                context.getColor(com.heytap.research.resource.R.color.lib_res_color_1A000000)));

        viewModel.getNutritionList().addOnListChangedCallback(ObservableListUtil.createListChangedCallback(adapter));
    }

    public void updateSummary(NutritionReportBean bean) {
        List<NutrientBean> list = bean.getTargetNutrient().getThreeMajorNutrients();
        // The arrays are sized to the list, so a slot whose code matches none of the three keeps
        // value 0 and colour 0.
        float[] values = new float[list.size()];
        int[] colors = new int[list.size()];
        for (NutrientBean item : list) {
            // The string resources must hold exactly the codes the report uses, or nothing matches
            // and every slot stays 0.
            if (context.getString(R.string.home_nutrition_carbon_water).equals(item.getNutrientCode())) {
                updateCarbonWater(list, values, colors, bean);
            } else if (context.getString(R.string.home_nutrition_protein).equals(item.getNutrientCode())) {
                updateProtein(list, values, colors, bean);
            } else if (context.getString(R.string.home_nutrition_fat).equals(item.getNutrientCode())) {
                updateFat(list, values, colors, bean);
            }
        }
        progressView.setSegments(values, colors);

        // The ratios are whole numbers, so the int sum is exact: 45, 20 and 30 give "95%". A zero
        // sum shows "--".
        int total = 0;
        for (float value : values) {
            total += value;
        }
        if (total > 0) {
            totalText.setText(String.format(Locale.getDefault(), "%s%%", total));
        } else {
            totalText.setText("--");
        }
    }
}
