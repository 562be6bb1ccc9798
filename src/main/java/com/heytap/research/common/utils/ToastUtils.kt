/*
 * Shows short and long toasts from a string resource or text, from any thread. Each public method
 * shows the toast directly when called on the main looper. Otherwise it posts the matching
 * ...OnMain helper through ThreadManager's mainExecute2, because a toast has to be created on a
 * looper thread. All toasts use the BaseApplication context, so they do not depend on any activity
 * being alive.
 */
package com.heytap.research.common.utils

import android.os.Looper
import android.widget.Toast
import com.heytap.research.base.BaseApplication
import app.activity.ThreadManager

object ToastUtils {
    /**
     * Null text becomes "toast null" and empty text becomes "toast nothing", so a toast never
     * appears blank.
     */
    private fun nonEmptyText(text: CharSequence?): CharSequence? {
        return if (text == null) "toast null" else if (text.isEmpty()) "toast nothing" else text
    }

    /**
     * 短Toast
     */
    @JvmStatic
    fun showShortToast(resId: Int) {
        // Comparing the current looper with the main looper decides between an inline show and a
        // posted one. A background thread with no looper gets null here and so takes the posted
        // path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(
                BaseApplication.getInstance(),
                BaseApplication.getInstance().getString(resId),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // The resource string is resolved inside the posted helper, on the main thread, not
            // here.
            ThreadManager.getInstance().mainExecute2 { showShortToastOnMain(resId) }
        }
    }

    /**
     * 短Toast
     */
    @JvmStatic
    fun showShortToast(text: String?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getInstance(), nonEmptyText(text), Toast.LENGTH_SHORT).show()
        } else {
            ThreadManager.getInstance().mainExecute2 { showShortToastOnMain(text) }
        }
    }

    private fun showShortToastOnMain(text: String?) {
        Toast.makeText(BaseApplication.getInstance(), nonEmptyText(text), Toast.LENGTH_SHORT).show()
    }

    private fun showShortToastOnMain(resId: Int) {
        Toast.makeText(
            BaseApplication.getInstance(),
            BaseApplication.getInstance().getString(resId),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * 长Toast
     */
    @JvmStatic
    fun showLongToast(resId: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(
                BaseApplication.getInstance(),
                BaseApplication.getInstance().getString(resId),
                Toast.LENGTH_LONG
            ).show()
        } else {
            ThreadManager.getInstance().mainExecute2 { showLongToastOnMain(resId) }
        }
    }

    /**
     * 长Toast
     */
    @JvmStatic
    fun showLongToast(text: String?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getInstance(), nonEmptyText(text), Toast.LENGTH_LONG).show()
        } else {
            ThreadManager.getInstance().mainExecute2 { showLongToastOnMain(text) }
        }
    }

    private fun showLongToastOnMain(text: String?) {
        Toast.makeText(BaseApplication.getInstance(), nonEmptyText(text), Toast.LENGTH_LONG).show()
    }

    private fun showLongToastOnMain(resId: Int) {
        Toast.makeText(
            BaseApplication.getInstance(),
            BaseApplication.getInstance().getString(resId),
            Toast.LENGTH_LONG
        ).show()
    }
}
