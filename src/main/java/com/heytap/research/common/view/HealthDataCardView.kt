/*
 * Shows a two-column grid of health cards backed by an observable list. The constructor inflates
 * the layout and finds the list, and setHealthDataCards builds the adapter, the change
 * subscription and the spacing decoration. Each later call replaces the adapter, unhooks the
 * callback left on the previous list and swaps the decoration, so repeated calls don't pile up
 * listeners or spacing.
 */
package com.heytap.research.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.R
import com.heytap.research.common.adapter.HealthDataCardAdapter
import com.heytap.research.common.bean.HealthCardBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil

class HealthDataCardView : LinearLayout {

    private lateinit var recyclerView: RecyclerView

    private var adapter: HealthDataCardAdapter? = null

    private var spaceDecoration: RecyclerView.ItemDecoration? = null

    private var detachCards: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val view = LayoutInflater.from(context).inflate(R.layout.lib_common_health_data_card, this)
        recyclerView = view.findViewById(R.id.health_data_card_list)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun setHealthDataCards(healthDataCards: ObservableArrayList<HealthCardBean>) {
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.isSmoothScrollbarEnabled = true
        recyclerView.layoutManager = layoutManager
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.itemAnimator = null

        adapter = HealthDataCardAdapter(context, healthDataCards)
        // Removes the callback registered by the previous call, if any, before a new one is added;
        // otherwise the old list would keep notifying an adapter that is no longer shown.
        detachCards?.invoke()
        val listCallback = ObservableListUtil.createListChangedCallback(adapter!!)
        healthDataCards.addOnListChangedCallback(listCallback)
        // Captures this exact list and callback so the next call can detach them.
        detachCards = { healthDataCards.removeOnListChangedCallback(listCallback) }
        recyclerView.adapter = adapter
        // Drops the old decoration first; RecyclerView applies every added decoration, so the
        // offsets would otherwise add up.
        spaceDecoration?.let { recyclerView.removeItemDecoration(it) }
        spaceDecoration = GridSpaceDecoration(
            2,
            DisplayUtils.dp2px(16f),
            DisplayUtils.dp2px(16f)
        )
        recyclerView.addItemDecoration(spaceDecoration!!)
    }

    /**
     * Only reaches the current adapter. Called before setHealthDataCards it does nothing, and a
     * later setHealthDataCards creates an adapter without this listener, so call it afterwards.
     */
    fun setOnItemClickListener(itemClickListener: BaseBindAdapter.OnItemClickListener<HealthCardBean>) {
        adapter?.setItemClickListener(itemClickListener)
    }
}
