/*
 * Shows a bottom-sheet panel where the user picks a reason for leaving a project, either from
 * three fixed radio options or from a fourth option with free text, and hands that reason to a
 * submit listener. initView inflates the layout and wires a debounced tap on the free-text row
 * that focuses the field and opens the keyboard. It also wires a text watcher and the radio group;
 * all three feed setSubmitButton, which toggles the button and records mExitReason in one step.
 * The title is read only inside initView, so setTitle must be called before the panel builds its
 * view.
 */
package com.heytap.research.mainhome.view

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.coui.appcompat.panel.COUIPanelFragment
import com.heytap.research.common.utils.KeyboardUtils
import com.heytap.research.mainhome.R
import com.heytap.research.mainhome.R.layout
import com.heytap.research.mainhome.databinding.MainhomeExitProjectReasonLayoutBinding
import com.heytap.research.resource.R.color

class ExitProjectReasonDialog : COUIPanelFragment() {
    private var mBinding: MainhomeExitProjectReasonLayoutBinding? = null
    private var mOnSubmitClickListener: OnSubmitClickListener? = null
    /**
     * Reason passed to the listener; setSubmitButton sets it to null whenever it disables the
     * button.
     */
    private var mExitReason: String? = null
    private var mTitle: String? = null

    override fun initView(panelView: View?) {
        // A null or empty title leaves the toolbar untouched.
        if (getToolbar() != null && !TextUtils.isEmpty(mTitle)) {
            getToolbar().visibility = View.VISIBLE
            getToolbar().title = mTitle
            getToolbar().setIsTitleCenterStyle(true)
        }

        // Inflated with no parent and attached at the end of initView; if the content view is not
        // a ViewGroup, the layout is never shown.
        val inflate: View =
            LayoutInflater.from(activity).inflate(layout.mainhome_exit_project_reason_layout, null, false)
        mBinding = DataBindingUtil.bind(inflate)

        mBinding?.llOtherContent?.setOnClickListener(object : View.OnClickListener {
            // Each anonymous listener keeps its own timestamp and view, so debouncing for the
            // free-text row and for the submit button are independent.
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                // Ignores repeated clicks on the same view within one second
                val currentTimeMillis = System.currentTimeMillis()
                // A lastClickTime of 0 marks the first tap, which always passes. Example: taps at
                // 5000 and 5600 ms on the same view are 600 ms apart, so the second is dropped and
                // lastClickTime stays 5000; a tap at 6100 is 1100 ms later and passes.
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/mainhome/view/ExitProjectReasonDialog\$initView\$1"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                mBinding?.etOtherContent?.requestFocus()
                context?.let {
                    KeyboardUtils.showSoftInput(it, mBinding?.etOtherContent)
                }
            }
        })

        mBinding?.etOtherContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Runs on every edit. setSubmitButton(true) also copies the current text into
                // mExitReason, so the stored reason tracks what is typed.
                setSubmitButton(mBinding?.etOtherContent?.getText().toString().isNotEmpty())
            }
        })

        mBinding?.btSubmit?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                // Ignores repeated clicks on the same view within one second
                val currentTimeMillis = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/mainhome/view/ExitProjectReasonDialog\$initView\$3"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                mOnSubmitClickListener?.onSubmit(mExitReason)
                // The listener is notified before the sheet is closed.
                dismissDialog()
            }
        })

        mBinding?.radioGroup?.setOnCheckedChangeListener { _: RadioGroup?, i: Int ->
            if (i == R.id.rb1) {
                setSubmitButton(true)
                mBinding?.llOtherContent?.setVisibility(View.GONE)
                // Order matters: setSubmitButton(true) has just overwritten mExitReason with the
                // free-text field, and this assignment restores the radio label.
                mExitReason = mBinding?.rb1?.getText().toString()
            } else if (i == R.id.rb2) {
                setSubmitButton(true)
                mBinding?.llOtherContent?.setVisibility(View.GONE)
                mExitReason = mBinding?.rb2?.getText().toString()
            } else if (i == R.id.rb3) {
                setSubmitButton(true)
                mBinding?.llOtherContent?.setVisibility(View.GONE)
                mExitReason = mBinding?.rb3?.getText().toString()
            } else if (i == R.id.rb4) {
                // For the free-text option, button state and reason come from text already typed.
                // If the field is empty, submit is disabled and mExitReason becomes null.
                mBinding?.llOtherContent?.setVisibility(View.VISIBLE)
                setSubmitButton(mBinding?.etOtherContent?.getText().toString().isNotEmpty())
            }
        }

        val contentView: View? = getContentView()
        if (contentView is ViewGroup) {
            contentView.addView(inflate)
        }
    }

    /**
     * Keeps the button state and mExitReason in step: enabling stores the free-text content as the
     * reason, and disabling clears it. Enabling recolours the button only on a change from
     * disabled to enabled, while disabling recolours it every time.
     */
    private fun setSubmitButton(enabled: Boolean) {
        val button = mBinding?.btSubmit
        if (button != null) {
            if (enabled) {
                if (!button.isEnabled) {
                    // requireContext throws if the fragment is detached; this is reached only from
                    // listeners set up in initView.
                    button.setDrawableColor(requireContext().getColor(color.lib_res_color_2AD181))
                    button.setTextColor(requireContext().getColor(color.lib_res_color_FFFFFF))
                    button.isEnabled = true
                }
                mExitReason = mBinding?.etOtherContent?.getText().toString()
            } else {
                button.setDrawableColor(requireContext().getColor(color.lib_res_color_0F000000))
                button.setTextColor(requireContext().getColor(color.lib_res_color_4D000000))
                button.isEnabled = false
                mExitReason = null
            }
        }
    }

    fun setOnSubmitClickListener(onClickListener: OnSubmitClickListener) {
        mOnSubmitClickListener = onClickListener
    }

    fun setTitle(title: String) {
        mTitle = title
    }

    /**
     * Closes the enclosing sheet rather than this panel; if the panel is hosted any other way, the
     * call does nothing.
     */
    private fun dismissDialog() {
        val parentFragment: Fragment? = getParentFragment()
        if (parentFragment is COUIBottomSheetDialogFragment) {
            parentFragment.dismiss()
        }
    }

    /**
     * Receives mExitReason as it stands at the moment submit is tapped.
     */
    interface OnSubmitClickListener {
        fun onSubmit(exitReason: String?)
    }
}
