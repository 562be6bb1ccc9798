/*
 * Hooks the app into a module startup lifecycle: onInit registers the view tag id that Glide uses,
 * and onPostInit sets up and starts Bugly crash reporting unless SystemUtils says to skip it. It
 * then initializes CrashReporter whether or not Bugly was started.
 */
package com.heytap.research;

import android.content.Context;

import app.crash.CrashReporter;
import moduleinit.ModuleInit;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.SystemUtils;
import com.heytap.research.common.R;
import com.tencent.bugly.library.Bugly;
import com.tencent.bugly.library.BuglyBuilder;
import com.tencent.bugly.library.BuglyLogLevel;

import com.bumptech.glide.request.target.ViewTarget;

public class AppModuleInit extends ModuleInit {

    @Override
    public boolean onInit(BaseApplication context) {
        ViewTarget.setTagId(R.id.glide_tag);
        return false;
    }

    @Override
    public boolean onPostInit(BaseApplication context) {
        // Only Bugly depends on this check; CrashReporter below runs on both paths.
        if (!SystemUtils.shouldSkipBugly()) {
            initBugly(context);
        }
        CrashReporter.INSTANCE.init();
        return false;
    }

    public void initBugly(Context context) {
        // Bugly.init at the end reads this builder, so any new setting must be assigned before
        // that call.
        BuglyBuilder builder = new BuglyBuilder("YOUR_BUGLY_APP_ID",
                "YOUR_BUGLY_APP_KEY");
        builder.setServerHostType("https://pro.bugly.qq.com");
        builder.uniqueId = SystemUtils.getUdid(context);
        builder.appVersion = String.valueOf(SystemUtils.getVersionCode2(context));
        builder.buildNumber = SystemUtils.getVersionName2(context);
        // Product and UAT flavors report as Release, and every other flavor reports as Debug.
        if (AppUtils.isProductFlavor() || AppUtils.isUatFlavor()) {
            builder.appVersionType = "Release";
        } else {
            builder.appVersionType = "Debug";
        }
        builder.logLevel = BuglyLogLevel.LEVEL_DEBUG;
        builder.enableAllThreadStackCrash = true;
        builder.enableAllThreadStackAnr = true;
        builder.enableCrashProtect = true;
        builder.debugMode = BuildConfig.BUGLY_ENABLE_DEBUG;
        Bugly.init(context, builder);
    }
}
