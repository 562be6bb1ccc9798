/*
 * Binds each health-analysis card: the card's category and last7DaysFocusFlag pick one of three
 * status icons, and only the "weight" category shows a height and weight line built from values
 * stored on the adapter. Each card hosts a nested RecyclerView that shows the card's tag list
 * through SollelorAnalysisTypeAdapter. A view tag on that RecyclerView records which list it
 * shows, and listCallbacks maps the view to the change callback registered on that list, so a
 * recycled card detaches the old callback before attaching a new adapter and callback. Icon clicks
 * go to listener?.onItemClick with a one-second debounce.
 */
package com.heytap.research.sollelor.adapter

import android.content.Context
import android.util.Log
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.base.utils.nullIfEmptyString
import com.heytap.research.common.adapter.LinearRecyclerViewDivider
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.HealthAnalysisBean
import com.heytap.research.sollelor.databinding.SollelorItemAnalysisBinding
import java.util.Locale

class SollelorAnalysisAdapter(context: Context, items: ObservableArrayList<SollelorAnalysisAdapter.TypeItemTagData>) :
    BaseBindAdapter<SollelorAnalysisAdapter.TypeItemTagData, SollelorItemAnalysisBinding>(
        context,
        items
    ) {

    /**
     * Raw strings set only through setHeightAndWeight and read during bindItem, so changing them
     * does not redraw cards that are already bound.
     */
    var height: String? = null
        private set
    var weight: String? = null
        private set

    // Callback registered on the list each nested RecyclerView currently shows.
    private val listCallbacks = HashMap<View, Any>()

    /**
     * Whole values lose the decimal part and others keep one decimal in the default locale, e.g.
     * 170.0f gives "170" and 65.47f gives "65.5".
     */
    private fun formatValue(value: Float): String {
        return if (value.toInt().toFloat() == value) {
            value.toInt().toString()
        } else {
            String.format(Locale.getDefault(), "%.1f", value)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sollelor_item_analysis
    }

    /**
     * A null or unrecognised category matches no branch, so the icon and title visibility stay as
     * the recycled view last showed them; the subtitle, nested list and click listener are still
     * rebound.
     */
    override fun bindItem(
        binding: SollelorItemAnalysisBinding?,
        item: TypeItemTagData?,
        position: Int,
    ) {
        //全部 <2，正常 =0，异常 =1，无数据 =2
        val last7DaysFocusFlag = item?.last7DaysFocusFlag ?: 2
        when (item?.category) {
            "heart_health" -> {//心脏健康
                setIconDrawable(
                    binding,
                    R.drawable.sollelor_ic_analysis_heart,
                    R.drawable.sollelor_ic_analysis_heart_abnormal,
                    R.drawable.sollelor_ic_analysis_heart_empty,
                    last7DaysFocusFlag
                )
                binding?.titleText?.setVisibility(View.GONE)
            }

            "weight" -> {//身高体重
                setIconDrawable(
                    binding,
                    R.drawable.sollelor_ic_analysis_weight,
                    R.drawable.sollelor_ic_analysis_weight_abnormal,
                    R.drawable.sollelor_ic_analysis_weight_empty,
                    last7DaysFocusFlag
                )
                binding?.titleText?.setVisibility(View.VISIBLE)
                // String.toFloat throws NumberFormatException on non-numeric text, so the stored
                // strings must be numbers when they are present.
                val height = height?.nullIfEmptyString()?.toFloat()?.let {
                    formatValue(
                        it
                    )
                }
                val weight = weight?.nullIfEmptyString()?.toFloat()?.let {
                    formatValue(it)
                }
                // A missing value is passed as "", so the format string always receives both
                // arguments.
                binding?.titleText?.text =
                    context?.getString(R.string.sollelor_analysis_height_weight, height ?: "", weight ?: "")
            }

            "sport" -> {//运动-----------------------------------------------------------------------------------------------------
                setIconDrawable(
                    binding,
                    R.drawable.sollelor_ic_analysis_sports,
                    R.drawable.sollelor_ic_analysis_sports_abnormal,
                    R.drawable.sollelor_ic_analysis_sports_empty,
                    last7DaysFocusFlag
                )
                binding?.titleText?.setVisibility(View.GONE)
            }

            "sleep" -> {//睡眠
                setIconDrawable(
                    binding,
                    R.drawable.sollelor_ic_analysis_sleep,
                    R.drawable.sollelor_ic_analysis_sleep_abnormal,
                    R.drawable.sollelor_ic_analysis_sleep_empty,
                    last7DaysFocusFlag
                )
                binding?.titleText?.setVisibility(View.GONE)
            }

            "sedentary" -> {//低活动量
                setIconDrawable(
                    binding,
                    R.drawable.sollelor_ic_analysis_activity_count,
                    R.drawable.sollelor_ic_analysis_activity_count_abnormal,
                    R.drawable.sollelor_ic_analysis_activity_count_empty,
                    last7DaysFocusFlag
                )
                binding?.titleText?.setVisibility(View.GONE)
            }

            "mental_physical" -> {//身心状态----------------------------------------------------------------------------------
                setIconDrawable(
                    binding,
                    R.drawable.sollelor_ic_analysis_state,
                    R.drawable.sollelor_ic_analysis_state_abnormal,
                    R.drawable.sollelor_ic_analysis_state_empty,
                    last7DaysFocusFlag
                )
                binding?.titleText?.setVisibility(View.GONE)
            }
        }
        // The status icon from setIconDrawable is drawn at the start of this same text view.
        binding?.subtitleText?.setText(item?.cardTitle)
        bindTypeList(binding, item)
        // A new listener object is created on every bind, so the debounce state starts fresh each
        // time the card is rebound.
        binding?.icon?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                //一秒内重复点击同一视图时忽略
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                // The window counts from the last accepted click, because ignored clicks do not
                // update lastClickTime, e.g. clicks at 1000 ms and 1800 ms mean the second is
                // dropped, and a third at 2100 ms is accepted.
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/adapter/SollelorAnalysisAdapter\$onBindItem\$1"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // Item and position are the values captured when this card was bound.
                listener?.onItemClick(item, position)
            }
        })
    }

    /**
     * Reuses the existing nested adapter when the view tag holds the very same list instance, and
     * otherwise builds a new adapter and moves the change callback over to the new list.
     */
    private fun bindTypeList(
        binding: SollelorItemAnalysisBinding?,
        item: TypeItemTagData?,
    ) {
        val recyclerView = binding?.recyclerView
        val list = item?.list
        if (null == recyclerView || null == list) {
            recyclerView?.adapter = null
            // This has to run before the tag is cleared, because removeListCallback finds the old
            // list through that tag.
            recyclerView?.let { removeListCallback(it) }
            recyclerView?.setTag(com.heytap.research.R.id.parentRelative, null)
            return
        }
        val tag = recyclerView.getTag(com.heytap.research.R.id.parentRelative)
        // The identity check means an equal but different list instance still gets a new adapter.
        if (recyclerView.adapter == null || tag !== list) {
            val adapter = SollelorAnalysisTypeAdapter(context, list)
            // The layout manager and divider are added only once per view, so recycled views do
            // not collect extra dividers.
            if (recyclerView.layoutManager == null) {
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.addItemDecoration(
                    LinearRecyclerViewDivider(
                        context,
                        0, DisplayUtils.dp2px(0.33f),
                        context.getColor(com.heytap.research.resource.R.color.lib_res_color_1F000000)
                    )
                )
            }
            // This must come before setTag below, while the tag still points at the old list the
            // callback was registered on.
            removeListCallback(recyclerView)
            recyclerView.adapter = adapter
            recyclerView.setTag(com.heytap.research.R.id.parentRelative, list)
            // The callback is built from the new adapter, so later changes to this list reach the
            // adapter that now shows it.
            val callback = ObservableListUtil.createListChangedCallback(adapter)
            list.addOnListChangedCallback(callback)
            // Keyed by the RecyclerView, so the next rebind or clearing of this view can remove
            // exactly this callback.
            listCallbacks[recyclerView] = callback as Any
        }
    }

    /**
     * Nothing happens when no callback is recorded for the view or its tag is not an
     * ObservableList; the callback is removed from the map before the tag check.
     */
    @Suppress("UNCHECKED_CAST")
    private fun removeListCallback(recyclerView: View) {
        val callback = listCallbacks.remove(recyclerView) ?: return
        val oldList = recyclerView.getTag(com.heytap.research.R.id.parentRelative)
            as? ObservableList<HealthAnalysisBean.BaseTagData> ?: return
        oldList.removeOnListChangedCallback(
            callback as ObservableList.OnListChangedCallback<out ObservableList<HealthAnalysisBean.BaseTagData>>
        )
    }

    /**
     * Flag 0 selects the normal icon and 1 selects the abnormal icon; every other value, including
     * 2, selects the empty icon.
     */
    private fun setIconDrawable(
        binding: SollelorItemAnalysisBinding?,
        normalResId: Int,
        abnormalResId: Int,
        emptyResId: Int,
        last7DaysFocusFlag: Int
    ) {
        val drawable = when (last7DaysFocusFlag) {
            0 -> {//0： 正常
                AppCompatResources.getDrawable(context, normalResId)
            }

            1 -> {//1： 异常
                AppCompatResources.getDrawable(context, abnormalResId)
            }

            else -> {//其它 空
                AppCompatResources.getDrawable(context, emptyResId)
            }
        }
        binding?.subtitleText?.setCompoundDrawablesWithIntrinsicBounds(
            drawable,
            null,
            null,
            null
        )
    }

    /**
     * Only stores the values; cards already on screen show them after they are bound again.
     */
    fun setHeightAndWeight(height: String?, weight: String?) {
        this.height = height
        this.weight = weight
    }

    /**
     * Row data for one card; a null list clears the card's nested RecyclerView and detaches its
     * callback.
     */
    data class TypeItemTagData(
        val category: String,//健康分析卡片分类
        val cardTitle: String,
        val last7DaysFocusFlag: Int,//全部 <2，正常 =0，异常 =1，无数据 =2
        val explanationCopy: HealthAnalysisBean.ExplanationCopy?,
        val list: ObservableArrayList<HealthAnalysisBean.BaseTagData>?,
    )
}
