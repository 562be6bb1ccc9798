/*
 * Holds one page per state in an EnumMap and swaps the visible state page on top of the content.
 * setupSuccessLayout must run first, because showCallbackView casts and uses the SUCCESS entry.
 * preCallback and curCallback record the last state shown.
 */
package com.heytap.research.base.view.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.loadsir.ConvertListener;

import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.base.view.loadsir.callback.Callback;
import com.heytap.research.base.view.loadsir.callback.SuccessCallback;

import java.util.EnumMap;
import java.util.Map;

/**
 * Takes the place of the registered content: child 0 is the content, child 1 (if any) the state
 * page on show.
 */
public class LoadLayout extends FrameLayout {
    private static final String TAG = "LoadLayout";
    /**
     * There is at most one page per state, and EnumMap keeps the states in declaration order.
     */
    private final Map<LoadSirPlatform, Callback> callbacks = new EnumMap<>(LoadSirPlatform.class);
    private final Context context;
    private final Callback.OnReloadListener onReloadListener;
    /**
     * This stays null until the first showCallbackView, so the first call never takes the
     * same-state shortcut.
     */
    private LoadSirPlatform preCallback;
    private LoadSirPlatform curCallback;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    public void setupSuccessLayout(SuccessCallback callback) {
        callbacks.put(LoadSirPlatform.SUCCESS, callback);
        View successView = callback.getRootView();
        // The content stays hidden until a state is shown.
        successView.setVisibility(View.INVISIBLE);
        addView(successView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        curCallback = LoadSirPlatform.SUCCESS;
    }

    /** Registers the page for a state (a copy of the template; the first one wins). */
    public void addCallback(LoadSirPlatform platform, Callback callback) {
        if (!callbacks.containsKey(platform)) {
            // The template is copied, and its view is set to null, so each layout inflates its own
            // page with its own context and reload listener.
            callbacks.put(platform, callback.copy().setCallback(null, context, onReloadListener));
        }
    }

    /** Lets the caller bind the state page's views; a state with no page is ignored. */
    public void setCallBack(LoadSirPlatform platform, ConvertListener listener) {
        Callback callback = callbacks.get(platform);
        if (callback == null || listener == null) {
            Log.w(TAG, "no page for " + platform);
            return;
        }
        // getRootView inflates the page on its first call, so views can be bound before the page
        // is ever shown.
        listener.onConvert(context, callback.getRootView());
    }

    public void showCallback(LoadSirPlatform platform) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showCallbackView(platform);
        } else {
            // Calls from other threads are posted, so views are only changed on the main thread.
            post(() -> showCallbackView(platform));
        }
    }

    public LoadSirPlatform getCurrentCallback() {
        return curCallback;
    }

    private void showCallbackView(LoadSirPlatform platform) {
        Callback target = callbacks.get(platform);
        if (target == null) {
            Log.w(TAG, "no page for " + platform);
            return;
        }
        if (preCallback != null) {
            // Showing the state already on show does nothing, and onAttach does not run again.
            if (preCallback == platform) {
                return;
            }
            Callback pre = callbacks.get(preCallback);
            if (pre != null) {
                pre.onDetach();
            }
        }
        if (getChildCount() > 1) {
            // Only the old state page is removed; child 0, the content, stays.
            removeViewAt(1);
        }
        SuccessCallback success = (SuccessCallback) callbacks.get(LoadSirPlatform.SUCCESS);
        if (platform == LoadSirPlatform.SUCCESS) {
            success.show();
        } else {
            success.showWithCallback(target.getSuccessVisible());
            View root = target.getRootView();
            // addView throws for a view that still has a parent, so the view is detached first.
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            addView(root);
            // onAttach runs only after the page is in the layout.
            target.onAttach(context, root);
        }
        preCallback = platform;
        curCallback = platform;
    }
}
