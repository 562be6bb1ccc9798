/*
 * Helpers for personal profile data: they build a PersonalBean from PersonalNewBean key/value
 * rows, map blood-pressure status codes to text or flags, check age from the birthday, validate
 * dates and required fields, show an age warning dialog, and store bound wearable devices. Several
 * functions read the PersonalBean cached in SpHelper under "personal_bean", so their answers
 * follow whatever was last saved there. Across the status functions, code "4" is handled alone,
 * codes "1", "2", "3" and "5" form one group, and any other value counts as unknown.
 */
package com.heytap.research.common.utils

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.R
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.PersonalNewBean
import com.heytap.research.db.entity.CollectWearDeviceInfoEntity
import com.heytap.research.db.helper.CollectInfoDBHelper
import com.heytap.research.resource.R as ResR
import com.support.appcompat.R as SupportR
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import storage.SpHelper

object PersonalUtils {

    // -------------------- 血压状态 --------------------

    /** 根据 bloodStatus 获取对应文本 */
    @JvmStatic
    fun getBloodStatusText(context: Context, bloodStatus: String?): String? {
        if (bloodStatus == null) return null
        val statusArray = context.resources.getStringArray(ResR.array.lib_res_bp_status_array)
        // "4" uses index 3 and the other known codes use index 1, so the resource array needs at
        // least four entries; for example "5" gives statusArray[1].
        return when (bloodStatus) {
            "4" -> statusArray[3]
            "1", "2", "3", "5" -> statusArray[1]
            else -> null
        }
    }

    // -------------------- Personal Bean 转换 --------------------

    /** 将 ArrayList<PersonalNewBean> 转换为 PersonalBean */
    @JvmStatic
    fun populateBean(
        infoList: ArrayList<PersonalNewBean>?,
        bean: PersonalBean? = null,
        needTransformSex: Boolean = false
    ): PersonalBean? {
        // A null or empty list returns null even when a bean was passed, and that bean is left
        // unchanged.
        if (infoList.isNullOrEmpty()) return null
        // The passed bean is filled in place. Fields whose keys are absent keep their old values,
        // and a repeated key overwrites the earlier value.
        val result = bean ?: PersonalBean()

        for (item in infoList) {
            when (item.key) {
                "phoneNumber" -> result.phoneNumber = item.value
                "sex" -> {
                    // needTransformSex also controls the birthday conversion, and both rewrite
                    // item.value, so the caller's list keeps the converted values as well.
                    if (needTransformSex) item.value = SexUtils.findKeyByValue(item.value)
                    result.sex = item.value
                }
                "birthday" -> {
                    // Converts from yyyyMMdd to yyyy-MM-dd; for example 19900215 becomes
                    // 1990-02-15.
                    if (needTransformSex) item.value =
                        DateUtil.convertDateFormat(item.value, "yyyyMMdd", "yyyy-MM-dd")
                    result.birthday = item.value
                }
                "bloodPressureType" -> result.bloodType = item.value
                "height" -> result.height = if (StringUtils.isSignedDecimal(item.value)) item.value?.toFloat()?.toInt().toString() else null
                "weight" -> result.weight = if (StringUtils.isSignedDecimal(item.value)) item.value?.toFloat()?.toString() else null
                "handedness" -> result.handedness = item.value
                "ethnicity" -> result.ethnicity = item.value
                "nationality" -> result.nationality = item.value
                "educationalYears" -> result.educationalYears = item.value
                "education" -> result.education = item.value
                "nickName" -> result.nickName = item.value
                "userName" -> result.userName = item.value
            }
        }
        return result
    }

    // -------------------- 血型与风险 --------------------

    /** 根据原始血型获取风险状态 */
    @JvmStatic
    fun getBloodStatusByOldValue(oldBloodStatus: String?): String? = when (oldBloodStatus) {
        "4" -> "4"
        "1", "2", "3", "5" -> "2"
        else -> null
    }

    /** 获取已保存用户血压文字描述 */
    @JvmStatic
    fun getCacheBloodStatus(context: Context): String? {
        val cacheBean = SpHelper.get("personal_bean", PersonalBean::class.java) as PersonalBean?
        return if (cacheBean != null) getBloodStatusText(context, cacheBean.bloodType) else null
    }

    /** 判断血型风险状态是否为已知 */
    @JvmStatic
    fun isKnowRisk(): Boolean {
        val cacheBean = SpHelper.get("personal_bean", PersonalBean::class.java) as PersonalBean?
        val isKnow = cacheBean?.bloodType == "4"
        LogUtils.logInfoWithTag("PersonalUtils", "isKnowRisk = $isKnow")
        return isKnow
    }

    /** 血型字符串转为风险标志 Boolean */
    @JvmStatic
    fun convertBloodType(bloodType: String?): Boolean? = when (bloodType) {
        "4" -> true
        "1", "2", "3", "5" -> false
        else -> null
    }

    // -------------------- 用户信息判断 --------------------

