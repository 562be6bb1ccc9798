/*
 * Static screen showing the indicator description layout under a back arrow and title; it loads no
 * data.
 */
package com.heytap.research.compro.activity;

import com.heytap.research.base.mvvm.BaseActivity;
import com.heytap.research.compro.R;

public class EcgExplainActivity extends BaseActivity {
    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public String getTitleText() {
        return getResources().getString(com.heytap.research.resource.R.string.lib_res_indicator_description);
    }

    @Override
    public void setupViews() {
    }

    @Override
    public int getLayoutId() {
        // The layout supplies all content, as setupViews and initData do nothing.
        return R.layout.com_pro_activity_ecg_explain;
    }

    @Override
    public void initData() {
    }
}
