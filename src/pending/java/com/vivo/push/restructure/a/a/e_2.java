/*
 * Hands an incoming push message to the client's callback and reports a status code. The callback
 * class is created by reflection from the class name that settings give for the intent's action.
 * Messages flagged by g() go to the request handler and return 0. Others pass a target check for
 * ids 3 and 4, then the intent is delivered to the callback, whose result is returned.
 */
package com.vivo.push.restructure.a.a;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.push.m;
import com.vivo.push.sdk.PushMessageCallback;
import com.vivo.push.util.t_2;

/**
 * description ： 分发消息到Client
 */
final class e_2 extends a_2 {

    public e_2(com.vivo.push.restructure.a.a_2 request, i_2 callback) {
        super("ClientDispatchNode", request, callback);
    }

    @Override
    protected int a(Object request) {
        com.vivo.push.restructure.a.a_2 message = (com.vivo.push.restructure.a.a_2) request;
        return a(message);
    }

    // 通过反射创建消息回调
    private static PushMessageCallback b(com.vivo.push.restructure.a.a_2 message) {
        PushMessageCallback callback = null;
        try {
            Context context = com.vivo.push.restructure.a_2.a().b();
            Intent intent = message.b();
            final com.vivo.push.restructure.b.a_2 settings = com.vivo.push.restructure.a_2.a().e();

            // The named class needs a public no-argument constructor. Any failure, including a
            // missing class or the wrong type, is logged and yields null.
            callback = (PushMessageCallback) Class.forName(settings.a(context, intent.getAction())).getConstructor().newInstance();
        } catch (Exception e) {
            t_2.b("DispatchNode", "reflect e: ", e);
        }
        return callback;
    }

    private int a(com.vivo.push.restructure.a.a_2 message) {
        PushMessageCallback callback = b(message);
        if (callback == null) {
            return 2804;
        }
        // Flagged messages skip the target check and the callback delivery.
        if(message!=null && message.g()){
            com.vivo.push.restructure.request.d_2.a().a(message);
            return 0;
        }

        if (message != null) {
            String targetPkgName;
            int id = message.l();
            int responseCode = 0;
            targetPkgName = message.m();
            // For id 3, the current token must be non-empty and equal the target, else 2810. For
            // id 4, the target must be in the collection from c(), else 2811. Other ids are not
            // checked.
            if (id == 3) {
                String curToken = m.a().i();
                if (TextUtils.isEmpty(curToken) || !TextUtils.equals(curToken, targetPkgName)) {
                    responseCode = 2810;
                }
            } else if (id == 4) {
                if (!m.a().c().contains(targetPkgName)) {
                    responseCode = 2811;
                }
            }

            if (responseCode != 0) {
                // On a failed check, an f_2 task with the id and target runs on the executor
                // before the code is returned.
                com.vivo.push.util.g_2.a().execute(new f_2(this, id, targetPkgName));
                return responseCode;
            }
        }


        // 2808 remains the result if delivery throws; the exception is swallowed.
        int re = 2808;
        try {
            re = m.a().a(message.b(), callback);
        } catch (Exception e) {
        }
        return re;
    }

}
