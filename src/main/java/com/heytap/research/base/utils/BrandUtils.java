/*
 * Works out the device brand once and caches it in a static field. Build.BRAND is used as is
 * unless a specific brand match or a system feature overrides it. Both public checks compare the
 * cached result without regard to case.
 */
package com.heytap.research.base.utils;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.research.base.BaseApplication;

public abstract class BrandUtils {

    private static String cachedBrand;

    private static String getBuildBrand() {
        return Build.BRAND;
    }

    @SuppressWarnings("ALL")
    private static String getRomBrand() {
        // The result is cached only when it is non-empty, so a device with an empty Build.BRAND
        // and no override recomputes it on every call.
        if (!TextUtils.isEmpty(cachedBrand)) {
            return cachedBrand;
        }
        String buildBrand = getBuildBrand();
        String processedBrand = null;

        // For the first listed brand, the ro.product.brand.sub property can replace it with the
        // sub-brand string exactly as read. For example, a Build.BRAND of the first brand plus a
        // matching sub-brand yields the sub-brand, and the second public check then answers true.
        if ("OPPO".equalsIgnoreCase(buildBrand)) {
            String subBrand = getSubBrand();
            if ("Realme".equalsIgnoreCase(subBrand)) {
                processedBrand = subBrand;
            } else {
                processedBrand = buildBrand;
            }
        } else if ("Realme".equalsIgnoreCase(buildBrand)) {
            processedBrand = buildBrand;
        } else if ("OnePlus".equalsIgnoreCase(buildBrand)) {
            processedBrand = buildBrand;
        } else {
            // Any other brand is reported as the third listed brand when the package manager
            // declares that brand's system feature. A failure in this lookup is swallowed and
            // Build.BRAND is kept.
            try {
                PackageManager pm = BaseApplication.getInstance().getPackageManager();
                boolean isOnePlus = pm.hasSystemFeature("com.oneplus.mobilephone");
                if (isOnePlus) {
                    processedBrand = "OnePlus";
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        String resultBrand = TextUtils.isEmpty(processedBrand) ? buildBrand : processedBrand;
        cachedBrand = resultBrand;
        return resultBrand;
    }

    private static String getSubBrand() {
        return SystemPropertiesUtils.getSystemPropertyWithDefault("ro.product.brand.sub", "");
    }

    public static boolean isOnePlus() {
        String check;
        if (TextUtils.isEmpty(cachedBrand)) {
            check = getRomBrand();
        } else {
            check = cachedBrand;
        }
        return "OnePlus".equalsIgnoreCase(check);
    }

    public static boolean isRealme() {
        String check;
        if (TextUtils.isEmpty(cachedBrand)) {
            check = getRomBrand();
        } else {
            check = cachedBrand;
        }
        return "Realme".equalsIgnoreCase(check);
    }
}
