/*
 * Runs the screen for adding foods to one meal: a horizontal tab strip and a two-page ViewPager2
 * show a common list and a self-customize list, and both are set up with the meal type and time
 * read from the launching intent. Picked foods collect in the shared DietFoodCart singleton.
 * LiveEventBus events add foods to it, trigger submission, or report outside changes. The bottom
 * bar and the optional ChooseDietFoodDialog are redrawn from the cart after each change. The view
 * model's addDietFoods submits the whole cart, and the screen closes when addResultEvent reports
 * success. The cart is emptied in onDestroy.
 */
package com.heytap.research.compro.dietanalysis.activity

import android.content.Intent
import android.content.res.Configuration
import android.util.Log
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.common.adapter.FragmentPageAdapter
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.compro.R
import com.heytap.research.compro.databinding.ComProActivityAddDietBinding
import com.heytap.research.compro.dietanalysis.adapter.DietTitleAdapter
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.heytap.research.compro.dietanalysis.bean.TitleBean
import com.heytap.research.compro.dietanalysis.dialog.ChooseDietFoodDialog
import com.heytap.research.compro.dietanalysis.fragment.AddDietCommonFragment
import com.heytap.research.compro.dietanalysis.fragment.AddDietSelfCustomizeFragment
import com.heytap.research.compro.dietanalysis.mvvm.factory.DietViewModelFactory
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.AddDietViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.support.panel.R.style
import app.diet.cart.DietFoodCart

/**
 * 添加饮食
 */
class AddDietActivity : BaseMvvmActivity<ComProActivityAddDietBinding, AddDietViewModel>() {

    /**
     * Index into titleList of the entry whose isChecked is true. selectTab clears this entry
     * before checking the new one, so it must stay a valid index of titleList.
     */
    private var selectedTabIndex = 0 // 当前选中的索引

    /**
     * Read in setupViews, defaulting to 1. It is passed to the search screen, both fragments and
     * the dialog so that they all work on the same meal.
     */
    private var mealType = 0 // 餐类型

    /**
     * Read in setupViews, defaulting to the current time when the intent carries no value.
     */
    private var addTime = 0L // 添加饮食的时间

    /**
     * Changes to this list reach titleAdapter through the callback registered in setupViews.
     * initTitles fills it.
     */
    private val titleList = ObservableArrayList<TitleBean>()

    /**
     * Its order must match titleList: index 0 is the common page and index 1 is the self-customize
     * page. selectTab and the pager both index into it.
     */
    private var fragmentList = ArrayList<Fragment>() // fragment集合

    private var titleAdapter: DietTitleAdapter? = null

    private var commonFragment: AddDietCommonFragment? = null

    private var selfCustomizeFragment: AddDietSelfCustomizeFragment? = null

    /**
     * Holds the last dialog opened, so that configuration changes and refresh events can reload or
     * dismiss it. Each accepted click on the choose icon creates a new one.
     */
    private var foodDialog: ChooseDietFoodDialog? = null

    override fun getVariableId() = 0

    override fun hasToolbar() = true

    override fun getViewModelClass() = AddDietViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory = DietViewModelFactory.obtainInstance(application)

    override fun getTitleText() = getActivityContext().getString(R.string.com_pro_add_diet)

    override fun showBackArrow() = true

