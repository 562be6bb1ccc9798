package com.heytap.research.service.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 服务模块服务提供
 */
public interface IServiceProvider extends IProvider {
}
