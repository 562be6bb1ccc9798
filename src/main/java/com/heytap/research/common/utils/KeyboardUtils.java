/*
 * Static helpers that show or hide the soft keyboard through the system InputMethodManager. Each
 * path returns without doing anything when the context, the view or the service is null.
 * showKeyboard and the single-view hideSoftInput only forward to the other methods. The
 * activity-only hideSoftInput hides through the window's decor view, whose window token is the one
 * the hide call needs.
 */
package com.heytap.research.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for an input view.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void showKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }

    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus is requested first because the input method shows the keyboard only for a focused
        // view that accepts input.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity, View view) {
        hideKeyboard(activity, view);
    }

    public static void hideSoftInput(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            hideKeyboard(activity, activity.getWindow().getDecorView());
        }
    }
}
