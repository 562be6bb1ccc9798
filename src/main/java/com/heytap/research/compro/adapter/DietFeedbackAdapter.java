/*
 * Binds diet entries into feedback rows that show a photo with rounded corners, the food name, and
 * the weight with a unit name looked up in a unit table stored in preferences. Entries with no
 * name show an empty-description view instead of name and weight. When the list holds more than
 * three entries, only displayLimit rows are reported to the list. setExpanded switches that limit
 * between three and the full size, and sends matching insert or remove notifications.
 */
package com.heytap.research.compro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.DietBean;
import com.heytap.research.compro.bean.DietUnitBean;
import com.heytap.research.compro.databinding.ComProDietFeedbackItemBinding;

import app.image.RoundedCornersTransform;
import storage.SpHelper;

import java.util.List;
import java.util.Locale;

public class DietFeedbackAdapter extends BaseBindAdapter<DietBean, ComProDietFeedbackItemBinding> {

    private final RoundedCornersTransform cornerTransform;

    /**
     * Parsed once in the constructor from the string stored under common_diet_unit_table; it is
     * fixed for the adapter's life and may be null, which getUnitName allows for.
     */
    private final List<DietUnitBean> unitList;

    /**
     * Read by getItemCount only when there are more than three items.
     */
    private int displayLimit = 3;

    public DietFeedbackAdapter(Context context, ObservableArrayList<DietBean> list) {
        super(context, list);
        cornerTransform = new RoundedCornersTransform(context, DisplayUtils.dp2px(10.0F));
        cornerTransform.setCornerFlags(true, true, true, true);

        unitList = (List<DietUnitBean>) GsonUtils.fromJsonType(SpHelper.getDefault().getString("common_diet_unit_table", null),
                new TypeToken<List<DietUnitBean>>() {
                }.getType());
    }

    // Maps a unit code to its display name, or returns the code when it is unknown. An empty or
    // null code yields no unit text, so the weight shows alone.
    private String getUnitName(String unitCode) {
        if (TextUtils.isEmpty(unitCode)) {
            return "";
        }
        if (unitList != null) {
            // Calling equals on unitCode lets table entries with a null code be skipped without
            // error; the first matching entry wins.
            for (DietUnitBean unit : unitList) {
                if (unitCode.equals(unit.getConfigCode())) {
                    return unit.getConfigNameCn();
                }
            }
        }
        return unitCode;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.com_pro_diet_feedback_item;
    }

    public void setExpanded(boolean isExpanded) {
        // The old count is read before the limit changes so the difference can be notified.
        // Example: with 5 items and limit 3, setExpanded(false) sets the limit to 5 and the count
        // goes from 3 to 5, so rows 3 and 4 are reported inserted; setExpanded(true) then reports
        // those two removed. With three or fewer items both counts match, and an empty range is
        // notified.
        int oldCount = getItemCount();
        if (isExpanded) {
            displayLimit = 3;
        } else {
            displayLimit = items.size();
        }
        if (getItemCount() < oldCount) {
            notifyItemRangeRemoved(getItemCount(), oldCount - getItemCount());
        } else {
            notifyItemRangeInserted(oldCount, getItemCount() - oldCount);
        }
    }

    // Lists with more than three items show only displayLimit of them
    @Override
    public int getItemCount() {
        if (items.size() <= 3) {
            return items.size();
        }
        return displayLimit;
    }

    @Override
    protected void bindItem(ComProDietFeedbackItemBinding binding, DietBean item, int position) {
        if (item.getFileInfo() != null) {
            Glide.with(context)
                    .load(item.getFileInfo().getUrl())
                    .apply(new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), cornerTransform))
                    .into(binding.pictureImageView);
        }
        if (!TextUtils.isEmpty(item.getDietName())) {
            binding.nameTextView.setVisibility(View.VISIBLE);
            binding.weightTextView.setVisibility(View.VISIBLE);
            binding.descriptionEmptyTextView.setVisibility(View.GONE);

            binding.nameTextView.setText(item.getDietName());
            // The weight and the unit name, a space apart.
            binding.weightTextView.setText(String.format(Locale.getDefault(), "%s %s",
                    item.getDietWeight(),
                    getUnitName(item.getUnit())
            ));
        } else {
            binding.nameTextView.setVisibility(View.GONE);
            binding.weightTextView.setVisibility(View.GONE);
            binding.descriptionEmptyTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only stores the limit and sends no change notification; the new value takes effect the next
     * time getItemCount is asked.
     */
    public void setDisplayLimit(int limit) {
        this.displayLimit = limit;
    }
}
