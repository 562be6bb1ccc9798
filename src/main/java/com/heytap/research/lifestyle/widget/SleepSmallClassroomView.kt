/*
 * Renders one sleep-quiz card that shows either a question with choice buttons or the analysis of
 * an answered question, inside a single layout inflated and bound once at construction. bindData
 * picks the mode: a question wins over an answer, and showQuestion and showAnswer each switch
 * visibility, padding and margins on the same shared views. Because one instance can be rebound,
 * each mode sets the state of the views it depends on rather than relying on defaults. Button
 * clicks are forwarded to the listener registered through setChooseListener.
 */
package com.heytap.research.lifestyle.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.AnswerBean
import com.heytap.research.lifestyle.bean.QuestionBean
import com.heytap.research.lifestyle.bean.SleepSmallClassroomBean
import com.heytap.research.lifestyle.databinding.LifestyleSleepSmallClassroomLayoutBinding

class SleepSmallClassroomView : FrameLayout {
    
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    /**
     * Every shorter constructor delegates here, so initView runs exactly once whichever
     * constructor the framework uses.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    /**
     * Assigned in initView during construction, so every public method can use it without an
     * initialization check.
     */
    private lateinit var binding: LifestyleSleepSmallClassroomLayoutBinding
    /**
     * Stays null until setChooseListener is called, and clicks made before then are ignored by the
     * safe calls.
     */
    private var chooseAnswerListener: ChooseAnswerListener? = null

    /**
     * Cuts to limitCount characters and appends "...". For example, with a limit of 40, a
     * 45-character string becomes its first 40 characters plus "...", 43 characters in all. Null
     * input, or input no longer than the limit, is returned unchanged.
     */
    private fun truncateText(content: String?, limitCount: Int): String? {
        if (content != null && content.length > limitCount) {
            var tmpContent = content.substring(0, limitCount)
            tmpContent += "..."
            return tmpContent
        }
        return content
    }

    private fun initView() {
        // Inflating with no parent drops the layout root's own layout_* attributes, so the width
        // and height are supplied explicitly in addView.
        val view: View = LayoutInflater.from(context).inflate(R.layout.lifestyle_sleep_small_classroom_layout, null, false)
        addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // bind returns null when the view is not a data-binding layout, and the !! then throws
        // during construction.
        binding = DataBindingUtil.bind(view)!!
        setupGradientBackground()
    }

