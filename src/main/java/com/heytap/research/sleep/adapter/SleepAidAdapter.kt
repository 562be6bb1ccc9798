/*
 * Drives a looping banner of sleep-aid tracks. With two or more items, the adapter exposes one
 * extra copy at each end so the carousel can wrap, and every bind turns the adapter position back
 * into a real list index before handing it to the base adapter. Playback is tracked as one
 * selected slot plus a playing flag. setItemPlaying updates both and sends a payload change, and
 * the payload path only swaps the media icon instead of rebinding the card.
 */
package com.heytap.research.sleep.adapter

import android.content.Context
import android.util.Log
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepAidBean.SleepBannerBean
import com.heytap.research.sleep.databinding.SleepAidItemLayoutBinding
import app.track2.NearxTrackHelper as TrackHelper
import sleep.util.ColorTintTransformation

class SleepAidAdapter(context: Context, items: ObservableArrayList<SleepBannerBean>) :
    BaseBindAdapter<SleepBannerBean, SleepAidItemLayoutBinding>(context, items) {

    /**
     * Kept in padded adapter coordinates, meaning real index plus one; -1 means nothing has been
     * selected yet.
     */
    private var selectedPosition = -1
    private var playState: Boolean = false
    /**
     * Receives taps on the media control together with the item and the position that bindItem was
     * given.
     */
    var mOnItemClickListener: onItemClickListener? = null

    interface onItemClickListener {
        fun onItemClick(position: Int, item: SleepBannerBean)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val realPosition = getActualPosition(position)
        super.onBindViewHolder(viewHolder, realPosition)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val realPosition = getActualPosition(position)

        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, realPosition)
        } else {
            super.onBindViewHolder(viewHolder, realPosition, payloads)
        }
    }

    /**
     * Maps a padded adapter position to a list index: with 3 items, the 5 adapter positions 0..4
     * map to 2, 0, 1, 2, 0.
     */
    private fun getActualPosition(position: Int): Int {
        // 处理左右重复项的逻辑
        return when (position) {
            0 -> items.size - 1 // 左侧重复项指向实际列表的最后一个元素
            items.size + 1 -> 0 // 右侧重复项指向实际列表的第一个元素
            else -> position - 1
        }
    }

    private fun toListPosition(position: Int): Int {
        // 处理左右重复项的逻辑
        return position + 1
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sleep_aid_item_layout
    }

    /**
     * With a single item no padding is added, and getActualPosition(0) still returns 0 because
     * size - 1 is 0.
     */
    override fun getItemCount(): Int {
        // 包含左右两个重复项
        return if (items.size > 1) items.size + 2 else items.size
    }

    override fun bindItem(binding: SleepAidItemLayoutBinding?, item: SleepBannerBean?, position: Int) {
        if (item == null || binding == null) {
            return
        }

        // 播放状态
        binding.mediaControl.setImageResource(R.drawable.sleep_ic_pause)
        // The icon is reset to the default first because rows are recycled. Only the row whose
        // index plus one equals selectedPosition, while playing, gets the other icon. An end copy
        // shares its track's index, so it matches too when it is rebound.
        if (toListPosition(position) == selectedPosition && playState) {
            binding.mediaControl.setImageResource(R.drawable.sleep_ic_play_32)
        }
        binding.bannerTitle.text = item.musicName

        Glide.with(context)
            .load(item.largeSizePicUrl)
            .placeholder(R.drawable.sleep_banner_bg)
            .transform(ColorTintTransformation(context.getColor(R.color.sleep_color_20_000000)))
            .into(binding.background)

        // A new listener object is created on each bind, so the one-second window for repeated
        // taps starts fresh per bind and is tied to this view.
        binding.mediaControl.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                val last = lastClickTime
                // 同一视图一秒内的重复点击被忽略
                if (last != 0L && now - last < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/adapter/SleepAidAdapter\$onBindItem\$1"
                    )
                    return
                }
                lastClickTime = now
                lastClickView = v
                mOnItemClickListener?.onItemClick(position, item)
            }
        })
    }

    override fun bindItemWithPayloads(
        binding: SleepAidItemLayoutBinding?,
        item: SleepBannerBean?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        if (item == null || binding == null) {
            return
        }

        // A non-empty payload means only the playing state changed, so just the icon is refreshed;
        // without a payload the full bind runs.
        if (!payloads.isNullOrEmpty()) {
            // 播放状态
            binding.mediaControl.setImageResource(R.drawable.sleep_ic_pause)
            if (toListPosition(position) == selectedPosition && playState) {
                binding.mediaControl.setImageResource(R.drawable.sleep_ic_play_32)
            }
        } else {
            bindItem(binding, item, position)
        }
    }

    /**
     * Expects a real list index. It notifies the padded position with playState as payload, and it
     * reports a play event only when playback starts.
     */
    fun setItemPlaying(position: Int, isPlaying: Boolean) {
        if (isPlaying) {
            TrackHelper.reportRegularPagePlay(items[position].musicName)
        }

        playState = isPlaying
        selectedPosition = toListPosition(position)
        notifyItemChanged(toListPosition(position), this.playState)
    }
}
