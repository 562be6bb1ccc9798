/*
 * Builds one meal record from food photos, each annotated with a name, a weight and a unit, and
 * submits it through the view model. Entries come from three places: already-uploaded items passed
 * in the launching intent, gallery picks and camera captures. All of them land in the view model's
 * observable foodPhotos list, and the callback registered in setupViews turns every list change
 * into adapter notifications, a submit-button refresh and usually the modified flag. Editing a row
 * sets editingPosition and opens a bottom sheet whose confirm writes back into that entry.
 * Submitting keeps only local files, checks each against a 20 MB limit and hands them to the view
 * model, whose progress and result events drive the progress dialog and closing the page.
 */
package com.heytap.research.compro.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.coui.appcompat.picker.COUINumberPicker;
import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.utils.FileUtils;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.KeyboardUtils;
import com.heytap.research.common.utils.MediaPickerUtils;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog;
import com.heytap.research.common.view.dialog.BaseNearProgressSpinnerDialog;
import com.heytap.research.compro.R;
import com.heytap.research.compro.adapter.UploadPhotoAdapter;
import com.heytap.research.compro.bean.DietBean;
import com.heytap.research.compro.bean.DietPhotoBean;
import com.heytap.research.compro.bean.DietRecordBean;
import com.heytap.research.compro.bean.DietUnitBean;
import com.heytap.research.compro.bean.UploadFoodBean;
import com.heytap.research.compro.databinding.ComProActivityUploadFoodBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.UploadFoodViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.config.ConfigManager;
import storage.SpHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 *  Description : 添加饮食记录
 */
