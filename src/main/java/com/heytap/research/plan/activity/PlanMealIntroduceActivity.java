/*
 * Shows a meal introduction screen. The view model loads the introduction, and an empty-state
 * event decides whether the label bar and content appear. Picking a label shows that category's
 * weight description and food images. The images sit in a RecyclerView whose adapter is built on
 * the view model's observable food list. A change callback registered in setupViews keeps the
 * adapter in step with that list and is removed in onDestroy. First load and retry both call
 * loadIntroduce, so each result goes through the same empty-event path.
 */
package com.heytap.research.plan.activity;

import binding.BR;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.plan.R;
import com.heytap.research.plan.adapter.PlanMealImageAdapter;
import com.heytap.research.plan.databinding.PlanActivityMealIntroduceBinding;
import com.heytap.research.plan.mvvm.factory.PlanViewModelFactory;
import com.heytap.research.plan.mvvm.viewmodel.PlanMealIntroduceViewModel;


import app.loadsir.PlaceholderBinder;

public class PlanMealIntroduceActivity extends BaseMvvmActivity<PlanActivityMealIntroduceBinding, PlanMealIntroduceViewModel> {

    private PlanMealImageAdapter mealImageAdapter;
    /**
     * Kept in a field so the same callback object can be unregistered in onDestroy; a new instance
     * would not match the registered one.
     */
    private ObservableList.OnListChangedCallback foodItemsCallback;

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class getViewModelClass() {
        return PlanMealIntroduceViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return PlanViewModelFactory.getInstance(getApplication());
    }

    @Override
    public View getContentLayout() {
        return binding.noIntroduceLl;
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.plan_food_meal_introduce);
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public void afterInit() {
        super.afterInit();
        binding.mealIntroduceNavi.setOnLabelSelectChangeListener(this::onLabelSelectChanged);
    }

    @Override
    public void setupViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        // The adapter reads the view model's food list, and the callback created next tells it
        // about changes to that list.
        mealImageAdapter = new PlanMealImageAdapter(getActivityContext(), viewModel.getFoodItems());
        foodItemsCallback = ObservableListUtil.createListChangedCallback(mealImageAdapter);
        viewModel.getFoodItems().addOnListChangedCallback(foodItemsCallback);
        binding.imgContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Space between images, none above the first one
                outRect.top = DisplayUtils.dp2px(16.0F);
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view with no
                // current adapter position, so such a view keeps the 16dp gap.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0;
                }
            }
        });

        binding.imgContent.setLayoutManager(layoutManager);
        binding.imgContent.setAdapter(mealImageAdapter);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy because the view model can outlive this activity, and its
        // list would otherwise keep notifying this screen's adapter.
        viewModel.getFoodItems().removeOnListChangedCallback(foodItemsCallback);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.plan_activity_meal_introduce;
    }

    @Override
    public void onRetry(LoadSirPlatform target) {
        // Retry repeats the first load, so its result arrives through the same empty event.
        viewModel.loadIntroduce();
    }

    @Override
    public PlaceholderBinder getLoadSirAdapter() {
        return new PlaceholderBinder() {
            @Override
            public void showLoading(ImageView imageView, TextView textView) {
                // In the loading state the placeholder text is the no-content string rather than a
                // loading message.
                textView.setText(R.string.plan_no_content);
            }
        };
    }

    @Override
    public void initData() {
        viewModel.loadIntroduce();
    }

    @Override
    public void initViews2() {
        // Only TRUE counts as content; FALSE or a null value takes the empty branch.
        viewModel.getEmptyEvent().observe(this, this::onLoadStateChanged);
    }

    private void onLoadStateChanged(Boolean booleans) {
        if (Boolean.TRUE.equals(booleans)) {
            showSuccess();
            binding.mealIntroduceNavi.setVisibility(View.VISIBLE);
            binding.mealIntroduceContent.setVisibility(View.VISIBLE);
            // Labels are filled only after the bar and content are made visible.
            setupLabels();
        } else {
            binding.mealIntroduceNavi.setVisibility(View.GONE);
            binding.mealIntroduceContent.setVisibility(View.GONE);
            showEmpty();
        }
    }

    private void setupLabels() {
        if (!viewModel.getNameList().isEmpty()) {
            binding.mealIntroduceNavi.setLabels(viewModel.getNameList());
            // Selects the first label so the first category starts out chosen.
            binding.mealIntroduceNavi.setSelectLabels(0);
        }
    }

    private void onLabelSelectChanged(TextView view, Object tag, boolean select, int position) {
        // The weight description is looked up by the label's position, so the description list
        // needs an entry for each label index.
        if (!TextUtils.isEmpty(viewModel.getWeightDescriptions().get(position))) {
            binding.textContainer.setVisibility(View.VISIBLE);
            binding.mealIntroduceDescription.setText(viewModel.getWeightDescriptions().get(position));
        } else {
            binding.textContainer.setVisibility(View.GONE);
        }

        // selectCategory runs before the food list is checked, so the emptiness test and the
        // refresh below see the newly chosen category's items.
        viewModel.selectCategory(position);
        if (!viewModel.getFoodItems().isEmpty()) {
            binding.imgContainer.setVisibility(View.VISIBLE);
            mealImageAdapter.notifyItemRangeChanged(0, viewModel.getFoodItems().size());
        } else {
            binding.imgContainer.setVisibility(View.GONE);
        }

        // The page counts as empty only when both parts are missing, so a category with images but
        // no text, or text but no images, still shows success.
        if (TextUtils.isEmpty(viewModel.getWeightDescriptions().get(position)) && viewModel.getFoodItems().isEmpty()) {
            showEmpty();
        } else {
            showSuccess();
        }
    }
}
