/*
 * Device and app information helpers built on Build fields, system properties, Settings,
 * PackageManager and reflection. Three static fields cache results. The ROM name is fixed on the
 * first isRom call. The Android id and its 64-character padded form are kept only while they are
 * non-empty and not all zeros, so an invalid value is fetched again on the next call. The Android
 * id comes first from the stored preference, then from Settings while the app is in the
 * foreground, and getPaddedAndroidId builds on getAndroidId. Brand checks combine BrandUtils,
 * Build.BRAND and the cached ROM name.
 */
package com.heytap.research.base.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.heytap.research.base.BaseApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import storage.SpHelper;

public abstract class SystemUtils {
    /**
     * Set once by isRom and never reset; null means detection has not run yet.
     */
    private static String romName;
    /**
     * Cached Android id; only a non-empty value that is not all zeros stops getAndroidId from
     * fetching again.
     */
    private static String androidId;
    private static String paddedAndroidId;

    public static boolean isRom(final String rom) {
        // After the first detection, the cached name is compared directly.
        if (romName != null) return romName.equals(rom);

        // Properties are tried in this order and the first non-empty one decides, so a device that
        // reports two of them gets the earlier name.
        if (!TextUtils.isEmpty(SystemPropertiesUtils.getSystemProperty("ro.miui.ui.version.name"))) {
            romName = "MIUI";
        } else if (!TextUtils.isEmpty(SystemPropertiesUtils.getSystemProperty("ro.build.version.emui"))) {
            romName = "EMUI";
        } else if (!TextUtils.isEmpty(SystemPropertiesUtils.getSystemProperty("ro.build.version.opporom"))) {
            romName = "OPPO";
        } else if (!TextUtils.isEmpty(SystemPropertiesUtils.getSystemProperty("ro.vivo.os.version"))) {
            romName = "VIVO";
        } else if (!TextUtils.isEmpty(SystemPropertiesUtils.getSystemProperty("ro.smartisan.version"))) {
            romName = "SMARTISAN";
        } else {
            if (Build.DISPLAY.toUpperCase().contains("FLYME")) {
                romName = "FLYME";
            } else {
                // Otherwise the upper-cased manufacturer is used, so a "samsung" device is matched
                // by isRom("SAMSUNG").
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }

        return romName.equals(rom);
    }

    /**
     * The padded value is cached only once it is not all zeros; with an empty id it becomes 64 zeros.
     */
    public static String getPaddedAndroidId() {
        if (!isValidId(paddedAndroidId)) {
            paddedAndroidId = padWithZeros(getAndroidId());
        }
        return paddedAndroidId;
    }

    private static String padWithZeros(String input) {
        if (input == null || input.isEmpty()) {
            // Null or empty input gives 64 '0' characters: the new char array holds NUL chars,
            // which replace turns into zeros.
            return new String(new char[64]).replace("\0", "0");
        }
        // 计算需要从右侧填充0的数量
        int zerosToAdd = 64 - input.length();
        // 创建一个新的StringBuilder，并复制原始字符串
        StringBuilder paddedString = new StringBuilder(input);
        // 从右侧填充0
        paddedString.append(new String(new char[zerosToAdd]).replace("\0", "0"));
        // 返回填充后的字符串
        return paddedString.toString();
    }


    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取AndroidID
     *
     * @return AndroidID
     */
    public static String getAndroidId() {
        // Fast path without the lock; the synchronized block uses the same class lock as isMiui
        // and isOppo.
        if (!isValidId(androidId)) {
            synchronized (SystemUtils.class) {
                // A valid value stored under "common_android_id" is used before Settings is read.
                String spAndroidId = SpHelper.getInstance().getString("common_android_id", null);
                if (!isValidId(spAndroidId)) {
                    ForegroundUtil foregroundUtil = ForegroundUtil.getInstance();
                    // Settings is read only while ForegroundUtil reports the app in the
                    // foreground; in the background the field is left unchanged and may be
                    // returned as null.
                    if (foregroundUtil.isForeground()) {
                        int counter = 0;
                        // At most two reads, stopping early once a non-empty id that is not all
                        // zeros comes back.
                        while (!isValidId(androidId) && counter < 2) {
                            androidId = Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                            counter++;
                        }
                        if (TextUtils.isEmpty(androidId)) {
                            // 为了保证工程至少有一个Aid，使用默认的0000000000000000
                            LogUtils.logInfoWithTag("SystemUtils", "read aid is empty，use default aid");
                            // The 16-zero default fails isValidId, so it is stored, but the next
                            // call reads the store and Settings again.
                            androidId = "0000000000000000";
                        }
                        // An all-zero id read from Settings is stored as well, since only an empty
                        // result is replaced.
                        SpHelper.getInstance().putString("common_android_id", androidId);
                    } else {
                        LogUtils.logWarnWithTag("SystemUtils", "App in background, AndroidId is empty");
                    }
                } else {
                    androidId = spAndroidId;
                }
            }
        }
        ListenerHolder.getListener().writeFatal(androidId);
        return androidId;
    }

    /**
     * 获取 OS 版本
     *
     * @return OS 版本
     */
    public static String getOsVersion() {
        ListenerHolder.getListener().writeDebug(Build.VERSION.RELEASE);
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取设备品牌
     *
     * @return 品牌
     */
    public static String getBrand() {
        ListenerHolder.getListener().writeWarn(Build.BRAND);
        return Build.BRAND;
    }

    /**
     * 获取设备型号
     *
     * @return 型号
     */
    public static String getModel() {
        ListenerHolder.getListener().writeInfo(Build.MODEL);
        return Build.MODEL;
    }

    /**
     * 获取第三方包版本号
     *
     * @return 版本号
     */
    public static int getPackageVersionCode(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        int code;
        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            // versionCode is the deprecated int field, so only the lower 32 bits of a long version
            // code are seen.
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // -1 marks a package that is not installed or not visible to this app.
            code = -1;
            LogUtils.logErrorWithTag("SystemUtils", "getThirdVersionCode() exception = " + e.getMessage());
        }
        return code;
    }

    /**
     * 使用反射的方式获取 UDID
     * @param context 应用的上下文环境
     * @return 一个表示 UDID 的字符串，如果没有获取到返回空字符串
     */
    public static String getUdid(Context context) {
        try {
            // The class is looked up by name at runtime; on devices without it, the
            // ClassNotFoundException branch leads to returning "".
            Class<?> idProviderClass = Class.forName("com.android.id.impl.IdProviderImpl");
            Object idProviderImpl = idProviderClass.newInstance();
            Method method = idProviderClass.getMethod("getUDID", Context.class);
            // The instance method is called with the given context; a null result falls through to
            // return "".
            Object result = method.invoke(idProviderImpl, context);
            if (result != null) {
                return (String) result;
            }
        } catch (ClassNotFoundException e) {
            LogUtils.logWarnWithTag("SystemUtils", "IdProviderImpl not found, UDID unavailable");
        } catch (InstantiationException | IllegalAccessException e) {
            LogUtils.logWarnWithTag("SystemUtils", "Failed to instantiate IdProviderImpl: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            LogUtils.logWarnWithTag("SystemUtils", "IdProviderImpl.getUDID method not found");
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                LogUtils.logWarnWithTag("SystemUtils", "UDID reflection blocked on Android 14+: " + e.getMessage());
            } else {
                LogUtils.logErrorWithTag("SystemUtils", "getUDID Exception: " + e.toString());
            }
        }
        return "";
    }



    /**
     * 获取应用版本号
     *
     * @param context 上下文
     * @return 版本号
     */
    public static int getVersionCode2(Context context) {
        PackageManager manager = context.getPackageManager();
        int code;
        try {
            // Reads this app's own package and gives 0 on lookup failure, unlike the -1 of
            // getPackageVersionCode.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
            ListenerHolder.getListener().writeError(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            code = 0;
            LogUtils.logErrorWithTag("SystemUtils", "getVersionCode() exception = " + e.getMessage());
        }
        return code;
    }

    /**
     * 获取应用版本名
     *
     * @param context 上下文
     * @return 版本名
     */
    public static String getVersionName2(Context context) {
        PackageManager manager = context.getPackageManager();
        String name;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
            ListenerHolder.getListener().writeError(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            name = "";
            LogUtils.logErrorWithTag("SystemUtils", "getVersionName() exception = " + e.getMessage());
        }
        return name;
    }

    /**
     * ID 不为空且不全是 0
     */
    private static boolean isValidId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // Empty ids and ids made only of '0' characters, such as the 16-zero default, are invalid,
        // while "0a0" is valid.
        return !id.matches("0+");
    }

    /**
     * 是否是鸿蒙设备
     *
     * @return 是否是鸿蒙 ROM
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // Returns true only when getOsBrand yields a String equal to "harmony", case included;
            // any other value gives false.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "harmony".equals(osBrand);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            // A missing class or method gives false without logging.
            return false;
        } catch (IllegalAccessException | InvocationTargetException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                LogUtils.logWarnWithTag("SystemUtils", "HarmonyOS detection may be blocked on Android 14+");
            }
            LogUtils.logErrorWithTag("SystemUtils", "isHarmonyOS exception: " + e.getMessage());
            return false;
        } catch (Exception e) {
            LogUtils.logErrorWithTag("SystemUtils", "isHarmonyOS unexpected exception: " + e.getMessage());
            return false;
        }
    }

    public static boolean isHonor() {
        String brand = getBrand();
        // The brand is upper-cased before the substring test, so "honor" and "HONOR" both match;
        // getBrand also passes the brand to the listener on each call.
        return brand.toUpperCase().contains("HONOR");
    }

    public static boolean isHuawei() {
        String brand = getBrand();
        return brand.toUpperCase().contains("HUAWEI");
    }

    public static boolean isLocationEnabled(Context context) {
        // Both fine and coarse location must be granted; lacking either returns false even when
        // location is switched on.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            boolean gpsLocationEnable = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            LogUtils.logInfoWithTag("SystemUtils", "gpsLocationEnable: " + gpsLocationEnable);

            boolean networkLocationEnable = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            LogUtils.logInfoWithTag("SystemUtils", "networkLocationEnable: " + networkLocationEnable);

            // Either provider is enough: GPS off with network on still gives true.
            return gpsLocationEnable || networkLocationEnable;
        }
        return false;
    }

    public synchronized static boolean isMiui() {
        return isRom("MIUI");
    }

    public static boolean isOnePlus() {
        return BrandUtils.isOnePlus();
    }

    public static boolean hasOnePlusAccount(Context context) {
        // Non-OnePlus devices get false without any package lookup.
        if (!isOnePlus()) {
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo("com.oneplus.account", PackageManager.GET_META_DATA);
            // The account package must be installed and enabled; a disabled package gives false.
            return info != null && info.enabled;

        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logErrorWithTag("SystemUtils", "not found OnePlus account");
        }

        return false;
    }

    public synchronized static boolean isOppo() {
        return isRom("OPPO");
    }

    public static boolean isOppoOrOnePlus() {
        // The BrandUtils checks run first, and the cached ROM detection is reached only when both
        // return false.
        return BrandUtils.isRealme() || BrandUtils.isOnePlus() || isOppo();
    }

    public static boolean isVivo() {
        // Unlike isMiui and isOppo, this does not hold the class lock.
        return isRom("VIVO");
    }

    /**
     * Whether the crash reporting service stays off: in debug builds, whose crashes are not reported.
     */
    public static boolean shouldSkipBugly() {
        return AppUtils.isDebugBuild();
    }

}
