/*
 * Collects device, build, brand, app-package and carrier facts for the tracking layer, mostly read
 * once when the object is first touched. Eager properties read Build fields and system properties
 * in declaration order, and the three brand flags feed brandName. Package-derived values and the
 * app UUID are computed lazily on first access. The openId, SSO id, client id and region are asked
 * of the device info provider on every read. Several eager initializers use the application
 * context taken from GlobalConfigHelper.
 */
package com.heytap.nearx.track.internal.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.os.UserManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.heytap.nearx.track.internal.storage.SharePreHelper
import com.oplus.ocs.talvetor.core.BRAND_CONSTS
import com.oplus.ocs.talvetor.core.GlobalConfigHelper
import com.oplus.ocs.talvetor.core.LogUtil
import com.oplus.ocs.talvetor.core.SysProp
import com.oplus.ocs.talvetor.core.logger
import com.oplus.ocs.talvetor.core.stackTraceString
import java.util.UUID
import java.util.regex.Pattern

@SuppressLint("DefaultLocale")
object PhoneMsgUtil {

    private val application = GlobalConfigHelper.application

    //这个正则表达式匹配以 M/T 两个字母开头的平台名称
    private val modelPattern = Pattern.compile("^[MT]{2}[a-zA-Z0-9]{0,10}$")

    /**
     * The model is uppercased, so "abc-1" becomes "ABC-1". An empty model logs a warning and
     * yields "0".
     */
    val model: String = Build.MODEL.let {
        if (it.isNotEmpty()) {
            it.toUpperCase()
        } else {
            LogUtil.w(logger, "PhoneMsgUtil", "No MODEL.")

            "0"
        }
    }

    // 只检查 BOARD 是否为空, 结果不保存
    init {
        Build.BOARD.let {
            if (it.isNotEmpty()) {
                it.toUpperCase()
            } else {
                LogUtil.w(logger, "PhoneMsgUtil", "No BOARD.")
            }
        }
    }

    /**
     * Uppercased here so that the "QCOM" check and modelPattern below compare against uppercase
     * text. An empty value becomes "0", which gives platformType 0.
     */
    private val hardware: String = Build.HARDWARE.let {
        if (it.isNotEmpty()) {
            it.toUpperCase()
        } else {
            LogUtil.w(logger, "PhoneMsgUtil", "No HARDWARE INFO.")

            "0"
        }
    }

    // 平台类型, 2: QCOM, 1: 匹配 modelPattern, 0: 其它
    val platformType: Int =
        when {
            "QCOM" == hardware -> 2
            // The pattern is anchored at both ends, so the whole hardware string must match: two
            // letters from M/T, then up to ten alphanumerics. For example "MT6765" gives 1, while
            // "SM8350" gives 0.
            modelPattern.matcher(hardware).find() -> 1
            else -> 0

        }

    /**
     * If the property is absent the result stays null. If it is empty or "0" (any case), the code
     * falls back to the uppercased Build.VERSION.RELEASE, or to "0" when that is empty too. Any
     * other value is used unchanged.
     */
    val osVersion: String? =
        SysProp[BRAND_CONSTS.osVersionKey].let {
            if (it == null) {
                null
            } else if (TextUtils.isEmpty(it) || "0".equals(it, true)) {
                Build.VERSION.RELEASE.let {
                    if (it.isNotEmpty()) {
                        it.toUpperCase()
                    } else {
                        LogUtil.w(logger, "PhoneMsgUtil", "No OS VERSION.")

                        "0"
                    }
                }
            } else {
                it
            }
        }


    /**
     * Defaults to an empty string when the property is missing.
     */
    val displayId: String = SysProp["ro.build.display.id", ""]
    val releaseVersion: String = Build.VERSION.RELEASE
    private val brand = Build.BRAND

    private val subBrand: String? = SysProp["ro.product.brand.sub", ""]


