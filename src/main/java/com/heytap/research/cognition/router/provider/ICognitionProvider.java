/*
 * ARouter provider contract for cognition data: a query keyed by a Uri, an on/off switch, and an
 * integer level.
 */
package com.heytap.research.cognition.router.provider;

import android.net.Uri;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface ICognitionProvider extends IProvider {
    /**
     * 查询认知数据
     */
    List queryCognitionData(Uri dateFlag);

    void setCognitionEnabled(boolean enabled);

    int getCognitionLevel();
}
