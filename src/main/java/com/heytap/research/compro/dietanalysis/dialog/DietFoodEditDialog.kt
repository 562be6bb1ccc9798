/*
 * Shows a bottom sheet where the user picks a portion of one food with a unit selector and a scale
 * ruler, sees the energy for that portion, and confirms it. Construction runs initView, which
 * fills the header and image, places the ruler at a starting value and then calls setupActions to
 * wire the listeners. Ruler changes and unit changes both end in updateQuantityDisplay, the only
 * method that writes unit, quantity and energy back into mDietFoodBean. On confirm, showType
 * decides where that bean goes. A screen-config observer is registered while the listeners are
 * wired and is removed again in dismiss.
 */
package com.heytap.research.compro.dietanalysis.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.diet.cart.DietFoodCart
import app.image.RoundedCornersTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.compro.R
import com.heytap.research.compro.databinding.ComProDialogDietEditBinding
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.heytap.research.compro.dietanalysis.bean.DietUnitBean
import com.heytap.research.compro.dietanalysis.widget.DietUnitScaleRulerView
import com.heytap.research.compro.dietanalysis.widget.DietUnitTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import util.StringUtil
import kotlin.math.roundToInt

/**
 * The dialog is built entirely from its constructor arguments: showType selects the confirm route
 * and whether delete is offered, mealType picks the meal label, and addTime is the timestamp shown
 * as the eating date.
 */
