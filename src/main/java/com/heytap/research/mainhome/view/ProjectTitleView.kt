/*
 * Custom title bar for a project page. It inflates its binding into itself, shows optional menu
 * icons and forwards taps to a single OnTitleMenuClickListener. Roles follow the code rather than
 * the binding names: shareImage reports back, moreImage reports project_info and backImage reports
 * project_more. setTitle can switch icons to white and push the bar down for immersive pages.
 */
package com.heytap.research.mainhome.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.mainhome.R.layout
import com.heytap.research.mainhome.databinding.MainhomeProjectTitleLayoutBinding
import com.heytap.research.resource.R.color
import com.heytap.research.resource.R.drawable

class ProjectTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private val binding: MainhomeProjectTitleLayoutBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            layout.mainhome_project_title_layout, this, true
        )
    private var menuClickListener: OnTitleMenuClickListener? = null

    init {
        // The setMenuItems visibility and the white-icon swap in setTitle follow the same mapping,
        // so shareImage is the back arrow and backImage is the more icon.
        binding.shareImage.setOnClickListener { notifyBackClick() }
        binding.moreImage.setOnClickListener { notifyInfoClick() }
        binding.backImage.setOnClickListener { notifyMoreClick() }
    }

    fun setMenuItems(menuList: List<String>) {
        // Visibility is applied on a later message-queue pass through post, so checking visibility
        // right after this call still shows the old state. Keys missing from menuList hide their
        // icon; for example, listOf("project_info") shows moreImage and hides backImage.
        post {
            binding.backImage.setVisibility(if (menuList.contains("project_more")) View.VISIBLE else View.GONE)
            binding.moreImage.setVisibility(if (menuList.contains("project_info")) View.VISIBLE else View.GONE)
        }
    }

    fun setTitle(title: String, immersive: Boolean, darkFont: Boolean) {
        binding.titleText.setText(title)
        // For a non-immersive title only the text is set; colours, icons, visibility and margins
        // stay as they were.
        if (immersive) {
            if (darkFont) {
                binding.titleText.setTextColor(getContext().getColor(color.lib_res_color_D9000000))
            } else {
                binding.shareImage.setImageResource(drawable.lib_res_back_arrow_white)
                // -1 is the colour int 0xFFFFFFFF, opaque white, matching the white back and more
                // icons set around it.
                binding.titleText.setTextColor(-1)
                binding.backImage.setImageResource(drawable.lib_res_ic_more_white)
            }
            binding.titleText.setVisibility(View.VISIBLE)
            // Precondition: the view must already have MarginLayoutParams from its parent. Before
            // attachment getLayoutParams returns null, and this cast throws.
            val layoutParams = getLayoutParams() as ViewGroup.MarginLayoutParams
            // Replaces all margins with a 42 dp top margin, converted to pixels, and zero
            // elsewhere. setLayoutParams then requests a new layout.
            layoutParams.setMargins(0, DisplayUtils.dp2px(42.0f), 0, 0)
            setLayoutParams(layoutParams)
        }
    }

    /**
     * Only one listener is held: a later call replaces it, and taps made before any call are
     * ignored.
     */
    fun setOnTitleMenuClickListener(onTitleMenuClickListener: OnTitleMenuClickListener) {
        menuClickListener = onTitleMenuClickListener
    }

    private fun notifyInfoClick() {
        menuClickListener?.onMenuClick("project_info")
    }

    private fun notifyMoreClick() {
        menuClickListener?.onMenuClick("project_more")
    }

    private fun notifyBackClick() {
        menuClickListener?.onBackClick()
    }

    companion object

    interface OnTitleMenuClickListener {
        fun onBackClick()
        fun onMenuClick(menuKey: String)
    }
}
