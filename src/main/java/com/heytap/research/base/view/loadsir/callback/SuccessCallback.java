package com.heytap.research.base.view.loadsir.callback;

import android.content.Context;
import android.view.View;

/** The original content, kept in the LoadLayout under the state pages. */
public class SuccessCallback extends Callback {

    public SuccessCallback(View view, Context context, OnReloadListener onReloadListener) {
        super(view, context, onReloadListener);
    }

    @Override
    protected int onCreateView() {
        return 0;
    }

    @Override
    public Callback copy() {
        return this;
    }

    public void show() {
        getRootView().setVisibility(View.VISIBLE);
    }

    public void hide() {
        getRootView().setVisibility(View.INVISIBLE);
    }

    /** Under another page the content stays visible only when that page asks for it. */
    public void showWithCallback(boolean successVisible) {
        getRootView().setVisibility(successVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
