/* Stand-in for the closed vivo push SDK (com.vivo.push.listener.IPushQueryActionListener). */
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String regId);

    void onFail(Integer errorCode);
}
