/*
 * Shows recommendation groups as one flat RecyclerView list: each group gives a title item
 * followed by one item per food type, and rows are counted as three food types each. rebuildItems
 * turns the groups into three parallel position arrays and works out two item counts. getItemCount
 * picks one of those counts by the expanded flag and stores it in currentItemCount, which
 * isFooterPosition and the footer click then read. When the groups need more than three rows, a
 * footer is appended that switches between a three-row view and the full list. rebuildItems must
 * run before the list asks for items, since the arrays exist only after it.
 */
package com.heytap.research.plan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.plan.R;
import com.heytap.research.plan.databinding.PlanCheckMoreFooterBinding;
import com.heytap.research.plan.databinding.PlanRecommendTabooTitleBinding;
import com.heytap.research.plan.databinding.PlanSuggestFoodTypeItemBinding;
import com.heytap.research.plan.entity.FoodTypeBean;
import com.heytap.research.plan.entity.RecommendTabooGroupBean;

import java.util.ArrayList;
import java.util.List;

import app.image.ImagePreviewBuilder;

public class GroupExpandAdapter extends BaseBindAdapter<RecommendTabooGroupBean, ViewDataBinding> {

    /**
     * The rows the footer click shows. A rebuild starts again from the trimmed three rows, so it
     * decides on the footer by those.
     */
    private int visibleGroupLimit = 3;
    /**
     * Titles plus food types of all groups, plus one slot for the footer when there is one; it
     * sizes the three position arrays.
     */
    private int totalItemCount = 0;
    /**
     * Value last returned by getItemCount; isFooterPosition and onFooterClick read it, so it is
     * only current after the count has been asked for.
     */
    private int currentItemCount = 0;
    /**
     * Sum over groups of food types divided by three, rounded up; groups of 4 and 5 give 2 + 2 = 4
     * rows.
     */
    private int groupRowCount = 0;
    /**
     * True when there are more than three rows; only then is a footer slot added.
     */
    private boolean hasFooter = false;
    /**
     * True selects collapsedItemCount, the three-row view, and the footer then offers to show
     * more; false selects expandedItemCount.
     */
    private boolean expanded = false;

    /**
     * Per position, true for a group title; the trailing footer slot keeps false.
     */
    private boolean[] groupHeaderFlags;
    /**
     * Per position, the index in items of the group the item belongs to; the footer slot keeps 0.
     */
    private int[] groupIndices;
    /**
     * Per position, the index of the food type within its group; titles and the footer slot hold
     * 0.
     */
    private int[] childIndices;
    /**
     * Items needed for the first three rows plus the footer, from computeOffset(3).
     */
    private int collapsedItemCount;
    /**
     * Items needed when every row is visible, from computeOffset(groupRowCount).
     */
    private int expandedItemCount;

