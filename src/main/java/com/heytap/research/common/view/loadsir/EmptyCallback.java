/*
 * Supplies the base module's no-data layout as this callback's view, with no other behavior.
 */
package com.heytap.research.common.view.loadsir;

import com.heytap.research.base.R;
import com.heytap.research.base.view.loadsir.callback.Callback;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.lib_base_nodata_error;
    }
}
