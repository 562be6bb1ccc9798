/*
 * Shows the user's self-customized foods for the currently selected project in a pull-to-refresh
 * list, with an add button and remote deletion. initData reads the selected project from SpHelper
 * and only loads when one exists. initView attaches the adapter to the view model's observable
 * dietList. initBindings links the flows: a creation-success bus event or a confirmed delete
 * triggers a reload, a delete bus event asks the view model to delete, and listEvent switches
 * between the list and the no-data views. The adapter copies meal type and add time when initView
 * builds it.
 */
package com.heytap.research.compro.dietanalysis.fragment

import binding.BR
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment
import com.heytap.research.base.utils.SystemUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.compro.R
import com.heytap.research.compro.databinding.ComProAddDietSelfCustomizeFragmentBinding
import com.heytap.research.compro.dietanalysis.activity.AddSelfCustomizeDietActivity
import com.heytap.research.compro.dietanalysis.adapter.DietFoodAdapter
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.heytap.research.compro.dietanalysis.mvvm.factory.DietViewModelFactory
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.AddDietSelfCustomizeViewModel
import com.heytap.research.resource.R.color
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brinerex.lib.DaisyRefreshLayout
import storage.SpHelper
import app.loadsir.PlaceholderBinder

class AddDietSelfCustomizeFragment : BaseMvvmRefreshFragment<ComProAddDietSelfCustomizeFragmentBinding, AddDietSelfCustomizeViewModel>() {
    private var mealType = 0
    private var addTime: Long = 0
    private var adapter: DietFoodAdapter? = null
    private var removeListCallback: (() -> Unit)? = null

    /**
     * Uses the same rule as the common list but reserves more space: 350 dp on MIUI and 330 dp
     * elsewhere. For example, if dp2px(330f) returns 990 on a 2400 px tall screen, the list gets
     * 1410 px.
     */
    private fun updateListHeight() {
        val listLayoutParams: ViewGroup.LayoutParams = binding.refreshLayout.layoutParams
        if (SystemUtils.isMiui()) {
            listLayoutParams.height = BaseApplication.getInstance().applicationContext.resources.displayMetrics.heightPixels - DisplayUtils.dp2px(
                350.0f
            )
        } else {
            listLayoutParams.height = BaseApplication.getInstance().applicationContext.resources.displayMetrics.heightPixels - DisplayUtils.dp2px(
                330.0f
            )
        }
        // Writing the params back makes the view re-measure with the new height.
        binding.refreshLayout.layoutParams = listLayoutParams
    }

    override fun getRefreshLayout(): DaisyRefreshLayout = binding.refreshLayout
    override fun getViewModelClass(): Class<*> = AddDietSelfCustomizeViewModel::class.java
    override fun getViewModelFactory(): ViewModelProvider.Factory? = DietViewModelFactory.obtainInstance(requireActivity().application)
    override fun getLayoutId(): Int = R.layout.com_pro_add_diet_self_customize_fragment
    /**
     * Leaves the placeholder state and reloads the self-customized list.
     */
    override fun onPlatformShown(platform: LoadSirPlatform?) {
        showSuccess()
        viewModel.onRefresh()
    }