public class UploadFoodActivity extends BaseMvvmActivity<ComProActivityUploadFoodBinding, UploadFoodViewModel> {
    /**
     * Request codes that let onActivityResult tell a gallery result from a camera result.
     */
    private static final int REQ_CODE_PICK_PHOTO = 10001;
    private static final int REQ_CODE_CAPTURE_PHOTO = 10002;
    /**
     * Created in setupViews over the view model's own list object, so it sees every mutation of
     * foodPhotos directly.
     */
    private UploadPhotoAdapter uploadPhotoAdapter;
    /**
     * Kept in a field only so onDestroy can unregister the same instance from the view model's
     * list.
     */
    private ObservableList.OnListChangedCallback foodPhotosCallback;
    /**
     * Parsed in initData from a JSON table in preferences; may be null, and is kept index-aligned
     * with dietUnits by loadUnitNames.
     */
    private List<DietUnitBean> dietUnitList;
    //正在编辑的对象
    private int editingPosition = -1;
    //承接上页饮食信息
    private final ArrayList<String> beforePhotoUrls = new ArrayList<>();
    /**
     * Entries received through the intent that are already uploaded; addSelected always puts them
     * first, and showDialog subtracts their count from the nine-photo limit.
     */
    private final ArrayList<DietBean> uploadedPhotos = new ArrayList<>();
    //多张照片上传进度弹窗
    private BaseNearProgressSpinnerDialog progressDialog;
    //食物分量单位
    private final List<String> dietUnits = new ArrayList<>();
    /**
     * The food name/weight/unit sheet; getDialog builds a new one each time, so the field only
     * points at the latest sheet.
     */
    private COUIBottomSheetDialog actionDialog;
    /**
     * Built once on first use and reused by both the first-pick flow and the sample-text link.
     */
    private BaseNearBottomSheetDialog guideDialog;
    /**
     * Set just before launching the camera and read back in onActivityResult to find the captured
     * file.
     */
    private String currentPhotoPath;
    // 是否修改过数据
    private boolean isDataModified;
    /**
     * Taken from the intent with -1 as the default and copied into the upload bean unchanged.
     */
    private int projectId;
    /**
     * Local files chosen by the latest submitClick; besides feeding the upload it decides which
     * loading UI showTransLoading uses and is the file count shown in the progress text.
     */
    private final List<File> imageFiles = new ArrayList<>();
    /**
     * Raw date-time string from the intent, parsed with "yyyy-MM-dd HH:mm:ss" for display and sent
     * back unchanged in the upload bean and the result intent.
     */
    private String date;
    //回调
    private void onUploadProgressNew(Integer progress){
        // Progress is on a 0 to files×100 scale, matching the max set in showTransLoading; null or
        // zero updates are ignored. With 3 files and progress 250, the bar sits at 250 of 300 and
        // the text receives 250 / 100 = 2 (integer division) and 3.
        if (progress != null && progress > 0 && progressDialog != null) {

            progressDialog.setProgress(progress);
            progressDialog.setProgressText(
                    getString(com.heytap.research.common.R.string.lib_common_progress_prompt, progress / 100, imageFiles.size())
            );
        }
    }
    /**
     * Handed to the media picker as a Kotlin function callback, which is why it returns Unit (here
     * null); a null or empty selection leaves both the list and the modified flag untouched.
     */
    private Unit onSelectPhotoResult(List<String> uris) {
        if (uris != null && !uris.isEmpty()) {
            addSelected(uris);
            isDataModified = true;
        }
        return null;
    }
    /**
     * Confirm button of the food sheet; when validation in getDialogOnClick fails the sheet stays
     * open.
     */
    private void onConfirmAddFood(View contentView, View v) {
        getDialogOnClick(contentView);
    }
    /**
     * Back button of the food sheet only dismisses it, so nothing typed there is written to the
     * entry.
     */
    private void onUploadFood(View v) {
        actionDialog.dismiss();
    }
    /**
     * Handles the unsaved-changes prompt: the negative button leaves without saving, the positive
     * one runs the full submit, which may still stop on a validation toast and keep the page open.
     */
    private void onSaveAction(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            exitPage();
        } else {
            submitClick();
        }
    }
    /**
     * which is the index in the chooser list: item 0 starts a camera capture into a freshly
     * created path, item 1 opens the gallery with the remaining slot count and the URLs of local
     * entries already listed.
     */
    private void onPhotoSourceSelected(int surplusPhoto, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            currentPhotoPath = MediaPickerUtils.createImagePath(this);
            MediaPickerUtils.takePhotoFromActivity(this, currentPhotoPath, REQ_CODE_CAPTURE_PHOTO);
        } else if (which == 1) {
            MediaPickerUtils.openGalleryFromActivity(this, surplusPhoto, REQ_CODE_PICK_PHOTO, beforePhotoUrls);
        }
    }
    private static void onPhotoSourceCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    /**
     * Storing the flag makes showDialog skip the guide from then on; the user then goes straight
     * on to the photo source chooser.
     */
    private void onFirstCapture(View v) {
        SpHelper.getInstance().putBoolean("common_project_diet_upload_before", true);
        guideDialog.dismiss();
        showDialog();
    }
    /**
     * which indexes the same string array the dialog shows, so the chosen label becomes the text
     * that getDietType later maps back to a key.
     */
    private void onDietTypeSelected(String[] typeArray, DialogInterface dialog, int which) {
        dialog.dismiss();
        binding.uploadFoodType.setText(typeArray[which]);
        refreshConfirmButtonState();
        isDataModified = true;
    }
    private static void onDietTypeCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    /**
     * Validation runs in a fixed order (name, weight present, weight above zero, unit chosen), and
     * the first failure shows a toast and returns with the sheet still open.
     */
    private void getDialogOnClick(View contentView) {
        EditText nameEditText = contentView.findViewById(R.id.et_food_name);
        EditText weightEditText = contentView.findViewById(R.id.et_food_weight);
        TextView unitEditText = contentView.findViewById(R.id.food_unit);
        // Name and weight are trimmed, so input made only of spaces counts as empty.
        String name = nameEditText.getText().toString().trim();
        String weight = weightEditText.getText().toString().trim();
        String unit = unitEditText.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLongToast(R.string.home_input_food_name_prompt);
            return;
        }
        if (TextUtils.isEmpty(weight)) {
            ToastUtils.showLongToast(R.string.home_input_food_weight_prompt);
            return;
        }
        // Rejects values such as "0" or "0.00" that pass the emptiness check.
        if (Float.parseFloat(weight) <= 0) {
            ToastUtils.showLongToast(R.string.home_food_weight_zero);
            return;
        }
        // Rejects the unit label while it still shows the placeholder text.
        if (getString(R.string.home_please_select_prompt).equals(unit)) {
            ToastUtils.showLongToast(R.string.home_food_weight_zero);
            return;
        }
        // The sheet is dismissed only after every check passes.
        actionDialog.dismiss();
        // The entry is changed in place; an observable list does not report changes to its items,
        // so the row is refreshed by hand two lines below.
        DietBean entity = viewModel.foodPhotos.get(editingPosition);
        entity.setDietName(name);
        entity.setDietWeight(weight);
        // The unit label is turned back into a code through the shared index of dietUnits and
        // dietUnitList: with names [g, bowl] and label "bowl", index 1 picks
        // dietUnitList.get(1).getConfigCode().
        entity.setUnit(dietUnitList.get(dietUnits.indexOf(unit)).getConfigCode());
        uploadPhotoAdapter.notifyItemChanged(editingPosition);
        refreshConfirmButtonState();
        isDataModified = true;
    }
    /**
     * The gallery result replaces every local entry. New entries are built for each URI, existing
     * entries with the same URL are reused so their name and weight survive, and the list is
     * rebuilt as uploadedPhotos followed by the selection. For example, [R1 (remote), A, B] with
     * picks [B, C] becomes [R1, B, C], and A is dropped.
     */
    private void addSelected(List<String> uris) {
        List<DietBean> selectedList = new ArrayList<>();
        for (String uri : uris) {
            DietBean entity = new DietBean();
            DietPhotoBean imageEntity = new DietPhotoBean();
            imageEntity.setUrl(uri);
            entity.setFileInfo(imageEntity);
            selectedList.add(entity);
        }
        for (DietBean entity : viewModel.foodPhotos) {
            for (int i = 0; i < selectedList.size(); i++) {
                if (entity.getFileInfo() != null && TextUtils.equals(entity.getFileInfo().getUrl(), selectedList.get(i).getFileInfo().getUrl())) {
                    selectedList.set(i, entity);
                }
            }
        }
        // clear fires a removal and each addAll an insertion through the list callback, so the
        // adapter, the button state and the modified flag update without further calls.
        viewModel.foodPhotos.clear();
        viewModel.foodPhotos.addAll(uploadedPhotos);
        viewModel.foodPhotos.addAll(selectedList);
    }
        //展示食物信息填写窗口
    private void getDialog() {
        // Any open sheet is closed and a new view is inflated, so setDialogParams always starts
        // from the values of the entry at editingPosition.
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
        View contentView = getLayoutInflater().inflate(R.layout.com_pro_add_food_dialog, null);
        actionDialog = new COUIBottomSheetDialog(this, com.support.panel.R.style.DefaultBottomSheetDialog);
        actionDialog.setContentView(contentView);
        setDialogParams(contentView);
        actionDialog.getDragableLinearLayout().setBackgroundColor(getColor(com.heytap.research.resource.R.color.lib_res_color_F5F5F5));
        actionDialog.setCancelable(true);
        actionDialog.getLeftButton().setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
        actionDialog.getLeftButton().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        actionDialog.getRightButton().setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
        actionDialog.getRightButton().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Buttons are left (back), middle (none) and right (confirm); the confirm lambda captures
        // this contentView, so it reads the inputs of this sheet only.
        actionDialog.setButtons(true,
                getString(com.heytap.research.resource.R.string.lib_res_back), this::onUploadFood,
                null, null,
                getString(com.heytap.research.resource.R.string.lib_res_confirm), v -> onConfirmAddFood(contentView, v)
        );
        actionDialog.getDragableLinearLayout().setDividerVisibility(false);
        actionDialog.show();
        // After show, focus moves to the name field and the window asks for the soft keyboard to
        // be visible, so typing can start at once.
        EditText foodNameEditText = contentView.findViewById(R.id.et_food_name);
        foodNameEditText.setFocusable(true);
        foodNameEditText.requestFocus();
        Window window = actionDialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    // 重量输入过滤
    private void filterWeightInput(EditText weightEditText, Editable editable, TextWatcher textWatcher, int startPointPosition, int afterDotPosition) {
        // Called from afterTextChanged with startPointPosition as the allowed digits before the
        // dot and afterDotPosition as the digits after it (3 and 2 from setDialogParams). The
        // watcher is detached while editable.replace runs, because each replace would call
        // afterTextChanged again.
        String temp = editable.toString();
        // 删除监听
        weightEditText.removeTextChangedListener(textWatcher);
        // 过滤 输入的点位置 限制更多小数点
        if (temp.contains(".")) {
            // With a dot present the length cap becomes integer digits + dot + decimals, i.e. 3 +
            // 1 + 2 = 6 characters.
            weightEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(startPointPosition + afterDotPosition + 1)});
            // Counts the digits after the dot: for "12.345", 6 - 1 - 2 = 3, which exceeds 2, so
            // the text is cut to "12.34".
            int currentAfterDot = temp.length() - 1 - temp.indexOf(".");
            if (currentAfterDot > afterDotPosition) {
                temp = temp.substring(0, temp.indexOf(".") + afterDotPosition + 1);
                editable.replace(0, editable.length(), temp.trim());
            }
        } else {
            // Without a dot the cap is startPointPosition + 1, leaving room for typing the dot;
            // the text itself is cut to startPointPosition digits, e.g. "1234" to "123".
            weightEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(startPointPosition + 1)});
            if (temp.length() > startPointPosition) {
                temp = temp.substring(0, startPointPosition);
                editable.replace(0, editable.length(), temp.trim());
            }
        }
        // 如果只输入了小数点，前面补零
        if (".".equals(temp.trim())) {
            // A lone "." becomes "0."; the leading-zero rule below then keeps it because its
            // second character is the dot.
            temp = 0 + temp;
            editable.replace(0, editable.length(), temp.trim());
        }
        // 以0开头且第二位不是小数点时，只保留0
        if (temp.startsWith("0") && temp.trim().length() > 1 && temp.charAt(1) != '.') {
            // For example "05" becomes "0", while "0.5" is left as it is.
            editable.replace(0, editable.length(), "0");
        }
        // 重新设置监听
        weightEditText.addTextChangedListener(textWatcher);
    }
    /**
     * Appends the display names in the same order as dietUnitList, so index i means the same unit
     * in both lists; the picker and getDialogOnClick rely on this. The list is not cleared first,
     * and stays empty when the table is null or empty.
     */
    private void loadUnitNames() {
        if (dietUnitList != null && !dietUnitList.isEmpty()) {
            for (DietUnitBean dietUnit : dietUnitList) {
                dietUnits.add(dietUnit.getConfigNameCn());
            }
        }
    }
    /**
     * Maps the displayed meal label back to its request key; the placeholder or any other text
     * gives "", which submitClick treats as no meal type chosen.
     */
    private String getDietType() {
        return getString(R.string.home_food_detail_activity_breakfast).equals(binding.uploadFoodType.getText().toString()) ?
                "breakfast" : getString(R.string.home_food_detail_activity_lunch).equals(binding.uploadFoodType.getText().toString()) ?
                "lunch" : getString(R.string.home_food_detail_activity_dinner).equals(binding.uploadFoodType.getText().toString()) ?
                "dinner" : getString(R.string.home_food_detail_activity_add_meal).equals(binding.uploadFoodType.getText().toString()) ?
                "extraMeal" : "";
    }
    /**
     * Turns a stored unit code into its display name: an empty code gives "", a missing table or
     * an unknown code gives the code itself, which setDialogParams then ignores unless it appears
     * in dietUnits.
     */
    private String getUnitNameByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        if (dietUnitList == null) {
            return code;
        }
        for (DietUnitBean unit : dietUnitList) {
            if (unit.getConfigCode().equals(code)) {
                return unit.getConfigNameCn();
            }
        }
        return code;
    }
    //选图弹窗，首次选图先展示拍照示例
    private void showDialog() {
        // Until the guide has been confirmed once, the guide sheet opens instead; its button
        // stores the flag and calls back into this method.
        if (!SpHelper.getInstance().getBoolean("common_project_diet_upload_before", false)) {
            showGuideDialog();
            return;
        }
        // The configuration flag chooses which item array the chooser shows.
        boolean isCameraEnable = ConfigManager.getInstance().isPicSelectionEnabled();
        // 拍照，从相册中选择图片
        int itemsArrId = isCameraEnable ? com.heytap.research.common.R.array.lib_common_camera_photos
                : com.heytap.research.common.R.array.lib_common_photos;
        // 设置可选列表的文字颜色
        @ColorInt int[] listItemsTextColor = new int[2];
        listItemsTextColor[0] = getColor(com.heytap.research.resource.R.color.lib_res_color_D9000000);
        listItemsTextColor[1] = getColor(com.heytap.research.resource.R.color.lib_res_color_D9000000);
        // Rebuilt on each opening from the entries that are not remote, so the gallery receives
        // the current local selection.
        beforePhotoUrls.clear();
        for (DietBean entity : viewModel.foodPhotos) {
            if (entity.getFileInfo() == null) {
                continue;
            }
            if (!isHttpUrl(entity)) {
                beforePhotoUrls.add(entity.getFileInfo().getUrl());
            }
        }
        // 最大限制的照片
        int surplusPhoto = 9 - uploadedPhotos.size();
        // The limit counts only remote entries, because a gallery result replaces every local
        // entry in addSelected; with 2 remote entries the gallery is offered 9 - 2 = 7 slots.
        DialogInterface.OnClickListener listener = (dialog, which) -> onPhotoSourceSelected(surplusPhoto, dialog, which);
        new COUIAlertDialogBuilder(this)
                .setWindowGravity(Gravity.BOTTOM)
                .setItems(itemsArrId, listener, listItemsTextColor)
                .setNegativeButton(com.heytap.research.resource.R.string.lib_res_cancel, (dialog, which) -> onPhotoSourceCancel(dialog, which))
                .setCancelable(true)
                .show();
    }
    //拍照示例弹窗
    private void showGuideDialog() {
        // The view, the button listener and the dialog are created only on first use; later calls
        // reuse them.
        if (guideDialog == null) {
            View guideView = getLayoutInflater().inflate(R.layout.com_pro_food_photo_sample, null);
            Button photoBtn = guideView.findViewById(R.id.start_take_photo_btn);
            photoBtn.setOnClickListener(v -> onFirstCapture(v));
            guideDialog = new BaseNearBottomSheetDialog(this, com.support.panel.R.style.DefaultBottomSheetDialog);
            guideDialog.setTitle(R.string.home_food_photo_sample_title);
            guideDialog.getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
            guideDialog.setContentView(guideView);
            guideDialog.setCancelable(true);
            guideDialog.setButtons(false, null, null,
                    null, null, null, null
            );
        }
        // An already showing guide is dismissed before show is called again.
        if (guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
        guideDialog.show();
    }
    //饮食类型弹窗
    private void showOptionsDialog() {
        // The array read here is the same resource handed to setItems, so the index passed to the
        // listener selects the matching label.
        String[] dietTypes = getResources().getStringArray(R.array.com_pro_diet_type_list);
        // 设置可选列表的文字颜色
        @ColorInt int[] listItemsTextColor = new int[4];
        listItemsTextColor[0] = getColor(com.heytap.research.resource.R.color.lib_res_color_D9000000);
        listItemsTextColor[1] = getColor(com.heytap.research.resource.R.color.lib_res_color_D9000000);
        listItemsTextColor[2] = getColor(com.heytap.research.resource.R.color.lib_res_color_D9000000);
        listItemsTextColor[3] = getColor(com.heytap.research.resource.R.color.lib_res_color_D9000000);
        DialogInterface.OnClickListener listener = (dialog, which) -> onDietTypeSelected(dietTypes, dialog, which);
        new COUIAlertDialogBuilder(this)
                .setWindowGravity(Gravity.BOTTOM)
                .setItems(R.array.com_pro_diet_type_list, listener, listItemsTextColor)
                .setNegativeButton(com.heytap.research.resource.R.string.lib_res_cancel, (dialog, which) -> onDietTypeCancel(dialog, which))
                .setCancelable(true)
                .show();
    }
    /**
     * Hooks read by the base MVVM activity: a toolbar with a back arrow, the view model class and
     * its shared factory.
     */
    @Override
    public boolean showBackArrow() { return true; }
    @Override
    public int getVariableId() {
        return 0;
    }
    @Override
    public boolean hasToolbar() {
        return true;
    }
    @Override
    public Class<UploadFoodViewModel> getViewModelClass() {
        return UploadFoodViewModel.class;
    }
    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(getApplication());
    }
    /**
     * Changes only the background and text colour; the click listener still runs submitClick,
     * which repeats the checks itself.
     */
    public void setSubmitButtonState(boolean active) {
        if (active) {
            binding.confirmText.setBackgroundResource(com.heytap.research.resource.R.drawable.lib_res_shape_radius_36_solid_2ad181);
            binding.confirmText.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF));
        } else {
            binding.confirmText.setBackgroundResource(com.heytap.research.resource.R.drawable.lib_res_shape_radius_36_solid_000000);
            binding.confirmText.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
        }
    }
    @Override
    public String getTitleText() {
        return getResources().getString(R.string.home_add_record);
    }
    @Override
    public void afterInit() {
        // Row actions from the adapter; both edit and add set editingPosition before opening the
        // sheet, which getDialogOnClick and setDialogParams need.
        uploadPhotoAdapter.setUploadFoodListener(new UploadPhotoAdapter.UploadFoodListener() {
            @Override
            public void onDelete(DietBean entity) {
                // A deleted remote entry has to leave uploadedPhotos too, or the next gallery pick
                // would bring it back through addSelected and showDialog would still count it
                // against the limit.
                if (isHttpUrl(entity)) {
                    uploadedPhotos.remove(entity);
                }
            }
            // 点击编辑
            @Override
            public void onEditClick(int position) {
                editingPosition = position;
                getDialog();
            }
            // 点击添加
            @Override
            public void onAddClick(int position) {
                editingPosition = position;
                getDialog();
            }
        });
        // Each listener keeps its own last click time and view; a second click on the same view
        // within 1000 ms is dropped. Clicks at 0 ms and 600 ms open one dialog, and a third at
        // 1200 ms opens another.
        binding.uploadFoodType.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime = 0;
            private View lastClickView;
            @Override
            public void onClick(View v) {
                long currentClickTime = System.currentTimeMillis();
                // 如果点击的是同一个View且间隔小于1000ms则忽略
                if (lastClickTime != 0 && currentClickTime - lastClickTime < 1000 && lastClickView == v) {
                    Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/compro/activity/UploadFoodActivity$4");
                    return;
                }
                lastClickTime = currentClickTime;
                lastClickView = v;

                // 业务逻辑
                showOptionsDialog();
            }
        });
        // Same 1000 ms debounce, here opening the photo sample guide directly.
        binding.showSampleText.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime = 0;
            private View lastClickView;
            @Override
            public void onClick(View v) {
                long currentClickTime = System.currentTimeMillis();
                // 如果点击的是同一个View且间隔小于1000ms则忽略
                if (lastClickTime != 0 && currentClickTime - lastClickTime < 1000 && lastClickView == v) {
                    Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/compro/activity/UploadFoodActivity$5");
                    return;
                }
                lastClickTime = currentClickTime;
                lastClickView = v;

                // 业务逻辑
                showGuideDialog();
            }
        });
        // Same debounce, then the photo source flow, which may show the guide first.
        binding.uploadPhotoImage.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime = 0;
            private View lastClickView;
            @Override
            public void onClick(View v) {
                long currentClickTime = System.currentTimeMillis();
                // 如果点击的是同一个View且间隔小于1000ms则忽略
                if (lastClickTime != 0 && currentClickTime - lastClickTime < 1000 && lastClickView == v) {
                    Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/compro/activity/UploadFoodActivity$6");
                    return;
                }
                lastClickTime = currentClickTime;
                lastClickView = v;

                // 业务逻辑
                showDialog();
            }
        });
        // Runs submitClick even while the button is styled inactive, since every check lives
        // inside submitClick.
        binding.confirmText.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime = 0;
            private View lastClickView;
            @Override
            public void onClick(View v) {
                long currentClickTime = System.currentTimeMillis();
                // 如果点击的是同一个View且间隔小于1000ms则忽略
                if (lastClickTime != 0 && currentClickTime - lastClickTime < 1000 && lastClickView == v) {
                    Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/compro/activity/UploadFoodActivity$7");
                    return;
                }
                lastClickTime = currentClickTime;
                lastClickView = v;
                // 业务逻辑
                submitClick();
            }
        });
    }

    @Override
    public void setupViews() {
        // The list scrolls vertically, and the adapter is built over viewModel.foodPhotos itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.selectedFoodPhotos.setLayoutManager(linearLayoutManager);
        binding.selectedFoodPhotos.setNestedScrollingEnabled(true);
        uploadPhotoAdapter = new UploadPhotoAdapter(getActivityContext(), viewModel.foodPhotos);
        binding.selectedFoodPhotos.setAdapter(uploadPhotoAdapter);
        foodPhotosCallback = new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList sender) {
                // A whole-list change rebinds every row.
                uploadPhotoAdapter.notifyItemRangeChanged(0, sender.size());
                refreshConfirmButtonState();
                isDataModified = true;
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                uploadPhotoAdapter.notifyItemRangeChanged(positionStart, itemCount);
                refreshConfirmButtonState();
                isDataModified = true;
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                uploadPhotoAdapter.notifyItemRangeInserted(positionStart, itemCount);
                // After an insertion, every row from positionStart to the end is also rebound.
                // Unlike the other events, insertions do not set isDataModified: callers that add
                // photos set it themselves, and entries added in initData leave the page
                // unmodified.
                uploadPhotoAdapter.notifyItemRangeChanged(positionStart, sender.size() - positionStart);
                refreshConfirmButtonState();
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                // A single moved item is animated as a move; larger moves rebind the whole list.
                if (itemCount == 1) {
                    uploadPhotoAdapter.notifyItemMoved(fromPosition, toPosition);
                } else {
                    uploadPhotoAdapter.notifyItemRangeChanged(0, sender.size());
                }
                refreshConfirmButtonState();
                isDataModified = true;
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                uploadPhotoAdapter.notifyItemRangeRemoved(positionStart, itemCount);
                // After a removal, the rows from positionStart to the new end are rebound as well.
                uploadPhotoAdapter.notifyItemRangeChanged(positionStart, sender.size() - positionStart);
                refreshConfirmButtonState();
                isDataModified = true;
            }
        };
        viewModel.foodPhotos.addOnListChangedCallback(foodPhotosCallback);
    }

    @Override
    protected void onDestroy() {
        // The list belongs to the view model, which can outlive this activity, so the callback is
        // removed to stop it from reaching a destroyed screen.
        viewModel.foodPhotos.removeOnListChangedCallback(foodPhotosCallback);
        super.onDestroy();
    }

    //初始化食物信息弹窗的输入框与单位选择器
    private void setDialogParams(View v) {
        EditText nameEditText = v.findViewById(R.id.et_food_name);
        EditText weightEditText = v.findViewById(R.id.et_food_weight);
        TextView unitEditText = v.findViewById(R.id.food_unit);
        COUINumberPicker mUnitPicker = v.findViewById(R.id.food_unit_picker);
        mUnitPicker.setMinValue(0); // 设置最小值
        // The picker's indices map one to one onto dietUnits.
        mUnitPicker.setMaxValue(dietUnits.size() - 1); // 设置最大值
        mUnitPicker.setDisplayedValues(dietUnits.toArray(new String[0])); // 设置显示的值
        mUnitPicker.setValue(0); // 设置初始值
        mUnitPicker.setHasBackground(true);
        // The unit label starts on the first unit, matching the picker's initial value of 0.
        unitEditText.setText(dietUnits.get(0));
        // When editing, the name and weight are filled from the entry; the unit is applied only if
        // its name is found in dietUnits, otherwise the first unit stays selected.
        if (editingPosition != -1) {
            nameEditText.setText(viewModel.foodPhotos.get(editingPosition).getDietName());
            weightEditText.setText(viewModel.foodPhotos.get(editingPosition).getDietWeight());
            String unit = getUnitNameByCode(viewModel.foodPhotos.get(editingPosition).getUnit());
            if (!TextUtils.isEmpty(unit) && dietUnits.contains(unit)) {
                unitEditText.setText(unit);
                mUnitPicker.setValue(dietUnits.indexOf(unit));
            }
        }
        // 设置可以获取焦点
        nameEditText.setFocusable(true);
        // 食物名称获得焦点时隐藏单位选择器
        nameEditText.setOnFocusChangeListener((view, hasFocus) -> {
            // Typing in the name field hides the unit picker.
            if (hasFocus) {
                mUnitPicker.setVisibility(View.GONE);
            }
        });
        // 为重量添加TextWatcher
        weightEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 无操作
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 无操作
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Three integer digits and two decimals, so the largest accepted weight is 999.99.
                filterWeightInput(weightEditText, s, this, 3, 2);
            }
        });
        weightEditText.setOnFocusChangeListener((v12, hasFocus) -> {
            if (hasFocus) {
                mUnitPicker.setVisibility(View.GONE);
            }
        });
        // Tapping the unit label clears focus from both inputs and hides the keyboard before
        // showing the picker, so the two do not overlap.
        unitEditText.setOnClickListener(view -> {
            nameEditText.clearFocus();
            weightEditText.clearFocus();
            KeyboardUtils.hideKeyboard(this, nameEditText);
            mUnitPicker.setVisibility(View.VISIBLE);
        });

        // Scrolling the picker rewrites the label; that label text is what getDialogOnClick maps
        // back to a unit code.
        mUnitPicker.setOnValueChangedListener((picker, oldVal, newVal) -> unitEditText.setText(dietUnits.get(newVal)));
    }
    /**
     * An entry counts as already uploaded when its URL starts with "https"; anything else,
     * including a missing file info or an empty URL, is handled as a local file.
     */
    private boolean isHttpUrl(DietBean entity) {
        return entity.getFileInfo() != null &&
                !TextUtils.isEmpty(entity.getFileInfo().getUrl()) &&
                entity.getFileInfo().getUrl().startsWith("https");
    }
    // 刷新确认按钮可点击状态
    private void refreshConfirmButtonState() {
        // 一开始就得禁用
        setSubmitButtonState(false);
        // The add control is hidden once nine entries are listed, and the list is hidden while it
        // is empty. The button turns active only with a chosen meal type and at least one entry;
        // names and weights are not checked here.
        binding.uploadPhotoImage.setVisibility((viewModel.foodPhotos.size() < 9) ? View.VISIBLE : View.GONE);
        binding.selectedFoodPhotos.setVisibility(viewModel.foodPhotos.isEmpty() ? View.GONE : View.VISIBLE);
        if (getString(R.string.home_please_select_prompt).equals(binding.uploadFoodType.getText().toString())) {
            return;
        }
        if (viewModel.foodPhotos.isEmpty() ) {
            return;
        }
        setSubmitButtonState(true);
    }
    private void submitClick() {
        // Checks run in order: meal type, then at least one entry, then the size of each local
        // file.
        if (TextUtils.isEmpty(getDietType())) {
            ToastUtils.showLongToast(R.string.home_input_empty_food_type_prompt);
            return;
        }
        if (viewModel.foodPhotos.isEmpty()) {
            ToastUtils.showLongToast(R.string.home_input_empty_image_prompt);
            return;
        }
        UploadFoodBean uploadFoodBean = new UploadFoodBean();
        uploadFoodBean.setProjectId(projectId);
        uploadFoodBean.setDate(date);
        // Cleared on every submit, so showTransLoading sees only this submit's files; when every
        // entry is remote it stays empty and the plain loading UI is used.
        imageFiles.clear();
        //用于上传饮食内容
        List<DietBean> dietBeanList = new ArrayList<>();

        for (int i = 0; i < viewModel.foodPhotos.size(); i++) {
            DietBean dietBean = viewModel.foodPhotos.get(i);
            //如果url为远程路径
            if (isHttpUrl(dietBean)) {
                continue;
            }
            File file = new File(dietBean.getFileInfo().getUrl());
            long length = FileUtils.getFileSize(file);
            // Bytes are converted to megabytes: 25,165,824 bytes / 1024 / 1024 = 24.0, above 20,
            // so one oversized file aborts the whole submit.
            float sizeInMB = (float) length / 1024 / 1024;
            if (sizeInMB > 20.0F) {
                ToastUtils.showLongToast(getString(R.string.home_upload_image_exceeds_maximum));
                return;
            }
            dietBeanList.add(dietBean);
            imageFiles.add(file);
        }

        //开始上传
        DietRecordBean dietRecordBean = new DietRecordBean();
        dietRecordBean.setDietType(getDietType());
        // The record carries the full list of remote and local entries, while dietBeanList and
        // imageFiles hold only the local ones, at matching indices.
        dietRecordBean.setDietContents(viewModel.foodPhotos);
        uploadFoodBean.setDietRecordUrlInfo(dietRecordBean);
        // The outcome arrives through uploadResultEvent and uploadProgressEvent, observed in
        // initViews2.
        viewModel.uploadFoods(dietBeanList, imageFiles, uploadFoodBean);
    }
    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_upload_food;
    }

    @Override
    public void initData() {
        String selectedDietType = getIntent().getStringExtra("diet_type");
        date = getIntent().getStringExtra("diet_date");
        // The date is parsed with the full date-time pattern and shown in the shorter display
        // pattern.
        binding.recordDate.setText(DateUtil.formatTime(DateUtil.parseTimeMillis(date, "yyyy-MM-dd HH:mm:ss"),
                "M\u6708d\u65e5"));
        projectId = getIntent().getIntExtra("diet_project_id", -1);
        // Maps the request key to its label; "none" or any unknown value shows the placeholder,
        // which keeps getDietType empty until the user picks a type.
        String dietType = "breakfast"
                .equals(selectedDietType) ? getString(R.string.home_food_detail_activity_breakfast)
                : "lunch"
                .equals(selectedDietType) ? getString(R.string.home_food_detail_activity_lunch)
                : "dinner"
                .equals(selectedDietType) ? getString(R.string.home_food_detail_activity_dinner)
                : "extraMeal"
                .equals(selectedDietType) ? getString(R.string.home_food_detail_activity_add_meal) : getString(R.string.home_please_select_prompt);
        binding.uploadFoodType.setText(dietType);
        // The meal type can only be changed when the caller passed "none"; otherwise the field is
        // disabled and its compound drawables are removed.
        binding.uploadFoodType.setEnabled("none".equals(selectedDietType));
        if (!"none"
                .equals(selectedDietType)) {
            binding.uploadFoodType.setCompoundDrawables(null, null, null, null);
        }
        // The unit table is read from preferences as JSON; loadUnitNames then builds the matching
        // name list.
        dietUnitList = (List<DietUnitBean>) GsonUtils.fromJsonType(SpHelper.getInstance().getString("common_diet_unit_table", null), new TypeToken<List<DietUnitBean>>() {
        }.getType());
        loadUnitNames();
        // Entries passed in go into both uploadedPhotos and the list, and the button is styled
        // active whenever such entries arrive.
        ArrayList<DietBean> extraList = getIntent().getParcelableArrayListExtra("uploaded_diet");
        if (extraList != null) {
            uploadedPhotos.addAll(extraList);
            viewModel.foodPhotos.addAll(extraList);
            setSubmitButtonState(true);
        }
    }

    @Override
    public synchronized void showTransLoading(boolean visible) {
        // No local files means the base loading UI. Otherwise a new progress dialog is shown with
        // max files×100: with 3 files the max is 300 and the text starts at 0 of 3.
        if (imageFiles.isEmpty()) {
            super.showTransLoading(visible);
        } else {
            if (visible) {
                progressDialog = new BaseNearProgressSpinnerDialog(this);
                progressDialog.setTitle(com.heytap.research.common.R.string.lib_common_uploading);
                progressDialog.setMax(imageFiles.size() * 100);
                progressDialog.setCancelable(false);
                progressDialog.enableProgressText();
                progressDialog.show();
                progressDialog.setProgress(0);
                progressDialog.setProgressText(
                        getString(com.heytap.research.common.R.string.lib_common_progress_prompt, 0, imageFiles.size())
                );
            } else {
                // Hiding only dismisses the last dialog created; the field keeps the reference.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result goes through the picker helper and then into onSelectPhotoResult.
        if (requestCode == REQ_CODE_PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            MediaPickerUtils.handlePickResult(data, this, this::onSelectPhotoResult);
        } else if (requestCode == REQ_CODE_CAPTURE_PHOTO && resultCode == RESULT_OK && !TextUtils.isEmpty(currentPhotoPath)) {
            // A camera capture is appended directly rather than through addSelected, so it joins
            // the end of the list; the modified flag is set here because insertions do not set it.
            DietBean entity = new DietBean();
            DietPhotoBean imageEntity = new DietPhotoBean();
            imageEntity.setUrl(currentPhotoPath);
            entity.setFileInfo(imageEntity);
            viewModel.foodPhotos.add(entity);
            isDataModified = true;
        }
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes the user is asked first; otherwise the page closes normally.
        if (isDataModified) {
            showActionDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showActionDialog() {
        // Both buttons share one listener, and onSaveAction tells them apart by which.
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> onSaveAction(dialog, which);
        AlertDialog dialog = new COUIAlertDialogBuilder(this, com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                .setMessage(R.string.home_dialog_upload_food_content)
                // 返回后不保存
                .setNegativeButton(com.heytap.research.resource.R.string.lib_res_back, onClickListener)
                .setPositiveButton(com.heytap.research.resource.R.string.lib_res_confirm, onClickListener)
                .show();

        // 获取按钮并设置颜色
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The buttons are looked up after show, when they exist, and the null checks skip
        // recolouring if one is absent.
        if (positiveButton != null) {
            positiveButton.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
        }
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
        }
    }

    @Override
    public void initViews2() {
        // Both observers are bound to this activity's lifecycle.
        viewModel.uploadResultEvent.observe(this, this::onUploadResult);
        viewModel.uploadProgressEvent.observe(this, this::onUploadProgressNew);
    }
    private void onUploadResult(Boolean result) {
        // Only a TRUE result acts: it posts a change event with an empty payload, returns the date
        // to the caller and closes the page. A false or null result leaves the page open for
        // another try.
        if (Boolean.TRUE.equals(result)) {
            LiveEventBus.get("home_diet_record_change", String.class).post("");
            Intent resultIntent = new Intent();
            resultIntent.putExtra("diet_date",date);
            setResult(RESULT_OK, resultIntent);
            exitPage();
        }
    }
}
