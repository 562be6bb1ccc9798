package com.heytap.research.account.base;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 退出登录清空本地数据时，会通过此接口调用模块的清缓存方法
 */
public interface IClearCacheProvider extends IProvider {

    /**
     * 清空模块的本地缓存
     */
    void clearCache();

    /**
     * @param flag 清缓存标记
     * @param clearAll true:代表全量清缓存
     */
    void onClearCache(int flag, boolean clearAll);
}