    // 标记是不是主品牌
    private val mainBrandFlag = if (!TextUtils.isEmpty(brand)) {
        // The comparison ignores case, so "brandx" matches "BrandX".
        brand.equals(BRAND_CONSTS.mainBrand, true)
    } else {
        false
    }


    // 标记是不是子品牌
    private val subBrandFlag = (!TextUtils.isEmpty(subBrand) && subBrand.equals(BRAND_CONSTS.subBrand, true)) ||
            (!TextUtils.isEmpty(brand) && brand.equals(BRAND_CONSTS.subBrand, true))

    /**
     * True without any lookup when brand equals featureBrand, ignoring case. Otherwise only
     * Android N and later ask the package manager. Any throwable there is logged and treated as
     * false.
     */
    private val systemFeatureFlag = if (TextUtils.isEmpty(brand) || !brand.equals(BRAND_CONSTS.featureBrand, true)) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                application.packageManager.hasSystemFeature(BRAND_CONSTS.featureName)
            } catch (e: Throwable) {
                LogUtil.d(logger, "PhoneMsgUtil", "hasSystemFeature error = [${e.stackTraceString()}]")
                false
            }
        } else {
            false
        }
    } else {
        true
    }


    // 获取跟新后品牌
    val brandName: String = if (systemFeatureFlag) {
        // The order sets priority: feature brand beats sub brand, sub brand beats main brand, and
        // an unmatched raw Build.BRAND comes last.
        BRAND_CONSTS.featureBrand

    } else if (subBrandFlag) {
        BRAND_CONSTS.subBrand
    } else if (mainBrandFlag) {
        BRAND_CONSTS.mainBrand
    } else {
        brand
    }


    // 读取 android_id, 结果不保存
    init {
        Settings.System.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Computed once, on first read. From Android P on, longVersionCode is truncated to Int. If the
     * package is not found the value stays 0.
     */
    val versionCode: Int by lazy {
        var versionCode = 0
        try {
            val i = application.packageManager.getPackageInfo(application.packageName, 0)
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                i.longVersionCode.toInt()

            } else {
                i.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtil.d(logger, "PhoneMsgUtil", e.stackTraceString())
        }
        versionCode
    }

    /**
     * Falls back to an empty string if the package lookup fails. The result is cached after the
     * first read.
     */
    val versionName: String by lazy {
        try {
            application.packageManager.getPackageInfo(
                application.packageName,
                0
            ).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtil.d(logger, "PhoneMsgUtil", e.stackTraceString())
            ""
        }

    }

    val appName: String by lazy {
        var appName = ""
        try {
            val pm = application.packageManager

            val info = pm.getPackageInfo(application.packageName, 0)
            // Loads the label through the application info of the app's own package. A failed
            // lookup leaves the cached name empty.
            appName = info.applicationInfo.loadLabel(pm).toString()

        } catch (e: PackageManager.NameNotFoundException) {
            LogUtil.d(logger, "PhoneMsgUtil", e.stackTraceString())
        }
        appName
    }


    /**
     * 从 SD 卡获取的本地 ID
     */
    val localIdFromSd = GlobalConfigHelper.deviceInfoProvider?.getLocalIdFromSD()

    /**
     * On the first read the stored "app_uuid" is returned if present. Otherwise a random UUID is
     * created and written back, so later reads find the stored value instead of making a new one.
     */
    val appUuid: String by lazy {
        SharePreHelper.preferences.getString("app_uuid", null) ?: run {
            UUID.randomUUID().toString().apply {
                SharePreHelper.preferences.putString("app_uuid", this)
            }
        }
    }

    val multiDeviceSn: String by lazy {
        var result = ""
        try {
            // The result stays empty if the service is not a UserManager or if the call throws.
            // Otherwise it holds the serial number of the current process's user, as a string.
            application.getSystemService(Context.USER_SERVICE).let { it ->
                if (it is UserManager) {
                    result = it.getSerialNumberForUser(Process.myUserHandle()).toString()
                }
            }
        } catch (e: Exception) {
            LogUtil.d(logger, "PhoneMsgUtil", e.stackTraceString())
        }
        result
    }

    // 读取序列号, 结果不保存
    init {
        SysProp["ro.serialno"]
    }

    /**
     * 获取 openId 的值
     */
    val openIdValue: String?
        get() = GlobalConfigHelper.deviceInfoProvider?.getOpenId()?.value

    /**
     * Like the value and alias getters, this asks the provider again on each access. It is null
     * when no provider is set.
     */
    val openIdToken: String?
        get() = GlobalConfigHelper.deviceInfoProvider?.getOpenId()?.token

    val openIdAlias: String?
        get() = GlobalConfigHelper.deviceInfoProvider?.getOpenId()?.alias

    /**
     * 归属地信息
     */
    fun getRegion(): String {
        // The provider's region is trimmed first. If it is null or blank, the country of the
        // current locale is used instead.
        val regionFromOuter = GlobalConfigHelper.deviceInfoProvider?.getRegion()?.trim() ?: ""
        return if (TextUtils.isEmpty(regionFromOuter)) {
            readCountry()
        } else {
            regionFromOuter
        }
    }

    val ssoId: String?
        get() = GlobalConfigHelper.deviceInfoProvider?.getSSOID()

    /**
     * 获取当前 clientId
     */
    val clientID
        get() = GlobalConfigHelper.deviceInfoProvider?.getClientId()


    private fun readCountry(): String {
        // Android N and later take the first entry of the locale list. Older versions use the
        // single configuration locale.
        val country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locale = GlobalConfigHelper.application.resources.configuration.locales[0]
            locale.country
        } else {
            val locale = GlobalConfigHelper.application.resources.configuration.locale
            locale.country
        }
        return country
    }

    private fun readOperatorName(context: Context): String {
        var result = ""
        try {
            // A result of 0 from checkPermission means PERMISSION_GRANTED. Without the permission,
            // or on any exception, the empty string is returned.
            if (context.packageManager.checkPermission(
                    Manifest.permission.READ_PHONE_STATE,
                    context.packageName
                ) == 0
            ) {
                (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperatorName?.let {
                    result = it
                }
            }
        } catch (e: Exception) {
            LogUtil.d(logger, "PhoneMsgUtil", e.stackTraceString())
        }
        return result
    }

    /**
     * Uses the same permission guard as readOperatorName, but returns networkOperator rather than
     * the display name. Here any Throwable is caught and logged.
     */
    fun readNetworkOperator(): String {
        var result = ""
        try {
            if (application.packageManager.checkPermission(
                    Manifest.permission.READ_PHONE_STATE,
                    application.packageName
                ) == 0
            ) {
                (application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperator?.let {
                    result = it
                }
            }
        } catch (e: Throwable) {
            LogUtil.d(logger, "PhoneMsgUtil", "operation obtain error=[${e.stackTraceString()}]")
        }
        return result
    }

    fun getOperatorType(context: Context): Int {
        // 99 means unknown, and covers an empty name as well. The name is lowercased before
        // matching, so "China Mobile" becomes "china mobile" and maps to 0. The Chinese names are
        // not changed by lowercasing.
        var operatorType = 99
        val result = readOperatorName(context).toLowerCase()

        when (result) {
            "cmcc",
            "chinamobile",
            "china mobile",
            "中国移动" -> operatorType = 0//移动
            "chinaunicom",
            "中国联通",
            "china unicom" -> operatorType = 1//联通
            "china net",
            "chinanet",
            "中国电信" -> operatorType = 2//电信

            else -> {

            }
        }
        return operatorType
    }

    /**
     * This and the two accessors below return flags computed once during initialization. They do
     * not reread Build.BRAND or the system property.
     */
    fun isSubBrand(): Boolean {
        return subBrandFlag
    }

    fun isMainBrand(): Boolean {
        return mainBrandFlag
    }

    fun isSystemFeatureBrand(): Boolean {
        return systemFeatureFlag
    }

}
