/*
 * Bottom-sheet dialog that lists the foods chosen for one meal. Construction runs initView, which
 * copies the given list into dietFoodList and an observable list, hands the observable list to a
 * DietFoodAdapter and fills the header with the meal title and item count. reloadData later
 * refills both lists from the shared DietFoodCart. updateListHeight sizes the list by item count
 * after each fill. The add button only posts a flag on an event bus.
 */
package com.heytap.research.compro.dietanalysis.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.LinearLayoutManager
import app.diet.cart.DietFoodCart
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.compro.R
import com.heytap.research.compro.databinding.ComProDialogChooseDietFoodBinding
import com.heytap.research.compro.dietanalysis.adapter.DietFoodAdapter
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.heytap.research.resource.R.color
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Only mealType is kept in a field; addTime and chooseDietFoodList are used once in initView.
 */
class ChooseDietFoodDialog(
    context: Context,
    theme: Int,
    mealType: Int,
    addTime: Long,
    chooseDietFoodList: MutableList<DietFoodBean>
) : COUIBottomSheetDialog(context, theme) {

    private lateinit var dietListObservable: ObservableArrayList<DietFoodBean>
    private var adapter: DietFoodAdapter? = null
    private lateinit var binding: ComProDialogChooseDietFoodBinding
    /**
     * Kept in step with dietListObservable: the count text reads this list, while the adapter
     * reads the observable one.
     */
    private var dietFoodList: MutableList<DietFoodBean> = ArrayList()
    private var mealType: Int = 0

    /**
     * Runs after the property initializers above, so dietFoodList already exists when initView
     * adds to it.
     */
    init {
        initView(context, mealType, addTime, chooseDietFoodList)
    }


    /**
     * 更新列表高度
     */
    private fun updateListHeight() {
        // Six items, for example, fix the list at 342dp and turn off sheet dragging so swipes
        // scroll the list. Five or fewer wrap content and let the sheet drag.
        if (dietFoodList.size > 5) {
            val layoutParams = binding.foodRecyclerView.layoutParams
            layoutParams.height = DisplayUtils.dp2px(342f)
            binding.foodRecyclerView.layoutParams = layoutParams
            behavior.isDraggable = false
        } else {
            val layoutParams = binding.foodRecyclerView.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.foodRecyclerView.layoutParams = layoutParams
            behavior.isDraggable = true
        }
    }

    /**
     * 获取餐类型文本
     */
    private fun getMealTitle(mealType: Int): String {
        // Codes 1, 2, 3 and 6 have titles; any other code gives an empty title.
        return when (mealType) {
            1 -> context.getString(R.string.com_pro_diet_diary_beakfast)
            2 -> context.getString(R.string.com_pro_diet_diary_launch)
            3 -> context.getString(R.string.com_pro_diet_diary_dinner)
            6 -> context.getString(R.string.com_pro_diet_diary_add_meal)
            else -> ""
        }
    }


    private fun initView(context: Context, mealType: Int, addTime: Long, chooseDietFoodList: MutableList<DietFoodBean>) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.com_pro_dialog_choose_diet_food,
            null,
            true
        )
        setContentView(binding.root)
        this.mealType = mealType
        // Created before the adapter, which keeps this list as its items.
        dietListObservable = ObservableArrayList()
        dietFoodList.addAll(chooseDietFoodList)
        dietFoodList.forEach {
            dietListObservable.add(it)
        }
        adapter = DietFoodAdapter(
            context = context,
            showType = 3,
            mealType = mealType,
            addTime = addTime,
            items = dietListObservable
        )
        binding.foodRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.foodRecyclerView.adapter = adapter
        // Called after the copy because it reads dietFoodList's size.
        updateListHeight()
        binding.chooseLayout.chooseBar.background = null
        binding.chooseLayout.mealTypeText.text = getMealTitle(this.mealType)
        binding.chooseLayout.countText.visibility = View.VISIBLE
        binding.chooseLayout.countText.text = dietFoodList.size.toString()
        binding.chooseLayout.chooseIcon.setBackgroundResource(R.drawable.com_pro_add_diet_choose_yes)
        binding.chooseLayout.addButton.setDrawableColor(context.getColor(color.lib_res_color_2AD181))
        binding.chooseLayout.addButton.setTextColor(context.getColor(color.lib_res_color_FFFFFF))
        binding.chooseLayout.addButton.setOnClickListener {
            // The dialog itself does nothing else on click.
            LiveEventBus.get("common_project_add_diet_diary_food_by_http", Boolean::class.java).post(true)
        }
    }

    fun reloadData() {
        dietListObservable.clear()
        dietFoodList.clear()
        // Reads the shared cart, not the list passed at construction.
        dietFoodList.addAll(DietFoodCart.instance.foodList)
        dietFoodList.forEach {
            dietListObservable.add(it)
        }
        binding.chooseLayout.countText.text = dietFoodList.size.toString()
        // A full refresh is used because the whole list was replaced.
        adapter?.notifyDataSetChanged()
        updateListHeight()
    }
}
