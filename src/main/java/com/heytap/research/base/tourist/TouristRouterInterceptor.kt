/*
 * ARouter interceptor that stops activity navigation to the app's own non-whitelisted pages while
 * tourist mode is on. Non-activity routes, navigation outside tourist mode, destinations whose
 * class name lacks the app package name, and whitelisted activities all continue. Any other
 * navigation is interrupted, and the intercept dialog is posted to the main thread.
 */
package com.heytap.research.base.tourist

import android.content.Context
import app.activity.ThreadManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.LogUtils

/**
 * 游客路由拦截处理类
 *
 * 该拦截器在ARouter导航前执行，主要用于在游客模式下拦截需要登录的页面跳转
 * 属于预处理拦截器，在导航实际执行前进行拦截判断
 *
 * priority表示拦截的优先级
 */
@Interceptor(name = "TouristRouterInterceptor", priority = 1)
class TouristRouterInterceptor : IInterceptor {

    private fun launchLogin(): Unit {
        TouristManager.showInterceptDialog()
    }

    override fun process(
        postcard: Postcard,
        callback: InterceptorCallback
    ) {
        if (RouteType.ACTIVITY != postcard.getType()) {
            LogUtils.logInfoWithTag(
                "TouristRouterInterceptor",
                "not an activity, continue"
            )
            callback.onContinue(postcard)
            return
        }
        if (TouristManager.isInTouristMode()) {
            // This is a substring test of the application package name against the destination
            // class name.
            if (!postcard.getDestination()
                    .getName()
                    .contains(BaseApplication.getInstance().getPackageName())
            ) {
                LogUtils.logInfoWithTag(
                    "TouristRouterInterceptor",
                    "不拦截非ResearchApp页面"
                )
                callback.onContinue(postcard)
                return
            } else if (TouristManager.isWhitelistedActivity(
                    postcard.getDestination().getName()
                )
            ) {
                LogUtils.logInfoWithTag("TouristRouterInterceptor", "不拦截白名单")
                callback.onContinue(postcard)
                return
            }
            val sb = StringBuilder()
            sb.append("游客模式下拦截了该跳转：")
            sb.append(postcard.getPath())
            LogUtils.logErrorWithTag(
                "TouristRouterInterceptor",
                sb.toString()
            )
            // Every branch of process ends in exactly one onContinue or onInterrupt call. Here
            // navigation is aborted with a null cause, and the dialog is then queued on the main
            // thread because showing it builds UI.
            callback.onInterrupt(null)
            ThreadManager.getInstance().mainExecute(
                object : Runnable { 
                    override fun run() {
                        this@TouristRouterInterceptor.launchLogin()
                    }
                }
            )
            return
        }
        callback.onContinue(postcard)
    }

    // 可选的初始化方法
    override fun init(context: Context) {

    }
}
