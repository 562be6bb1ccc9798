/*
 * Registers this provider with ARouter at /Service/Provider. Its init method only stores the given
 * Context.
 */
package com.heytap.research.service.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.service.router.provider.IServiceProvider

@Route(path = "/Service/Provider", name = "服务")
class ServiceProvider : IServiceProvider {

    /**
     * Reading this before init has run throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    override fun init(context: Context) {
        appContext = context
    }

}
