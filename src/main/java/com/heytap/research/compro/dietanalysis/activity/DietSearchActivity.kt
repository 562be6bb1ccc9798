/*
 * Runs a food search screen for one meal. Text from the toolbar's search field becomes the view
 * model's food name, and the results fill a refreshable list; when the field is empty, saved
 * search history shows as tappable labels instead. Chosen foods gather in the shared DietFoodCart,
 * which drives the bottom choose bar and a bottom-sheet dialog, while bus events from other
 * screens add foods, refresh the list or start a save. A successful save empties the cart, opens
 * the diary detail at the meal's time and closes this screen.
 */
package com.heytap.research.compro.dietanalysis.activity

import android.content.Intent
import android.content.res.Configuration
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.diet.cart.DietFoodCart
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.mvvm.BaseMvvmRefreshActivity
import com.heytap.research.base.utils.SystemUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.KeyboardUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.compro.R
import com.heytap.research.compro.databinding.ComProActivityDietSearchBinding
import com.heytap.research.compro.dietanalysis.adapter.DietFoodAdapter
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.heytap.research.compro.dietanalysis.dialog.ChooseDietFoodDialog
import com.heytap.research.compro.dietanalysis.mvvm.factory.DietViewModelFactory
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.DietSearchViewModel
import com.heytap.research.resource.R as ResourceR
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brinerex.lib.DaisyRefreshLayout
import com.support.panel.R as PanelR
import app.activity.ThreadManager
import app.loadsir.PlaceholderBinder
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshContainer
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as OnRefreshLoadListener
import storage.SpHelper
import util.StringUtil

