/*
 * Draws a ring of small dots that chase one another clockwise around the view's center as a
 * loading indicator. buildAnimators plays one AnimatorSet with a fade-in and a full-turn rotation
 * for each dot, each dot starting 120 ms after the one before, and the rotation plays twice.
 * Animator callbacks write into the shared angles and circlePaints arrays and the flags, and
 * onDraw reads them; the first dot's updates drive most redraws. Late in the first dot's second
 * turn a staggered fade-out starts, and when it ends the dots are reset and the cycle is rebuilt,
 * unless stopAnimation has set stopped. resetPaints must run before buildAnimators, because the
 * rotations start from the current angles.
 */
package com.heytap.research.base.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.R
import com.heytap.research.base.utils.LogUtils
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class LoadingProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Current angle of each dot in degrees, with 90 at the top and smaller values moving clockwise
     * on screen; while it is null, onDraw draws nothing.
     */
    private var angles: FloatArray? = null

    /**
     * Set when the first dot's rotation ends, so that the last dot, which is still turning because
     * of its delay, keeps requesting redraws.
     */
    private var animationEnded = false

    /**
     * Set by stopAnimation; it stops pause, resume and the fade-out end listener from acting,
     * because cancel still delivers onAnimationEnd.
     */
    private var stopped = false

    /**
     * Set when the first dot's rotation begins its second pass, and cleared once the fade-out
     * starts, so the fade-out starts once per cycle.
     */
    private var restartPending = false

    /**
     * Distance from the view center to each dot center; it is minus circleRadius if the view had
     * no size when resetPaints ran, and updateAngle corrects that case.
     */
    private var radius = 0

    private var circlePaints: Array<Paint?>? = null

    private var actionAnimatorSet: AnimatorSet? = null

    private var alphaAnimatorSet: AnimatorSet? = null

    /**
     * Together with endAngle this gives one full clockwise turn, from 90 down to -270, starting at
     * the top.
     */
    private val startAngle = 90

    private val endAngle = -270

    private val maxAlpha = 255

    /**
     * Dots start at 30% opacity, which is 76 of 255, and the fade-in animates from this fraction
     * up to 1.
     */
    private val alphaStartFraction = 0.3f

    private val actionDuration = 1500

    /**
     * Each dot's delay is twice this times its index, so five dots get delays of 0, 120, 240, 360
     * and 480 ms.
     */
    private val staggerDelay = 60

    private val alphaDuration = 500

    /**
     * One repeat means each rotation plays twice, 3000 ms in all for each dot.
     */
    private val repeatCount = 1

    private val numOfCircles: Int

    private val circleRadius: Int

    private val circleColor: Int

    init {
        // If the attributes are absent, the defaults are five dots of 4 dp radius in a resource
        // color.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress)
        numOfCircles =
            ta.getInt(R.styleable.CircleProgress_numOfCircles, 5)
        circleRadius = ta.getDimensionPixelSize(
            R.styleable.CircleProgress_circleRadius, dpToPx(4f)
        )
        circleColor = ta.getColor(
            R.styleable.CircleProgress_circleColor,
            context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181)
        )
        ta.recycle()
        // Consumes every touch, so views beneath this one get none while it is shown.
        setOnTouchListener { _, _ -> true }
    }

    /**
     * Fades every dot from full opacity to none over 500 ms, using the same 120 ms per-index
     * stagger as buildAnimators.
     */
    private fun startAlphaAnimation() {
        val alphaAnimators = arrayOfNulls<ValueAnimator>(
            numOfCircles
        )
        for (i in alphaAnimators.indices) {
            val alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
            alphaAnimator.duration = alphaDuration.toLong()
            alphaAnimator.addUpdateListener { updateAlpha(this, i, it) }
            alphaAnimator.startDelay = (i * staggerDelay * 2).toLong()
            alphaAnimators[i] = alphaAnimator
        }
        alphaAnimatorSet = AnimatorSet().apply {
            playTogether(
                *alphaAnimators
            )
        }
        alphaAnimatorSet!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // A cancel from stopAnimation also arrives here, so this check keeps a stopped
                // view from restarting.
                if (stopped) return
                resetPaints()
                buildAnimators()
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        alphaAnimatorSet!!.start()
    }

    /**
     * Rounds to the nearest pixel; for example, 4 dp at density 2.75 gives 11.5, which becomes 11.
     */
    private fun dpToPx(dipValue: Float): Int {
        val scale: Float = BaseApplication.getInstance().applicationContext.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * Puts every dot back at the top at 30% opacity and takes the radius from the smaller side; a
     * 48 by 40 px view with 4 px dots gives 40 / 2 - 4 = 16.
     */
    private fun resetPaints() {
        stopped = false
        animationEnded = false
        radius = (if (width > height) height else width) / 2 - circleRadius
        circlePaints = arrayOfNulls(numOfCircles)
        for (i in circlePaints!!.indices) {
            circlePaints!![i] = Paint().apply {
                this.style = Paint.Style.FILL
                isAntiAlias = true
                color = circleColor
                alpha = (maxAlpha * alphaStartFraction).toInt()
            }
        }
        angles = FloatArray(numOfCircles) { startAngle.toFloat() }
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    /**
     * Pauses only the sets that are running, and does nothing once the view is stopped.
     */
    fun pauseAnimation() {
        if (stopped) return
        LogUtils.logInfoWithTag(
            "LoadingProgressView",
            "mActionAnimatorSet?.isRunning:${actionAnimatorSet?.isRunning},mAlphaAnimatorSet?.isRunning:${alphaAnimatorSet?.isRunning}"
        )
        if (actionAnimatorSet?.isRunning == true) {
            actionAnimatorSet?.pause()
        }
        if (alphaAnimatorSet?.isRunning == true) {
            alphaAnimatorSet?.pause()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (angles == null || circlePaints == null) return

        for (i in 0 until numOfCircles) {
            // Angle 90 puts x at the center and y one radius above it; y is subtracted because
            // screen y grows downward.
            val x = (width / 2 + radius * cos(Math.toRadians(angles!![i].toDouble()))).toFloat()
            val y = (height / 2 - radius * sin(Math.toRadians(angles!![i].toDouble()))).toFloat()
            // Caps the alpha at 255 before the dot is drawn.
            circlePaints!![i]?.alpha = min(circlePaints!![i]?.alpha!!, maxAlpha)
            canvas.drawCircle(x, y, circleRadius.toFloat(), circlePaints!![i]!!)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Redraws with the current state when the window becomes visible again.
        if (visibility == VISIBLE) {
            invalidate()
        }
    }

    /**
     * Resumes only the sets that pauseAnimation paused.
     */
    fun resumeAnimation() {
        if (stopped) return
        LogUtils.logInfoWithTag(
            "LoadingProgressView",
            "mActionAnimatorSet?.isPaused:${actionAnimatorSet?.isPaused},mAlphaAnimatorSet?.isPaused:${alphaAnimatorSet?.isPaused}"
        )
        if (actionAnimatorSet?.isPaused == true) {
            actionAnimatorSet?.resume()
        }
        if (alphaAnimatorSet?.isPaused == true) {
            alphaAnimatorSet?.resume()
        }
    }

    /**
     * Resets the dots first, so every rotation starts from 90 degrees.
     */
    fun startAnimation() {
        stopped = false
        resetPaints()
        buildAnimators()
    }

    /**
     * Each dot fades in from 30% to full over 1000 ms and turns from its current angle to -270
     * over 1500 ms, twice, both with a 120 ms per-index delay. Only the first dot's rotation has a
     * listener, and it records that dot's second pass and end in restartPending and
     * animationEnded.
     */
    fun buildAnimators() {
        val alphaAnimators = arrayOfNulls<ValueAnimator>(
            numOfCircles
        )
        for (i in 0 until numOfCircles) {
            val alphaAnimator = ValueAnimator.ofFloat(alphaStartFraction, 1f)
            alphaAnimator.duration = (alphaDuration + 500).toLong()
            alphaAnimator.addUpdateListener { updateCircleAlpha(this, i, it) }
            if (i != 0) {
                alphaAnimator.startDelay = (i * staggerDelay * 2).toLong()
            }
            alphaAnimators[i] = alphaAnimator
        }
        val actionAnimators = arrayOfNulls<ValueAnimator>(numOfCircles)
        for (i in 0 until numOfCircles) {
            val actionAnimator = ValueAnimator.ofFloat(angles!![i], endAngle.toFloat())
            actionAnimator.addUpdateListener { updateAngle(this, i, it) }
            if (i == 0) {
                actionAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        animationEnded = true
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        restartPending = true
                    }

                    override fun onAnimationStart(animation: Animator) {
                        restartPending = false
                        animationEnded = false
                    }

                })
            }
            actionAnimator.interpolator = AccelerateDecelerateInterpolator()
            actionAnimator.duration = actionDuration.toLong()
            actionAnimator.repeatCount = repeatCount
            if (i != 0) {
                actionAnimator.startDelay = (i * staggerDelay * 2).toLong()
            }
            actionAnimators[i] = actionAnimator
        }
        actionAnimatorSet = AnimatorSet().apply {
            playTogether(*alphaAnimators, *actionAnimators)
        }
        actionAnimatorSet!!.start()
    }

    /**
     * Cancels both sets but does not reset angles or paints, so the last drawn positions remain.
     */
    fun stopAnimation() {
        stopped = true
        actionAnimatorSet?.cancel()
        alphaAnimatorSet?.cancel()
    }

    companion object {
        /**
         * Sets a dot's alpha from the fade-out value; for example, 0.5 gives 127.
         */
        private fun updateAlpha(view: LoadingProgressView, index: Int, animation: ValueAnimator) {
            view.circlePaints!![index]!!.alpha = (view.maxAlpha * (animation.animatedValue as Float)).toInt()
        }

        private fun updateCircleAlpha(view: LoadingProgressView, index: Int, animation: ValueAnimator) {
            view.circlePaints!![index]?.let {
                it.alpha = (view.maxAlpha * (animation.animatedValue as Float)).toInt()
            }
        }

        /**
         * Stores the dot's new angle. Only the first dot, and the last dot after the first has
         * ended, request redraws; the other dots' angles are drawn on those frames.
         */
        private fun updateAngle(view: LoadingProgressView, index: Int, animation: ValueAnimator) {
            view.angles!![index] = animation.animatedValue as Float
            if (index == 0) {
                // The view may not have been measured when the paints were reset.
                if (view.radius == -view.circleRadius && view.width > 0) {
                    view.radius =
                        (if (view.width > view.height) view.height else view.width) / 2 - view.circleRadius
                }
                // Start fading out near the end of the repeated rotation.
                if (view.restartPending && animation.animatedFraction > 0.75 && animation.animatedFraction < 0.8) {
                    // Clearing the flag means only the first frame inside the 0.75 to 0.8 window
                    // starts the fade-out.
                    view.restartPending = false
                    view.startAlphaAnimation()
                }
                view.invalidate()
            } else if (index == view.numOfCircles - 1 && view.animationEnded) {
                view.invalidate()
            }
        }
    }
}