    /**
     * The new food is not returned here; the list reloads only when the creation-success bus event
     * is later received in initBindings.
     */
    override fun initListener() {
        binding.addButton.setOnClickListener { v: View? ->
            // 添加自定义饮食
            val intent = Intent(context, AddSelfCustomizeDietActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun createLoadSirAdapter(): PlaceholderBinder? {
        return object : PlaceholderBinder {
            /**
             * Shows the empty-state image and the no-self-customized-meal message instead of a
             * spinner. The context!! call throws if the fragment is detached at that point.
             */
            override fun showLoading(iconView: ImageView, contentView: TextView) {
                iconView.setImageResource(R.drawable.com_pro_diet_diary_no_data_bg)
                contentView.setTextColor(context!!.getColor(color.lib_res_color_8C000000))
                contentView.setText(R.string.com_pro_add_diet_no_self_customize_meal_tips)
            }
        }
    }

    override fun setLoading(show: Boolean) {
        // The overlay is fixed at 400 dp after the base class handles visibility; if
        // transLoadingView is null, nothing changes.
        super.setLoading(show)
        val params: ViewGroup.LayoutParams? = transLoadingView?.layoutParams
        params?.height = DisplayUtils.dp2px(400f)
        transLoadingView?.layoutParams = params
    }

    fun setAddTime(addTime: Long) {
        this.addTime = addTime
    }

    fun setMealType(mealType: Int) {
        this.mealType = mealType
    }

    override fun initData() {
        // The project id must reach the view model before onRefresh, since the load is scoped to
        // it. If no project has been stored, nothing is loaded and the list stays empty.
        val bean: ProjectBean? = SpHelper.getObject(
            "common_selectedProject",
            ProjectBean::class.java
        ) as ProjectBean?
        if (bean != null) {
            viewModel.setProjectId(bean.projectId)
            viewModel.onRefresh()
        }
    }

    override fun initView(root: View) {
        // Mode 4 is passed here, where the common list passes 2. mealType and addTime are fixed at
        // this moment.
        adapter = DietFoodAdapter(context, 4, mealType, addTime, viewModel.dietList)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.isNestedScrollingEnabled = true
        val dietList = viewModel.dietList
        val listCallback = ObservableListUtil.createListChangedCallback(adapter!!)
        dietList.addOnListChangedCallback(listCallback)
        // Keeps a handle to this exact list and callback pair so onDestroyView can unregister it.
        removeListCallback = { dietList.removeOnListChangedCallback(listCallback) }
        binding.recyclerView.adapter = adapter
        updateListHeight()
    }

    override fun initBindings() {
        // Only a non-null result with at least one item shows the list. Both a null result and an
        // empty list hide it and show the no-data image and tips.
        viewModel.listEvent.observe(this, { list ->
            if (list != null) {
                if (list.list.isNotEmpty()) {
                    binding.refreshLayout.visibility = View.VISIBLE
                    binding.noDataImage.visibility = View.GONE
                    binding.noDataTips.visibility = View.GONE
                } else {
                    binding.refreshLayout.visibility = View.GONE
                    binding.noDataImage.visibility = View.VISIBLE
                    binding.noDataTips.visibility = View.VISIBLE
                }
            } else {
                binding.refreshLayout.visibility = View.GONE
                binding.noDataImage.visibility = View.VISIBLE
                binding.noDataTips.visibility = View.VISIBLE
            }
        })
        // The list is reloaded only after the view model reports that the delete succeeded; a
        // false result leaves the current rows unchanged.
        viewModel.deleteResultEvent.observe(this, { isDelResult: Boolean ->
            if (isDelResult) {
                viewModel.onRefresh()
            }
        })
        // Fires after a food is created elsewhere, such as from the screen opened by the add
        // button; a true value reloads from the server.
        LiveEventBus.get("common_project_create_self_customize_food_suceess", Boolean::class.java)
            .observe(this, { isSuccess ->
                if (isSuccess) {
                    viewModel.onRefresh()
                }
            })
        // Redraws the existing rows without a reload.
        LiveEventBus.get("common_project_refresh_diet_list_by_add_food", Boolean::class.java)
            .observe(this, { isSuccess ->
                if (isSuccess) {
                    adapter?.notifyDataSetChanged()
                }
            })
        // A delete request from the bus is passed on with the food's id, name and project id. A
        // null bean is ignored, and the result comes back through deleteResultEvent.
        LiveEventBus.get("common_project_delete_self_customize_food", DietFoodBean::class.java)
            .observe(this, { dietFoodBean: DietFoodBean? ->
                if (dietFoodBean != null) {
                    viewModel.deleteSelfCustomizeFood(
                        dietFoodBean.foodId, dietFoodBean.foodName, dietFoodBean.projectId
                    )
                }
            })
    }

    /**
     * Recomputes the list height for the new screen size and redraws the rows.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateListHeight()
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // Unregisters the adapter's callback before the view goes away, so the longer-lived
        // dietList no longer points at it.
        removeListCallback?.invoke()
        removeListCallback = null
        super.onDestroyView()
    }

    override fun getVariableId(): Int = BR.viewModel
}
