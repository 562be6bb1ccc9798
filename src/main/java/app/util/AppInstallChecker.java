/*
 * Reports whether a package is installed by asking the package manager for its application info.
 * An empty name or a null context returns false, and a missing package is logged and returns
 * false.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.heytap.research.base.utils.LogUtils;

public abstract class AppInstallChecker {
    public static boolean isInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName) || context == null) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.log("InstallUtils", "Do not install Health app. e: " + e.getMessage());
            return false;
        }
    }
}
