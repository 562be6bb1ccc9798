/*
 * A settings screen whose single switch persists a tracking flag under "track_setting_key" and
 * passes the same value to NearxTrackHelper.setDebugEnabled. initData loads the stored value into
 * the switch, and every later checked-state change, whether from the user or from code, goes
 * through TrackCheckChangeListener to save and apply it. A touch listener intercepts the switch:
 * turning it off goes through a confirmation dialog, and turning it on while not all statements
 * are agreed goes through the tourist intercept dialog, whose callback checks the switch after
 * login. mNearSwitch is lateinit, so setupViews must assign it before afterInit or initData read
 * it.
 */
package com.heytap.research.mine.activity

import android.content.DialogInterface
import android.view.MotionEvent
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import com.coui.appcompat.couiswitch.COUISwitch
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.mvvm.BaseActivity
import com.heytap.research.base.tourist.TouristInterceptDialog
import com.heytap.research.base.tourist.TouristManager
import com.heytap.research.base.utils.AppUtils
import com.heytap.research.mine.R
import com.heytap.research.resource.R as ResourceR
import com.support.appcompat.R as SupportR
import app.track2.NearxTrackHelper
import storage.SpHelper

class TrackSettingActivity : BaseActivity() {

    private lateinit var mNearSwitch: COUISwitch
    /**
     * Keeps the latest confirmation dialog so that a new one replaces it and onDestroy can dismiss
     * it. It is never reset to null after a dismissal.
     */
    private var dialog: AlertDialog? = null

    override fun showBackArrow(): Boolean = true

    override fun hasToolbar(): Boolean = true

    override fun getTitleText(): String {
        return resources.getString(R.string.mine_menu_track)
    }

    override fun afterInit() {
        // Setting isChecked from code, as the tourist callback and the revoke button do, also
        // fires this listener, so every path saves and applies the value.
        mNearSwitch.setOnCheckedChangeListener(TrackCheckChangeListener())
        // Turning the switch off asks for confirmation; turning it on requires the statements to be agreed
        mNearSwitch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && mNearSwitch.isChecked) {
                // Returning true consumes the down event, so the switch cannot turn itself off.
                // Only the dialog's revoke button unchecks it.
                showDialog()
                return@setOnTouchListener true
            }
            // This is reached only when the switch is off. Consuming the event keeps it off until
            // TouristCallback turns it on.
            if (event.action == MotionEvent.ACTION_DOWN && !AppUtils.isAllStatementAgreed()) {
                TouristManager.showInterceptDialog(TouristCallback(this), false)
                return@setOnTouchListener true
            }
            // Other events, and a touch-down on an unchecked switch once every statement is
            // agreed, fall through to the switch's own toggling.
            false
        }
    }

    override fun setupViews() {
        mNearSwitch = findViewById(R.id.mine_track_setting_switch)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_track_setting
    }

    override fun initData() {
        // On first run the default follows statement agreement. Once the listener has saved a
        // value, the stored value wins.
        mNearSwitch.isChecked = SpHelper.getInstance()
            .getBoolean("track_setting_key", AppUtils.isAllStatementAgreed())
    }

    private class TrackCheckChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            SpHelper.getInstance().putBoolean("track_setting_key", isChecked)
            NearxTrackHelper.setDebugEnabled(isChecked)
        }
    }

    /**
     * A false isLoggedIn leaves the switch off and writes nothing.
     */
    private class TouristCallback(private val activity: TrackSettingActivity) :
            TouristInterceptDialog.ResultCallback {
        override fun onResult(isLoggedIn: Boolean) {
            if (isLoggedIn) {
                activity.mNearSwitch.isChecked = true
            }
        }
    }

    override fun onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        super.onDestroy()
    }

    private fun showDialog() {
        // Dismissing any earlier dialog keeps at most one on screen.
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        dialog = COUIAlertDialogBuilder(this, SupportR.style.COUIAlertDialog_Center)
                .setTitle(ResourceR.string.lib_res_check_title)
                .setMessage(R.string.mine_track_dialog_message)
                .setPositiveButton(ResourceR.string.lib_res_back) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .setNegativeButton(R.string.mine_privacy_revoke) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    // This fires TrackCheckChangeListener, which stores false and disables debug
                    // tracking.
                    mNearSwitch.isChecked = false
                }.show()
        // The dialog's buttons exist only after show(), so the colours are applied here. A null
        // button is skipped.
        dialog?.let {
            it.getButton(DialogInterface.BUTTON_POSITIVE)?.let { button ->
                button.setTextColor(button.context.getColor(ResourceR.color.lib_res_color_2AD181))
            }
            it.getButton(DialogInterface.BUTTON_NEGATIVE)?.let { button ->
                button.setTextColor(button.context.getColor(ResourceR.color.lib_res_color_4D000000))
            }
        }
    }
}
