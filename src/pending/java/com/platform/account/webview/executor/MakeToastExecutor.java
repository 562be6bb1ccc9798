/*
 * JS API handler for makeToast. It delegates every call, together with its own TAG, to a
 * MakeToastHandlerImpl and does no parsing or callback work itself.
 */
package com.platform.account.webview.executor;

import androidx.annotation.Keep;

import com.heytap.webpro.jsapi.e_2;
import com.heytap.webpro.jsapi.h_2;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;

import annotation.AutoMigration1;

import toast.MakeToastHandler;
import toast.MakeToastHandlerImpl;

@AutoMigration1(method = "makeToast", product = "vip")
@Keep
public class MakeToastExecutor extends BaseJsApiExecutor {
    private static final String TAG = "MakeToastExecutor";
    /**
     * Created once per executor instance and reused for every call it handles.
     */
    private final MakeToastHandler mImpl = new MakeToastHandlerImpl();

    @Override
    protected void handleJsApi(e_2 jsApiContext, h_2 params, com.heytap.webpro.jsapi.c_2 callback) {
        mImpl.handle(jsApiContext, params, callback, TAG);
    }
}
