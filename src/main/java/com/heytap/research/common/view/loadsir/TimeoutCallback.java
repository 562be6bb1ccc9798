/*
 * Returns the same network-error layout as NetErrorCallback, so the two states look the same on
 * screen.
 */
package com.heytap.research.common.view.loadsir;

import com.heytap.research.base.R;
import com.heytap.research.base.view.loadsir.callback.Callback;

public class TimeoutCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.lib_base_network_error;
    }
}
