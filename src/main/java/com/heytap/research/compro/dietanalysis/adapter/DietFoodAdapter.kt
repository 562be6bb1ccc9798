/*
 * Binds DietFoodBean rows in a diet food list whose look and click behaviour depend on showType:
 * values 1 to 4 have their own branches, and any other value uses a default branch. bindItem first
 * fills missing fields on the item. bindContent then loads the image, shortens the name, sets
 * visibility and energy text, and initListeners attaches the row and button listeners. Every
 * selection decision reads the shared DietFoodCart singleton at bind or click time. Each action
 * ends in a DietFoodEditDialog, a cart removal, a toast or a LiveEventBus post, and the adapter's
 * mealType and addTime go to every dialog it opens.
 */
package com.heytap.research.compro.dietanalysis.adapter

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableArrayList
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.compro.R
import com.heytap.research.compro.databinding.ComProItemDietBinding
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.heytap.research.compro.dietanalysis.dialog.DietFoodEditDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import app.diet.cart.DietFoodCart
import app.image.RoundedCornersTransform
import storage.SpHelper
import util.StringUtil

/**
 * 饮食分析选取食物适配器
 */
internal class DietFoodAdapter(
    context: Context?,
    var showType: Int,
    private var mealType: Int,
    private var addTime: Long,
    items: ObservableArrayList<DietFoodBean>
) : BaseBindAdapter<DietFoodBean, ComProItemDietBinding>(context, items) {

    /**
     * 动画执行时间
     */
    private val animationDuration = 300L

    /**
     * Name limit for showType 3 and 4, and for showType 1 on tablets. The value passed to
     * StringUtil.cutOutString is twice this, so 12 becomes 24.
     */
    private val nameLength = 12

    /**
     * Name limit for showType 1 on phones; it is passed on as 20.
     */
    private val compactNameLength = 10

    /**
     * Name limit for any showType other than 1, 3 or 4; it is passed on as 28.
     */
    private val defaultNameLength = 14

    /**
     * Handles the minus button. showType 3 removes the food from the cart at once. showType 4 asks
     * first and, only after confirm, posts the food on the
     * common_project_delete_self_customize_food event, leaving the removal to whoever listens. Any
     * other showType does nothing.
     */
    private fun removeFood(item: DietFoodBean) {
        when (showType) {
            3 -> {
                DietFoodCart.instance.removeFood(item)
            }
            4 -> {
                // The dialog is not cancelable, so it closes only through its two buttons.
                val dialog = COUIAlertDialogBuilder(context, com.support.appcompat.R.style.COUIAlertDialog_Center)
                    .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                    .setMessage(context.getString(R.string.com_pro_delete_meal_content_tips))
                    .setNegativeButton(com.heytap.research.resource.R.string.lib_res_back) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(com.heytap.research.resource.R.string.lib_res_confirm) { dialog, _ ->
                        dialog.dismiss()
                        //移除自定义食物
                        LiveEventBus.get(
                            "common_project_delete_self_customize_food",
                            DietFoodBean::class.java
                        ).post(item)
                    }
                    .setCancelable(false)
                    .show()
                // Button colors are set on the dialog returned by show(); the safe calls skip a
                // button that is not present.
                dialog?.apply {
                    getButton(DialogInterface.BUTTON_POSITIVE)?.let {
                        it.setTextColor(
                            it.context.getColor(
                                com.heytap.research.resource.R.color.lib_res_color_2AD181
                            )
                        )
                    }
                    getButton(DialogInterface.BUTTON_NEGATIVE)?.let {
                        it.setTextColor(
                            it.context.getColor(
                                com.heytap.research.resource.R.color.lib_res_color_4D000000
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Click handler for the selected icon, which is visible only in showType 3. It opens the edit
     * dialog with type 3 only while the cart still holds the food, so a tap after the food was
     * removed does nothing.
     */
    private inner class SelectedFoodClickListener(
        private val bean: DietFoodBean
    ) : View.OnClickListener {

        /**
         * Debounce state belongs to this listener instance. bindItem makes a new instance on every
         * bind, so a rebound row starts with no previous click.
         */
        private var lastClickTime: Long = 0
        private var lastClickView: View? = null
        private val doubleClickInterval = 1000L // 双击间隔时间，单位毫秒

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // A zero lastClickTime means no click yet, so the first click always passes. A second
            // click on the same view less than 1000 ms later is dropped: two clicks 800 ms apart
            // run once, two clicks 1200 ms apart run twice.
            if (lastClickTime != 0L && currentTime - lastClickTime < doubleClickInterval && lastClickView === v) {
                Log.d(
                    "ClickDebounce",
                    "重复点击被拦截[onClick]: com/heytap/research/compro/dietanalysis/adapter/DietFoodAdapter\$initItemListener\$1"
                )
                return
            }
            // Only accepted clicks update the time, so a burst of dropped clicks does not stretch
            // the window.
            lastClickTime = currentTime
            lastClickView = v

            // 如果食物已选择，则打开编辑对话框
            if (DietFoodCart.instance.hasFood(bean)) {
                showEditDialog(3, bean)
            }
        }
    }

    /**
     * Click handler for the add button. A food already in the meal or a full cart produces a
     * toast; otherwise the edit dialog opens with type 1. In showType 2 and 4, updateAddButton
     * disables the button while the cart holds the food, so this handler is not reached then.
     */
    private inner class AddFoodClickListener(
        private val bean: DietFoodBean
    ) : View.OnClickListener {

        private var lastClickTime: Long = 0
        private var lastClickView: View? = null
        private val doubleClickInterval = 1000L // 双击间隔时间，单位毫秒

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if (lastClickTime != 0L && currentTime - lastClickTime < doubleClickInterval && lastClickView === v) {
                Log.d(
                    "ClickDebounce",
                    "重复点击被拦截[onClick]: com/heytap/research/compro/dietanalysis/adapter/DietFoodAdapter\$initItemListener\$2"
                )
                return
            }
            lastClickTime = currentTime
            lastClickView = v

            // The meal check runs before the capacity check, so a food already in the meal gets
            // the already-added toast even when the cart is full.
            if (DietFoodCart.instance.hasFoodInMeal(bean)) {
                ToastUtils.showLongToast(
                    context.getString(R.string.com_pro_diet_already_add_tips))
                return
            }
            if (DietFoodCart.instance.isFoodListFull()) {
                ToastUtils.showLongToast(
                    context.getString(R.string.com_pro_add_diet_over_limit_tips)
                )
                return
            }

            showEditDialog(1, bean)
        }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.com_pro_item_diet

    /**
     * Missing fields are filled on the item itself, so the same bean later handed to the edit
     * dialog or the delete event carries them. Only empty or non-positive values are replaced;
     * values already set are kept.
     */
    override fun bindItem(binding: ComProItemDietBinding, item: DietFoodBean, position: Int) {
        //recordDate赋值
        if (item.recordDate.isNullOrEmpty()) {
            // addTime is formatted as an eight-digit yyyyMMdd string for the record date.
            item.recordDate = DateUtil.formatTime(addTime, "yyyyMMdd")
        }
        if (item.mealType <= 0) {
            //mealType赋值
            item.mealType = mealType
        }
        // When no ProjectBean is stored under common_selectedProject the apply block is skipped
        // and projectId keeps its old value.
        if (item.projectId <= 0) {
            //projectId赋值
            SpHelper.getObject("common_selectedProject", ProjectBean::class.java)?.apply {
                item.projectId = projectId
            }
        }
        // Content is bound before listeners; both read the current showType.
        bindContent(binding, item)
        initListeners(binding, item)
    }

    private fun bindContent(binding: ComProItemDietBinding, item: DietFoodBean) {
        // 12 dp corners on all four sides. The transform is listed after CenterCrop, so the
        // rounding cuts the already cropped image.
        val transform = RoundedCornersTransform(context, DisplayUtils.dp2px(12f).toFloat())
        transform.setCornerFlags(true, true, true, true)
        // The default icon is used both while loading and when loading fails.
        Glide.with(context)
            .load(item.foodUrl)
            .placeholder(com.heytap.research.compro.R.drawable.com_pro_diet_default_icon)
            .error(com.heytap.research.compro.R.drawable.com_pro_diet_default_icon)
            .apply(RequestOptions().transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), transform))
            .into(binding.icon)

        // Picks the name limit per showType. For example, showType 1 passes 20 on a phone and 24
        // on a tablet.
        when (showType) {
            1 -> {
                //名称字数限制
                if (DisplayUtils.isTablet()) {
                    binding.foodName.text = StringUtil.cutOutString(
                        item.foodName,
                        2 * nameLength
                    )
                } else {
                    binding.foodName.text = StringUtil.cutOutString(
                        item.foodName,
                        2 * compactNameLength
                    )
                }
            }
            3,
            4 -> {
                //名称字数限制
                binding.foodName.text = StringUtil.cutOutString(
                    item.foodName,
                    2 * nameLength
                )
            }
            else -> {
                binding.foodName.text = StringUtil.cutOutString(
                    item.foodName,
                    2 * defaultNameLength
                )
            }
        }
        // Visibility is set on every bind because the same view may be reused for another row.
        updateVisibility(binding, showType)
        bindEnergyText(binding, item)
    }


    /**
     * The row click reads showType when clicked, not when bound, so changing the public showType
     * changes what existing rows do. showType 1 opens the dialog with type 2, showType 2 goes
     * through toggleFood, and showType 3 edits only foods still in the cart. showType 4 and any
     * other value ignore row taps.
     */
    private fun initListeners(binding: ComProItemDietBinding, bean: DietFoodBean) {
        binding.root.setOnClickListener(object : View.OnClickListener {

            private var lastClickTime: Long = 0
            private var lastClickView: View? = null
            private val doubleClickInterval = 1000L // 双击间隔时间，单位毫秒

            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTime - lastClickTime < doubleClickInterval && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/compro/dietanalysis/adapter/DietFoodAdapter\$initListener\$1"
                    )
                    return
                }
                lastClickTime = currentTime
                lastClickView = v

                when (showType) {
                    1 -> {
                        showEditDialog(2, bean)
                    }
                    2 -> {
                        //对食物列表进行点击，则表示选中该项
                        toggleFood(bean)
                    }
                    3 -> {
                        //已选中菜品点击时出现编辑弹窗
                        if (DietFoodCart.instance.hasFood(bean)) {
                            showEditDialog(3, bean)
                        }
                    }
                }
            }
        })
        // Button listeners are attached in every showType; updateVisibility decides which buttons
        // can be seen and tapped.
        initItemListener(binding,bean)
    }


    /**
     * Each of the three buttons has its own listener and debounce window, so quick taps on
     * different buttons are not blocked by each other.
     */
    private fun initItemListener(binding: ComProItemDietBinding, bean: DietFoodBean) {
        //选中事件
        binding.selectedIcon.setOnClickListener(SelectedFoodClickListener(bean))
        //添加事件
        binding.addFood.setOnClickListener(AddFoodClickListener(bean))
        //删除事件
        binding.addSelfFoodMinusBg.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            private var lastClickView: View? = null
            private val doubleClickInterval = 1000L // 双击间隔时间，单位毫秒

            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTime - lastClickTime < doubleClickInterval && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/compro/dietanalysis/adapter/DietFoodAdapter\$initItemListener\$3"
                    )
                    return
                }
                lastClickTime = currentTime
                lastClickView = v

                removeFood(bean)
            }
        })
    }

    /**
     * Row tap in showType 2, where the order of checks matters. A food already in the cart opens
     * the edit dialog with type 3. A food already in the meal but not in the cart is ignored
     * without a toast, unlike the add button. A full cart shows a toast. Anything else opens the
     * dialog with type 1.
     */
    private fun toggleFood(item: DietFoodBean) {
        //已选中 则弹窗
        if (DietFoodCart.instance.hasFood(item)) {
            showEditDialog(3, item)
            return
        }
        //已有该条目 不重复添加
        if (DietFoodCart.instance.hasFoodInMeal(item)) {
            return
        }
        if (DietFoodCart.instance.isFoodListFull()) {
            ToastUtils.showLongToast(context.getString(R.string.com_pro_add_diet_over_limit_tips))
            return
        }
        showEditDialog(1, item)
    }

    /**
     * Each call creates a new bottom-sheet DietFoodEditDialog with the adapter's mealType and
     * addTime. type is chosen by the caller; this class passes 1, 2 or 3.
     */
    private fun showEditDialog(type: Int, item: DietFoodBean) {
        DietFoodEditDialog(
            context,
            com.support.panel.R.style.DefaultBottomSheetDialog,
            type,
            mealType,
            addTime,
            item
        ).show()
    }

    /**
     * 热量及份量文本设置
     */
    private fun bindEnergyText(binding: ComProItemDietBinding, item: DietFoodBean) {
        // showType 1 and 3 show the item's own energy and quantity. showType 2, 4 and other values
        // show default energy per default quantity: defaultEnergy 100, defaultQuantity 50 and
        // defaultUnit g give 100, the kcal string, then /50g.
        when (showType) {
            1 -> {
                //热量为总热量
                binding.energyWithNum.text =
                    "${item.energy}${context.getString(R.string.com_pro_diet_diary_kcal)}"
                //份量为整数时不显示小数
                val quantity: Number =
                    if (item.quantity > item.quantity.toInt()) item.quantity else item.quantity.toInt()
                binding.energy.text =
                    "${quantity}${item.unit}"
            }
            2 -> {
                updateAddButton(binding, item)
                //以默认值显示
                binding.energy.text =
                    "${item.defaultEnergy}${context.getString(R.string.com_pro_diet_diary_kcal)}/${item.defaultQuantity}${item.defaultUnit}"
            }
            3 -> {
                // The minus button margin is set explicitly here (zero) and in showType 4 (9.25 dp
                // right), so one layout never keeps the other's margin.
                val params = binding.addSelfFoodMinusBg.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                binding.addSelfFoodMinusBg.layoutParams = params
                //热量为总热量，份量为整数时不显示小数
                val quantity: Number =
                    if (item.quantity > item.quantity.toInt()) item.quantity else item.quantity.toInt()
                binding.energy.text = "${item.energy}" +
                        "${context.getString(R.string.com_pro_diet_diary_kcal)}/" +
                        "${quantity}${item.unit}"
            }
            4 -> {
                // updateAddButton runs only in showType 2 and 4, the branches here where the add
                // button is visible.
                updateAddButton(binding, item)
                val params = binding.addSelfFoodMinusBg.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(
                    0,
                    0,
                    DisplayUtils.dp2px(9.25f),
                    0
                )
                binding.addSelfFoodMinusBg.layoutParams = params
                //以默认值显示
                binding.energy.text =
                    "${item.defaultEnergy}${context.getString(R.string.com_pro_diet_diary_kcal)}/${item.defaultQuantity}${item.defaultUnit}"
            }
            else -> {
                //以默认值显示
                binding.energy.text =
                    "${item.defaultEnergy}${context.getString(R.string.com_pro_diet_diary_kcal)}/${item.defaultQuantity}${item.defaultUnit}"
            }
        }
    }

    /**
     * 根据页面类型更改按钮及热量显示
     */
    private fun updateVisibility(binding: ComProItemDietBinding, showType: Int) {
        // showType 1 shows only the total-energy text. showType 2 shows the add button, 3 the
        // minus button and selected icon, and 4 the add and minus buttons. Any other value shows
        // the add button. Every branch sets all four views, so a reused view keeps no earlier
        // state.
        when (showType) {
            1 -> {
                binding.addFood.visibility = View.GONE
                binding.addSelfFoodMinusBg.visibility = View.GONE
                binding.selectedIcon.visibility = View.GONE
                binding.energyWithNum.visibility = View.VISIBLE
            }
            2 -> {
                binding.energyWithNum.visibility = View.GONE
                binding.addFood.visibility = View.VISIBLE
                binding.addSelfFoodMinusBg.visibility = View.GONE
                binding.selectedIcon.visibility = View.GONE
                binding.energyWithNum.visibility = View.GONE
            }
            3 -> {
                binding.addFood.visibility = View.GONE
                binding.addSelfFoodMinusBg.visibility = View.VISIBLE
                binding.selectedIcon.visibility = View.VISIBLE
                binding.energyWithNum.visibility = View.GONE
            }
            4 -> {
                binding.addFood.visibility = View.VISIBLE
                binding.addSelfFoodMinusBg.visibility = View.VISIBLE
                binding.selectedIcon.visibility = View.GONE
                binding.energyWithNum.visibility = View.GONE
            }
            else -> {
                binding.addFood.visibility = View.VISIBLE
                binding.addSelfFoodMinusBg.visibility = View.GONE
                binding.selectedIcon.visibility = View.GONE
                binding.energyWithNum.visibility = View.GONE
            }
        }
    }

    /**
     * hasFood is checked before hasFoodInMeal, so a food matching both gets the disabled chosen
     * icon. A food only in the meal keeps the button enabled with its own icon, and a tap then
     * shows the already-added toast.
     */
    private fun updateAddButton(binding: ComProItemDietBinding, item: DietFoodBean) {
        when {
            DietFoodCart.instance.hasFood(item) -> {
                binding.addFood.isEnabled = false
                binding.addFood.setBackgroundResource(com.heytap.research.compro.R.drawable.com_pro_add_self_customize_choosed_icon)
            }
            DietFoodCart.instance.hasFoodInMeal(item) -> {
                binding.addFood.isEnabled = true
                binding.addFood.setBackgroundResource(com.heytap.research.compro.R.drawable.com_pro_add_self_customize_sever_hava_icon)
            }
            else -> {
                binding.addFood.isEnabled = true
                binding.addFood.setBackgroundResource(com.heytap.research.compro.R.drawable.com_pro_add_self_customize_add_icon)
            }
        }
    }
}