class DietFoodEditDialog(
    context: Context,
    theme: Int,
    showType: Int,
    mealType: Int,
    addTime: Long,
    dietFoodBean: DietFoodBean,
) : COUIBottomSheetDialog(context, theme) {

    companion object

    private lateinit var mContext: Context
    private lateinit var mBinding: ComProDialogDietEditBinding
    /**
     * A mutable copy of the bean's extended units, used for the unit selector names and the
     * per-unit multipliers. It must hold at least one entry when the bean has no saved unit,
     * because initView then reads index 0.
     */
    private lateinit var mExtendedUnits: MutableList<DietUnitBean>
    private lateinit var mDietFoodBean: DietFoodBean

    private var addTime: Long = 0
    private var mealType: Int = 0
    /**
     * 2 means editing an existing diary entry, which shows delete and posts an edit event. 3
     * updates the shared cart, and any other value posts an add event.
     */
    private var showType: Int = 1
    /**
     * Created in initView before setupActions runs, so the registration there finds a non-null
     * observer.
     */
    private var observer: Observer<Boolean>? = null
    /**
     * The last value the ruler reported. It starts at 0 so the first nonzero report always counts
     * as a change.
     */
    private var rulerValue: Float = 0f
    /**
     * The unit currently selected. The unit listener compares against it so that re-reporting the
     * same unit does not reset the ruler.
     */
    private var unit: String = ""

    /**
     * Both lengths are doubled before being passed to cutOutString, so the caps used are 24 and
     * 34.
     */
    private val compactNameLength: Int = 12
    private val fullNameLength: Int = 17

    /**
     * Property initializers above run first, so showType briefly holds 1 before initView
     * overwrites it with the constructor value.
     */
    init {
        initView(context, showType, mealType, addTime, dietFoodBean)
    }

    @SuppressLint("SetTextI18n")
    private fun initView(
        context: Context, showType: Int,
        mealType: Int, addTime: Long,
        dietFoodBean: DietFoodBean,
    ) {

        this.mContext = context
        val layoutInflater = LayoutInflater.from(context)
        mBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.com_pro_dialog_diet_edit, null, true
        )
        setContentView(mBinding.root)
        this.showType = showType
        this.mealType = mealType
        this.addTime = addTime
        this.mDietFoodBean = dietFoodBean
        // Copied so that later lookups do not depend on the bean's own list.
        mExtendedUnits = dietFoodBean.extendedUnits.toMutableList()



        // In edit mode (showType 2) the delete button takes room in the header, so the name gets
        // the shorter cap.
        mBinding.tvFoodName.let {
            if (showType == 2) {
                mBinding.tvDelete.visibility = View.VISIBLE
                it.text = StringUtil.cutOutString(
                    dietFoodBean.foodName,
                    compactNameLength * 2
                )
            } else {
                mBinding.tvDelete.visibility = View.GONE
                it.text = StringUtil.cutOutString(dietFoodBean.foodName, fullNameLength * 2)
            }
        }
        updateFoodName()

        // The date is rendered as month and day, followed by the meal label. An unknown mealType
        // gives an empty label, leaving only the date and a space.
        mBinding.tvEatTime.text = DateUtil.formatTime(addTime, "M月d日") + " " + getMealLabel(mealType)

        // Corners are rounded at 12dp on all four sides, applied after the center crop so the
        // rounding follows the cropped bounds.
        val options: RoundedCornersTransform =
            RoundedCornersTransform(context, DisplayUtils.dp2px(12f).toFloat())
        options.setCornerFlags(true, true, true, true)
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(context)
            .load(dietFoodBean.foodUrl)
            .placeholder(R.drawable.com_pro_diet_default_icon)
            .error(R.drawable.com_pro_diet_default_icon)
            .apply(
                RequestOptions()
                    .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), options)
            )
        requestBuilder.into(mBinding.ivFoodIcon)

        // Reference line built from the bean's defaults, in the form energy, kcal label, a slash,
        // then default quantity and unit.
        mBinding.tvQuantity.text =
            ("${dietFoodBean.defaultEnergy}${context.getString(R.string.com_pro_diet_diary_kcal)}/${dietFoodBean.defaultQuantity}${dietFoodBean.defaultUnit}")

        // With no saved unit, the first extended unit becomes the default, starting at 100 for g
        // or ml and at 1 for anything else. For example, a first unit of "g" opens the ruler at
        // 100.
        if (dietFoodBean.unit.isNullOrEmpty()) {
            unit = mExtendedUnits[0].unit
            if ("g" == unit || "ml" == unit) {
                setupRuler(100f, mExtendedUnits[0].unit, dietFoodBean)
            } else {
                setupRuler(1f, mExtendedUnits[0].unit, dietFoodBean)
            }
            mBinding.viewUnit.setUnits(mExtendedUnits[0].unit, getUnitNames())
        } else {
            // With a saved unit, the earlier quantity is restored, so reopening an entry shows its
            // previous portion.
            unit = dietFoodBean.unit
            setupRuler(dietFoodBean.quantity, dietFoodBean.unit, dietFoodBean)
            mBinding.viewUnit.setUnits(dietFoodBean.unit, getUnitNames())
        }

        // On a screen-config change, only the name and delete visibility are recomputed; the ruler
        // and quantity text are left as they are.
        observer = Observer {
            updateFoodName()
        }
        setupActions(dietFoodBean)
    }

    private fun setupActions(dietFoodBean: DietFoodBean) {
        bindInputListeners(dietFoodBean)
        mBinding.tvDelete.setOnClickListener {
            COUIAlertDialogBuilder(
                mContext,
                com.support.appcompat.R.style.COUIAlertDialog_Center,
            )
                .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                .setMessage(context.getString(R.string.com_pro_delete_meal_content_tips))
                .setNegativeButton(com.heytap.research.resource.R.string.lib_res_back) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(com.heytap.research.resource.R.string.lib_res_confirm) { dialog, _ ->
                    dialog.dismiss()
                    // Closing this sheet before posting means its dismiss also unregisters the
                    // screen-config observer.
                    dismiss()
                    LiveEventBus.get("common_project_delete_diet_diary_food", DietFoodBean::class.java)
                        .post(dietFoodBean)
                }
                .setCancelable(false).show()?.let { dialog ->
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.let {
                        it.setTextColor(it.context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
                    }
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.let {
                        it.setTextColor(it.context.getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000))
                    }
                }

        }

        mBinding.ivClose.setOnClickListener {
            dismiss()
        }

        // By this point mDietFoodBean already carries the unit, quantity and energy written by the
        // latest updateQuantityDisplay, so it is posted or stored as is.
        mBinding.tvConfirm.setOnClickListener {
            when (showType) {
                2 -> {
                    LiveEventBus.get("common_project_edit_diet_diary_food", DietFoodBean::class.java).post(this.mDietFoodBean)
                }

                3 -> {
                    DietFoodCart.instance.updateFood(this.mDietFoodBean)
                }

                else -> {
                    LiveEventBus.get("common_project_add_diet_diary_food", DietFoodBean::class.java).post(this.mDietFoodBean)
                }
            }
            dismiss()
        }
        observer?.let {
            // Registered with observeForever, which has no lifecycle to end it, so the matching
            // removeObserver in dismiss is what stops callbacks.
            LiveEventBus.get("common_project_screen_config_changed", Boolean::class.java).observeForever(it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindInputListeners(bean: DietFoodBean) {
        mBinding.viewUnitScale.setUnitScaleRulerValueChangeListener(object : DietUnitScaleRulerView.OnUnitScaleRulerValueChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onValueChanged(f: Float) {
                // Repeated reports of the same value are ignored, so the button state and the bean
                // are only touched on a real change.
                if (rulerValue != f) {
                    rulerValue = f
                    updateConfirmButton(f, bean)
                    // Reads the unit field rather than the bean, so a ruler change always uses the
                    // unit most recently chosen.
                    updateQuantityDisplay(f, unit, bean)
                }
            }
        })
        mBinding.viewUnit.setUnitTextValueChangeListener(object : DietUnitTextView.UnitTextValueChangeListener {
            override fun onValueChanged(s: String?) {
                if (s != null) {
                    // Switching units discards the current quantity and restarts the ruler at that
                    // unit's default of 100 or 1. Null reports are ignored.
                    if (unit != s) {
                        unit = s
                        if ("g" == unit || "ml" == unit) {
                            setupRuler(100f, unit, bean)
                        } else {
                            setupRuler(1f, unit, bean)
                        }
                    }
                }
            }
        })
    }

    override fun dismiss() {
        // The observer is removed after the base dismiss, on every path, including close, confirm
        // and delete.
        super.dismiss()
        observer?.let {
            LiveEventBus.get("common_project_screen_config_changed", Boolean::class.java).removeObserver(it)
        }
    }

    // Weight and volume units get a wider ruler range than countable units
    @SuppressLint("SetTextI18n")
    private fun setupRuler(defalutValue: Float, defaultUnitText: String, dietFoodBean: DietFoodBean) {
        mBinding.run {
            if ("g" == defaultUnitText || "ml" == defaultUnitText) {
                updateQuantityDisplay(
                    defalutValue, defaultUnitText,
                    dietFoodBean
                )
                // Weight and volume units use a 0 to 2000 range, and other units use 0 to 100.
                // Both branches update the display the same way first.
                viewUnitScale.configure(defalutValue, 10, 0f, 2000f, 10)
            } else {
                updateQuantityDisplay(defalutValue, defaultUnitText, dietFoodBean)
                viewUnitScale.configure(defalutValue, 2, 0f, 100f, 1)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateQuantityDisplay(unitScaleRulerValue: Float, unitTextValue: String, dietFoodBean: DietFoodBean) {
        val intValue: Int = unitScaleRulerValue.toInt()
        // The decimal form is shown only when there is a fraction: 2.5 with "g" gives "2.5g",
        // while 2.0 gives "2g".
        val unitText: String = if (unitScaleRulerValue > intValue) unitScaleRulerValue.toString() + unitTextValue else intValue.toString() + unitTextValue
        val spannableStringBuilder = SpannableStringBuilder(unitText)
        // The last occurrence of the unit marks where the number ends, so only the number is
        // enlarged to 30dp and bolded. In "150g" the index is 3, which covers "150".
        val index = spannableStringBuilder.lastIndexOf(unitTextValue)
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(30, true),
            0,
            index,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            index,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        mBinding.tvRulerUnit.text = spannableStringBuilder
        // The ruler value is converted into the food's default unit through the unit multiplier. A
        // unit with unitValue 200 and a ruler at 1.5 gives 300. With a defaultEnergy of 52 per
        // defaultQuantity of 100, the energy is 52 / 100 × 300 = 156.
        val realUnit: Float = getUnitMultiplier(unitTextValue) * unitScaleRulerValue
        val energy: Float = dietFoodBean.defaultEnergy.toFloat() / dietFoodBean.defaultQuantity * realUnit

        // When the default unit is g or ml, the converted amount is always rounded. Otherwise a
        // fractional amount keeps its decimals.
        val quantity: String = if (dietFoodBean.defaultUnit == "g" || dietFoodBean.defaultUnit == "ml") {
            realUnit.roundToInt().toString()
        } else if (realUnit > realUnit.toInt()) {
            realUnit.toString()
        } else {
            realUnit.roundToInt().toString()
        }
        mBinding.tvRulerConver.text =
            context.getString(
                R.string.com_pro_diet_diary_edit_food_tips,
                quantity,
                dietFoodBean.defaultUnit,
                energy.roundToInt(),
            )
        // The bean stores the raw ruler value in the selected unit, not the converted amount,
        // alongside the rounded energy.
        this.mDietFoodBean.unit = unitTextValue
        this.mDietFoodBean.energy = energy.roundToInt()
        this.mDietFoodBean.quantity = unitScaleRulerValue
    }

    private fun updateConfirmButton(value: Float, dietFoodBean: DietFoodBean) {
        // Because && binds tighter than ||, confirm is disabled for a value of 0, or for a value
        // below 1 when foodType is 2.
        if (value == 0f || dietFoodBean.foodType == 2 && value < 1) {
            mBinding.tvConfirm.isEnabled = false
            mBinding.tvConfirm.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_26000000))
        } else {
            mBinding.tvConfirm.isEnabled = true
            mBinding.tvConfirm.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateFoodName() {
        mBinding.tvFoodName.let {
            if (showType == 2) {
                mBinding.tvDelete.visibility = View.VISIBLE
                it.text = StringUtil.cutOutString(
                    mDietFoodBean.foodName,
                    compactNameLength * 2
                )
            } else {
                mBinding.tvDelete.visibility = View.GONE
                it.text = StringUtil.cutOutString(mDietFoodBean.foodName, fullNameLength * 2)
            }
        }
    }

    /**
     * Only meal types 1, 2, 3 and 6 have labels; any other value yields an empty string.
     */
    private fun getMealLabel(mealType: Int): String {
        when (mealType) {
            1 -> return context.getString(R.string.com_pro_diet_diary_beakfast)
            2 -> return context.getString(R.string.com_pro_diet_diary_launch)
            3 -> return context.getString(R.string.com_pro_diet_diary_dinner)
            6 -> return context.getString(R.string.com_pro_diet_diary_add_meal)
            else -> return ""
        }
    }

    /**
     * Names keep the extended-unit order, so the first name matches the default chosen in
     * initView.
     */
    private fun getUnitNames(): MutableList<String> {
        val unitNames: MutableList<String> = mutableListOf()
        if (mExtendedUnits.isNotEmpty()) {
            mExtendedUnits.forEach {
                unitNames.add(it.unit)
            }
        }
        return unitNames
    }

    /**
     * The first unit with a matching name wins. An unknown unit falls back to 1, treating the
     * ruler value as already being in the default unit.
     */
    private fun getUnitMultiplier(unit: String): Int {
        if (mExtendedUnits.isNotEmpty()) {
            mExtendedUnits.forEach {
                if (it.unit.equals(unit)) {
                    return it.unitValue
                }
            }
        }
        return 1
    }

}
