/*
 * Hosts a vertical list card whose rows come from the view model's diet photo list, displayed
 * through the same adapter type used for nutrient rows. The constructor only inflates the layout.
 * setupRecycler must be called afterwards to attach the adapter, the divider and the change
 * callback.
 */
package com.heytap.research.compro.widget;

import com.heytap.research.compro.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.adapter.LinearRecyclerViewDivider;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.compro.adapter.HomeOtherNutrientAdapter;
import com.heytap.research.compro.mvvm.viewmodel.NutritionAnalysisReportViewModel;

public class OtherNutrientCardView extends LinearLayout {

    private Context context;

    private RecyclerView recyclerView;

    public OtherNutrientCardView(Context context) {
        // The one- and two-argument constructors chain down to the three-argument one, so
        // initViews runs once per construction.
        this(context, null);

    }

    public OtherNutrientCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherNutrientCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.com_pro_other_nutrient_card_view, this);
        recyclerView = view.findViewById(R.id.other_nutrient_recycler_view);
    }

    /**
     * Each call adds another 0.5 dp divider and another list callback, so it should run once; the
     * registered callback forwards later changes in the photo list to the adapter.
     */
    public void setupRecycler(NutritionAnalysisReportViewModel viewModel) {
        HomeOtherNutrientAdapter adapter = new HomeOtherNutrientAdapter(
                context,
                viewModel.getDietPhotos());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new LinearRecyclerViewDivider(context,
                LinearLayoutManager.HORIZONTAL,
                DisplayUtils.dp2px(0.5f),
                context.getColor(com.heytap.research.resource.R.color.lib_res_color_1A000000)));

        viewModel.getDietPhotos().addOnListChangedCallback(ObservableListUtil.createListChangedCallback(adapter));
    }
}
