/*
 * Holds the outcome of one handler run: whether the handler found data to send, and the response
 * it got, which may be null.
 */
package com.platform.usercenter.statistic.monitor.chain;

import com.oplus.ocs.talvetor.core.y33;
import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class ChainResult {

    private y33 response;
    private boolean handle;

    public ChainResult(boolean handle, y33 response) {
        this.handle = handle;
        this.response = response;
    }

    public y33 getResponse() {
        return response;
    }

    public boolean isHandle() {
        return handle;
    }
}