    public GroupExpandAdapter(Context context, ObservableArrayList<RecommendTabooGroupBean> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId(int itemViewType) {
        // 1 is the title type and 3 the footer; getItemViewType returns only 1, 2 or 3, so the
        // fallback serves type 2, the food types.
        if (itemViewType == 1) {
            return R.layout.plan_recommend_taboo_title;
        } else if (itemViewType == 3) {
            return R.layout.plan_check_more_footer;
        }
        return R.layout.plan_suggest_food_type_item;
    }

    @Override
    public int getItemCount() {
        // The count is stored here for isFooterPosition; expanded true picks the shorter count.
        currentItemCount = expanded ? collapsedItemCount : expandedItemCount;
        return currentItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer slot is left out of the title check so the footer takes that position even
        // when a title is mapped there.
        if (groupHeaderFlags[position] && !isFooterPosition(position)) {
            return 1; // TITLE
        } else if (isFooterPosition(position)) {
            return 3; // FOOTER
        }
        return 2; // FOOD_TYPE
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // The footer position also indexes groupIndices. In the three-row view it maps to a real
        // title or food type; in the full view it maps to the footer slot's group 0.
        RecommendTabooGroupBean item = items.get(groupIndices[position]);
        bindItem(binding, item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads this is a full rebind; otherwise the same item lookup goes to
        // bindItemWithPayloads.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
            RecommendTabooGroupBean item = items.get(groupIndices[position]);
            bindItemWithPayloads(binding, item, position, payloads);
        }
    }

    @Override
    protected void bindItem(ViewDataBinding binding, RecommendTabooGroupBean item, int position) {
        // For a title, childIndices holds 0 and is not used.
        int groupIndex = groupIndices[position];
        int i = childIndices[position];

        // The binding class, created from the layout that getLayoutId chose for the view type,
        // decides which kind of item is drawn; any other binding is cast to the food type binding.
        if (binding instanceof PlanRecommendTabooTitleBinding) {
            bindTitle((PlanRecommendTabooTitleBinding) binding, groupIndex);
        } else if (binding instanceof PlanCheckMoreFooterBinding) {
            bindFooter((PlanCheckMoreFooterBinding) binding);
        } else {
            bindFoodType((PlanSuggestFoodTypeItemBinding) binding, groupIndex, i);
        }
    }

    private void bindTitle(PlanRecommendTabooTitleBinding binding, int groupIndex) {
        binding.expandGroupTitle.setText(items.get(groupIndex).getGroupTitle());
    }

    private void bindFooter(PlanCheckMoreFooterBinding binding) {
        updateFooterText(binding.expandCollapseText);
        // The listener is set again on every bind, so it holds the binding of the view being
        // bound.
        binding.expandCollapseText.setOnClickListener(v -> onFooterClick(binding, v));
    }

    private void bindFoodType(PlanSuggestFoodTypeItemBinding binding, int groupIndex, int foodTypePositionInGroup) {
        binding.setFoodType(items.get(groupIndex).getFoodTypeBeans().get(foodTypePositionInGroup));
        String url = items.get(groupIndex).getFoodTypeBeans().get(foodTypePositionInGroup).getUrl();

        // An empty or null url loads the placeholder drawable directly. CenterCrop runs before the
        // 8 dp rounded corners, and the error drawable shows when a url fails to load.
        Glide.with(context)
                .load(TextUtils.isEmpty(url) ? R.drawable.plan_shape_food_placeholder : url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(8f))))
                .placeholder(R.drawable.plan_shape_food_placeholder)
                .error(R.drawable.plan_ic_food_error)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.foodIcon);

        // Group and in-group index let the preview find this image's place in the flat image list.
        binding.foodIcon.setOnClickListener(v -> onFoodClick(groupIndex, foodTypePositionInGroup, v));
    }

    private void onFooterClick(PlanCheckMoreFooterBinding binding, View v) {
        // Read before the toggle, so this is the count the list is showing now.
        int oldCount = currentItemCount;
        expanded = !expanded;
        // getItemCount runs after the toggle, so currentItemCount already matches the new state
        // when the change is announced: the rows between the two footer places come or go.
        visibleGroupLimit = expanded ? 3 : groupRowCount;
        updateFooterText(binding.expandCollapseText);
        int newCount = getItemCount();
        // Groups of 4 and 5 food types give 10 items in the three-row view and 12 in the full
        // view. Collapsing removes 2 items from position 9, so the old footer at 11 moves to 9;
        // expanding inserts 2 at 9 and pushes the footer back to 11.
        if (expanded) {
            notifyItemRangeRemoved(newCount - 1, oldCount - newCount);
        } else {
            notifyItemRangeInserted(oldCount - 1, newCount - oldCount);
        }
    }

    private void onFoodClick(int groupIndex, int foodTypePositionInGroup, View v) {
        previewImages(groupIndex, foodTypePositionInGroup);
    }

    private void previewImages(int currentGroup, int foodTypePositionInGroup) {
        List<String> allImages = new ArrayList<>();
        int clicked = 0;

        // clicked becomes the flat index of the tapped image: the food types of all earlier groups
        // plus its place in its own group. Child 2 of group 1, after a group of 4, gives 6.
        for (int i = 0; i < currentGroup; i++) {
            clicked += items.get(i).getFoodTypeBeans().size();
        }
        clicked += foodTypePositionInGroup;

        // Every url is added, empty ones included, so the list order matches the index computed
        // above.
        for (RecommendTabooGroupBean group : items) {
            for (FoodTypeBean url : group.getFoodTypeBeans()) {
                allImages.add(url.getUrl());
            }
        }

        new ImagePreviewBuilder()
                .setImageList(allImages)
                .setInitialIndex(clicked)
                .show(context);
    }

    private void updateFooterText(AppCompatTextView tv) {
        // expanded true is the three-row view, which gets the show-more text and a down arrow;
        // false gets the collapse text and an up arrow.
        tv.setText(expanded ? context.getString(com.heytap.research.resource.R.string.lib_res_show_more)
                : context.getString(com.heytap.research.resource.R.string.lib_res_collapse));
        Drawable downImg = ContextCompat.getDrawable(context, com.heytap.research.resource.R.drawable.lib_res_ic_down_arrow);
        Drawable upImg = ContextCompat.getDrawable(context, com.heytap.research.resource.R.drawable.lib_res_ic_up_arrow);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, expanded ? downImg : upImg, null);
    }

    /**
     * Flattens the groups into adapter positions (one title per group followed by its food types)
     * and precomputes the item counts for both footer states.
     */
    public void rebuildItems() {
        // Both totals start again from zero, so a later call after the items change does not add
        // onto the old values.
        totalItemCount = 0;
        groupRowCount = 0;
        for (RecommendTabooGroupBean group : items) {
            totalItemCount += 1 + group.getFoodTypeBeans().size();
            // The compound assignment casts the rounded-up double back to int; a group with no
            // food types adds no rows.
            groupRowCount += Math.ceil(group.getFoodTypeBeans().size() / 3.0f);
        }

        hasFooter = groupRowCount > 3;
        // A list with a footer starts in the three-row view; without a footer, expanded is false
        // and the full count is used.
        expanded = hasFooter;
        if (hasFooter) {
            // The loop below leaves this last slot unfilled, so it keeps the default false and 0
            // values.
            totalItemCount++;
        }

        groupHeaderFlags = new boolean[totalItemCount];
        groupIndices = new int[totalItemCount];
        childIndices = new int[totalItemCount];

        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            // Each group writes one title slot and then one slot per food type, in group order.
            groupHeaderFlags[position] = true;
            groupIndices[position] = i;
            childIndices[position] = 0;
            position++;
            int j = 0;
            while (j < items.get(i).getFoodTypeBeans().size()) {
                groupHeaderFlags[position] = false;
                groupIndices[position] = i;
                childIndices[position] = j;
                position++;
                j++;
            }
        }

        // Three rows is the same threshold that decides hasFooter.
        collapsedItemCount = computeOffset(3);
        expandedItemCount = computeOffset(groupRowCount);
    }

    public boolean isFooterPosition(int position) {
        // The footer is the last item of the count getItemCount returned last, so its position
        // moves between the two views.
        return hasFooter && position == currentItemCount - 1;
    }

    public boolean isGroupHeaderAt(int position) {
        // Reads the flat map as it is, without the footer check that getItemViewType applies.
        return groupHeaderFlags[position];
    }

    /**
     * Number of adapter items needed to show the given number of rows (three food types per row),
     * including group titles and the footer.
     */
    private int computeOffset(int visibleRows) {
        int offset = 0;
        int rowCount = 0;
        int groupIndex = 0;
        if (items == null || items.isEmpty()) {
            return 0;
        }
        // Whole groups are added until at least visibleRows rows are covered; groupIndex ends on
        // the group that reached or passed the limit.
        for (int i = 0; i < items.size() && rowCount < visibleRows; i++) {
            offset += 1 + items.get(i).getFoodTypeBeans().size();
            rowCount += Math.ceil(items.get(i).getFoodTypeBeans().size() / 3f);
            groupIndex = i;
        }
        // The overshoot is trimmed from that last group. If its size divides by 3, every surplus
        // row is full; otherwise its last row holds size % 3 items. Sizes 4 and 5 with visibleRows
        // 3 give offset 11 and rowCount 4, trimmed by 0 * 3 + 2 to 9.
        if (rowCount > visibleRows) {
            offset -= (items.get(groupIndex).getFoodTypeBeans().size() % 3 == 0)
                    ? (rowCount - visibleRows) * 3
                    : (rowCount - visibleRows - 1) * 3 + items.get(groupIndex).getFoodTypeBeans().size() % 3;
        }
        // The footer adds one item; with no footer, the full total is returned whatever
        // visibleRows is.
        return hasFooter ? offset + 1 : totalItemCount;
    }
}
