/*
 * Plays a looping loading animation in which three dots brighten one after another, and swallows
 * every touch on the view. The binding supplies the three dots, and each gets an alpha animator
 * that puts it back to dim when it ends. One AnimatorSet chains the three animators in order, and
 * when the set finishes it starts itself again unless the stopped flag is set. start clears that
 * flag before starting and stop sets it before cancelling, so the restart listener always reads
 * the intended value.
 */
package com.heytap.research.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.heytap.research.common.R
import com.heytap.research.common.databinding.LibCommonThreeDotLoadingLayoutBinding

/**
 * 三个圆点依次渐显的循环加载动画
 */
class ThreeDotLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = DataBindingUtil.inflate<LibCommonThreeDotLoadingLayoutBinding>(
        LayoutInflater.from(context), R.layout.lib_common_three_dot_loading_layout, this, true
    )

    /**
     * The same set is reused for every cycle, because its end listener calls start on it again.
     */
    private val animatorSet: AnimatorSet = AnimatorSet()

    /**
     * Read by the end listener of the set; true means the next cycle is not started.
     */
    private var stopped = false

    init {
        // 拦截所有触摸事件
        setOnTouchListener { _, _ -> true }
        // Each dot fades from 0.3 to full alpha, and its end listener sets it back to 0.3 so it
        // dims once the next dot takes over.
        val dot1Animator =
            ObjectAnimator.ofFloat(binding.dot1, View.ALPHA, 0.3f, 1f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.dot1.alpha = 0.3f
                    }
                })
            }
        val dot2Animator =
            ObjectAnimator.ofFloat(binding.dot2, View.ALPHA, 0.3f, 1f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.dot2.alpha = 0.3f
                    }
                })
            }
        val dot3Animator =
            ObjectAnimator.ofFloat(binding.dot3, View.ALPHA, 0.3f, 1f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.dot3.alpha = 0.3f
                    }
                })
            }

        // At 330 ms each, one pass over the three dots lasts about 990 ms before the set restarts.
        dot1Animator.duration = 330
        dot2Animator.duration = 330
        dot3Animator.duration = 330
        animatorSet.playSequentially(dot1Animator, dot2Animator, dot3Animator)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Cancel also sends an end callback, so without this check stop would restart the
                // loop at once.
                if (stopped) {
                    return
                }
                animatorSet.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    fun start() {
        // Cleared first so that a view stopped earlier loops again.
        stopped = false
        animatorSet.start()
    }

    fun stop() {
        // Set before cancel, because cancel reaches onAnimationEnd during the call and the
        // listener must already see true.
        stopped = true
        animatorSet.cancel()
    }
}
