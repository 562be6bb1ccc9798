/*
 * Supplies the base module's data-error layout as this callback's view, with nothing else
 * overridden.
 */
package com.heytap.research.common.view.loadsir;

import com.heytap.research.base.R;
import com.heytap.research.base.view.loadsir.callback.Callback;

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.lib_base_data_error;
    }
}
