/*
 * Binds each diet-analysis food category to a RecyclerView row showing a category image, a
 * recommended-intake line, an intake-level title with a status icon, a collapsible description and
 * up to three of the user's foods. bindItem drives every row in a fixed order: applyLayout resets
 * margins and category colours, bindNutrient builds the title, bindDescription draws the collapsed
 * description, and bindUserFoods shows only the first food. Both toggles work through click
 * listeners that call back into the same bind methods with the opposite state, so every fresh bind
 * of a recycled row starts collapsed. Icons inside text are DynamicDrawableSpans laid over a
 * trailing space character.
 */
package com.heytap.research.compro.dietanalysis.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import app.image.RoundedCornersTransform

import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.compro.R
import com.heytap.research.compro.databinding.ComProItemDietAnalysisReportBinding
import com.heytap.research.compro.dietanalysis.bean.DietAnalysieFoodBean
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.heytap.research.resource.R as ResourceR

import util.StringUtil

import java.math.BigDecimal
import java.math.RoundingMode

class DietAnalysisReportAdapter constructor(context: Context, items: ObservableArrayList<DietAnalysieFoodBean>) : BaseBindAdapter<DietAnalysieFoodBean, ComProItemDietAnalysisReportBinding>(context, items) {
    /**
     * These values are doubled before being passed to StringUtil as length limits, giving 36
     * (phone) or 46 (tablet) for the description cut-off and 12 or 28 for food names.
     */
    private val phoneTextSize = 18
    private val tabletTextSize = 23
    private val phoneNameLength = 6
    private val tabletNameLength = 14
    private val logTag = "DietAnalysisReportAdapter"

    /**
     * These flags are held once for the whole adapter and are not reset when a row is bound. Every
     * description click flips the same value; the foods toggle keeps its own state per bound row.
     */
    private var isUserFoodsExpanded = false
    private var isDescExpanded = false

    /**
     * Every row uses the same layout, whatever the view type.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.com_pro_item_diet_analysis_report
    }

    /**
     * Sets every part of the row on each bind, because recycled views keep whatever the previous
     * item left in them.
     */
    @SuppressLint("SetTextI18n")
    override fun bindItem(binding: ComProItemDietAnalysisReportBinding, item: DietAnalysieFoodBean, position: Int) {
        binding.layoutContent.tag = item

        // 图片
        Glide.with(context)
                .load(item.foodClassifyImage)
                .placeholder(R.drawable.com_pro_diet_occupy_bitmap)
                .error(R.drawable.com_pro_diet_error_occupy_bitmap)
                .into(binding.ivFoodClassify)

        // 推荐摄入量
        if (item.adviseMin <= 0 && item.adviseMax > 0) {
            // Values are truncated by toInt, not rounded. For example, min 0 and max 300.8 pick
            // the single-bound format with "300", while min 200 and max 300 pick the range format.
            // Any case with max <= 0 clears the text, even if min is positive.
            binding.tvRecommendIntake.text = String.format(context.getString(R.string.com_pro_diet_recommand_intake_01), item.adviseMax.toInt().toString(), item.unit)
        } else if (item.adviseMin > 0 && item.adviseMax > 0) {
            binding.tvRecommendIntake.text = String.format(context.getString(R.string.com_pro_diet_recommand_intake_02), item.adviseMin.toInt().toString(), item.adviseMax.toInt().toString(), item.unit)
        } else {
            binding.tvRecommendIntake.text = ""
        }

        // 布局
        applyLayout(binding, item)

        // 摄入量{（摄入量高 or 摄入量偏低）and 图标}
        bindNutrient(binding, item)

        // 营养描述信息
        binding.tvAnalysisDesc.tag = item
        // The tag set just above must be in place before any click, because the description's
        // listener reads the bean from it rather than from this item.
        bindDescription(binding, false, item.context, R.drawable.com_pro_diet_text_arrow_down)

        // 用户摄入食物名称（最多三个）
        bindUserFoods(binding, item)
    }


