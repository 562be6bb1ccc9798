/*
 * Holds the web view and progress bar of a user agreement screen as public final fields; a
 * subclass sets them once in its constructor.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class MineActivityUserAgreementBinding extends ViewDataBinding {

    public final WebView webView;

    public final ProgressBar progressBar;

    protected MineActivityUserAgreementBinding(Object component, View root, int localFieldCount, WebView webView, ProgressBar progressBar) {
        super(component, root, localFieldCount);
        this.webView = webView;
        this.progressBar = progressBar;
    }
}