    private fun setupGradientBackground() {
        // The gradient runs through four colors from the bottom-left to the top-right corner with
        // 12dp corners, and it replaces whatever background rootLayout had.
        val pgColors = intArrayOf(context.getColor(R.color.lifestyle_color_80C1FCFF),
            context.getColor(R.color.lifestyle_color_80DFFBFF),
            context.getColor(R.color.lifestyle_color_80E9E7FF),
            context.getColor(R.color.lifestyle_color_80D4CFFF))
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.BL_TR, pgColors)
        gradientDrawable.cornerRadius = DisplayUtils.dp2px(12f).toFloat()
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        binding.rootLayout.background = gradientDrawable
    }

    private fun showQuestion(questionBean: QuestionBean) {
        visibility = VISIBLE
        // These hide the answer-mode views that an earlier showAnswer call may have made visible.
        binding.answerAnalysisLayout.visibility = GONE
        binding.tomorrowComeImage.visibility = GONE
        binding.questionSourceText.visibility = GONE
        binding.chooseLayout.visibility = VISIBLE
        binding.questionText.text = truncateText(questionBean.questionsContent, 40)
        // Gives the question mode a 24dp bottom padding, which showAnswer sets back to 0.
        binding.rootLayout.setPadding(0, 0, 0, DisplayUtils.dp2px(24f))

        val optionList = questionBean.options
        // With no options there is a single "look" button, and tapping it reports
        // onAnswerSelected.
        if (optionList.isNullOrEmpty()) {
            binding.yesButton.visibility = GONE
            binding.noButton.visibility = GONE
            binding.lookButton.visibility = VISIBLE
            binding.lookButton.setDrawableColor(Color.TRANSPARENT)
            binding.lookButton.background = AppCompatResources.getDrawable(context, R.drawable.lifestyle_sleep_check_detail_btn_bg)
            binding.lookButton.setOnClickListener {
                chooseAnswerListener?.onAnswerSelected(questionBean)
            }
        } else {
            // Reads indices 0 and 1, so this branch expects at least two options, and only the
            // first two are displayed.
            binding.yesButton.visibility = VISIBLE
            binding.noButton.visibility = VISIBLE
            binding.lookButton.visibility = GONE
            binding.yesButton.text = optionList[0]
            binding.yesButton.setDrawableColor(Color.TRANSPARENT)
            binding.yesButton.background = AppCompatResources.getDrawable(context, R.drawable.lifestyle_sleep_check_detail_btn_bg)
            binding.noButton.text = optionList[1]
            binding.noButton.setDrawableColor(Color.TRANSPARENT)
            binding.noButton.background = AppCompatResources.getDrawable(context, R.drawable.lifestyle_sleep_check_detail_btn_bg)
            // The first option reports onAnswerSelected and the second reports
            // onSecondAnswerSelected, and both pass the whole question so the caller can identify
            // it.
            binding.yesButton.setOnClickListener {
                chooseAnswerListener?.onAnswerSelected(questionBean)
            }

            binding.noButton.setOnClickListener {
                chooseAnswerListener?.onSecondAnswerSelected(questionBean)
            }
        }

    }

    /**
     * A question takes priority when both are set. When both are null, nothing is changed and the
     * view keeps its earlier content and visibility.
     */
    fun bindData(smallClassroomBean: SleepSmallClassroomBean) {
        val questionBean = smallClassroomBean.lifestyleQuestions
        val answerBean = smallClassroomBean.lifestyleQuestionsResult
        if (questionBean != null) {
            showQuestion(questionBean)
        } else if (answerBean != null) {
            showAnswer(answerBean)
        }
    }

    /**
     * This is public, so callers can switch an already shown question card to its result without
     * building a SleepSmallClassroomBean.
     */
    fun showAnswer(answerBean: AnswerBean) {
        visibility = VISIBLE
        binding.questionText.text = truncateText(answerBean.questionsContent, 40)
        // The question is limited to 40 characters and the analysis to 120.
        binding.analysisContentText.text = truncateText(answerBean.analysis, 120)

        // A non-empty answer shows the verdict and the user's response above the analysis. A null
        // or empty answer shows only the analysis.
        if (answerBean.answer?.isNotEmpty() == true) {
            binding.chooseLayout.visibility = GONE
            binding.answerAnalysisLayout.visibility = VISIBLE
            binding.answerResultText.visibility = VISIBLE
            binding.analysisResultText.visibility = VISIBLE
            binding.tomorrowComeImage.visibility = VISIBLE
            // The cast requires analysisContentText to sit in a ConstraintLayout. The 10dp top
            // margin separates the analysis from the result lines above it, and the branch without
            // an answer resets it to 0.
            val analysisParams = binding.analysisContentText.layoutParams as ConstraintLayout.LayoutParams
            analysisParams.setMargins(0, DisplayUtils.dp2px(10f), 0, 0)
            binding.analysisContentText.layoutParams = analysisParams
            binding.rootLayout.setPadding(0, 0, 0, 0)

            // Only 0 counts as correct, and any other value, whatever it is, shows the
            // wrong-answer tip and its color.
            if (answerBean.answerResult == 0) {
                binding.answerResultText.text = context.getString(R.string.lifestyle_sleep_small_classroom_answer_right_tips)
                binding.answerResultText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
            } else {
                binding.answerResultText.text = context.getString(R.string.lifestyle_sleep_small_classroom_answer_wrong_tips)
                binding.answerResultText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_FE776E))
            }
            // The user's answer is inserted into a format string resource.
            binding.analysisResultText.text = context.getString(R.string.lifestyle_diet_small_classroom_lifestyle_user_response, answerBean.answer)

            // When a source exists, the extra bottom padding of 64dp instead of 32dp and the 26dp
            // bottom margin on the image leave room for the source line. Without a source, both
            // values drop and the source text is hidden.
            if (answerBean.source?.isNotEmpty() == true) {
                binding.answerAnalysisLayout.setPadding(0, 0, 0, DisplayUtils.dp2px(64f))
                val imageParams = binding.tomorrowComeImage.layoutParams as ConstraintLayout.LayoutParams
                imageParams.setMargins(0, 0, DisplayUtils.dp2px(24f), DisplayUtils.dp2px(26f))
                binding.tomorrowComeImage.layoutParams = imageParams
                binding.questionSourceText.visibility = VISIBLE
                binding.questionSourceText.text = context.getString(R.string.lifestyle_diet_small_classroom_problem_source, answerBean.source)
            } else {
                binding.answerAnalysisLayout.setPadding(0, 0, 0, DisplayUtils.dp2px(32f))
                val imageParams = binding.tomorrowComeImage.layoutParams as ConstraintLayout.LayoutParams
                imageParams.setMargins(0, 0, DisplayUtils.dp2px(24f), 0)
                binding.tomorrowComeImage.layoutParams = imageParams
                binding.questionSourceText.visibility = GONE
            }
        } else {
            binding.chooseLayout.visibility = GONE
            binding.answerAnalysisLayout.visibility = VISIBLE
            binding.answerResultText.visibility = GONE
            binding.analysisResultText.visibility = GONE
            binding.tomorrowComeImage.visibility = VISIBLE
            val analysisParams = binding.analysisContentText.layoutParams as ConstraintLayout.LayoutParams
            analysisParams.setMargins(0, 0, 0, 0)
            binding.analysisContentText.layoutParams = analysisParams
            binding.rootLayout.setPadding(0, 0, 0, 0)

            // The source handling here matches the answered branch, so the two must be changed
            // together to keep the layouts consistent.
            if (answerBean.source?.isNotEmpty() == true) {
                binding.answerAnalysisLayout.setPadding(0, 0, 0, DisplayUtils.dp2px(64f))
                val imageParams = binding.tomorrowComeImage.layoutParams as ConstraintLayout.LayoutParams
                imageParams.setMargins(0, 0, DisplayUtils.dp2px(24f), DisplayUtils.dp2px(26f))
                binding.tomorrowComeImage.layoutParams = imageParams
                binding.questionSourceText.visibility = VISIBLE
                binding.questionSourceText.text = context.getString(R.string.lifestyle_diet_small_classroom_problem_source, answerBean.source)
            } else {
                binding.answerAnalysisLayout.setPadding(0, 0, 0, DisplayUtils.dp2px(32f))
                val imageParams = binding.tomorrowComeImage.layoutParams as ConstraintLayout.LayoutParams
                imageParams.setMargins(0, 0, DisplayUtils.dp2px(24f), 0)
                binding.tomorrowComeImage.layoutParams = imageParams
                binding.questionSourceText.visibility = GONE
            }
        }

    }

    /**
     * Only one listener is held, and each call replaces the previous one.
     */
    fun setChooseListener(chooseAnswerListener: ChooseAnswerListener) {
        this.chooseAnswerListener=chooseAnswerListener
    }

    /**
     * The two callbacks correspond to the first and second option buttons. The single look button
     * also uses onAnswerSelected.
     */
    interface ChooseAnswerListener {
        fun onAnswerSelected(questionBean: QuestionBean)
        fun onSecondAnswerSelected(questionBean: QuestionBean)
    }

}
