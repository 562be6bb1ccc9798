/*
 * A looping ViewPager2 banner of sleep-aid items that plays each item's music through a single
 * MediaPlayer. setSleepAidData fills the observable list shared with SleepAidAdapter. The page
 * callback maps pager positions, which include a placeholder page at each end, onto list indices,
 * and snaps away from the placeholders once scrolling stops. While music plays, it also switches
 * the track to the newly selected page. Item clicks drive an idle, playing and paused state
 * machine; the host calls observeLifecycle so that ON_DESTROY releases the player and unregisters
 * the callback, while onStop pauses or frees playback.
 */
package com.heytap.research.sleep.widget

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.sleep.R
import com.heytap.research.sleep.adapter.SleepAidAdapter
import com.heytap.research.sleep.bean.SleepAidBean
import com.heytap.research.sleep.databinding.SleepAidLayoutBinding

class SleepBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    LifecycleEventObserver, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this view
     * as soon as the field is initialized.
     */
    private var binding: SleepAidLayoutBinding? = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.sleep_aid_layout,
        this,
        true
    )

    /**
     * Passed by reference to the adapter in setupPager, so it is changed in place with clear and
     * addAll and never reassigned.
     */
    private val banners = ObservableArrayList<SleepAidBean.SleepBannerBean>()
    private lateinit var adapter: SleepAidAdapter
    /**
     * True during a drag or settle. onPageSelected ignores selections made while it is false,
     * which keeps the silent jumps off the placeholder pages from changing the track or indicator.
     */
    private var scrolling = true
    /**
     * Pager position (placeholders included) last chosen by the user, or -1 after new data arrives
     * so the next idle event neither snaps nor re-marks an item.
     */
    private var selectedPosition = -1

    /**
     * Index into banners of the item whose music was last chosen, or -1 before any; used to clear
     * that item's playing mark when the page changes.
     */
    private var currentMusicIndex = -1
    private var mediaPlayer: MediaPlayer? = null

    //其中0是空闲状态，1是播放状态，2是暂停状态
    private var playState = 0

    companion object {
        const val STATE_IDLE = 0
        const val STATE_PLAY = 1
        const val STATE_PAUSE = 2
    }

    /**
     * This and the fields above must stay declared before the init block, because initializers run
     * in textual order and setupPager reads them.
     */
    private val pageChangeCallback = PageChangeCallback()

    init {
        setupPager()
    }

    private var currentBanner: SleepAidBean.SleepBannerBean? = null

    private fun pausePlayer() {
        mediaPlayer?.pause()
    }

    /**
     * Any existing player is stopped and released first, so at most one MediaPlayer exists;
     * playback begins later in onPrepared once prepareAsync completes, and looping keeps the track
     * repeating.
     */
    private fun playMusic(musicUrl: String) {
        mediaPlayer?.apply {
            stop()
            release()
            mediaPlayer = null
        }
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA).build()
            )
            isLooping = true
            setOnPreparedListener(this@SleepBannerView)
            setOnCompletionListener(this@SleepBannerView)
            setDataSource(context, Uri.parse(musicUrl))
            prepareAsync()
        }
    }

    private fun startPlayer() {
        mediaPlayer?.start()
    }

    private fun scrollToPage(position: Int, smoothScroll: Boolean) {
        binding?.viewPager?.setCurrentItem(position, smoothScroll)
    }

    // 首尾两页为循环用的占位页，换算为数据中的实际位置
    private fun toActualPosition(position: Int): Int {
        // With three banners the pager positions run 0 to 4: position 0 maps to 2 (the last real
        // item), 4 maps to 0, and 2 maps to 1.
        var realPosition = position
        if (realPosition == 0) {
            realPosition = banners.size
        } else if (realPosition == banners.size + 1) {
            realPosition = 0
            return realPosition
        }
        return realPosition - 1
    }

    private inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                scrolling = false
                if (selectedPosition != -1) {
                    // When motion stops on a placeholder page, jump without animation to the
                    // matching real page: with three banners, stopping at 0 moves to 3, and
                    // stopping at 4 (itemCount - 1) moves to 1. scrolling is already false here,
                    // so the resulting onPageSelected is ignored.
                    when (selectedPosition) {
                        0 -> {
                            scrollToPage(banners.size, false)
                        }
                        adapter.itemCount - 1 -> {
                            scrollToPage(1, false)
                        }
                    }
                    // Re-applies the playing mark to the item under the final page once motion has
                    // settled.
                    if (playState == STATE_PLAY) {
                        val actualPosition = toActualPosition(selectedPosition)
                        postAdapterItemUpdate(actualPosition, true)
                    }
                }
            } else if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                //自动滚动
                scrolling = true
            } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                //手势滚动
                scrolling = true
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Only user drags and settles count; programmatic jumps made while idle are skipped.
            if (scrolling) {
                selectedPosition = position
                val actualPosition = toActualPosition(selectedPosition)
                binding?.pageIndicator?.setCurrentPosition(actualPosition)
                // While playing, a page change switches the music: the previous item's mark is
                // cleared, and a page without musicUrl releases the player, which also sets the
                // state to idle.
                if (playState == STATE_PLAY) {
                    val bean = banners[actualPosition]
                    currentBanner = bean
                    if (currentMusicIndex != actualPosition) {
                        postAdapterItemUpdate(currentMusicIndex, false)
                    }
                    currentMusicIndex = actualPosition
                    bean.musicUrl?.let { playMusic(it) } ?: releasePlayer()
                } else {
                    // A paused state also becomes idle after a user page change, so the next click
                    // takes the idle branch and loads the new page's music through playMusic,
                    // which discards the old player.
                    playState = STATE_IDLE
                }
            }
        }
    }

    private fun postAdapterItemUpdate(position: Int, isPlay: Boolean) {
        // Schedules the update only when the pager's first child is its RecyclerView; posting
        // defers the adapter change until after the current scroll callback returns.
        val child = binding!!.viewPager.getChildAt(0)
        if (child is RecyclerView) {
            binding!!.viewPager.post {
                updateAdapterItemNow(position, isPlay)
            }
        }
    }

    private fun updateAdapterItemNow(position: Int, isPlay: Boolean) {
        adapter.setItemPlaying(position, isPlay)
    }


    /**
     * 暂停播放，保存播放状态
     **/
    fun onStop() {
        // Acts only while playing. A player that is playing is paused so a later click can resume
        // it; otherwise, for example while still preparing, it is freed and the state goes idle.
        if (playState == STATE_PLAY) {
            adapter.setItemPlaying(currentMusicIndex, false)
            if (mediaPlayer?.isPlaying == true) {
                pausePlayer()
                playState = STATE_PAUSE
            } else {
                mediaPlayer?.apply {
                    stop()
                    release()
                    mediaPlayer = null
                }
                playState = STATE_IDLE
            }
        }
    }

    /**
     * 释放播放器资源
     */
    fun releasePlayer() {
        // With no player present, this only resets the state to idle.
        playState = STATE_IDLE
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun setSleepAidData(data: List<SleepAidBean.SleepBannerBean>) {
        //不要干扰正在播放的
        if (playState == STATE_PLAY) {
            return
        }
        // Clearing the selection keeps a position from the old data from driving the next idle
        // snap or item update.
        this.selectedPosition = -1
        binding?.pageIndicator?.setDotsCount(data.size)
        // The list is replaced and the pager moved to position 1 (the first real item) only when
        // the size differs or some pair differs in musicUrl, picUrl or musicName. Otherwise the
        // current page is kept; two empty lists of equal size count as equal.
        if (data.size != banners.size) {
            banners.clear()
            banners.addAll(data)
            scrollToPage(1, false)
        } else {
            val zip = banners.zip(data)
            val equalsAll = zip.all {
                it.first.musicUrl == it.second.musicUrl && it.first.picUrl == it.second.picUrl && it.first.musicName == it.second.musicName
            }
            if (!equalsAll) {
                banners.clear()
                banners.addAll(data)
                scrollToPage(1, false)
            }
        }
    }

    /**
     * The host must call this for the ON_DESTROY cleanup in onStateChanged to run.
     */
    fun observeLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    /**
     * @param source Lifecycle修饰者
     * @param event Lifecycle事件
     * activity销毁时候，释放播放器，viewpager off callback
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            releasePlayer()
            binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        }
    }

    override fun onCompletion(
        mp: MediaPlayer?
    ) {
    }

    override fun onError(
        mp: MediaPlayer,
        what: Int,
        extra: Int
    ): Boolean {
        return false
    }

    /**
     * Reached after prepareAsync in playMusic; the parameter shadows the field and refers to the
     * player that was just prepared.
     */
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        mediaPlayer.start()
    }

    fun setupPager() {
        // Pages are separated by a 14 dp margin.
        val pageTransformer = MarginPageTransformer(DisplayUtils.dp2px(14f))
        binding?.viewPager?.setPageTransformer(pageTransformer)
        adapter = SleepAidAdapter(context, banners)
        binding?.viewPager?.setAdapter(adapter)
        binding?.viewPager?.registerOnPageChangeCallback(pageChangeCallback)
        // Each click first records the item as current, then toggles playback. From idle, the
        // item's music starts; the state becomes playing even when musicUrl is null. From playing,
        // the player is paused, or freed if it is not yet playing. From paused, the existing
        // player resumes.
        adapter.mOnItemClickListener = (object : SleepAidAdapter.onItemClickListener {
            override fun onItemClick(position: Int, aidBean: SleepAidBean.SleepBannerBean) {
                currentBanner = aidBean
                currentMusicIndex = position
                when (playState) {
                    STATE_IDLE -> {
                        adapter.setItemPlaying(position, true)
                        playState = STATE_PLAY
                        aidBean.musicUrl?.let { playMusic(it) }
                    }
                    STATE_PLAY -> {
                        adapter.setItemPlaying(position, false)
                        if (mediaPlayer?.isPlaying == true) {
                            pausePlayer()
                            playState = STATE_PAUSE
                        } else {
                            mediaPlayer?.apply {
                                stop()
                                release()
                                mediaPlayer = null
                            }
                            playState = STATE_IDLE
                        }
                    }
                    STATE_PAUSE -> {
                        adapter.setItemPlaying(position, true)
                        playState = STATE_PLAY
                        startPlayer()
                    }
                    3 -> {
                        adapter.setItemPlaying(position, false)
                        playState = STATE_PLAY
                        aidBean.musicUrl?.let { playMusic(it) }
                    }
                }
            }
        })
    }
}
