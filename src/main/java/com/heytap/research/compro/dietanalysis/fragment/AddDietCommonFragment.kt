/*
 * Shows the view model's list of common diet foods in a pull-to-refresh list and keeps the adapter
 * in step with it. setMealType and setAddTime only affect the list if called before initView,
 * because the adapter copies both values when it is built there. initView subscribes the adapter
 * to the view model's observable dietList, and onDestroyView removes that subscription. Data is
 * reloaded from initData and whenever the placeholder platform is shown. A bus event or a
 * configuration change forces a full redraw of the rows, and the list height is recomputed from
 * the screen height.
 */
package com.heytap.research.compro.dietanalysis.fragment

import binding.BR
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
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.compro.R
import com.heytap.research.compro.databinding.ComProAddDietCommonFragmentBinding
import com.heytap.research.compro.dietanalysis.adapter.DietFoodAdapter
import com.heytap.research.compro.dietanalysis.mvvm.factory.DietViewModelFactory
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.AddDietCommonViewModel
import com.heytap.research.resource.R.color
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brinerex.lib.DaisyRefreshLayout
import app.loadsir.PlaceholderBinder

class AddDietCommonFragment : BaseMvvmRefreshFragment<ComProAddDietCommonFragmentBinding, AddDietCommonViewModel>() {
    private var adapter: DietFoodAdapter? = null
    private var mealType = 0
    private var addTime: Long = 0
    private var removeListCallback: (() -> Unit)? = null

    /**
     * Sizes the refresh layout to the full screen height minus a fixed reserve, using 288 dp on
     * MIUI and 268 dp elsewhere. For example, if dp2px(268f) returns 804 on a 2400 px tall screen,
     * the list gets 1596 px.
     */
    private fun updateListHeight() {
        val listLayoutParams: ViewGroup.LayoutParams = binding.refreshLayout.layoutParams
        if (SystemUtils.isMiui()) {
            listLayoutParams.height = BaseApplication.getInstance().applicationContext.resources.displayMetrics.heightPixels - DisplayUtils.dp2px(
                288.0f
            )
        } else {
            listLayoutParams.height = BaseApplication.getInstance().applicationContext.resources.displayMetrics.heightPixels - DisplayUtils.dp2px(
                268.0f
            )
        }
        // Assigning the params back requests a new layout; changing the height field on its own
        // would not re-measure the view.
        binding.refreshLayout.layoutParams = listLayoutParams
    }

    override fun getRefreshLayout(): DaisyRefreshLayout = binding.refreshLayout
    override fun getViewModelClass(): Class<*> = AddDietCommonViewModel::class.java
    override fun getViewModelFactory(): ViewModelProvider.Factory? = DietViewModelFactory.obtainInstance(requireActivity().application)
    override fun getLayoutId(): Int = R.layout.com_pro_add_diet_common_fragment
    /**
     * Switches from the placeholder back to the content state and reloads, so the list can fill
     * once data arrives.
     */
    override fun onPlatformShown(platform: LoadSirPlatform?) {
        showSuccess()
        viewModel.onRefresh()
    }

    override fun initListener() {}
    /**
     * Despite its name, showLoading here fills the placeholder with the empty-state image and the
     * no-common-meal message. The context!! call throws if the fragment is detached when the
     * placeholder is drawn.
     */
    override fun createLoadSirAdapter(): PlaceholderBinder? {
        return object : PlaceholderBinder {
            override fun showLoading(iconView: ImageView, contentView: TextView) {
                iconView.setImageResource(R.drawable.com_pro_diet_diary_no_data_bg)
                contentView.setTextColor(context!!.getColor(color.lib_res_color_8C000000))
                contentView.setText(R.string.com_pro_add_diet_no_common_meal_tips)
            }
        }
    }

    fun setAddTime(addTime: Long) {
        this.addTime = addTime
    }

    fun setMealType(mealType: Int) {
        this.mealType = mealType
    }

    /**
     * After the base class toggles loading, the overlay is forced to 400 dp tall. When there is no
     * overlay view, the safe calls make this a no-op.
     */
    override fun setLoading(show: Boolean) {
        super.setLoading(show)
        val params: ViewGroup.LayoutParams? = transLoadingView?.layoutParams
        params?.height = DisplayUtils.dp2px(400f)
        transLoadingView?.layoutParams = params
    }

    override fun initData() {
        viewModel.onRefresh()
    }

    override fun initView(root: View) {
        // The adapter reads mealType and addTime only at construction, so setter calls after this
        // point do not reach it. It shares the view model's dietList instead of taking a copy.
        adapter = DietFoodAdapter(context, 2, mealType, addTime, viewModel.dietList)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.isNestedScrollingEnabled = true
        // Detaches any callback left from an earlier view, so the list does not keep notifying an
        // adapter from a destroyed view.
        removeListCallback?.invoke()
        val dietList = viewModel.dietList
        val listCallback = ObservableListUtil.createListChangedCallback(adapter!!)
        dietList.addOnListChangedCallback(listCallback)
        // The lambda captures this exact list and callback, so the later removal targets the same
        // pair that was registered.
        removeListCallback = { dietList.removeOnListChangedCallback(listCallback) }
        binding.recyclerView.adapter = adapter
        updateListHeight()
    }

    override fun initBindings() {
        // A true value redraws every row without reloading the data; false is ignored.
        LiveEventBus.get("common_project_refresh_diet_list_by_add_food", Boolean::class.java)
            .observe(this, { isRefresh ->
                if (isRefresh) {
                    adapter?.notifyDataSetChanged()
                }
            })
    }

    /**
     * Screen height can change on rotation, so the list height is recomputed and the rows are
     * redrawn.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateListHeight()
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // Runs before super so the dietList, which outlives the view, drops its reference to this
        // view's adapter.
        removeListCallback?.invoke()
        removeListCallback = null
        super.onDestroyView()
    }

    override fun getVariableId(): Int = BR.viewModel
}
