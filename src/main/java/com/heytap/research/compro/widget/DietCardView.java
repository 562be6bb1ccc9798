/*
 * Shows a meal card with an icon and title taken from XML attributes and a vertical list of diet
 * photos. The add-photo entry and the next button report through EditDietListener. bindPhotos
 * chooses the visible views from whether the list is empty and whether the card is in edit mode. A
 * callback on the bound list keeps the adapter in step with later changes, and each bind removes
 * the callback from the previous list first.
 */
package com.heytap.research.compro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.DietBean;
import com.heytap.research.compro.adapter.DietPhotoAdapter;

public class DietCardView extends ConstraintLayout {

    private LinearLayout addPhotoLayout;
    private RecyclerView photoList;
    private EditDietListener editListener;
    private TextView nextButton;
    private TextView noDietTipText;
    /**
     * The observed list and the callback attached to it are set and cleared together, so the
     * callback is always removed from the list it was added to.
     */
    private ObservableArrayList<DietBean> boundPhotos;
    private ObservableList.OnListChangedCallback photosCallback;

    public DietCardView(@NonNull Context context) {
        this(context, null);
    }

    public DietCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DietCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.com_pro_diet_card_layout, this);
        ImageView iconImage = view.findViewById(R.id.diet_card_icon);
        TextView titleText = view.findViewById(R.id.diet_title_text);
        nextButton = view.findViewById(R.id.diet_card_next);
        addPhotoLayout = view.findViewById(R.id.ll_add_photo);
        photoList = view.findViewById(R.id.diet_photo_list);
        noDietTipText = view.findViewById(R.id.no_diet_upload_tv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        photoList.setLayoutManager(layoutManager);

        // diet_icon defaults to the breakfast icon when the attribute is absent; the TypedArray is
        // recycled right after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DietCardView);

        iconImage.setImageResource(typedArray.getResourceId(R.styleable.DietCardView_diet_icon, R.drawable.com_pro_ic_breakfast));
        titleText.setText(typedArray.getString(R.styleable.DietCardView_diet_title));
        typedArray.recycle();

        // Clicks reach the listener only once setEditDietListener has given one; before that they
        // are dropped.
        nextButton.setOnClickListener(v -> onNextClick(v));
        addPhotoLayout.setOnClickListener(v -> onAddPhotoClick(v));
    }


    private void onNextClick(View v) {
        if (editListener != null) {
            editListener.onNextClick();
        }
    }

    private void onAddPhotoClick(View v) {
        if (editListener != null) {
            editListener.onAddPhoto();
        }
    }

    /**
     * A null or empty list shows only the add-photo entry in edit mode and only the no-diet tip
     * otherwise. A non-empty list gets a new DietPhotoAdapter, with the next button shown only in
     * edit mode.
     */
    public void bindPhotos(ObservableArrayList<DietBean> photos, boolean isEdit) {
        // Detaching first means that a rebind, even to an empty list, leaves no old list notifying
        // an adapter that is no longer shown.
        if (boundPhotos != null) {
            boundPhotos.removeOnListChangedCallback(photosCallback);
            boundPhotos = null;
            photosCallback = null;
        }
        if (photos == null || photos.isEmpty()) {
            photoList.setVisibility(GONE);
            addPhotoLayout.setVisibility(isEdit ? VISIBLE : GONE);
            nextButton.setVisibility(GONE);
            noDietTipText.setVisibility(isEdit ? GONE : VISIBLE);
        } else {
            nextButton.setVisibility(isEdit ? VISIBLE : GONE);
            photoList.setVisibility(VISIBLE);
            addPhotoLayout.setVisibility(GONE);
            noDietTipText.setVisibility(GONE);
            DietPhotoAdapter adapter = new DietPhotoAdapter(getContext(), photos);
            photoList.setHasFixedSize(true);
            photoList.setAdapter(adapter);
            photosCallback = ObservableListUtil.createListChangedCallback(adapter);
            photos.addOnListChangedCallback(photosCallback);
            boundPhotos = photos;
        }
    }

    public void setEditDietListener(EditDietListener editListener) {
        this.editListener = editListener;
    }

    public interface EditDietListener {

        void onAddPhoto();

        void onNextClick();
    }

}
