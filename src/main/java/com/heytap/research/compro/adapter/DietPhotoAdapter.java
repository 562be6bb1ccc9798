/*
 * Binds diet entries into photo rows, with the photo center-cropped and given 12 dp rounded
 * corners. Named entries show the food name and the weight followed by a unit name taken from the
 * unit table in preferences. Entries without a name hide those fields and show the
 * empty-description view.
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
import com.heytap.research.compro.databinding.ComProDietPhotoItemBinding;

import app.image.RoundedCornersTransform;
import storage.SpHelper;

import java.util.List;

public class DietPhotoAdapter extends BaseBindAdapter<DietBean, ComProDietPhotoItemBinding> {

    private final RoundedCornersTransform cornerTransform;

    /**
     * Read once at construction from the stored common_diet_unit_table JSON; it may be null, in
     * which case unit codes are shown as they are.
     */
    private final List<DietUnitBean> unitList;

    public DietPhotoAdapter(Context context, ObservableArrayList<DietBean> list) {
        super(context, list);
        cornerTransform = new RoundedCornersTransform(context, DisplayUtils.dp2px(12.0F));
        cornerTransform.setCornerFlags(true, true, true, true);
        unitList = (List<DietUnitBean>) GsonUtils.fromJsonType(SpHelper.getDefault().getString("common_diet_unit_table", null),
                new TypeToken<List<DietUnitBean>>() {
                }.getType());
    }

    // Maps a unit code to its display name; empty codes give an empty string
    private String getUnitName(String unitCode) {
        if (TextUtils.isEmpty(unitCode)) {
            return "";
        }
        // With no table loaded, or when no entry matches, the raw code is returned, so an unknown
        // unit still shows text: weight 150 with unmatched code xx shows as 150 xx.
        if (unitList == null) {
            return unitCode;
        }
        for (DietUnitBean unit : unitList) {
            if (unit.getConfigCode().equals(unitCode)) {
                return unit.getConfigNameCn();
            }
        }
        return unitCode;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.com_pro_diet_photo_item;
    }

    @Override
    protected void bindItem(ComProDietPhotoItemBinding binding, DietBean item, int position) {
        if (item.getFileInfo() != null) {
            Glide.with(context)
                    .load(item.getFileInfo().getUrl())
                    .apply(new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), cornerTransform))
                    .into(binding.foodPhotoImageView);
        }
        // Rows are reused, so both branches set all three visibilities to undo the previous item's
        // state.
        if (!TextUtils.isEmpty(item.getDietName())) {
            binding.foodNameTextView.setVisibility(View.VISIBLE);
            binding.foodWeightTextView.setVisibility(View.VISIBLE);
            binding.descriptionEmptyTextView.setVisibility(View.GONE);

            binding.foodNameTextView.setText(item.getDietName());
            binding.foodWeightTextView.setText(String.format(
                    "%s %s",
                    item.getDietWeight(),
                    getUnitName(item.getUnit())
            ));
        } else {
            binding.foodNameTextView.setVisibility(View.GONE);
            binding.foodWeightTextView.setVisibility(View.GONE);
            binding.descriptionEmptyTextView.setVisibility(View.VISIBLE);
        }
    }
}
