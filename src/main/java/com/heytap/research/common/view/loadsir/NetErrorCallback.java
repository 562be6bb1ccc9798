/*
 * Supplies the base module's network-error layout as this callback's view; TimeoutCallback returns
 * this same layout.
 */
package com.heytap.research.common.view.loadsir;

import com.heytap.research.base.R;
import com.heytap.research.base.view.loadsir.callback.Callback;

public class NetErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.lib_base_network_error;
    }
}