    override fun afterInit() {
        super.afterInit()
        binding.searchButton.setOnClickListener { view ->
            val intent = Intent(activityContext, DietSearchActivity::class.java)
            intent.putExtra("meal_type", mealType)
            intent.putExtra("add_time", addTime)
            activityContext?.startActivity(intent)
            // Passing 0 for both animations makes the switch to the search screen happen with no
            // transition.
            overridePendingTransition(0, 0)
        }

        // Submits the whole cart. updateBottomBar disables this button while the cart is empty.
        binding.chooseLayout.addButton.setOnClickListener { view ->
            viewModel.addDietFoods(DietFoodCart.instance.foodList)
        }

        binding.chooseLayout.chooseIcon.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            private var lastClickView: View? = null

            // Only clicks accepted here update the timestamp. With clicks at t=0, 800 and 1200 ms
            // on the same view, the second is ignored because 800 < 1000, and the third is
            // accepted because 1200 − 0 ≥ 1000. The first click always passes because
            // lastClickTime starts at 0.
            override fun onClick(v: View) {
                // 1秒内重复点击同一控件时忽略
                val currentTime = System.currentTimeMillis()
                val lastTime = lastClickTime
                if (lastTime != 0L && currentTime - lastTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/compro/dietanalysis/activity/AddDietActivity\$initListener\$3"
                    )
                    return
                }
                lastClickTime = currentTime
                lastClickView = v
                // With an empty cart the click does nothing more, but it still counts toward the
                // one-second window.
                val hasFoods = DietFoodCart.instance.hasFoods()
                if (hasFoods) {
                    foodDialog = ChooseDietFoodDialog(
                        getActivityContext(),
                        style.DefaultBottomSheetDialog,
                        mealType,
                        addTime,
                        DietFoodCart.instance.foodList
                    )
                    foodDialog?.show()
                }
            }
        })
    }

    override fun setupViews() {
        // These must be read before the fragments below are created, because each fragment gets
        // them only through its setters.
        mealType = intent.getIntExtra("meal_type", 1)
        addTime = intent.getLongExtra("add_time", System.currentTimeMillis())

        val mLayoutManager = LinearLayoutManager(activityContext)

        mLayoutManager.isSmoothScrollbarEnabled = true
        mLayoutManager.orientation = RecyclerView.HORIZONTAL
        titleAdapter = DietTitleAdapter(activityContext, titleList)
        // Without this callback, titles added later in initTitles would not appear in the strip.
        titleList.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(titleAdapter!!))
        binding.dietList.layoutManager = mLayoutManager
        binding.dietList.adapter = titleAdapter

        commonFragment = AddDietCommonFragment()
        selfCustomizeFragment = AddDietSelfCustomizeFragment()
        commonFragment?.let {
            it.setMealType(mealType)
            it.setAddTime(addTime)
            fragmentList.add(it)
        }

        selfCustomizeFragment?.let {
            it.setMealType(mealType)
            it.setAddTime(addTime)
            fragmentList.add(it)
        }

        // The page count is fixed here at the current fragmentList size, which is 2. Fragments
        // added later would not be shown.
        binding.dietPager.setAdapter(
          FragmentPageAdapter(
            supportFragmentManager,
            lifecycle
          ) { fragmentList[it] }
            .setPageCount(fragmentList.size)
        )

        binding.chooseLayout.mealTypeText.text = viewModel.getMealTypeName(activityContext, mealType)

      // item点击事件
        titleAdapter!!.setItemClickListener { _: TitleBean, position: Int ->
            selectTab(position, false)
        }

        // 页面切换
        binding.dietPager.registerOnPageChangeCallback(object  : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectTab(position, true)
            }
        })

        // Sets the bar's first state from whatever the cart holds now.
        updateBottomBar()
    }


    override fun getLayoutId() = R.layout.com_pro_activity_add_diet

    override fun initData() {
        initTitles()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reloads the open dialog and posts true so that listeners on this event can lay out again
        // for the new configuration.
        foodDialog?.reloadData()
        LiveEventBus.get("common_project_screen_config_changed", Boolean::class.java).post(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Foods that were picked but not submitted are dropped once this activity is destroyed.
        DietFoodCart.instance.clearFoodList()
    }

    override fun initViews2() {
        LiveEventBus.get("common_project_add_diet_diary_food", DietFoodBean::class.java).observe(this, Observer {
            // Null payloads are skipped. Each other food is appended to the cart and the bar is
            // recounted.
            it ?: return@Observer
            DietFoodCart.instance.addFood(it)
            updateBottomBar()
        })

        LiveEventBus.get("common_project_add_diet_diary_food_by_http", Boolean::class.java).observe(this) {
            if (it) {
                // Lets another screen start the same submission as the add button by posting true.
                viewModel.addDietFoods(DietFoodCart.instance.foodList)
            }
        }

        viewModel.addResultEvent.observe(this) { success ->
            if (success) {
                finish()
            }
        }

        LiveEventBus.get("common_project_refresh_diet_list_by_add_food", Boolean::class.java).observe(this) {
            if (it) {
                // If the cart was emptied elsewhere the dialog closes, otherwise it reloads to
                // show the remaining foods. The bar is refreshed in both cases.
                if (DietFoodCart.instance.foodList.size <= 0) {
                    foodDialog?.dismiss()
                } else {
                    foodDialog?.reloadData()
                }
                updateBottomBar()
            }
        }
    }

    private fun initTitles() {
        titleList.add(TitleBean(getActivityContext().getString(R.string.com_pro_add_diet_common), false))
        titleList.add(TitleBean(getActivityContext().getString(R.string.com_pro_add_diet_self_customize), false))
        // The first title is checked so that the strip matches selectedTabIndex 0 and the first
        // pager page.
        if (titleList.size != 0) {
            titleList[0].isChecked = true
        }
    }

    private fun updateBottomBar() {
        // Non-empty cart: the count is shown and the button is enabled in green with white text,
        // with the "yes" icon. Empty cart: the count is hidden and the button is disabled in grey,
        // with the "no" icon.
        if (DietFoodCart.instance.hasFoods()) {
            binding.chooseLayout.countText.visibility = View.VISIBLE
            binding.chooseLayout.addButton.isEnabled = true
            binding.chooseLayout.countText.text = DietFoodCart.instance.foodList.size.toString()
            binding.chooseLayout.chooseIcon.setBackgroundResource(R.drawable.com_pro_add_diet_choose_yes)
            binding.chooseLayout.addButton.setDrawableColor(activityContext.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
            binding.chooseLayout.addButton.setTextColor(activityContext.getColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF))
        } else {
            binding.chooseLayout.countText.visibility = View.GONE
            binding.chooseLayout.addButton.isEnabled = false
            binding.chooseLayout.chooseIcon.setBackgroundResource(R.drawable.com_pro_add_diet_choose_no)
            binding.chooseLayout.addButton.setDrawableColor(activityContext.getColor(com.heytap.research.resource.R.color.lib_res_color_F0F0F0))
            binding.chooseLayout.addButton.setTextColor(activityContext.getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000))
        }
    }

    private fun selectTab(position: Int, smoothScroll: Boolean) {
        // Positions outside fragmentList are ignored. For example, moving from 0 to 1 unchecks
        // titleList[0], checks titleList[1], stores 1, redraws every row and then moves the pager.
        if (titleList.isNotEmpty() && position < fragmentList.size) {
            var sportTitleBean: TitleBean = titleList[selectedTabIndex]
            sportTitleBean.isChecked = false
            sportTitleBean = titleList[position]
            sportTitleBean.isChecked = true
            selectedTabIndex = position
            titleAdapter?.notifyDataSetChanged()
            binding?.dietPager?.setCurrentItem(position, smoothScroll)
        }
    }

    companion object
}