class DietSearchActivity : BaseMvvmRefreshActivity<ComProActivityDietSearchBinding, DietSearchViewModel>() {
    /**
     * Meal type from the launching intent, 1 when absent; it is passed to the adapter and the
     * choose dialog and names the meal in the choose bar.
     */
    private var mealType = 0
    /**
     * Time the foods are recorded for, defaulting to the moment the screen was set up; it also
     * becomes showTime for the diary detail opened after a save.
     */
    private var addTime: Long = 0
    private var searchEditText: EditText? = null
    private var clearImage: ImageView? = null
    private var searchTextView: TextView? = null
    /**
     * History labels currently shown; a label's index in this list is the position the label view
     * reports on click.
     */
    private var searchLabels: MutableList<String> = ArrayList()
    private var foodAdapter: DietFoodAdapter? = null
    /**
     * Built on first read from foodAdapter!!, so it must not be read before setupViews assigns the
     * adapter. onDestroy checks isInitialized so that it never builds the callback just to remove
     * it.
     */
    private val listChangedCallback = lazy { ObservableListUtil.createListChangedCallback(foodAdapter!!) }
    private var chooseFoodDialog: ChooseDietFoodDialog? = null

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getViewModelClass(): Class<DietSearchViewModel> {
        return DietSearchViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory? {
        return DietViewModelFactory.obtainInstance(application)
    }

    override fun getTitleText(): String {
        return ""
    }

    override fun afterInit() {
        super.afterInit()
        // Pull-to-refresh and load-more both go to the view model, which pages with the food name
        // set by startSearch.
        binding!!.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadListener {
            override fun onLoadMore(refreshLayout: RefreshContainer) {
                viewModel!!.onLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshContainer) {
                viewModel!!.onRefresh()
            }
        })
        // Hands the current labels to the view model; a true result on saveDateLiveData then
        // switches the screen to the empty state.
        binding!!.clearHistoryRecordText.setOnClickListener { v ->
            viewModel!!.saveDietDate(searchLabels)
        }
        // Tapping a history label fills the field, moves the cursor to its end and searches with
        // it; empty labels are ignored.
        binding!!.recordListView.setLabelOnClickListener { view, data, position ->
            val label = searchLabels[position]
            if (label.isNotEmpty()) {
                searchEditText?.setText(label)
                searchEditText?.setSelection(label.length)
                startSearch(label)
            }
        }
        // Saves every food in the cart; saveDiaryLiveData reacts when the save succeeds.
        binding!!.addDietChooseBinding.addButton.setOnClickListener { v ->
            viewModel!!.saveDietFoodList(DietFoodCart.instance.foodList)
        }
        binding!!.addDietChooseBinding.chooseIcon.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            private var lastClickView: View? = null

            // The debounce state lives in this listener object, so it only covers this icon. For
            // example, a click at 5000 ms is accepted, one at 5600 ms is dropped (600 < 1000), and
            // one at 6100 ms is accepted, since only accepted clicks move lastClickTime.
            override fun onClick(v: View) {
                // Ignore repeated clicks on the same view within one second
                val currentTime = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTime - lastClickTime < 1000 && lastClickView === v) {
                    Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/compro/dietanalysis/activity/DietSearchActivity\$initListener\$5")
                    return
                }
                lastClickTime = currentTime
                lastClickView = v
                // The dialog is only built when the cart has foods, and each accepted click builds
                // a new one; the field keeps the latest dialog so later events can reload or
                // dismiss it.
                if (DietFoodCart.instance.hasFoods()) {
                    chooseFoodDialog = ChooseDietFoodDialog(this@DietSearchActivity.getActivityContext(), PanelR.style.DefaultBottomSheetDialog, mealType, addTime, DietFoodCart.instance.foodList)
                    chooseFoodDialog?.show()
                }
            }
        })
    }

    private fun observeEvents() {
        // A true value on this event saves the whole cart, the same path as the add button.
        LiveEventBus.get<Boolean>("common_project_add_diet_diary_food_by_http", Boolean::class.java).observe(this) { success ->
            if (success!!) {
                viewModel!!.saveDietFoodList(DietFoodCart.instance.foodList)
            }
        }

        // First of two observers on this event: it redraws the result list so the rows reflect the
        // cart's new contents.
        LiveEventBus.get<Boolean>("common_project_refresh_diet_list_by_add_food", Boolean::class.java).observe(this) { success ->
            if (success!!) {

                if (foodAdapter != null) {
                    foodAdapter!!.notifyDataSetChanged()
                }
            }
        }

        // Adds a posted food to the cart; the null that a successful save posts is skipped here.
        LiveEventBus.get("common_project_add_diet_diary_food", DietFoodBean::class.java).observe(this) { bean ->
            if (bean != null) {
                DietFoodCart.instance.addFood(bean)
            }
        }

        // Second observer on the same event: an empty cart closes the dialog, otherwise the dialog
        // reloads, and in both cases the choose bar is redrawn.
        LiveEventBus.get<Boolean>("common_project_refresh_diet_list_by_add_food", Boolean::class.java).observe(this) { success ->
            if (success!!) {
                if (DietFoodCart.instance.foodList.size <= 0) {
                    if (chooseFoodDialog != null) {
                        chooseFoodDialog!!.dismiss()
                    }
                } else {
                    chooseFoodDialog?.reloadData()
                }
                updateChooseBar()
            }
        }
    }

    override fun initViews2() {
        // A search result ends the loading overlay and swaps the history views for the result
        // list. The choose bar appears only for a non-null response.
        viewModel!!.searchResultLiveData.observe(this) { response ->
            showTransLoading(false)
            binding!!.refreshLayout.visibility = View.VISIBLE
            binding!!.searchRecyclerView.visibility = View.VISIBLE
            binding!!.historyRecordText.visibility = View.GONE
            binding!!.clearHistoryRecordText.visibility = View.GONE
            binding!!.recordListView.visibility = View.GONE
            binding!!.noDataImage.visibility = View.GONE
            binding!!.noDataDescText.visibility = View.GONE
            if (response != null) {
                binding!!.addDietChooseBinding.chooseBar.visibility = View.VISIBLE
            } else {
                binding!!.addDietChooseBinding.chooseBar.visibility = View.GONE
            }
        }
        // A history load first empties the labels and the result list, so no old search results
        // remain under the history. Null or empty history gives the empty state.
        viewModel!!.searchHistoryLiveData.observe(this) { strings ->
            searchLabels.clear()
            viewModel!!.dataList.clear()
            if (foodAdapter != null) {
                foodAdapter!!.notifyDataSetChanged()
            }
            if (strings == null || strings.isEmpty()) {
                showEmptyState()
            } else {
                showResultState(strings)
            }
        }
        // Only an explicit true switches to the empty state; false or null leaves the screen as it
        // is.
        viewModel!!.saveDateLiveData.observe(this) { success ->
            if (success == true) {
                showEmptyState()
            }
        }
        viewModel!!.saveDiaryLiveData.observe(this) { success ->
            if (success) {
                // The saved foods leave the cart, so a later add page starts from an empty one, and
                // the last chosen food's event is spent: a stopped add page would add it on showing.
                DietFoodCart.instance.clearFoodList()
                LiveEventBus.get("common_project_add_diet_diary_food", DietFoodBean::class.java).post(null)
                val intent = Intent(getActivityContext(), DietDiaryDetailActivity::class.java)
                intent.putExtra("showTime", addTime)
                getActivityContext()?.startActivity(intent)
                this@DietSearchActivity.finish()
            }
        }
        observeEvents()
    }

    override fun getRefreshLayout(): DaisyRefreshLayout {
        return binding!!.refreshLayout
    }

    /**
     * The search views live in the toolbar layout, so they are looked up from the toolbar's root
     * view; each one may be null.
     */
    override fun initToolbar(rootView: View?) {
        super.initToolbar(rootView)
        searchEditText = rootView?.findViewById(R.id.search_diet_toolbar_edittext)
        clearImage = rootView?.findViewById(R.id.search_diet_toolbar_clear_content_img)
        searchTextView = rootView?.findViewById(R.id.search_diet_toolbar_search_tv)
        if (clearImage != null) {
            // Setting empty text also fires the text watcher's empty branch, which hides this
            // icon.
            clearImage!!.setOnClickListener { v ->
                searchEditText?.setText("")
                viewModel!!.loadSearchHistory()
            }
        }
        if (searchTextView != null) {
            searchTextView!!.setOnClickListener { v -> startSearch(searchEditText!!.text.toString()) }
        }
        if (searchEditText != null) {
            // For the search action, returning false lets the default handling go on. Returning
            // true for any other action marks it handled, so it does nothing further.
            searchEditText!!.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        startSearch(searchEditText!!.text.toString())
                        return false
                    }
                    return true
                }
            })
        }
        if (searchEditText != null) {
            // Empty text hides the clear icon and brings the history back; any other text shows
            // the icon and is held to the length limit.
            searchEditText!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    if (searchEditText != null) {
                        val tempTxt = searchEditText!!.text.toString()
                        if (TextUtils.isEmpty(tempTxt)) {
                            if (clearImage != null) {
                                clearImage!!.visibility = View.GONE
                            }
                            viewModel!!.loadSearchHistory()
                            showSuccess()
                        } else {
                            // Cut off the part of the input beyond the length limit
                            if (tempTxt.length > 0 && StringUtil.calculateLength(tempTxt, false) > 10) {
                                ToastUtils.showLongToast(getActivityContext().getString(R.string.com_pro_diet_search_name_limit_tips))
                                // The end index is the first measure minus how far the second
                                // measure goes past 10. For example, with both measures at 12 the
                                // end is 12 - (12 - 10) = 10. The new text fires this watcher
                                // again and is checked once more.
                                searchEditText!!.setText(tempTxt.substring(0, StringUtil.calculateLength(tempTxt, true).toInt() - (StringUtil.calculateLength(tempTxt, false) - 10).toInt()))
                                // Replacing the text resets the cursor, so it is moved back to the
                                // end.
                                searchEditText!!.setSelection(searchEditText!!.text.toString().length)
                                if (clearImage != null) {
                                    clearImage!!.visibility = View.VISIBLE
                                }
                            } else {
                                if (clearImage != null) {
                                    clearImage!!.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            })
        }
        // Focus and the keyboard wait 300 ms, letting the screen finish laying out before the
        // keyboard is shown.
        ThreadManager.getInstance().mainExecuteDelayed({
            searchEditText?.requestFocus()
            KeyboardUtils.showKeyboard(getActivityContext(), searchEditText)
        }, 300)
    }

    override fun setupViews() {
        mealType = intent.getIntExtra("meal_type", 1)
        addTime = intent.getLongExtra("add_time", System.currentTimeMillis())
        // A saved selected project, if one is stored, sets the project id the view model works
        // with.
        val projectBean = SpHelper.getObject("common_selectedProject", ProjectBean::class.java) as ProjectBean?
        if (projectBean != null) {
            viewModel.projectId = projectBean.projectId
        }
        binding!!.addDietChooseBinding.mealTypeText.text = viewModel!!.getMealTypeName(getActivityContext(), mealType)
        // The adapter shares the view model's dataList, and the callback registered below keeps it
        // told of that list's changes.
        foodAdapter = DietFoodAdapter(getActivityContext(), 2, mealType, addTime, viewModel!!.dataList)
        val linearLayoutManager = LinearLayoutManager(getActivityContext())
        linearLayoutManager.isSmoothScrollbarEnabled = true
        binding!!.searchRecyclerView.setLayoutManager(linearLayoutManager)
        binding!!.searchRecyclerView.setNestedScrollingEnabled(true)
        viewModel!!.dataList.addOnListChangedCallback(listChangedCallback.value)
        binding!!.searchRecyclerView.setAdapter(foodAdapter)
        // The list height is set before any results arrive, and the choose bar starts from the
        // cart's current state.
        adjustListHeight()
        updateChooseBar()
    }

    override fun getLayoutId(): Int {
        return R.layout.com_pro_activity_diet_search
    }

    override fun getToolbarLayoutId(): Int {
        return R.layout.com_pro_layout_diet_common_toolbar_search
    }

    /**
     * A retry clears the placeholder and reruns the search with the food name already set.
     */
    override fun onRetry(platform: LoadSirPlatform?) {
        showSuccess()
        viewModel!!.onRefresh()
    }

    override fun getLoadSirAdapter(): PlaceholderBinder? {
        // The loading placeholder carries the no-data text in a muted color, not a loading
        // message.
        return object : PlaceholderBinder {
            override fun showLoading(ivIcon: ImageView, tvContent: TextView) {
                tvContent.setTextColor(getColor(ResourceR.color.lib_res_color_4D000000))
                tvContent.setText(R.string.com_pro_add_diet_search_no_data)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations closes the screen without a transition.
        overridePendingTransition(0, 0)
    }

    /**
     * The screen opens on the search history, before any search is made.
     */
    override fun initData() {
        viewModel!!.loadSearchHistory()
    }

    override fun onDestroy() {
        if (listChangedCallback.isInitialized()) {
            viewModel!!.dataList.removeOnListChangedCallback(listChangedCallback.value)
        }
        super.onDestroy()
    }

    /**
     * After a configuration change, the list height is measured again and the list and dialog are
     * redrawn. Other screens are told through the bus.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustListHeight()
        if (foodAdapter != null) {
            foodAdapter!!.notifyDataSetChanged()
        }
        if (chooseFoodDialog != null) {
            chooseFoodDialog!!.reloadData()
        }
        LiveEventBus.get("common_project_screen_config_changed", Boolean::class.java).post(true)
    }

    /**
     * The list height is the screen height in pixels minus a fixed margin: 140 dp on MIUI, 130 dp
     * elsewhere. For example, a 2400 px screen where 130 dp is 390 px gives 2010 px.
     */
    private fun adjustListHeight() {
        val params = binding!!.refreshLayout.layoutParams
        if (SystemUtils.isMiui()) {
            params.height = BaseApplication.getInstance().applicationContext.resources.displayMetrics.heightPixels - DisplayUtils.dp2px(140f)
        } else {
            params.height = BaseApplication.getInstance().applicationContext.resources.displayMetrics.heightPixels - DisplayUtils.dp2px(130f)
        }
        binding!!.refreshLayout.layoutParams = params
    }

    private fun updateChooseBar() {
        // With foods in the cart, the bar shows their count and an enabled, colored add button;
        // with none, the count is hidden and the button is disabled and grayed.
        if (DietFoodCart.instance.hasFoods()) {
            binding!!.addDietChooseBinding.countText.visibility = View.VISIBLE
            binding!!.addDietChooseBinding.addButton.isEnabled = true
            binding!!.addDietChooseBinding.countText.text = DietFoodCart.instance.foodList.size.toString()
            binding!!.addDietChooseBinding.chooseIcon.setBackgroundResource(R.drawable.com_pro_add_diet_choose_yes)
            binding!!.addDietChooseBinding.addButton.setDrawableColor(getActivityContext().getColor(ResourceR.color.lib_res_color_2AD181))
            binding!!.addDietChooseBinding.addButton.setTextColor(getActivityContext().getColor(ResourceR.color.lib_res_color_FFFFFF))
        } else {
            binding!!.addDietChooseBinding.countText.visibility = View.GONE
            binding!!.addDietChooseBinding.addButton.isEnabled = false
            binding!!.addDietChooseBinding.chooseIcon.setBackgroundResource(R.drawable.com_pro_add_diet_choose_no)
            binding!!.addDietChooseBinding.addButton.setDrawableColor(getActivityContext().getColor(ResourceR.color.lib_res_color_F0F0F0))
            binding!!.addDietChooseBinding.addButton.setTextColor(getActivityContext().getColor(ResourceR.color.lib_res_color_4D000000))
        }
    }

    /**
     * Shows only the no-data image and text; the list, choose bar and history views are hidden.
     */
    private fun showEmptyState() {
        binding!!.refreshLayout.visibility = View.GONE
        binding!!.addDietChooseBinding.chooseBar.visibility = View.GONE
        binding!!.historyRecordText.visibility = View.GONE
        binding!!.clearHistoryRecordText.visibility = View.GONE
        binding!!.recordListView.visibility = View.GONE
        binding!!.noDataImage.visibility = View.VISIBLE
        binding!!.noDataDescText.visibility = View.VISIBLE
    }

    /**
     * Labels are appended, so callers must empty searchLabels first, as the history observer does;
     * otherwise old labels would stay and the click positions would no longer match.
     */
    private fun showResultState(strings: List<String>) {
        searchLabels.addAll(strings)
        binding!!.recordListView.setLabels(searchLabels)
        binding!!.refreshLayout.visibility = View.GONE
        binding!!.addDietChooseBinding.chooseBar.visibility = View.GONE
        binding!!.historyRecordText.visibility = View.VISIBLE
        binding!!.clearHistoryRecordText.visibility = View.VISIBLE
        binding!!.recordListView.visibility = View.VISIBLE
        binding!!.noDataImage.visibility = View.GONE
        binding!!.noDataDescText.visibility = View.GONE
    }

    private fun startSearch(searchContent: String) {
        // The check uses the trimmed length, so input of only spaces shows the input tip. Only the
        // trimmed text is sent as the food name.
        if (searchContent.trim().length > 0) {
            if (searchEditText != null) {
                KeyboardUtils.hideKeyboard(this, searchEditText)
            }
            // The overlay stays until searchResultLiveData delivers, and onRefresh reloads from
            // the first page for the new name.
            showTransLoading(true)
            viewModel!!.foodName = searchContent.trim()
            viewModel!!.onRefresh()
        } else {
            ToastUtils.showLongToast(getActivityContext().getString(R.string.com_pro_add_diet_search_input_tips))
        }
    }
}
