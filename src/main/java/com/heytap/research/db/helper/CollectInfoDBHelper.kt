/*
 * Records and reads which personal information the app has collected. The data sits in two tables
 * reached through AppDatabase DAOs: phone info rows keyed by a name string, and wearable device
 * rows. An avatar fetch count is looked up through AvatarFetchRecordDBHelper. Callers share one
 * instance from getInstance, and every public method is @Synchronized on it, so this helper's
 * inserts, queries and clearAll never run concurrently. Each insert stores one row per collected
 * item with its collection time, and each query counts and lists rows newer than now minus a
 * number of days. queryPersonalInfo bundles the three queries, and registerPhoneInfoCallback
 * routes LogWriter callbacks into the inserts.
 */
package com.heytap.research.db.helper

import androidx.annotation.Keep
import com.heytap.research.base.utils.setListener
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.LogWriter
import com.heytap.research.db.AppDatabase
import com.heytap.research.db.DBHelper
import com.heytap.research.db.entity.CollectPhoneInfoEntity
import com.heytap.research.db.entity.CollectWearDeviceInfoEntity
import storage.SpHelper

/**
 *
 * 个人信息收集情况查询DBHelper
 *
 */
class CollectInfoDBHelper private constructor() {

    companion object {
        /**
         * PUBLICATION mode lets concurrent first callers each run the constructor, but only one
         * result is stored, and every later call returns that stored instance.
         */
        private val instanceLazy: Lazy<CollectInfoDBHelper> = lazy(LazyThreadSafetyMode.PUBLICATION) { CollectInfoDBHelper() }

        @JvmStatic
        fun getInstance(): CollectInfoDBHelper = instanceLazy.value
    }

