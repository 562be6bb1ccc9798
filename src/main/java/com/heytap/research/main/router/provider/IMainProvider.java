package com.heytap.research.main.router.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Description : main 模块对外提供的路由服务接口
 */
public interface IMainProvider extends IProvider {

    /**
     * @param context  上下文
     * @param uri      字符串参数
     */
    void openPage(Context context, String uri);
}
