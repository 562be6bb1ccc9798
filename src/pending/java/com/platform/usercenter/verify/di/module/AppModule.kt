/*
 * Dagger module that gives the graph the application Context, a debug flag and the display size,
 * and pulls in BaseUiModule's bindings. Width and height both come from one singleton
 * DisplayMetrics, so they report the display as it was when that object was first requested.
 */
package com.platform.usercenter.verify.di.module

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module(includes = [BaseUiModule::class])
class AppModule {
    private val context: Context
    private val isDebug: Boolean

    constructor(ctx: Context, isDebug: Boolean) {
        // Storing the application context means a passed Activity is not held by this long-lived
        // module.
        context = ctx.applicationContext
        this.isDebug = isDebug
    }

    @Provides
    fun provideContext(): Context {
        return context
    }

    @Provides
    fun provideDebug(): Boolean {
        return isDebug
    }

    @Provides
    @Singleton
    fun provideDisplayMetrics(): DisplayMetrics {
        // Filled from the default display once; @Singleton caches it, so later width and height
        // reads reuse this first measurement.
        val metrics = DisplayMetrics()
        (provideContext().applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                .getMetrics(metrics)
        return metrics
    }

    @Provides
    @Named("height")
    fun provideHeight(metric: DisplayMetrics): Int {
        // For example, on a 1080x2400 portrait display this returns 2400 and provideWidth returns
        // 1080.
        return metric.heightPixels
    }

    @Provides
    @Named("width")
    fun provideWidth(metric: DisplayMetrics): Int {
        return metric.widthPixels
    }

}
