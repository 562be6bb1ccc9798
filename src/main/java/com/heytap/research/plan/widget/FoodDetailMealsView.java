/*
 * Compound view for picking one of four meal slots (breakfast, lunch, dinner, extra) with image
 * buttons, listing the chosen slot's entries from a PlanMealsBean. Each click handler records the
 * slot in selectedMealType and redraws the icons. It then refills the shared observable list
 * behind the RecyclerView adapter and switches between the list and an empty-state layout.
 * setMealsData() swaps in new data, resets the selection and selects breakfast again; construction
 * does the same with no data, so the empty state shows first.
 */
package com.heytap.research.plan.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.plan.R;
import com.heytap.research.plan.adapter.PlanRecommendMealAdapter;
import com.heytap.research.plan.entity.PlanMealsBean;

public class FoodDetailMealsView extends FrameLayout {

    /**
     * Backing list handed to the adapter; the handlers only clear and refill it and never replace
     * it, so the adapter and the registered change callback keep working on the same object.
     */
    private final ObservableArrayList meals = new ObservableArrayList();

    private PlanRecommendMealAdapter adapter;
    private ConstraintLayout noMealLayout;
    private RecyclerView mealsList;

    private ImageView breakfastImg;
    private ImageView lunchImg;
    private ImageView dinnerImg;
    private ImageView extraImg;

    private Context context;
    private PlanMealsBean mealsData;

    /**
     * -1 means nothing is selected, and 0 to 3 stand for breakfast, lunch, dinner and extra; the
     * handlers use it to ignore a click on the slot already shown.
     */
    private int selectedMealType = -1;

    public FoodDetailMealsView(@NonNull Context context) {
        this(context, null);
    }

    public FoodDetailMealsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoodDetailMealsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.plan_food_detail_meals_view, this);
        breakfastImg = view.findViewById(R.id.plan_breakfast_img);
        lunchImg = view.findViewById(R.id.plan_lunch_img);
        dinnerImg = view.findViewById(R.id.plan_dinner_img);
        extraImg = view.findViewById(R.id.plan_extra_img);
        noMealLayout = view.findViewById(R.id.plan_food_no_meal_cl);
        mealsList = view.findViewById(R.id.plan_food_detail_meals_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        adapter = new PlanRecommendMealAdapter(context, meals);
        // The change callback is registered before any click fills the list, so the first fill is
        // already observed.
        meals.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(adapter));
        mealsList.setLayoutManager(layoutManager);
        mealsList.setNestedScrollingEnabled(false);
        // Gives every row a 10 dp top gap except the first, so the list starts flush with its top.
        mealsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DisplayUtils.dp2px(10f);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0;
                }
            }
        });
        mealsList.setAdapter(adapter);
        // Listeners must be attached before the performClick() below, because performClick() only
        // runs a listener that is already registered.
        breakfastImg.setOnClickListener(this::onBreakfastClick);
        lunchImg.setOnClickListener(this::onLunchClick);
        dinnerImg.setOnClickListener(this::onDinnerClick);
        extraImg.setOnClickListener(this::onExtraClick);

        // Selects breakfast at start-up; mealsData is still null here, so only the empty-state
        // layout is shown.
        breakfastImg.performClick();
    }

    private void onBreakfastClick(View view) {
        // A click on the slot already selected returns early and leaves the list untouched.
        if (selectedMealType == 0) {
            return;
        }
        selectedMealType = 0;
        updateMealIcons();
        meals.clear();
        // A non-null but empty breakfast list shows the empty-state layout and hides the
        // RecyclerView; a non-empty list does the opposite.
        if (mealsData != null && mealsData.getBreakfast() != null) {
            meals.addAll(mealsData.getBreakfast());
            noMealLayout.setVisibility(mealsData.getBreakfast().isEmpty() ? View.VISIBLE : View.GONE);
            mealsList.setVisibility(mealsData.getBreakfast().isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            // With no data or no breakfast list, only the empty-state layout's visibility is set.
            noMealLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as onBreakfastClick(), for slot 1 and the lunch list.
     */
    private void onLunchClick(View view) {
        if (selectedMealType == 1) {
            return;
        }
        selectedMealType = 1;
        updateMealIcons();
        meals.clear();
        if (mealsData != null && mealsData.getLunch() != null) {
            meals.addAll(mealsData.getLunch());
            noMealLayout.setVisibility(mealsData.getLunch().isEmpty() ? View.VISIBLE : View.GONE);
            mealsList.setVisibility(mealsData.getLunch().isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            noMealLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as onBreakfastClick(), for slot 2 and the dinner list.
     */
    private void onDinnerClick(View view) {
        if (selectedMealType == 2) {
            return;
        }
        selectedMealType = 2;
        updateMealIcons();
        meals.clear();
        if (mealsData != null && mealsData.getDinner() != null) {
            meals.addAll(mealsData.getDinner());
            noMealLayout.setVisibility(mealsData.getDinner().isEmpty() ? View.VISIBLE : View.GONE);
            mealsList.setVisibility(mealsData.getDinner().isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            noMealLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow for slot 3 and the extra list; the list is cleared before the slot is recorded,
     * with the same visible result.
     */
    private void onExtraClick(View view) {
        if (selectedMealType == 3) {
            return;
        }
        meals.clear();
        selectedMealType = 3;
        updateMealIcons();
        if (mealsData != null && mealsData.getExtra() != null) {
            meals.addAll(mealsData.getExtra());
            noMealLayout.setVisibility(mealsData.getExtra().isEmpty() ? View.VISIBLE : View.GONE);
            mealsList.setVisibility(mealsData.getExtra().isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            noMealLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets all four icons to their unselected image, then swaps in the selected image for the
     * current slot; -1 leaves all four unselected.
     */
    private void updateMealIcons() {
        breakfastImg.setImageResource(com.heytap.research.resource.R.drawable.lib_res_ic_breakfast_unselect);
        lunchImg.setImageResource(com.heytap.research.resource.R.drawable.lib_res_ic_lunch_unselect);
        dinnerImg.setImageResource(com.heytap.research.resource.R.drawable.lib_res_ic_dinner_unselect);
        extraImg.setImageResource(com.heytap.research.resource.R.drawable.lib_res_ic_extra_unselect);

        switch (selectedMealType) {
            case 0:
                breakfastImg.setImageResource(com.heytap.research.resource.R.drawable.lib_res_ic_breakfast_bg);
                break;
            case 1:
                lunchImg.setImageResource(com.heytap.research.resource.R.drawable.lib_res_ic_lunch_bg);
                break;
            case 2:
                dinnerImg.setImageResource(com.heytap.research.resource.R.drawable.lib_res_ic_dinner_bg);
                break;
            case 3:
                extraImg.setImageResource(com.heytap.research.resource.R.drawable.lib_res_ic_extra_bg);
                break;
            default:
                break;
        }
    }

    public void setMealsData(PlanMealsBean plans) {
        mealsData = plans;
        // Reset to -1 so the breakfast click that follows is not ignored when breakfast was
        // already selected, which forces the list to reload from the new data.
        selectedMealType = -1;
        breakfastImg.performClick();
    }
}
