/*
 * Lets the user choose one dietary goal from seven tiles and submit it for the project saved in
 * SpHelper. initData asks the view model for the edit permission and the goal list, and initViews2
 * turns those LiveData results into the editable flag and into per-tile styling through bindTarget
 * and bindTargetStatus. Taps go through selectObjective, which tracks a single selected tile. The
 * confirm button then maps that tile to a goal code with mapLayoutToDietCode and calls
 * setDietTarget only when the code differs from the goal loaded from the server. onBackPressed
 * asks for confirmation when the selection differs from that loaded goal.
 */
package com.heytap.research.lifestyle.activity

import android.content.DialogInterface
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.view.CircularProgressView
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.LifestyleDietTargetBean
import com.heytap.research.lifestyle.databinding.LifestyleActivityAdjustingDietaryGoalsBinding
import com.heytap.research.lifestyle.mvvm.factory.LifestyleViewModelFactory
import com.heytap.research.lifestyle.mvvm.viewmodel.AdjustingDietaryGoalsViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import storage.SpHelper

class AdjustingDietaryGoalsActivity :
    BaseMvvmActivity<LifestyleActivityAdjustingDietaryGoalsBinding, AdjustingDietaryGoalsViewModel>() {
    /**
     * Goal code for the current selection; mapLayoutToDietCode rewrites it, and it is cleared when
     * the selected tile is tapped again.
     */
    private var selectedDietCode: String? = null
    /**
     * Set only by the targetCheckResult observer and false until it arrives, so every tap before
     * then shows the modification-limit toast.
     */
    private var editable: Boolean = false
    /**
     * The one tile currently styled as selected, or null; it may be preset by bindTargetStatus for
     * a goal with status "0".
     */
    private var selectedLayout: RelativeLayout? = null
    private var selectedTextView: TextView? = null
    /**
     * Set when any goal has status "-2"; only the balanced-diet tile's click handler checks it.
     */
    private var objectiveLocked = false
    /**
     * Code of the goal reported with status "0"; the confirm button and the back handler compare
     * the selection against it.
     */
    private var originalDietCode: String? = null
    private var project: ProjectBean? = null
    private var projectId = 0
    override fun getVariableId(): Int = 0
    override fun getViewModelClass(): Class<AdjustingDietaryGoalsViewModel> = AdjustingDietaryGoalsViewModel::class.java
    override fun getViewModelFactory(): ViewModelProvider.Factory? = LifestyleViewModelFactory.getInstance(application)
    override fun hasToolbar(): Boolean = true
    override fun showBackArrow(): Boolean = true
    override fun getLayoutId(): Int = R.layout.lifestyle_activity_adjusting_dietary_goals
    /**
     * Uses !! on activityContext, so the title lookup throws if the context is not available yet.
     */
    override fun getTitleText(): String? = activityContext!!.getString(R.string.lifestyle_modify_objectives_title_1)

    override fun initData() {
        // The same stored project is read twice: project keeps the bean for the confirm button,
        // and projectId keeps its id for the initial loads and retries.
        project = SpHelper.getObject<ProjectBean?>("common_selectedProject", ProjectBean::class.java)
        // The !! throws if no project has been stored under this key.
        projectId = SpHelper.getObject<ProjectBean?>("common_selectedProject", ProjectBean::class.java)!!.projectId

        // Both requests report back through LiveData observed in initViews2: the check sets
        // editable and the list drives bindTarget.
        viewModel.checkDietTarget(projectId)
        viewModel.loadDietList(projectId)

        // When the caller passes completing_goals=true, the button area is hidden, so the goal
        // can't be submitted from this screen.
        if (intent.getBooleanExtra("completing_goals", false)) {
            binding!!.buttonBackgroundLayout.visibility = View.GONE
        } else {
            binding!!.buttonBackgroundLayout.visibility = View.VISIBLE
        }
        // The "from" extra only changes texts: NEXT_TARGET replaces the subtitle, and
        // COMPLETE_TARGET replaces both subtitle and title.
        if (!intent.getStringExtra("from").isNullOrEmpty() && intent.getStringExtra("from") == "NEXT_TARGET") {
            binding!!.goalSubtitle.text = getString(R.string.lifestyle_diet_target_illustrate_next)
        }
        if (!intent.getStringExtra("from").isNullOrEmpty() && intent.getStringExtra("from") == "COMPLETE_TARGET") {
            binding!!.goalSubtitle.text = getString(R.string.lifestyle_diet_complete_title_1)
            binding!!.goalTitle.text = getString(R.string.lifestyle_diet_complete_title_2)
        }
    }

    override fun onBackPressed() {
        // Leaves at once when there is no loaded goal, no selection, or no change; otherwise it
        // asks first.
        if (originalDietCode.isNullOrEmpty() || selectedDietCode.isNullOrEmpty() || originalDietCode == selectedDietCode) {
            super.onBackPressed()
        } else {
            // Shared by both buttons: only the positive button leaves the page, the negative one
            // just closes the dialog and keeps the user here.
            val listener = DialogInterface.OnClickListener { clickDialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    super.onBackPressed()
                }
                clickDialog.dismiss()
            }
            val spannableMessage = SpannableString(getString(R.string.lifestyle_to_save_modifications_dialog))
            val dialog = COUIAlertDialogBuilder(this, com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                .setMessage(spannableMessage)
                .setPositiveButton(com.heytap.research.resource.R.string.lib_res_confirm, listener)
                .setNegativeButton(com.heytap.research.resource.R.string.lib_res_cancel, listener)
                .show()
            // The buttons exist only after show(), so their colours are set afterwards.
            val commitText = dialog?.getButton(AlertDialog.BUTTON_POSITIVE)
            commitText?.setTextColor(commitText.context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
            val simpleMode = dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
            simpleMode?.setTextColor(simpleMode.context.getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000))
        }
    }

    override fun initViews2() {
        // Each item is routed by its goal code to its tile; codes with no matching tile change
        // nothing.
        viewModel.dietList.observe(this) { it ->
            for (itemList in it) {
                bindTarget(itemList)
            }
        }
        // On success, posts an empty string on the named LiveEventBus channel and closes the page;
        // on failure, shows a toast and keeps the selection.
        viewModel.setTargetResult.observe(this) {
            if (it) {
                LiveEventBus.get("lifestyle_Modify_dietary_goals ", String::class.java).post("")
                this.exitPage()
            } else {
                ToastUtils.showLongToast(this.getString(R.string.lifestyle_failed_to_modify_target))
            }
        }

        viewModel.targetCheckResult.observe(this) {
            editable = it
        }
    }

    override fun afterInit() {
        // Only this tile checks objectiveLocked, so a "-2" goal anywhere blocks choosing balanced
        // diet while the other tiles stay selectable.
        binding!!.backgroundBinding.rlBalancedDiet.setOnClickListener {
            if (!editable) {
                ToastUtils.showLongToast(this.getString(R.string.lifestyle_dietary_goals_modification_limitt))
                return@setOnClickListener
            }
            if (objectiveLocked) {
                ToastUtils.showLongToast(R.string.lifestyle_diet_target_not_selectable)
            } else {
                selectObjective(binding!!.backgroundBinding.rlBalancedDiet, binding!!.backgroundBinding.tvBalancedDiet, binding!!.backgroundBinding.ivBalancedDietComplete)
            }
        }

        // The remaining tiles skip the lock check and rely on selectObjective's own editable and
        // completed checks.
        binding!!.backgroundBinding.rlWine.setOnClickListener {
            selectObjective(binding!!.backgroundBinding.rlWine, binding!!.backgroundBinding.tvWine, binding!!.backgroundBinding.ivWineComplete)
        }
        binding!!.backgroundBinding.rlFruit.setOnClickListener {
            selectObjective(binding!!.backgroundBinding.rlFruit, binding!!.backgroundBinding.tvFruit, binding!!.backgroundBinding.ivFruitComplete)
        }
        binding!!.backgroundBinding.rlVegetable.setOnClickListener {
            selectObjective(binding!!.backgroundBinding.rlVegetable, binding!!.backgroundBinding.tvVegetable, binding!!.backgroundBinding.ivVegetableComplete)
        }
        binding!!.backgroundBinding.rlOil.setOnClickListener {
            selectObjective(binding!!.backgroundBinding.rlOil, binding!!.backgroundBinding.tvOil, binding!!.backgroundBinding.ivOilComplete)
        }
        binding!!.backgroundBinding.rlSugar.setOnClickListener {
            selectObjective(binding!!.backgroundBinding.rlSugar, binding!!.backgroundBinding.tvSugar, binding!!.backgroundBinding.ivSugarComplete)
        }
        binding!!.backgroundBinding.rlSalt.setOnClickListener {
            selectObjective(binding!!.backgroundBinding.rlSalt, binding!!.backgroundBinding.tvSalt, binding!!.backgroundBinding.ivSaltComplete)
        }

        // Submits the selection, or leaves without a request when it matches the loaded goal.
        binding!!.confirmButton.setOnClickListener {
            if (!editable) {
                ToastUtils.showLongToast(this.getString(R.string.lifestyle_dietary_goals_modification_limitt))
                return@setOnClickListener

            }
            // Copied to a local val so the null check holds for the rest of the lambda.
            val layout = selectedLayout
            if (layout == null) {
                ToastUtils.showLongToast(R.string.lifestyle_dietary_goals_not_selected)
                return@setOnClickListener
            }
            // Recomputes the code from the selected tile, so a tile chosen by a first tap or
            // preset by bindTargetStatus also yields its code here.
            mapLayoutToDietCode(layout)
            // For example, loaded "LESS_SALT" and selected salt tile give equal codes, so the page
            // closes without calling setDietTarget.
            if (originalDietCode == selectedDietCode) {
                exitPage()
            } else {
                val dietTargetCode = selectedDietCode
                val proj = project
                // Silently does nothing if the code or the project is still null.
                if (dietTargetCode == null || proj == null) return@setOnClickListener
                viewModel.setDietTarget(proj.projectId, dietTargetCode)
            }
        }
    }

    /**
     * Starts the confirm button in the grey look that refreshSubmitButton uses when nothing is
     * selected or editing is not allowed.
     */
    override fun setupViews() {
        activityContext?.let { binding!!.confirmButton.setDrawableColor(it.getColor(com.heytap.research.resource.R.color.lib_res_color_0F000000)) }
        activityContext?.let { binding!!.confirmButton.setTextColor(it.getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000)) }
    }

    /**
     * Toggles single selection among the tiles. Tapping the selected tile clears it, tapping
     * another moves the highlight, and tapping with nothing selected highlights the tile. It
     * refuses while not editable or when the tile's completed icon is visible.
     */
    private fun selectObjective(clickView: RelativeLayout, textView: TextView, imageView: ImageView) {
        if (!editable) {
            ToastUtils.showLongToast(this.getString(R.string.lifestyle_dietary_goals_modification_limitt))
            return
        }
        // The completed icon is shown by bindTargetStatus for status "1", so completed goals can't
        // be chosen.
        if (imageView.visibility == View.VISIBLE) {
            ToastUtils.showLongToast(getString(R.string.lifestyle_modify_goal_completed))
            return
        }
        if (selectedLayout != null) {
            // Compares references: the same tile instance means deselect and clear the code.
            if (selectedLayout == clickView) {
                clickView.setBackgroundResource(R.drawable.lifestyle_dietary_goals_background)
                textView.setTextColor(activityContext!!.getColor(R.color.lifestyle_color_FF0A864E))
                selectedLayout = null
                selectedTextView = null
                selectedDietCode = null
            } else {
                // Restyles the new tile and restores the old one before the references are
                // replaced.
                clickView.setBackgroundResource(R.drawable.lifestyle_dietary_goals_selected)
                textView.setTextColor(activityContext!!.getColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF))
                selectedLayout?.setBackgroundResource(R.drawable.lifestyle_dietary_goals_background)
                selectedTextView?.setTextColor(activityContext!!.getColor(R.color.lifestyle_color_FF0A864E))
                selectedLayout = clickView
                selectedTextView = textView
                mapLayoutToDietCode(clickView)
            }
        } else {
            // A first selection stores the tile but not its code; the confirm button maps it
            // later.
            clickView.setBackgroundResource(R.drawable.lifestyle_dietary_goals_selected)
            textView.setTextColor(activityContext!!.getColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF))
            selectedLayout = clickView
            selectedTextView = textView
        }
        // Called after every branch that gets past the two checks, so the button look follows the
        // new selection.
        refreshSubmitButton()
    }

    /**
     * The green look means a tile is selected and editing is allowed; otherwise the button is
     * grey. It only changes colours; the click handler repeats both checks.
     */
    private fun refreshSubmitButton() {
        if (selectedLayout != null && editable) {
            activityContext?.let { binding!!.confirmButton.setDrawableColor(it.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181)) }
            activityContext?.let { binding!!.confirmButton.setTextColor(it.getColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF)) }
        } else {
            activityContext?.let { binding!!.confirmButton.setDrawableColor(it.getColor(com.heytap.research.resource.R.color.lib_res_color_0F000000)) }
            activityContext?.let { binding!!.confirmButton.setTextColor(it.getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000)) }
        }
    }

    /**
     * Maps a tile to the goal code the server uses, by comparing it with each binding view by
     * reference. It is the inverse of the codes handled in bindTarget.
     */
    private fun mapLayoutToDietCode(relativeLayout: RelativeLayout) {
        when {
            relativeLayout == binding!!.backgroundBinding.rlBalancedDiet -> {
                selectedDietCode = "BALANCED_DIET"
            }
            relativeLayout == binding!!.backgroundBinding.rlWine -> {
                selectedDietCode = "NO_DRINKING"
            }
            relativeLayout == binding!!.backgroundBinding.rlFruit -> {
                selectedDietCode = "MFC"
            }
            relativeLayout == binding!!.backgroundBinding.rlVegetable -> {
                selectedDietCode = "MORE_VEGETABLE"
            }
            relativeLayout == binding!!.backgroundBinding.rlOil -> {
                selectedDietCode = "LESS_OIL"
            }
            relativeLayout == binding!!.backgroundBinding.rlSugar -> {
                selectedDietCode = "LESS_SUGAR"
            }
            relativeLayout == binding!!.backgroundBinding.rlSalt -> {
                selectedDietCode = "LESS_SALT"
            }
            else -> {
                StringBuilder().append("confirmObjectives:").append(relativeLayout)
            }
        }
    }

    /**
     * Clears the LoadSir state and reloads only the list; the edit-permission check is not
     * repeated.
     */
    override fun onRetry(platform: LoadSirPlatform) {
        showSuccess()
        viewModel.loadDietList(projectId)
    }

    /**
     * Picks the tile, label, completed icon and progress ring that match the item's code and
     * styles them with bindTargetStatus.
     */
    private fun bindTarget(lifestyleDietTarget: LifestyleDietTargetBean) {
        when (lifestyleDietTarget.dietTargetCode) {
            "BALANCED_DIET" -> {
                bindTargetStatus(
                    binding!!.backgroundBinding.rlBalancedDiet,
                    binding!!.backgroundBinding.tvBalancedDiet,
                    binding!!.backgroundBinding.ivBalancedDietComplete,
                    binding!!.backgroundBinding.pvBalancedDiet,
                    lifestyleDietTarget
                )
            }
            "LESS_OIL" -> {
                bindTargetStatus(
                    binding!!.backgroundBinding.rlOil,
                    binding!!.backgroundBinding.tvOil,
                    binding!!.backgroundBinding.ivOilComplete,
                    binding!!.backgroundBinding.pvOil,
                    lifestyleDietTarget
                )
            }
            "LESS_SUGAR" -> {
                bindTargetStatus(
                    binding!!.backgroundBinding.rlSugar,
                    binding!!.backgroundBinding.tvSugar,
                    binding!!.backgroundBinding.ivSugarComplete,
                    binding!!.backgroundBinding.pvSugar,
                    lifestyleDietTarget
                )
            }
            "LESS_SALT" -> {
                bindTargetStatus(
                    binding!!.backgroundBinding.rlSalt,
                    binding!!.backgroundBinding.tvSalt,
                    binding!!.backgroundBinding.ivSaltComplete,
                    binding!!.backgroundBinding.pvSalt,
                    lifestyleDietTarget
                )
            }
            "MFC" -> {
                bindTargetStatus(
                    binding!!.backgroundBinding.rlFruit,
                    binding!!.backgroundBinding.tvFruit,
                    binding!!.backgroundBinding.ivFruitComplete,
                    binding!!.backgroundBinding.pvFruit,
                    lifestyleDietTarget
                )
            }
            "MORE_VEGETABLE" -> {
                bindTargetStatus(
                    binding!!.backgroundBinding.rlVegetable,
                    binding!!.backgroundBinding.tvVegetable,
                    binding!!.backgroundBinding.ivVegetableComplete,
                    binding!!.backgroundBinding.pvVegetable,
                    lifestyleDietTarget
                )
            }
            "NO_DRINKING" -> {
                bindTargetStatus(
                    binding!!.backgroundBinding.rlWine,
                    binding!!.backgroundBinding.tvWine,
                    binding!!.backgroundBinding.ivWineComplete,
                    binding!!.backgroundBinding.pvWine,
                    lifestyleDietTarget
                )
            }
            else -> {
                StringBuilder().append("confirmObjectives:").append(lifestyleDietTarget.dietTargetCode)
            }
        }
        // Runs after each item, so once a status "0" goal has preset selectedLayout the button can
        // turn green.
        refreshSubmitButton()
    }

    /**
     * Styles one tile by its status and records the state the click handlers read: "0" marks the
     * current goal and presets the selection, "-1" is a plain tile, "-2" greys it and locks, "1"
     * shows the completed icon. Other values change no styling, but the progress ring is still
     * updated.
     */
    private fun bindTargetStatus(
        clickView: RelativeLayout,
        textView: TextView,
        imageView: ImageView,
        mCircularProgressView: CircularProgressView,
        lifestyleDietTarget: LifestyleDietTargetBean
    ) {
        when (lifestyleDietTarget.status) {
            "0" -> {
                clickView.setBackgroundResource(R.drawable.lifestyle_dietary_goals_selected)
                textView.setTextColor(activityContext!!.getColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF))
                // This makes the back handler and the confirm button treat the goal as unchanged
                // until another tile is picked.
                originalDietCode = lifestyleDietTarget.dietTargetCode
                selectedLayout = clickView
                selectedTextView = textView
            }
            "-1" -> {
                clickView.setBackgroundResource(R.drawable.lifestyle_dietary_goals_background)
                textView.setTextColor(activityContext!!.getColor(R.color.lifestyle_color_FF0A864E))
                mCircularProgressView.setProgColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF)
            }
            "-2" -> {
                clickView.setBackgroundResource(R.drawable.lifestyle_dietary_goals_not_optional)
                textView.setTextColor(activityContext!!.getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000))
                // Once set, the flag is never reset on this page, even if a later item has a
                // different status.
                objectiveLocked = true
            }
            "1" -> {
                clickView.setBackgroundResource(R.drawable.lifestyle_dietary_goals_background)
                textView.setTextColor(activityContext!!.getColor(R.color.lifestyle_color_FF0A864E))
                // The visible icon is what makes selectObjective refuse this tile.
                imageView.visibility = View.VISIBLE
            }
            else -> {
                StringBuilder().append("setTargetContent:").append(lifestyleDietTarget.status)
            }
        }

        // The ring is shown only for a progress that is non-null, non-zero and below 14; 0, null
        // and 14 or more hide it.
        if (lifestyleDietTarget.progress != null && lifestyleDietTarget.progress != 0 && lifestyleDietTarget.progress!! < 14) {
            mCircularProgressView.visibility = View.VISIBLE
            // Progress is scaled by 7.2, so for example 5 gives 36.0f and 13 gives 93.6f.
            mCircularProgressView.setProgress((lifestyleDietTarget.progress?.times(7.2))?.toFloat()!!)
            mCircularProgressView.setProgColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF)
            mCircularProgressView.setBackColor(R.color.lifestyle_color_88F2BF)
        } else {
            mCircularProgressView.visibility = View.GONE
        }
    }
}