    /**
     * Hides the view for null or empty content. Otherwise it draws the text and installs a
     * listener that re-enters this method with the opposite isClick and the matching arrow
     * drawable. Each call replaces the previous listener, so the row's current state is simply the
     * isClick captured by the latest listener.
     */
    private fun bindDescription(binding: ComProItemDietAnalysisReportBinding, isClick: Boolean, content: String?, resId: Int) {
        if (TextUtils.isEmpty(content)) {
            binding.tvAnalysisDesc.visibility = View.GONE
            return
        }
        binding.tvAnalysisDesc.visibility = View.VISIBLE
        applyDescriptionText(binding, isClick, content, resId)

        binding.tvAnalysisDesc.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAnalysisDesc.setOnClickListener {
            // The cast throws if the tag is null or not a DietAnalysieFoodBean, so the tag must
            // always hold the bound bean.
            val bean = binding.tvAnalysisDesc.tag as DietAnalysieFoodBean
            if (!isClick) {
                isDescExpanded = true
                bindDescription(binding, true, bean.context, R.drawable.com_pro_diet_text_arrow_up)
            } else {
                isDescExpanded = false
                bindDescription(binding, false, bean.context, R.drawable.com_pro_diet_text_arrow_down)
            }
        }
    }

    private fun applyDescriptionText(binding: ComProItemDietAnalysisReportBinding, isClick: Boolean, content: String?, resId: Int) {
        val analysisDescSB = SpannableStringBuilder()

        // 内容
        val textSize = if (DisplayUtils.isTablet()) {
            tabletTextSize * 2
        } else {
            phoneTextSize * 2
        }
        var text: String? = content
        // Collapsed mode forces a single line and shortens the text to the limit. Expanded mode
        // shows the full text, capped at five lines by the view.
        if (!isClick) {
            binding.tvAnalysisDesc.maxLines = 1
            binding.tvAnalysisDesc.isSingleLine = true
            text = StringUtil.cutOutString(content, textSize)
        } else {
            binding.tvAnalysisDesc.isSingleLine = false
            binding.tvAnalysisDesc.maxLines = 5
        }
        text = text.orEmpty()
        analysisDescSB.append(text)

        // 后缀
        analysisDescSB.append(" ")
        // The space appended just above is the character the arrow span covers. The down arrow
        // appears only when collapsed and the shortened text contains "...". The up arrow appears
        // only when the full text's visual length exceeds the limit. For example, on a phone an
        // expanded description of visual length 30 shows no arrow, while one of length 50 does.
        if (!isClick && text.contains("...") && resId == R.drawable.com_pro_diet_text_arrow_down) {
            // 追加 更多
            appendArrowIcon(analysisDescSB, resId)
        } else if (StringUtil.visualLength(text) > textSize && resId == R.drawable.com_pro_diet_text_arrow_up) {
            // 追加 收起
            appendArrowIcon(analysisDescSB, resId)
        }
        // 布局
        binding.tvAnalysisDesc.text = analysisDescSB
    }