    /** 判断用户是否为成年人 */
    @JvmStatic
    fun isAdult(bean: PersonalBean): Boolean {
        val birthdayStr = bean.birthday
        // A missing birthday counts as not adult.
        if (birthdayStr.isNullOrEmpty()) return false

        val currentTime = System.currentTimeMillis()
        val birthTime = DateUtil.parseTimeMillis(birthdayStr, "yyyy-MM-dd")

        val currentYear = DateUtil.getYear(currentTime)
        val currentMonth = DateUtil.getMonth(currentTime)
        val currentDay = DateUtil.getDayOfMonth(currentTime)
        val birthYear = DateUtil.getYear(birthTime)
        val birthMonth = DateUtil.getMonth(birthTime)
        val birthDay = DateUtil.getDayOfMonth(birthTime)

        var age = currentYear - birthYear
        // The year difference is reduced by one if this year's birthday is still ahead; for
        // someone born on day 10 of month 6, a current date of month 6, day 9 lowers it.
        if (currentMonth < birthMonth || (currentMonth == birthMonth && currentDay < birthDay)) age--
        return age >= 18
    }

    /** 判断生日是否早于或等于今天零点往前推 18 年，生日为空时返回 null */
    @JvmStatic
    fun isMinor(bean: PersonalBean): Boolean? {
        val birthdayStr = bean.birthday
        if (birthdayStr.isNullOrEmpty()) return null

        // Comparing against midnight minus 18 years makes the result true for anyone who turned 18
        // today or earlier.
        val CurrentCalendar = DateUtil.getStartOfDay(System.currentTimeMillis())
        val birthTime = DateUtil.parseTimeMillis(birthdayStr, "yyyy-MM-dd")
        return birthTime <= DateUtil.minusYears(CurrentCalendar, 18)
    }

    // -------------------- 输入校验 --------------------

    /** 判断目标时间是否超出基准时间前后 5 年的范围 */
    @JvmStatic
    fun isDateOutOfLimit(baseTimeMillis: Long, targetTimeMillis: Long): Boolean {
        val startTime = DateUtil.minusYears(baseTimeMillis, 5)
        val endTime = DateUtil.plusYears(baseTimeMillis, 5)
        // Both bounds are inclusive, so a target exactly five years from the base counts as within
        // range.
        return !(startTime <= targetTimeMillis && targetTimeMillis <= endTime)
    }

    /** 判断所有必填项是否填写完整 */
    @JvmStatic
    fun isNeedCompleted(list: ArrayList<PersonalNewBean>?): Boolean {
        // An empty list counts as incomplete. Only rows marked required are checked, and
        // TextUtils.isEmpty treats both null and "" as unfilled.
        if (list.isNullOrEmpty()) return false
        for (item in list) {
            if (item.required && TextUtils.isEmpty(item.value)) return false
        }
        return true
    }

    // -------------------- 弹窗 --------------------

    /** 显示年龄无效提示弹窗 */
    @JvmStatic
    fun showAgeInvalidDialog(context: Context, listener: DialogInterface.OnClickListener) {
        val customView = LayoutInflater.from(context).inflate(R.layout.lib_common_dialog_warn, null, false)
        val tvContent1 = customView.findViewById<AppCompatTextView>(R.id.lib_common_dialog_warn_content1)
        val tvContent2 = customView.findViewById<AppCompatTextView>(R.id.lib_common_dialog_warn_content2)

        tvContent1.setText(ResR.string.lib_res_personal_age_invalid_dailog_content)
        tvContent2.setText(ResR.string.lib_res_personal_age_invalid_dailog_warn)

        // Both buttons share one listener, which tells them apart by the button argument it
        // receives.
        val dialog = COUIAlertDialogBuilder(context, SupportR.style.COUIAlertDialog_Center)
            .setView(customView)
            .setPositiveButton(ResR.string.lib_res_verify, listener)
            .setNegativeButton(ResR.string.lib_res_cancel, listener)
            .show()

        // The colours are set after show() because AlertDialog buttons only exist once the dialog
        // is shown.
        dialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(context.getColor(ResR.color.lib_res_color_2AD181))
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(context.getColor(ResR.color.lib_res_color_2AD181))
    }

    // -------------------- WearDevice --------------------

    /** 保存绑定的穿戴设备到数据库 */
    @JvmStatic
    fun saveWearDevices(mBindDeviceList: List<BindDeviceInfo>?) {
        if (mBindDeviceList.isNullOrEmpty()) return
        val currentTime = System.currentTimeMillis()
        // Devices without a MAC are dropped, and every saved entry shares one collectTime. The
        // insert runs even if filtering leaves the list empty.
        val wearDeviceList = mBindDeviceList.mapNotNull { device ->
            device.mac?.let { deviceMac ->
                CollectWearDeviceInfoEntity().apply {
                    name = device.deviceName
                    model = device.model
                    osVersion = device.firmwareVersion
                    mac = deviceMac
                    sn = device.deviceSn
                    collectTime = currentTime
                }
            }
        }
        CollectInfoDBHelper.getInstance().insertWearDeviceInfoList(wearDeviceList)
    }
}
