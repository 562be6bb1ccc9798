/*
 * Initialises the push SDK with the context held by the central manager, logs the package name and
 * request id, and always returns 0.
 */
package com.vivo.push.restructure.a.a;

import android.content.Context;

import com.vivo.push.m;
import com.vivo.push.util.t_2;

/**
 * description ： 初始化节点
 */
final class h_2 extends a_2 {

    public h_2(com.vivo.push.restructure.a.a_2 request, i_2 callback) {
        super("InitNode", request, callback);
    }

    @Override
    protected int a(Object request) {
        com.vivo.push.restructure.a.a_2 message = (com.vivo.push.restructure.a.a_2) request;
        // b() returns null until the manager has been given a context, in which case
        // getPackageName below would throw.
        Context context = com.vivo.push.restructure.a_2.a().b();
        //初始化vivo pushSDK
        m.a().a(context);

        String requestId = message.c();
        t_2.d("InitNode", "PushMessageReceiver " + context.getPackageName() + " ; requestId = " + requestId);
        return 0;
    }
}
