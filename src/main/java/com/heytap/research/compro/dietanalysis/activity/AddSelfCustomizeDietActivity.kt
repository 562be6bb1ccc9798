/*
 * Collects a user-defined food (name, amount, unit, energy, protein, fat, carbohydrate and an
 * optional photo) and submits it to the view model for the project read from shared preferences.
 * Text watchers copy each field into a string property and show a toast for out-of-range values.
 * The name, amount and energy watchers and the unit dialog's save action recompute whether the
 * confirm button is enabled. Confirm trims the name, runs validateInputs and then submitData, and
 * a true resultEvent closes the screen. Photo state lives in imagePath, which onActivityResult
 * updates for request codes 10001, 10002 and 1201 and which loadImage displays.
 */
package com.heytap.research.compro.dietanalysis.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.utils.EmptyCheckUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.R as CommonR
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.KeyboardUtils
import com.heytap.research.common.utils.MediaPickerUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.view.NearStringPicker
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.common.view.image.CommonImagePreviewActivity
import com.heytap.research.compro.R
import com.heytap.research.compro.databinding.ComProActivityAddSelfCustomizeDietBinding
import com.heytap.research.compro.dietanalysis.bean.SelfCustomizeDietParamBean
import com.heytap.research.compro.dietanalysis.mvvm.factory.DietViewModelFactory
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.AddSelfCustomizeDietViewModel
import com.heytap.research.resource.R as ResR
import com.support.panel.R as PanelR
import app.activity.ThreadManager
import app.config.ConfigManager
import storage.SpHelper
import app.image.RoundedCornersTransform
import java.io.File

/**
 * 描述：饮食-自定义饮食
 */