    /**
     * Places the icon over the builder's last character, so callers append a placeholder space
     * first. On an empty builder the start index would be -1, and setSpan would throw.
     */
    private fun appendArrowIcon(analysisDescSB: SpannableStringBuilder, b: Int) {
        analysisDescSB.setSpan(object : DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
            override fun getDrawable(): Drawable {
                val drawable = context.getDrawable(b)
                // The drawable is drawn at 8 by 6 dp, aligned to the text baseline.
                drawable!!.setBounds(0, 0, DisplayUtils.dp2px(8F), DisplayUtils.dp2px(6F))
                return drawable
            }
        }, analysisDescSB.length - 1, analysisDescSB.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    private fun bindNutrient(binding: ComProItemDietAnalysisReportBinding, item: DietAnalysieFoodBean) {
        // Only the POTATO and CEREALS categories have their name wrapped in the intake-title
        // format string. All other categories show the raw name.
        val foodName = if (item.foodClassifyCode == "POTATO" || item.foodClassifyCode == "CEREALS") {
            context.getString(R.string.com_pro_diet_intake_title, item.foodClassifyName)
        } else {
            item.foodClassifyName
        }

        // The size (14 dip), colour and bold spans cover only the title. EXCLUSIVE_EXCLUSIVE keeps
        // the level text appended later from inheriting them. foodName!! throws if the category
        // name is null.
        val nutrientSB = SpannableStringBuilder(foodName)
        // 标题
        nutrientSB.setSpan(AbsoluteSizeSpan(14, true), 0, foodName!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val foregroundColorSpan = ForegroundColorSpan(context.getColor(ResourceR.color.lib_res_color_D9000000))
        nutrientSB.setSpan(foregroundColorSpan, 0, foodName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        nutrientSB.setSpan(StyleSpan(Typeface.BOLD), 0, foodName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 图标
        if (TextUtils.isEmpty(item.nutrientLevel)) {
            // An empty level is written back into the bean as "1" (normal), so later binds of the
            // same bean see "1" too.
            item.nutrientLevel = "1"
        }
        // toInt throws NumberFormatException on non-numeric text. A number outside 0..4 matches no
        // branch, so only ")" follows the title, giving "Name)".
        val nLevel = item.nutrientLevel.toInt()
        // Each branch appends "(" plus the level text. Levels 1 to 4 then add a space carrying a
        // 16 dp icon, producing for level 2 "Name(high␣)" with the high icon drawn over the space.
        // Level 0 adds no icon.
        when (nLevel) {
            0 -> {
                // 本周未摄入
                val level = context.getText(R.string.com_pro_diet_analysis_level_not_intake)
                nutrientSB.append("($level")
            }
            1 -> {
                // 正常
                val level = context.getText(R.string.com_pro_diet_analysis_level_normal)
                nutrientSB.append("($level")
                // ALIGN_BOTTOM lines the 16 by 16 dp icon up with the bottom of the line, unlike
                // the baseline-aligned description arrow.
                val dynamicDrawableSpan = object : DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BOTTOM) {
                    override fun getDrawable(): Drawable {
                        val drawable = context.getDrawable(R.drawable.com_pro_diet_analysis_level_normal)
                        drawable!!.setBounds(0, 0, DisplayUtils.dp2px(16F), DisplayUtils.dp2px(16F))
                        return drawable
                    }
                }
                nutrientSB.append(" ")
                // The icon covers only the space appended just before.
                nutrientSB.setSpan(dynamicDrawableSpan, nutrientSB.length - 1, nutrientSB.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            2 -> {
                // 摄入量高
                val level = context.getText(R.string.com_pro_diet_analysis_level_high)
                nutrientSB.append("($level")
                val dynamicDrawableSpan = object : DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BOTTOM) {
                    override fun getDrawable(): Drawable {
                        val drawable = context.getDrawable(R.drawable.com_pro_diet_analysis_level_high)
                        drawable!!.setBounds(0, 0, DisplayUtils.dp2px(16F), DisplayUtils.dp2px(16F))
                        return drawable
                    }
                }
                nutrientSB.append(" ")
                nutrientSB.setSpan(dynamicDrawableSpan, nutrientSB.length - 1, nutrientSB.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
            3 -> {
                // 摄入量低
                val level = context.getText(R.string.com_pro_diet_analysis_level_low)
                nutrientSB.append("($level")
                val dynamicDrawableSpan = object : DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BOTTOM) {
                    override fun getDrawable(): Drawable {
                        val drawable = context.getDrawable(R.drawable.com_pro_diet_analysis_level_low)
                        drawable!!.setBounds(0, 0, DisplayUtils.dp2px(16F), DisplayUtils.dp2px(16F))
                        return drawable
                    }
                }
                nutrientSB.append(" ")
                nutrientSB.setSpan(dynamicDrawableSpan, nutrientSB.length - 1, nutrientSB.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // The not-exceeded level reuses the normal-level icon.
            4 -> {
                // 未超标
                val level = context.getText(R.string.com_pro_diet_analysis_level_not_exceed)
                nutrientSB.append("($level")
                val dynamicDrawableSpan = object : DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BOTTOM) {
                    override fun getDrawable(): Drawable {
                        val drawable = context.getDrawable(R.drawable.com_pro_diet_analysis_level_normal)
                        drawable!!.setBounds(0, 0, DisplayUtils.dp2px(16F), DisplayUtils.dp2px(16F))
                        return drawable
                    }
                }
                nutrientSB.append(" ")
                nutrientSB.setSpan(dynamicDrawableSpan, nutrientSB.length - 1, nutrientSB.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Closes the parenthesis for every level, including unmatched ones.
        nutrientSB.append(")")

        // 布局
        binding.tvFoodClassifyName.text = nutrientSB
    }

    /**
     * Shows the arrow and wires the expand/collapse listeners, then always leaves the row
     * collapsed with only the first food bound.
     */
    private fun bindUserFoods(binding: ComProItemDietAnalysisReportBinding, item: DietAnalysieFoodBean) {
        // 箭头显示与否
        if (item.userFoodList != null && item.userFoodList.isNotEmpty() && item.userFoodList.size == 1) {
            binding.ivArrow.visibility = View.GONE
            binding.layoutExpand.setOnClickListener(null)
        } else {
            binding.ivArrow.visibility = View.VISIBLE
            // This local variable shadows the field of the same name. Both listeners below capture
            // and share it, so a click on either view toggles the same state, and each new bind
            // restarts it at collapsed.
            var isUserFoodsExpanded = false
            binding.ivArrow.setBackgroundResource(R.drawable.com_pro_diet_arrow_down)
            binding.layoutExpand.setOnClickListener {
                if (!isUserFoodsExpanded) {
                    isUserFoodsExpanded = true
                    binding.ivArrow.setBackgroundResource(R.drawable.com_pro_diet_arrow_up)
                    // Expanding binds all three slots. The second and third bind methods hide
                    // their own slot when the list is too short, so with two foods the third slot
                    // stays gone.
                    bindFirstFood(item.foodClassifyCode, item.userFoodList, binding)
                    bindSecondFood(item.foodClassifyCode, item.userFoodList, binding)
                    bindThirdFood(item.foodClassifyCode, item.userFoodList, binding)
                } else {
                    isUserFoodsExpanded = false
                    binding.ivArrow.setBackgroundResource(R.drawable.com_pro_diet_arrow_down)
                    // Collapsing hides the extra slots before rebinding the first food, which also
                    // re-shows the foods area.
                    binding.layoutSecondFood.visibility = View.GONE
                    binding.layoutThirdFood.visibility = View.GONE
                    bindFirstFood(item.foodClassifyCode, item.userFoodList, binding)
                }
            }
            // This duplicates the layoutExpand handler. Any change to one must be mirrored here,
            // or the two views would drive the shared flag differently.
            binding.ivArrow.setOnClickListener {
                if (!isUserFoodsExpanded) {
                    isUserFoodsExpanded = true
                    binding.ivArrow.setBackgroundResource(R.drawable.com_pro_diet_arrow_up)
                    bindFirstFood(item.foodClassifyCode, item.userFoodList, binding)
                    bindSecondFood(item.foodClassifyCode, item.userFoodList, binding)
                    bindThirdFood(item.foodClassifyCode, item.userFoodList, binding)
                } else {
                    isUserFoodsExpanded = false
                    binding.ivArrow.setBackgroundResource(R.drawable.com_pro_diet_arrow_down)
                    binding.layoutSecondFood.visibility = View.GONE
                    binding.layoutThirdFood.visibility = View.GONE
                    bindFirstFood(item.foodClassifyCode, item.userFoodList, binding)
                }
            }
        }

        // 食物
        binding.layoutSecondFood.visibility = View.GONE
        // The row starts collapsed on every bind, whatever its state was before the view was
        // recycled.
        binding.layoutThirdFood.visibility = View.GONE
        bindFirstFood(item.foodClassifyCode, item.userFoodList, binding)
    }

    /**
     * Fills slot one from index 0 with a rounded image, a shortened name, an energy line and a
     * quantity. In the energy line, foodQuantity is rounded half-up to one decimal with trailing
     * zeros stripped, and toPlainString avoids exponent form: 150.0 becomes "150" rather than
     * "1.5E+2", and 12.5 stays "12.5".
     */
    private fun bindFirstFood(foodClassifyCode: String?, userFoodList: MutableList<DietFoodBean>?, binding: ComProItemDietAnalysisReportBinding) {
        // A null or empty list hides the whole foods area, not just this slot.
        if (userFoodList == null || userFoodList.isEmpty()) {
            binding.layoutUserFoods.visibility = View.GONE
            binding.layoutFirstFood.visibility = View.GONE
            return
        }
        binding.layoutUserFoods.visibility = View.VISIBLE
        binding.layoutFirstFood.visibility = View.VISIBLE
        val foodBean = userFoodList[0]

        // CenterCrop runs first, then all four corners are rounded by 12 dp. The placeholder and
        // the error image are the same default icon.
        val transformations = RoundedCornersTransform(context, DisplayUtils.dp2px(12F).toFloat())
        transformations.setCornerFlags(true, true, true, true)
        Glide.with(context)
                .load(foodBean.foodUrl)
                .placeholder(R.drawable.com_pro_diet_default_icon)
                .error(R.drawable.com_pro_diet_default_icon)
                .apply(RequestOptions().transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), transformations))
                .into(binding.ivFirstFood)

        // Names are cut to a limit of 28 on tablets and 12 on phones.
        if (DisplayUtils.isTablet()) {
            binding.tvFirstFoodName.text = StringUtil.cutOutString(foodBean.foodName, tabletNameLength * 2)
        } else {
            binding.tvFirstFoodName.text = StringUtil.cutOutString(foodBean.foodName, phoneNameLength * 2)
        }

        // 200kcal/100g
        binding.tvFirstFoodEnergy.text = foodBean.foodEnergy.toString() + context.getString(R.string.com_pro_diet_diary_kcal) + '/' +
                BigDecimal(foodBean.foodQuantity.toDouble()).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + foodBean.defaultUnit

        // 100g
        if (foodClassifyCode == "NA") {
            // The "NA" category shows the quantity's own string form, so 2.5 stays 2.5. Other
            // categories truncate with toInt, so 150.7 shows as "150" plus the unit.
            binding.tvFirstFoodQuantity.text = "${foodBean.quantity}${foodBean.defaultUnit}"
        } else {
            binding.tvFirstFoodQuantity.text = "${foodBean.quantity.toInt()}${foodBean.defaultUnit}"
        }
    }

    /**
     * Same as bindFirstFood but for index 1. It never shows layoutUserFoods itself and relies on
     * bindFirstFood having made that area visible.
     */
    private fun bindSecondFood(foodClassifyCode: String?, userFoodList: MutableList<DietFoodBean>?, binding: ComProItemDietAnalysisReportBinding) {
        // Fewer than two foods hides this slot and leaves the rest of the row untouched.
        if (userFoodList == null || userFoodList.isEmpty() || userFoodList.size < 2) {
            binding.layoutSecondFood.visibility = View.GONE
            return
        }
        binding.layoutSecondFood.visibility = View.VISIBLE
        val foodBean = userFoodList[1]

        val transformations = RoundedCornersTransform(context, DisplayUtils.dp2px(12F).toFloat())
        transformations.setCornerFlags(true, true, true, true)
        Glide.with(context)
                .load(foodBean.foodUrl)
                .placeholder(R.drawable.com_pro_diet_default_icon)
                .error(R.drawable.com_pro_diet_default_icon)
                .apply(RequestOptions().transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), transformations))
                .into(binding.ivSecondFood)

        if (DisplayUtils.isTablet()) {
            binding.tvSecondFoodName.text = StringUtil.cutOutString(foodBean.foodName, tabletNameLength * 2)
        } else {
            binding.tvSecondFoodName.text = StringUtil.cutOutString(foodBean.foodName, phoneNameLength * 2)
        }

        // 200kcal/100g
        binding.tvSecondFoodEnergy.text = foodBean.foodEnergy.toString() + context.getString(R.string.com_pro_diet_diary_kcal) + '/' +
                BigDecimal(foodBean.foodQuantity.toDouble()).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + foodBean.defaultUnit

        // 100g
        if (foodClassifyCode == "NA") {
            binding.tvSecondFoodQuantity.text = "${foodBean.quantity}${foodBean.defaultUnit}"
        } else {
            binding.tvSecondFoodQuantity.text = "${foodBean.quantity.toInt()}${foodBean.defaultUnit}"
        }
    }

    /**
     * Same as the second-slot binding, but for index 2, and hidden when fewer than three foods
     * exist.
     */
    private fun bindThirdFood(foodClassifyCode: String?, userFoodList: MutableList<DietFoodBean>?, binding: ComProItemDietAnalysisReportBinding) {
        if (userFoodList == null || userFoodList.isEmpty() || userFoodList.size < 3) {
            binding.layoutThirdFood.visibility = View.GONE
            return
        }
        binding.layoutThirdFood.visibility = View.VISIBLE
        val foodBean = userFoodList[2]

        val transformations = RoundedCornersTransform(context, DisplayUtils.dp2px(12F).toFloat())
        transformations.setCornerFlags(true, true, true, true)
        Glide.with(context)
                .load(foodBean.foodUrl)
                .placeholder(R.drawable.com_pro_diet_default_icon)
                .error(R.drawable.com_pro_diet_default_icon)
                .apply(RequestOptions().transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), transformations))
                .into(binding.ivThirdFood)

        if (DisplayUtils.isTablet()) {
            binding.tvThirdFoodName.text = StringUtil.cutOutString(foodBean.foodName, tabletNameLength * 2)
        } else {
            binding.tvThirdFoodName.text = StringUtil.cutOutString(foodBean.foodName, phoneNameLength * 2)
        }

        // 200kcal/100g
        binding.tvThirdFoodEnergy.text = foodBean.foodEnergy.toString() + context.getString(R.string.com_pro_diet_diary_kcal) + '/' +
                BigDecimal(foodBean.foodQuantity.toDouble()).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + foodBean.defaultUnit

        // 100g
        if (foodClassifyCode == "NA") {
            binding.tvThirdFoodQuantity.text = "${foodBean.quantity}${foodBean.defaultUnit}"
        } else {
            binding.tvThirdFoodQuantity.text = "${foodBean.quantity.toInt()}${foodBean.defaultUnit}"
        }
    }

    /**
     * Margins and padding are set in code on every bind, converted from dp to pixels. The
     * background and the NA hint are then chosen by the category code.
     */
    private fun applyLayout(binding: ComProItemDietAnalysisReportBinding, item: DietAnalysieFoodBean) {
        // 食物类别图标
        var lp = binding.ivFoodClassify.layoutParams as ConstraintLayout.LayoutParams
        lp.setMargins(DisplayUtils.dp2px(16F), 0, 0, 0)
        binding.ivFoodClassify.layoutParams = lp

        // 营养描述文字
        lp = binding.tvAnalysisDesc.layoutParams as ConstraintLayout.LayoutParams
        lp.setMargins(DisplayUtils.dp2px(16F), DisplayUtils.dp2px(12F), DisplayUtils.dp2px(16F), 0)
        binding.tvAnalysisDesc.layoutParams = lp

        // 条目根布局
        var rlp = binding.layoutRoot.layoutParams as RecyclerView.LayoutParams
        // This cast only succeeds while layoutRoot is the item view laid out directly by the
        // RecyclerView.
        rlp.setMargins(DisplayUtils.dp2px(16F), DisplayUtils.dp2px(16F), DisplayUtils.dp2px(16F), 0)
        binding.layoutRoot.layoutParams = rlp
        binding.layoutRoot.setPadding(0, DisplayUtils.dp2px(16F), 0, DisplayUtils.dp2px(16F))

        // Each branch sets the hint's visibility explicitly, so a view recycled from an "NA" row
        // does not keep the hint. NA and OIL get their own background colours, all other codes get
        // the default one, and the description background is white in every case.
        when (item.foodClassifyCode) {
            "NA" -> {
                binding.viewNaHint.visibility = View.VISIBLE
                binding.layoutRoot.background = context.getDrawable(ResourceR.drawable.lib_res_shape_radius_12_solid_e2ecff)
                binding.tvAnalysisDesc.background = context.getDrawable(ResourceR.drawable.lib_res_shape_radius_12_solid_ffffff)
            }
            "OIL" -> {
                binding.viewNaHint.visibility = View.GONE
                binding.layoutRoot.background = context.getDrawable(ResourceR.drawable.lib_res_shape_radius_12_solid_d1fbff)
                binding.tvAnalysisDesc.background = context.getDrawable(ResourceR.drawable.lib_res_shape_radius_12_solid_ffffff)
            }
            else -> {
                // 其他类别
                binding.viewNaHint.visibility = View.GONE
                binding.layoutRoot.background = context.getDrawable(ResourceR.drawable.lib_res_shape_radius_12_solid_fafafa)
                binding.tvAnalysisDesc.background = context.getDrawable(ResourceR.drawable.lib_res_shape_radius_12_solid_ffffff)
            }
        }
    }

}