    /**
     * The database is fetched from DBHelper only on first use, and SYNCHRONIZED mode runs that
     * lookup at most once even under concurrent first access.
     */
    private val databaseLazy: Lazy<AppDatabase> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DBHelper.getInstance().getDatabase()
    }

    /**
     * Every DAO call goes through this getter, so the first query or insert triggers the lazy
     * lookup above.
     */
    private val database: AppDatabase
        get() = databaseLazy.value

    /**
     * 清空其中的数据
     */
    @Synchronized
    fun clearAll() {
        // The two tables are emptied in turn with no try/catch, so an exception from the first
        // call propagates and leaves the wear device table untouched. Avatar fetch records are not
        // cleared here.
        database.phoneInfoDao().deleteAll()
        database.wearDeviceInfoDao().deleteAll()
    }

    /**
     * 查询头像获取次数信息
     */
    @Synchronized
    fun queryAvatarFetchInfo(days: Long): CollectCountInfo {
        // count defaults to 0 and value stays null, so the result reports zero fetches when no
        // account id is stored or when the lookup throws.
        val dailyRecord = CollectCountInfo()
        try {
            // The stored account id selects whose fetch records are counted. Because getString may
            // yield null, the next line checks for null as well as empty.
            val ssoid = SpHelper.getInstance().getString("account_user_ssoid", "")
            if (null != ssoid && ssoid.isNotEmpty()) {
                dailyRecord.count = AvatarFetchRecordDBHelper.instance.getFetchCount(ssoid, days)
            } else {
                dailyRecord.count = 0
            }
        } catch (e: Exception) {
            // Errors are only logged, and the caller still receives dailyRecord with its default
            // count of 0.
            LogUtils.logErrorWithTag("CollectInfoDBHelper", "getAvatarFetchInfo exception = ${e.message}")
        }
        return dailyRecord
    }

    /**
     * 查询所有个人信息收集情况
     */
    @Synchronized
    fun queryPersonalInfo(days: Long): CollectPersonalInfoBean {
        // These calls run while this method already holds the instance lock, and the nested
        // @Synchronized methods re-enter the same monitor. Each sub-query reads the clock for its
        // own start time, so the three windows can differ by a few milliseconds.
        val phoneInfo = queryPhoneInfo(days)
        val wearDeviceInfo = queryWearDeviceInfo(days)
        val avatarFetchInfo = queryAvatarFetchInfo(days)
        return CollectPersonalInfoBean(phoneInfo, wearDeviceInfo, avatarFetchInfo)
    }

    /**
     * 查询手机权限下的个人信息收集情况信息
     */
    @Synchronized
    fun queryPhoneInfo(days: Long): PhoneInfo {
        val phoneInfo = PhoneInfo()
        // startTime is the lower bound of the window: now minus days whole days in milliseconds,
        // computed in Long because days is Long. For days = 7 it moves back 7 × 86,400,000 =
        // 604,800,000 ms, and days = 0 puts the bound at the current instant.
        var startTime = System.currentTimeMillis()
        startTime -= 24 * days * 60 * 60 * 1000
        // 机型
        val model = CollectCountInfo()
        // Each item needs two DAO calls with the same perName key and startTime: one counts the
        // rows in the window, the other lists the collected values. These key strings must match
        // the perName written by the insert methods below.
        model.count = database.phoneInfoDao().getRecentPhoneCollectCount("model", startTime)
        model.value = database.phoneInfoDao().getRecentPhoneInfoByName("model", startTime)
        // 安卓版本
        val androidVer = CollectCountInfo()
        androidVer.count = database.phoneInfoDao().getRecentPhoneCollectCount("androidVersion", startTime)
        androidVer.value = database.phoneInfoDao().getRecentPhoneInfoByName("androidVersion", startTime)
        // 应用版本
        val appVer = CollectCountInfo()
        appVer.count = database.phoneInfoDao().getRecentPhoneCollectCount("appVersion", startTime)
        appVer.value = database.phoneInfoDao().getRecentPhoneInfoByName("appVersion", startTime)
        // androidId
        val androidId = CollectCountInfo()
        androidId.count = database.phoneInfoDao().getRecentPhoneCollectCount("androidId", startTime)
        androidId.value = database.phoneInfoDao().getRecentPhoneInfoByName("androidId", startTime)
        // vaid
        val vaid = CollectCountInfo()
        vaid.count = database.phoneInfoDao().getRecentPhoneCollectCount("vaid", startTime)
        vaid.value = database.phoneInfoDao().getRecentPhoneInfoByName("vaid", startTime)
        // oaid
        val oaid = CollectCountInfo()
        oaid.count = database.phoneInfoDao().getRecentPhoneCollectCount("oaid", startTime)
        oaid.value = database.phoneInfoDao().getRecentPhoneInfoByName("oaid", startTime)
        // aaid
        val aaid = CollectCountInfo()
        aaid.count = database.phoneInfoDao().getRecentPhoneCollectCount("aaid", startTime)
        aaid.value = database.phoneInfoDao().getRecentPhoneInfoByName("aaid", startTime)
        // 手机品牌
        val phoneBrand = CollectCountInfo()
        phoneBrand.count = database.phoneInfoDao().getRecentPhoneCollectCount("phoneBrand", startTime)
        phoneBrand.value = database.phoneInfoDao().getRecentPhoneInfoByName("phoneBrand", startTime)
        // os版本
        val os = CollectCountInfo()
        os.count = database.phoneInfoDao().getRecentPhoneCollectCount("os", startTime)
        os.value = database.phoneInfoDao().getRecentPhoneInfoByName("os", startTime)
        // 联系人信息
        val contact = CollectCountInfo()
        contact.count = database.phoneInfoDao().getRecentPhoneCollectCount("contact", startTime)
        contact.value = database.phoneInfoDao().getRecentPhoneInfoByName("contact", startTime)
        // log日志
        val log = CollectCountInfo()
        log.count = database.phoneInfoDao().getRecentPhoneCollectCount("log", startTime)
        log.value = database.phoneInfoDao().getRecentPhoneInfoByName("log", startTime)
        // 统计数据
        val statistics = CollectCountInfo()
        statistics.count = database.phoneInfoDao().getRecentPhoneCollectCount("statistics", startTime)
        statistics.value = database.phoneInfoDao().getRecentPhoneInfoByName("statistics", startTime)
        // 反馈内容
        val feedback = CollectCountInfo()
        feedback.count = database.phoneInfoDao().getRecentPhoneCollectCount("feedback", startTime)
        feedback.value = database.phoneInfoDao().getRecentPhoneInfoByName("feedback", startTime)

        // The results are attached only after all queries finish. This method has no try/catch, so
        // any DAO exception propagates and no partial PhoneInfo is returned.
        phoneInfo.model = model
        phoneInfo.androidVersion = androidVer
        phoneInfo.appVersion = appVer
        phoneInfo.androidId = androidId
        phoneInfo.vaid = vaid
        phoneInfo.oaid = oaid
        phoneInfo.aaid = aaid
        phoneInfo.phoneBrand = phoneBrand
        phoneInfo.os = os
        phoneInfo.contact = contact
        phoneInfo.log = log
        phoneInfo.statistics = statistics
        phoneInfo.feedback = feedback

        return phoneInfo
    }

    /**
     * 查询手表权限下手表信息收集情况信息
     */
    @Synchronized
    fun queryWearDeviceInfo(days: Long): CollectWearDeviceInfo {
        val collectInfo = CollectWearDeviceInfo()
        // This is the same window as in queryPhoneInfo, with days first so the product stays Long;
        // for example, days = 1 subtracts 86,400,000 ms. The count and the device list come from
        // separate queries.
        val startTime = System.currentTimeMillis() - days * 24 * 60 * 60 * 1000
        collectInfo.collectCount = database.wearDeviceInfoDao().getRecentWearCollectCount(startTime)
        collectInfo.deviceInfo = database.wearDeviceInfoDao().getRecentWearInfoByMac(startTime)
        return collectInfo
    }

    /**
     * 插入安卓ID的采集数据
     */
    @Synchronized
    fun insertAndroidId(content: String?, collectTime: Long) {
        try {
            // Null or empty values are skipped silently, so only real values add a row and raise
            // the androidId count.
            if (null != content && content.isNotEmpty()) {
                database.phoneInfoDao().insert(CollectPhoneInfoEntity(perName = "androidId", perContent = content, collectTime = collectTime))
            }
        } catch (e: Exception) {
            LogUtils.logErrorWithTag("CollectInfoDBHelper", "insertCollectAppVer exception = ${e.message}")
        }
    }

    /**
     * 插入安卓系统版本的采集数据
     */
    @Synchronized
    fun insertAndroidVersion(content: String?, collectTime: Long) {
        try {
            // Uses the same null-or-empty guard as insertAndroidId, filing the row under the
            // androidVersion key that queryPhoneInfo reads back.
            if (null != content && content.isNotEmpty()) {
                database.phoneInfoDao().insert(CollectPhoneInfoEntity(perName = "androidVersion", perContent = content, collectTime = collectTime))
            }
        } catch (e: Exception) {
            LogUtils.logErrorWithTag("CollectInfoDBHelper", "insertCollectAppVer exception = ${e.message}")
        }
    }

    /**
     * 插入应用版本的采集信息
     */
    @Synchronized
    fun insertAppVersion(content: String?, collectTime: Long) {
        try {
            // Uses the same guard and files the row under the appVersion key.
            if (null != content && content.isNotEmpty()) {
                database.phoneInfoDao().insert(CollectPhoneInfoEntity(perName = "appVersion", perContent = content, collectTime = collectTime))
            }
        } catch (e: Exception) {
            LogUtils.logErrorWithTag("CollectInfoDBHelper", "insertCollectAppVer exception = ${e.message}")
        }
    }

    /**
     * 插入手机反馈日志采集信息
     */
    @Synchronized
    fun insertFeedback(collectTime: Long) {
        try {
            // Feedback rows carry the fixed content "/", so each call records only that a
            // collection happened at collectTime. The feedback count in queryPhoneInfo is the
            // number of such calls within the window.
            database.phoneInfoDao().insert(CollectPhoneInfoEntity(
                perName = "feedback", perContent = "/", collectTime = collectTime
            ))
        } catch (e: Exception) {
            LogUtils.logErrorWithTag("CollectInfoDBHelper", "insertCollectFeedback exception = ${e.message}")
        }
    }

    /**
     * 插入手机log采集信息
     */
    @Synchronized
    fun insertLog(collectTime: Long) {
        try {
            // Like insertFeedback, this stores a "/" placeholder row under the log key, so only
            // the count and times carry meaning.
            database.phoneInfoDao().insert(CollectPhoneInfoEntity(
                perName = "log", perContent = "/", collectTime = collectTime
            ))
        } catch (e: Exception) {
            LogUtils.logErrorWithTag("CollectInfoDBHelper", "insertCollectLog exception = ${e.message}")
        }
    }

    /**
     * 插入手机上的各种ID
     */
    @Synchronized
    fun insertDeviceIds(vaid: String? = null, oaid: String? = null, aaid: String? = null, collectTime: Long) {
        try {
            // Each id is checked and inserted on its own, so any subset may be stored. All three
            // share one try block, however, so if the vaid insert throws, oaid and aaid are not
            // attempted in this call.
            if (null != vaid && vaid.isNotEmpty()) {
                database.phoneInfoDao().insert(CollectPhoneInfoEntity(perName = "vaid", perContent = vaid, collectTime = collectTime))
            }
            if (null != oaid && oaid.isNotEmpty()) {
                database.phoneInfoDao().insert(CollectPhoneInfoEntity(perName = "oaid", perContent = oaid, collectTime = collectTime))
            }
            if (null != aaid && aaid.isNotEmpty()) {
                database.phoneInfoDao().insert(CollectPhoneInfoEntity(perName = "aaid", perContent = aaid, collectTime = collectTime))
            }
        } catch (e: Exception) {
            LogUtils.logErrorWithTag("CollectInfoDBHelper", "insertCollectAppVer exception = ${e.message}")
        }
    }

    /**
     * 插入操作系统版本的采集信息
     */
    @Synchronized
    fun insertOs(content: String?, collectTime: Long) {
        try {
            if (null != content && content.isNotEmpty()) {
                // Uses the same null-or-empty guard and stores the row under the os key read by
                // queryPhoneInfo.
                database.phoneInfoDao().insert(CollectPhoneInfoEntity(perName = "os", perContent = content, collectTime = collectTime))
            }
        } catch (e: Exception) {
            LogUtils.logErrorWithTag("CollectInfoDBHelper", "insertCollectOs exception = ${e.message}")
        }
    }

    /**
     * 插入手机品牌的采集信息
     */
    @Synchronized
    fun insertPhoneBrand(content: String?, collectTime: Long) {
        try {
            if (null != content && content.isNotEmpty()) {
                // Uses the same guard and stores the row under the phoneBrand key.
                database.phoneInfoDao().insert(CollectPhoneInfoEntity(perName = "phoneBrand", perContent = content, collectTime = collectTime))
            }
        } catch (e: Exception) {
            LogUtils.logErrorWithTag("CollectInfoDBHelper", "insertCollectAppVer exception = ${e.message}")
        }
    }

    /**
     * 插入手机机型的采集信息
     */
    @Synchronized
    fun insertModel(content: String?, collectTime: Long) {
        try {
            if (null != content && content.isNotEmpty()) {
                // Uses the same guard and stores the row under the model key.
                database.phoneInfoDao().insert(CollectPhoneInfoEntity(perName = "model", perContent = content, collectTime = collectTime))
            }
        } catch (e: Exception) {
            LogUtils.logErrorWithTag("CollectInfoDBHelper", "insertCollectAppVer exception = ${e.message}")
        }
    }

    /**
     * 插入手机统计的采集信息
     */
    @Synchronized
    fun insertStatistics(collectTime: Long) {
        try {
            // Stores a "/" placeholder row under the statistics key, recording only that a
            // collection happened at collectTime.
            database.phoneInfoDao().insert(CollectPhoneInfoEntity(
                perName = "statistics", perContent = "/", collectTime = collectTime
            ))
        } catch (e: Exception) {
            LogUtils.logErrorWithTag("CollectInfoDBHelper", "insertCollectStatistics exception = ${e.message}")
        }
    }

    /**
     * 插入穿戴设备的采集信息
     */
    @Synchronized
    fun insertWearDeviceInfoList(wearDeviceInfoList: List<CollectWearDeviceInfoEntity>) {
        try {
            // The whole list goes to the DAO in one insertAll call. On an exception the error is
            // only logged and the caller is not told.
            database.wearDeviceInfoDao().insertAll(wearDeviceInfoList)
        } catch (e: Exception) {
            LogUtils.logErrorWithTag("CollectInfoDBHelper", "insertWearDeviceInfoList exception = ${e.message}")
        }
    }

    /**
     * 注册手机信息的采集回调
     */
    @Synchronized
    fun registerPhoneInfoCallback() {
        // Each callback stamps the current time and forwards its argument to one insert method,
        // whose null-or-empty checks and lock then apply. The mapping is fixed: debug goes to
        // androidVersion, info to model, tagged to the three ids, warn to phoneBrand, error to
        // appVersion and fatal to androidId. Each call of this method builds and hands over a new
        // listener object.
        setListener(object : LogWriter {
            override fun writeDebug(message: String?) {
                insertAndroidVersion(message, System.currentTimeMillis())
            }

            override fun writeInfo(message: String?) {
                insertModel(message, System.currentTimeMillis())
            }

            override fun writeTagged(
                vaid: String?,
                oaid: String?,
                aaid: String?
            ) {
                // The three ids pass through unchanged, and insertDeviceIds decides for each one
                // whether to store it.
                insertDeviceIds(vaid, oaid, aaid, System.currentTimeMillis())
            }

            override fun writeWarn(message: String?) {
                insertPhoneBrand(message, System.currentTimeMillis())
            }

            override fun writeError(message: String?) {
                insertAppVersion(message, System.currentTimeMillis())
            }

            override fun writeFatal(message: String?) {
                insertAndroidId(message, System.currentTimeMillis())
            }
        })
    }

    @Keep
    data class CollectPersonalInfoBean(var phoneInfo: PhoneInfo? = null,
                                       var wearDeviceInfo: CollectWearDeviceInfo? = null,
                                       var avatarFetchInfo: CollectCountInfo? = null)

    /**
     * collectCount and deviceInfo come from separate queries over the same window, so the count is
     * not derived from the list size.
     */
    @Keep
    data class CollectWearDeviceInfo(var collectCount: Int = 0,
                                     var deviceInfo: List<CollectWearDeviceInfoEntity>? = null)

    /**
     * value holds the collected contents for one item and count the number of rows in the window.
     * For avatar fetches only count is set, and value stays null.
     */
    @Keep
    data class CollectCountInfo(var value: List<String>? = null, var count: Int = 0)

    /**
     * Holds one CollectCountInfo per collected phone item, each filled from rows whose perName
     * equals the property name. queryPhoneInfo sets all thirteen.
     */
    @Keep
    data class PhoneInfo(var model: CollectCountInfo? = null,
                         var androidVersion: CollectCountInfo? = null,
                         var appVersion: CollectCountInfo? = null,
                         var androidId: CollectCountInfo? = null,
                         var vaid: CollectCountInfo? = null,
                         var oaid: CollectCountInfo? = null,
                         var aaid: CollectCountInfo? = null,
                         var phoneBrand: CollectCountInfo? = null,
                         var os: CollectCountInfo? = null,
                         var contact: CollectCountInfo? = null,
                         var log: CollectCountInfo? = null,
                         var statistics: CollectCountInfo? = null,
                         var feedback: CollectCountInfo? = null)

}