class AddSelfCustomizeDietActivity :
    BaseMvvmActivity<ComProActivityAddSelfCustomizeDietBinding, AddSelfCustomizeDietViewModel>() {

    /**
     * Kept so showUnitPicker can return early instead of stacking a second sheet while one is
     * already showing.
     */
    private var unitDialog: BaseNearBottomSheetDialog? = null
    /**
     * Loaded in setupViews; submitData dereferences it with !!, so a submission needs a stored
     * project.
     */
    private var project: ProjectBean? = null
    /**
     * Set to true only by the unit dialog's save action and reset to false whenever the unit field
     * is tapped, so a cancelled picker blocks enabling on the next updateSubmitButton call.
     */
    private var unitSelected = false

    /**
     * Path of the food photo, empty when there is none; set before launching the camera, replaced
     * by a gallery pick, cleared by a preview deletion or an unmatched result, and sent as-is in
     * submitData.
     */
    private var imagePath: String = ""
    /**
     * Each input is mirrored here as raw text by its watcher and parsed with toInt only when
     * checked or submitted; an empty string means the field was left blank.
     */
    private var foodName: String = ""
    private var amount: String = ""
    private var unit: String = ""
    private var energy: String = ""
    private var protein: String = ""
    private var fat: String = ""
    private var carbohydrate: String = ""

    /**
     * Inclusive upper bound for amount, energy and each nutrient: 1000 passes, 1001 is rejected.
     */
    private val maxValue = 1000

    /**
     * Names longer than this are truncated by the name watcher and rejected by validateInputs.
     */
    private val nameMaxLength = 10

    private val tag = "AddSelfCustomizeDietActivity"

    /**
     * Switches the button's enabled flag together with its background and text colors, so the look
     * always matches the state.
     */
    private fun updateConfirmButton(isEnabled: Boolean) {
        binding.okButton.isEnabled = isEnabled
        if (isEnabled) {
            binding.okButton.setDrawableColor(getActivityContext().getColor(ResR.color.lib_res_color_2AD181))
            binding.okButton.setTextColor(getActivityContext().getColor(ResR.color.lib_res_color_FFFFFF))
        } else {
            binding.okButton.setDrawableColor(getActivityContext().getColor(ResR.color.lib_res_color_F0F0F0))
            binding.okButton.setTextColor(getActivityContext().getColor(ResR.color.lib_res_color_4D000000))
        }
    }

    /**
     * The chosen array depends on a config flag, but the handler maps item indexes directly: 0
     * creates a fresh image path and starts the camera with request code 10002, and 1 opens the
     * gallery with request code 10001. Both results come back through onActivityResult.
     */
    private fun showImageSourceDialog() {
        val photos = if (ConfigManager.getInstance().isPicSelectionEnabled) {
            CommonR.array.lib_common_camera_photos
        } else {
            CommonR.array.lib_common_photos
        }
        // One text color per dialog item.
        val colors = intArrayOf(
            getColor(ResR.color.lib_res_color_D9000000),
            getColor(ResR.color.lib_res_color_D9000000)
        )
        COUIAlertDialogBuilder(this)
            .setWindowGravity(Gravity.BOTTOM)
            .setItems(photos, { di, which ->
                di.dismiss()
                when (which) {
                    0 -> {
                        // The path must exist before the camera starts, because the 10002 branch
                        // of onActivityResult loads whatever imagePath holds.
                        imagePath = MediaPickerUtils.createImagePath(this)
                        MediaPickerUtils.takePhotoFromActivity(this, imagePath, 10002)
                    }

                    1 -> MediaPickerUtils.openGalleryFromActivity(this, 1, 10001, arrayListOf())
                    else -> tag
                }
            }, colors).setNegativeButton(ResR.string.lib_res_cancel) { di, which ->
                di.dismiss()
            }
            .setCancelable(true)
            .show()
    }

    /**
     * Builds a bottom sheet with a string picker preselected at oldValue. Cancel just dismisses,
     * leaving unitSelected false. Save marks the unit as chosen, writes the picked string into
     * unitValueTv with a darker text color and rechecks the confirm button.
     */
    private fun showUnitPicker(oldValue: String) {
        if (unitDialog != null && unitDialog?.isShowing == true) {
            return
        }
        val view = LayoutInflater.from(this).inflate(R.layout.com_pro_diet_unit_choose_dialog_view, null)
        val picker = view.findViewById<NearStringPicker>(R.id.picker)
        // Eleven units: two literal symbols followed by localized unit names.
        picker.setDisplayedData(
            arrayOf(
                "g",
                "ml",
                getActivityContext().getString(R.string.com_pro_self_customize_unit_dish),
                getActivityContext().getString(R.string.com_pro_self_customize_unit_bowl),
                getActivityContext().getString(R.string.com_pro_self_customize_unit_indivual),
                getActivityContext().getString(R.string.com_pro_self_customize_unit_plate),
                getActivityContext().getString(R.string.com_pro_self_customize_unit_share),
                getActivityContext().getString(R.string.com_pro_self_customize_unit_strip),
                getActivityContext().getString(R.string.com_pro_self_customize_unit_string),
                getActivityContext().getString(R.string.com_pro_self_customize_unit_root),
                getActivityContext().getString(R.string.com_pro_self_customize_unit_piece)
            )
        )
        // Five rows of the wheel are visible at once.
        picker.setPickerRowNumber(5)
        picker.setSelectedData(oldValue)
        unitDialog = BaseNearBottomSheetDialog(this, PanelR.style.DefaultBottomSheetDialog).apply {
            setTitle(R.string.com_pro_self_customize_food_unit)
            setContentView(view)
            setCancelable(true)
            setButtons(
                false,
                getString(ResR.string.lib_res_cancel),
                {
                    unitDialog?.dismiss()
                },
                getString(ResR.string.lib_res_save),
                {
                    // Must be set before updateSubmitButton, which reads it.
                    unitSelected = true
                    binding.unitValueTv.apply {
                        setTextColor(getActivityContext().getColor(ResR.color.lib_res_color_D9000000))
                        text = picker.getSelectedData()
                    }
                    // Saving a unit can be the last missing requirement, so the button state is
                    // recomputed here.
                    updateSubmitButton()
                    unitDialog?.dismiss()
                },
                null,
                null
            )
            getLeftButton()?.setTextColor(resources.getColor(ResR.color.lib_res_color_2AD181, null))
            getCenterButton()?.setTextColor(resources.getColor(ResR.color.lib_res_color_2AD181, null))
            // The drag handle is hidden but keeps its space, because INVISIBLE is used rather than
            // GONE.
            getDragableLinearLayout()?.dragView?.visibility = View.INVISIBLE
            show()
        }
    }

    /**
     * Checks protein, then fat, then carbohydrate; the first one above maxValue gets a toast
     * naming it and the result is false. Blank fields pass. For example, protein "20" and fat
     * "1500" produce the fat toast and false without looking at carbohydrate.
     */
    private fun validateNutrients(): Boolean {
        return when {
            !TextUtils.isEmpty(protein) && protein.toInt() > maxValue -> {
                ToastUtils.showLongToast(
                    getActivityContext().getString(
                        R.string.com_pro_self_customize_food_limit02_tips,
                        getActivityContext().getString(R.string.com_pro_self_customize_protein)
                    )
                )
                false
            }

            !TextUtils.isEmpty(fat) && fat.toInt() > maxValue -> {
                ToastUtils.showLongToast(
                    getActivityContext().getString(
                        R.string.com_pro_self_customize_food_limit02_tips,
                        getActivityContext().getString(R.string.com_pro_self_customize_fat)
                    )
                )
                false
            }

            !TextUtils.isEmpty(carbohydrate) && carbohydrate.toInt() > maxValue -> {
                ToastUtils.showLongToast(
                    getActivityContext().getString(
                        R.string.com_pro_self_customize_food_limit02_tips,
                        getActivityContext().getString(R.string.com_pro_self_customize_carbohydrate)
                    )
                )
                false
            }

            else -> true
        }
    }

    /**
     * Only the first failing rule shows a toast. The order is: name too long, name empty, amount
     * over 1000, amount zero, energy over 1000, then the nutrients. Blank amount or energy pass
     * here. updateSubmitButton keeps the button disabled while those are blank.
     */
    private fun validateInputs(): Boolean {
        return when {
            // 食物名称超过限制
            !TextUtils.isEmpty(foodName) && foodName.length > nameMaxLength -> {
                ToastUtils.showLongToast(
                    getActivityContext().getString(R.string.com_pro_self_customize_food_name_limit_tips)
                )
                false
            }
            // 食物名称为空
            TextUtils.isEmpty(foodName) -> {
                ToastUtils.showLongToast(
                    getActivityContext().getString(R.string.com_pro_self_customize_food_name_empty_tips)
                )
                false
            }
            // 数量超过限制
            !TextUtils.isEmpty(amount) && amount.toInt() > maxValue -> {
                ToastUtils.showLongToast(
                    getActivityContext().getString(
                        R.string.com_pro_self_customize_food_limit01_tips,
                        getActivityContext().getString(R.string.com_pro_self_customize_food_number)
                    )
                )
                false
            }
            // 数量为零
            !TextUtils.isEmpty(amount) && amount.toInt() == 0 -> {
                ToastUtils.showLongToast(
                    getActivityContext().getString(R.string.com_pro_self_customize_food_limit03_tips)
                )
                false
            }
            // 能量超过限制
            !TextUtils.isEmpty(energy) && energy.toInt() > maxValue -> {
                ToastUtils.showLongToast(
                    getActivityContext().getString(
                        R.string.com_pro_self_customize_food_limit01_tips,
                        getActivityContext().getString(R.string.com_pro_self_customize_food_energe)
                    )
                )
                false
            }
            // 营养成分超过限制
            else -> validateNutrients()
        }
    }

    /**
     * Requires a non-blank name, amount and energy and a saved unit. Nutrients and the photo are
     * optional. Limits are not checked here, so an amount of 5000 still enables the button and is
     * rejected later by validateInputs.
     */
    private fun updateSubmitButton() {
        if (!TextUtils.isEmpty(foodName) &&
            !TextUtils.isEmpty(amount) &&
            unitSelected &&
            !TextUtils.isEmpty(energy)
        ) {
            updateConfirmButton(true)
        } else {
            updateConfirmButton(false)
        }
    }

    /**
     * Shows the current photo alone, at index 0. Request code 1201 lets onActivityResult recognise
     * the preview's answer.
     */
    private fun openImagePreview() {
        val selectedPaths = arrayListOf(imagePath)
        val intent = Intent(getActivityContext(), CommonImagePreviewActivity::class.java)
        intent.putStringArrayListExtra("image_list", selectedPaths)
        intent.putExtra("initial_image_index", 0)
        intent.putExtra("from", "SelfCustomize Food")
        startActivityForResult(intent, 1201)
    }

    /**
     * These nutrient watchers only mirror the text and warn. They never touch the confirm button,
     * because nutrients are not among its enabling conditions.
     */
    private fun bindTextWatchers() {
        // 蛋白质输入监听
        binding.proteinEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                tag
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tag
            }

            override fun afterTextChanged(s: Editable?) {
                protein = binding.proteinEt.text.toString()
                if (!TextUtils.isEmpty(protein)) {
                    if (protein.toInt() > maxValue) {
                        ToastUtils.showLongToast(
                            getActivityContext().getString(
                                R.string.com_pro_self_customize_food_limit02_tips,
                                getActivityContext().getString(R.string.com_pro_self_customize_protein)
                            )
                        )
                    }
                }
            }
        })

        // 脂肪输入监听
        binding.fatEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                tag
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tag
            }

            override fun afterTextChanged(s: Editable?) {
                fat = binding.fatEt.text.toString()
                if (!TextUtils.isEmpty(fat)) {
                    if (fat.toInt() > maxValue) {
                        ToastUtils.showLongToast(
                            getActivityContext().getString(
                                R.string.com_pro_self_customize_food_limit02_tips,
                                getActivityContext().getString(R.string.com_pro_self_customize_fat)
                            )
                        )
                    }
                }
            }
        })

        // 碳水输入监听
        binding.carbohydrateEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                tag
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tag
            }

            override fun afterTextChanged(s: Editable?) {
                carbohydrate = binding.carbohydrateEt.text.toString()
                if (!TextUtils.isEmpty(carbohydrate)) {
                    if (carbohydrate.toInt() > maxValue) {
                        ToastUtils.showLongToast(
                            getActivityContext().getString(
                                R.string.com_pro_self_customize_food_limit02_tips,
                                getActivityContext().getString(R.string.com_pro_self_customize_carbohydrate)
                            )
                        )
                    }
                }
            }
        })
    }

    /**
     * Blank numeric fields are sent as 0, so protein "" becomes 0. The unit is the text captured
     * by the confirm click. Also called from onRetry.
     */
    private fun submitData() {
        viewModel.submitSelfCustomizeDiet(
            SelfCustomizeDietParamBean(
                project!!.projectId,
                foodName,
                if (TextUtils.isEmpty(amount)) 0 else amount.toInt(),
                unit,
                if (TextUtils.isEmpty(energy)) 0 else energy.toInt(),
                if (TextUtils.isEmpty(protein)) 0 else protein.toInt(),
                if (TextUtils.isEmpty(fat)) 0 else fat.toInt(),
                if (TextUtils.isEmpty(carbohydrate)) 0 else carbohydrate.toInt(),
                imagePath
            )
        )
    }

    /**
     * Wires the photo, unit and confirm clicks. The text watchers are attached earlier, in
     * setupViews.
     */
    override fun afterInit() {
        binding.takePhoto.setOnClickListener {
            // A path whose file no longer exists on disk is treated like no photo, so the source
            // dialog opens again.
            if (!TextUtils.isEmpty(imagePath) && File(imagePath).exists()) {
                openImagePreview()
            } else {
                showImageSourceDialog()
            }
        }

        binding.unitValueTv.setOnClickListener {
            // Cleared up front, so the unit only counts again after a new save in the picker.
            unitSelected = false
            binding.nameEt?.let { nameEt -> KeyboardUtils.hideSoftInput(this, nameEt) }
            // The picker opens 150 ms after the keyboard is asked to hide. It is always
            // preselected at the dish unit, not at the currently shown unit.
            ThreadManager.getInstance().mainExecuteDelayed(
                {
                    showUnitPicker(getActivityContext().getString(R.string.com_pro_self_customize_unit_dish))
                },
                150L
            )
        }

        binding.okButton.setOnClickListener {
            // The unit is taken from the displayed text at submit time instead of being stored
            // when the picker saves.
            unit = binding.unitValueTv.text.toString()
            // Only the stored name is trimmed; the field keeps its text. Input of only spaces
            // therefore becomes empty here and fails with the empty-name toast.
            this.foodName = foodName.trim()
            if (this.validateInputs()) {
                submitData()
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        // Deserialises the selected project saved under the "common_selectedProject" key; it may
        // be null.
        project = (SpHelper.getObject("common_selectedProject", ProjectBean::class.java) as ProjectBean?)
        binding.nameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                tag
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tag
            }

            // Truncating through setText fires this watcher again with the shortened text, which
            // then passes the length check. Typing an 11th character shows the toast, cuts the
            // text back to 10 characters, puts the cursor at the end, and the rerun stores the
            // 10-character name.
            override fun afterTextChanged(s: Editable?) {
                foodName = binding.nameEt.text.toString()
                if (foodName.isNotEmpty() && foodName.length > nameMaxLength) {
                    ToastUtils.showLongToast(
                        getActivityContext().getString(R.string.com_pro_self_customize_food_name_limit_tips)
                    )
                    binding.nameEt.setText(foodName.substring(0, nameMaxLength))
                    binding.nameEt.setSelection(nameMaxLength)
                }
                updateSubmitButton()
            }
        })
        binding.numberEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                tag
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tag
            }

            // Amounts above 1000 or equal to 0 only show a toast. The text is kept, and the button
            // state is still recomputed, ignoring these limits.
            override fun afterTextChanged(s: Editable?) {
                amount = binding.numberEt.text.toString()
                if (!TextUtils.isEmpty(amount)) {
                    if (amount.toInt() > maxValue) {
                        ToastUtils.showLongToast(
                            getActivityContext().getString(
                                R.string.com_pro_self_customize_food_limit01_tips,
                                getActivityContext().getString(R.string.com_pro_self_customize_food_number)
                            )
                        )
                    } else if (amount.toInt() == 0) {
                        ToastUtils.showLongToast(
                            getActivityContext().getString(R.string.com_pro_self_customize_food_limit03_tips)
                        )
                    } else {
                        tag
                    }
                }
                updateSubmitButton()
            }
        })
        // Energy over 1000 only shows a toast. Blank energy disables the confirm button through
        // updateSubmitButton.
        binding.enagerEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                tag
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tag
            }

            override fun afterTextChanged(s: Editable?) {
                energy = binding.enagerEt.text.toString()
                if (!TextUtils.isEmpty(energy)) {
                    if (energy.toInt() > maxValue) {
                        ToastUtils.showLongToast(
                            getActivityContext().getString(
                                R.string.com_pro_self_customize_food_limit01_tips,
                                getActivityContext().getString(R.string.com_pro_self_customize_food_energe)
                            )
                        )
                    }
                }
                updateSubmitButton()
            }
        })
        bindTextWatchers()
        // The form starts with no inputs and no unit, so the button begins disabled.
        updateConfirmButton(false)
    }

    override fun getTitleText(): String {
        return getActivityContext().getString(R.string.com_pro_self_customize_meal)
    }

    override fun getVariableId(): Int = 0

    override fun showBackArrow(): Boolean = true

    override fun hasToolbar(): Boolean = true

    override fun getViewModelClass(): Class<AddSelfCustomizeDietViewModel> {
        return AddSelfCustomizeDietViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return DietViewModelFactory.obtainInstance(this.application)
    }

    override fun initViews2() {
        // Only a true result closes the screen; false leaves the form filled so the user can
        // retry.
        viewModel.resultEvent.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.com_pro_activity_add_self_customize_diet
    }

    override fun initData() {
    }

    /**
     * Restores the content view and resubmits the current fields without running validateInputs
     * again.
     */
    override fun onRetry(platform: LoadSirPlatform) {
        showSuccess()
        submitData()
    }

    /**
     * Routes results by request code: 10001 for the gallery, 10002 for the camera, 1201 for the
     * preview. Anything else clears imagePath, including a gallery or camera request that did not
     * return RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null) {
            MediaPickerUtils.handlePickResult(data, this) {
                if (it != null) {
                    // The list is checked again after conversion, so list[0] is read only when the
                    // non-null check passes; the first path replaces imagePath.
                    val list: List<String>? = EmptyCheckUtils.nullIfEmptyList(it) as List<String>?
                    if (list != null) {
                        imagePath = list[0]
                        loadImage()
                    }
                }
            }
        } else if (requestCode == 10002 &&
            resultCode == Activity.RESULT_OK &&
            !TextUtils.isEmpty(imagePath)
        ) {
            // The camera writes to the path created before launch, so it only needs to be reloaded
            // here.
            loadImage()
        } else if (requestCode == 1201) {
            // the preview page answers with 1201 when the photo was deleted
            if (resultCode == 1201) {
                // Restores the add-photo icon; the cleared path then makes the next tap open the
                // source dialog.
                binding.takePhoto.setImageResource(R.drawable.com_pro_add_diet_take_photo_icon)
                imagePath = ""
            }
        } else {
            imagePath = ""
        }
    }

    private fun loadImage() {
        // Corner radius is 12 dp converted to pixels, and all four corners are rounded.
        val cornersTransform = RoundedCornersTransform(getActivityContext(), DisplayUtils.dp2px(12.0f).toFloat())
        cornersTransform.setCornerFlags(true, true, true, true)
        // Center crop runs before rounding, so the corners are cut on the cropped bitmap. A
        // placeholder shows while loading and an error drawable shows if the path cannot be
        // decoded.
        Glide.with(getActivityContext())
            .load(imagePath)
            .placeholder(R.drawable.com_pro_diet_occupy_bitmap)
            .error(R.drawable.com_pro_diet_error_occupy_bitmap)
            .apply(RequestOptions().transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), cornersTransform))
            .into(binding.takePhoto)
    }
}
