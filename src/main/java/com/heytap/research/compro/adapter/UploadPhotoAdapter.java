/*
 * Shows dish photos for a diet upload, each with a name and weight, or an add button when the name
 * is empty. Unit codes are translated to display names through a table read from shared
 * preferences when the adapter is built. Add, edit and delete taps are reported through
 * UploadFoodListener, with delete also removing the item from the adapter list first; photo taps
 * open a previewer over every item's URL.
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
import com.heytap.research.compro.bean.DietBean;
import com.heytap.research.compro.bean.DietUnitBean;
import com.heytap.research.compro.databinding.ComProUploadPhotoItemBinding;
import com.heytap.research.resource.R;

import app.image.ImagePreviewBuilder;
import app.image.RoundedCornersTransform;
import storage.SpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 上传菜品照片adapter
 */
public class UploadPhotoAdapter extends BaseBindAdapter<DietBean, ComProUploadPhotoItemBinding> {

    /**
     * Optional; each handler checks it for null, so without one only delete still acts, by
     * removing the item.
     */
    private UploadFoodListener uploadFoodListener;
    /**
     * Parsed once from the stored JSON; getUnitName treats a null table as no translation.
     */
    private final List<DietUnitBean> unitList;
    /**
     * Created on the first preview tap and reused afterwards.
     */
    private ImagePreviewBuilder imagePreviewer;
    /**
     * Reused across previews and refilled from the items on each tap.
     */
    private final List<String> urlList;
    /**
     * Rounds all four corners with a 12 dp radius; one instance is shared by every bound image.
     */
    private final RoundedCornersTransform cornerTransform;

    public UploadPhotoAdapter(Context context, ObservableArrayList<DietBean> itemList) {
        super(context, itemList);
        cornerTransform = new RoundedCornersTransform(context, DisplayUtils.dp2px(12.0F));
        cornerTransform.setCornerFlags(true, true, true, true);
        unitList = GsonUtils.fromJsonType(SpHelper.getInstance().getString("common_diet_unit_table", null), new TypeToken<List<DietUnitBean>>() {
        }.getType());
        urlList = new ArrayList<>();
    }

    /**
     * An empty or null code gives an empty string; otherwise the first table entry whose config
     * code equals it supplies its configNameCn value, and an unmatched code or a missing table
     * returns the code itself.
     */
    private String getUnitName(String unitStr) {
        if (TextUtils.isEmpty(unitStr)) {
            return "";
        }
        if (unitList == null) {
            return unitStr;
        }
        for (DietUnitBean unit : unitList) {
            if (unit.getConfigCode().equals(unitStr)) {
                return unit.getConfigNameCn();
            }
        }
        return unitStr;
    }

    private void handleAddClick(int position, View view) {
        if (uploadFoodListener != null) {
            uploadFoodListener.onAddClick(position);
        }
    }

    private void handleEditClick(int position, View view) {
        if (uploadFoodListener != null) {
            uploadFoodListener.onEditClick(position);
        }
    }

    /**
     * Removes by the position captured at bind time, then notifies the listener with the removed
     * item.
     */
    private void handleDelete(int position, DietBean data, View view) {
        items.remove(position);
        if (uploadFoodListener != null) {
            uploadFoodListener.onDelete(data);
        }
    }

    /**
     * Rebuilds the URL list from all items on each tap, so the initial index lines up with the
     * adapter position. Any item without file info gets an empty URL.
     */
    private void handlePreview(int position, View view) {
        if (imagePreviewer == null) {
            imagePreviewer = new ImagePreviewBuilder();
        }
        urlList.clear();
        for (DietBean data : items) {
            urlList.add(data.getFileInfo() != null ? data.getFileInfo().getUrl() : "");
        }
        imagePreviewer.setImageList(urlList).setInitialIndex(position);
        imagePreviewer.show(context);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return com.heytap.research.compro.R.layout.com_pro_upload_photo_item;
    }

    @Override
    protected void bindItem(ComProUploadPhotoItemBinding binding, DietBean item, int position) {
        if (item.getFileInfo() != null) {
            // An empty URL loads the broken-image drawable directly, and the same drawable is the
            // error fallback; the transforms center-crop before rounding, so the corners are cut
            // on the cropped bitmap.
            Glide.with(context).load(!TextUtils.isEmpty(item.getFileInfo().getUrl()) ? item.getFileInfo().getUrl() : Integer.valueOf(R.drawable.lib_res_image_broken)).error(R.drawable.lib_res_image_broken).apply(new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), cornerTransform))
                    .into(binding.foodPhoto);
        }
        // The info block and the add button are mutually exclusive, both keyed on whether the dish
        // name is empty.
        binding.dietInfoLayout.setVisibility(TextUtils.isEmpty(item.getDietName()) ? View.GONE : View.VISIBLE);
        binding.addDietButton.setVisibility(TextUtils.isEmpty(item.getDietName()) ? View.VISIBLE : View.GONE);

        binding.dietName.setText(item.getDietName());
        // The weight and the unit name, a space apart. For example, weight 150 with an unmatched code
        // "x" gives "150 x".
        String weightText = item.getDietWeight() + " " + getUnitName(item.getUnit());

        binding.dietWeight.setText(weightText);

        // Each lambda captures the position from this bind, so a handler uses the index the row
        // had when it was last bound.
        binding.addDietButton.setOnClickListener(v -> handleAddClick(position, v));
        binding.editDietButton.setOnClickListener(v -> handleEditClick(position, v));
        binding.deleteButton.setOnClickListener(v -> handleDelete(position, item, v));
        binding.foodPhoto.setOnClickListener(v -> handlePreview(position, v));
    }

    public void setUploadFoodListener(UploadFoodListener uploadFoodListener) {
        this.uploadFoodListener = uploadFoodListener;
    }

    public interface UploadFoodListener {

        void onAddClick(int index);

        void onEditClick(int index);

        void onDelete(DietBean data);
    }
}
