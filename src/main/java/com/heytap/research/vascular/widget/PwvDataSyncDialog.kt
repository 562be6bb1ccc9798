/*
 * A bottom sheet that shows the state of a PWV data sync as an icon and one line of text. The
 * views are inflated and bound once during construction, so showSyncState can be called any time
 * afterwards. The draggable flag that showSyncState sets is also what onKeyDown reads to decide
 * whether Back is swallowed. The failed and timed-out states close the sheet by themselves three
 * seconds later on the main thread.
 */
package com.heytap.research.vascular.widget

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.activity.ThreadManager
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.heytap.research.vascular.R

class PwvDataSyncDialog(context: Context, theme: Int) :
    COUIBottomSheetDialog(context, theme) {

    /**
     * Both views are assigned in initViews, which runs from init, so they are set before any
     * showSyncState call.
     */
    private lateinit var mIconImg: ImageView
    private lateinit var mContentTv: TextView

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val view =
            View.inflate(context, R.layout.vascular_pwv_data_sync_dialog, null)
        mIconImg = view.findViewById(R.id.measure_pwv_data_sync_img)
        mContentTv = view.findViewById(R.id.measure_pwv_data_sync_tip_tv)
        setContentView(view)
    }

    /**
     * Back is consumed only while dragging is off, which only state 1 sets. Every other key
     * goes to the parent handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && !behavior.isDraggable) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // 1: syncing, 2: sync failed, 3: sync timed out
    fun showSyncState(syncState: Int) {
        // Any value other than 1, 2 or 3 leaves the sheet exactly as it was.
        when (syncState) {
            1 -> {
                // While syncing, outside touches and dragging cannot close the sheet, and with
                // dragging off onKeyDown also consumes Back.
                setCanceledOnTouchOutside(false)
                behavior.isDraggable = false
                mIconImg.setImageResource(R.drawable.vascular_ic_pwv_data_sync)
                mContentTv.setText(R.string.measure_pwv_event_sync)
            }
            2 -> {
                setCanceledOnTouchOutside(true)
                behavior.isDraggable = true
                mIconImg.setImageResource(R.drawable.vascular_ic_pwv_data_sync_failed)
                mContentTv.setText(R.string.measure_pwv_event_sync_failed)
                // The dismiss runs 3000 ms later even if another state is set in the meantime.
                ThreadManager.getInstance().mainExecuteDelayed({ dismiss() }, 3000)
            }
            3 -> {
                setCanceledOnTouchOutside(true)
                behavior.isDraggable = true
                mIconImg.setImageResource(R.drawable.vascular_ic_pwv_data_sync_timeout)
                mContentTv.setText(R.string.measure_pwv_event_sync_timeout)
                ThreadManager.getInstance().mainExecuteDelayed({ dismiss() }, 3000)
            }
        }
    }

    companion object
}
