/*
 * Turns protobuf payloads from a watch into app objects, builds the user-profile message sent back
 * to the watch, and loads saved PWV measurements as RxJava `Observable`s. All methods go through
 * one lazily created shared instance. They read the cached account ssoid and personal profile from
 * `CacheManager` and keep no state of their own. The two file readers share one rule: an empty
 * owner id, or one of at most two characters, is replaced by the cached ssoid, and the stream ends
 * with an error if no ssoid is cached. The raw-data reader then attaches waveform channels loaded
 * by a native parser.
 */
package com.heytap.research.vascular

import android.text.TextUtils
import com.google.protobuf.InvalidProtocolBufferException
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.FileUtils
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.PrivacyUtils
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.Md5Utils.encryptMD5ToString
import com.heytap.research.parse.entity.PwvRawDataOffline
import com.heytap.research.parse.parse.PwvRawDataParseNative
import com.heytap.research.resource.R
import com.heytap.research.vascular.entity.WearPwvDataBean
import com.heytap.research.vascular.entity.WearPwvOriginData
import storage.WearPwvFileManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.File
import kotlin.LazyThreadSafetyMode
import proto.MeasureStatus
import proto.PwvIdList
import proto.PwvIdRecord
import proto.PwvResult
import proto.SymptomData
import proto.WearUserInfo
import cache.CacheManager

class DataSyncRepo private constructor() {
    companion object {
        /**
         * The `SYNCHRONIZED` lazy mode means concurrent first callers still get a single instance.
         * The private constructor leaves this the only way to get one.
         */
        @JvmStatic
        val instance: DataSyncRepo by lazy (LazyThreadSafetyMode.SYNCHRONIZED) { DataSyncRepo() }
    }


    /**
     * Returns the decoded status. On malformed bytes it returns 0, so a caller cannot tell a parse
     * failure from a real status of 0.
     */
    fun parseMeasureStatus(dataBody: ByteArray?): Int {
        return try {
            val status = MeasureStatus.parseFrom(dataBody)
            LogUtils.info("DataSyncRepo", "convertMeasureStatus:" + status.status)
            status.status
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            0
        }
    }

    /**
     * On malformed bytes this returns a new empty list instead of throwing.
     */
    fun parsePwvIdList(data: ByteArray?): MutableList<String> {
        return try {
            val list = PwvIdList.parseFrom(data).pwvIdsList
            list
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            ArrayList()
        }
    }

    /**
     * Null, empty and malformed input all give an empty default `SymptomData`, so callers never
     * receive null.
     */
    fun parseSymptomData(dataBody: ByteArray?): SymptomData {
        if (dataBody == null || dataBody.isEmpty()) {
            return SymptomData.newBuilder().build()
        }
        try {
            val symptomData = SymptomData.parseFrom(dataBody)
            LogUtils.info(
                "DataSyncRepo", "convertActiveStatus:" + symptomData.startTime + " "
                        + symptomData.endTime + " " + symptomData.activeStatus
            )
            return symptomData
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return SymptomData.newBuilder().build()
    }

    /**
     * Copies every decoded `PwvResult` field into a `WearPwvDataBean`. It returns null for null,
     * empty or malformed input.
     */
    fun parsePwvResult(data: ByteArray?): WearPwvDataBean? {
        if (data == null || data.isEmpty()) {
            return null
        }
        try {
            val pwvResult = PwvResult.parseFrom(data)
            val ssoId = CacheManager.getPreferences().getString(
                "account_user_ssoid",
                ""
            )
            // The MD5 of the cached ssoid is only used to recognise a result whose userId is that
            // hash.
            val md5Id = encryptMD5ToString(ssoId)
            LogUtils.info(
                "DataSyncRepo", "pwvResultData pwvId:" + pwvResult.pwvId
            )
            val pwvDataBean = WearPwvDataBean()
            pwvDataBean.version = pwvResult.version
            pwvDataBean.deviceModel = pwvResult.deviceModel
            pwvDataBean.pwvId = pwvResult.pwvId
            // If the watch sent the MD5 of the cached ssoid, the bean stores the plain ssoid
            // instead. Any other userId is kept as sent, and so is an empty one when no ssoid is
            // cached and the hashes differ.
            val hmsUserId = if(md5Id != pwvResult.userId) pwvResult.userId else ssoId
            pwvDataBean.userId = hmsUserId
            pwvDataBean.duration = pwvResult.duration
            pwvDataBean.timeEnd = pwvResult.timeEnd
            // The message carries seconds and the bean setters take milliseconds. For example,
            // 1,700 s becomes 1,700,000 ms.
            pwvDataBean.setTimeBeginLong(pwvResult.timeBeginSeconds * 1000L)
            pwvDataBean.setTimeEndLong(pwvResult.timeEndSeconds * 1000L)
            pwvDataBean.source = pwvResult.source
            // `toShort` keeps only the low 16 bits, so values outside the Short range wrap.
            pwvDataBean.ecgHeartRate = pwvResult.ecgHeartRate.toShort()
            pwvDataBean.ecgArrhythmiaAlarmRes =
                pwvResult.ecgArrhythmiaAlarmRes.toShort()
            pwvDataBean.pwv = pwvResult.pwv
            pwvDataBean.avgHeartRate = pwvResult.avgHeartRate
            pwvDataBean.patMean = pwvResult.patMean
            pwvDataBean.pwvLevel = pwvResult.pwvLevel
            pwvDataBean.signalQuality = pwvResult.signalQuality
            pwvDataBean.vascularAge = pwvResult.vascularAge
            pwvDataBean.peerComparisonLevel = pwvResult.peerComparisonLevel
            pwvDataBean.algoVersion = pwvResult.algoVersion
            pwvDataBean.hand = pwvResult.hand
            pwvDataBean.gender = pwvResult.gender
            pwvDataBean.age = pwvResult.age
            pwvDataBean.height = pwvResult.height
            pwvDataBean.weight = pwvResult.weight
            pwvDataBean.birthday = pwvResult.birthday
            pwvDataBean.symptoms = pwvResult.symptoms
            pwvDataBean.rawDataFileName = pwvResult.rawDataFileName
            return pwvDataBean
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    fun parseRecord(id: String?): PwvIdRecord {
        if (TextUtils.isEmpty(id)) {
            return PwvIdRecord.newBuilder().build()
        }
        return PwvIdRecord.newBuilder().setPwvId(id).build()
    }

    /**
     * 构建手表需要的用户体征数据
     */
    fun buildWearUserInfo(): WearUserInfo {
        // A full profile is sent only when a cached `PersonalBean` exists and both height and
        // weight pass `isValidNumber`. Otherwise only the ssoid is set.
        val bean: PersonalBean? = CacheManager.getObject(
            "personal_bean",
            PersonalBean::class.java
        )
        val ssoId = CacheManager.getPreferences().getString(
            "account_user_ssoid",
            ""
        )
        return if (bean != null && PrivacyUtils.isValidNumber(
                bean.height
            ) && PrivacyUtils.isValidNumber(
                bean.weight
            )
        ) {
            val personInfoStr = GsonUtils.toJson(
                bean
            )
            val millis: Long = DateUtil.parseToMillis(
                bean.birthday,
                BaseApplication.getInstance().getString(R.string.lib_res_date_format_person_birth)
            )
            // Age is the year difference, minus one when the current month is earlier than the
            // birth month. For example, a person born in month 8 of year Y, checked in month 3 of
            // year Y+30, gets 30 - 1 = 29. The day of the month is not considered.
            val nowYear: Int = DateUtil.getYear(System.currentTimeMillis())
            val birthYear: Int = DateUtil.getYear(millis)
            var age: Int = nowYear - birthYear
            val nowMonth: Int = DateUtil.getMonth(System.currentTimeMillis())
            val birthMonth: Int = DateUtil.getMonth(millis)
            if (nowMonth - birthMonth < 0) {
                age -= 1
            }
            WearUserInfo.newBuilder()
                .setSsoid(ssoId)
                .setHeight(bean.height!!.toFloat().toInt())
                .setWeight(bean.weight!!.toFloat().toInt())
                .setGender(if (BaseApplication.getInstance().getString(R.string.lib_res_men).equals(bean.sex)) 1 else 0)
                .setBirthday(bean.birthday)
                .setAge(age)
                .build()
        } else {
            WearUserInfo.newBuilder()
                .setSsoid(ssoId)
                .build()
        }
    }

    /**
     * The work runs on each subscription, on whatever scheduler the subscriber picks. It emits one
     * bean and completes, or ends with an error.
     */
    fun readWearPwvDataFromJson(filePath: String?): Observable<WearPwvDataBean> {
        return Observable.create { emitter: ObservableEmitter<WearPwvDataBean> ->
            val jsonString = FileUtils.readFileText(filePath)
            LogUtils.info("DataSyncRepo", "Read pwv File jsonString:$jsonString")
            val wearPwvDataBean: WearPwvDataBean? = GsonUtils.fromJson(jsonString, WearPwvDataBean::class.java)
            if (wearPwvDataBean == null || wearPwvDataBean.data == null) {
                val e = java.lang.Exception("wear pwv data is invalid , return")
                emitter.onError(e)
                return@create
            }
            // Version 0 beans only require a cached ssoid to exist, and their userId is left
            // unchanged. Other versions get their userId replaced when it is empty or at most two
            // characters long.
            if (wearPwvDataBean.version == 0) {
                val ssoId: String? = CacheManager.getPreferences().getString(
                    "account_user_ssoid",
                    null
                )
                if (TextUtils.isEmpty(ssoId)) {
                    emitter.onError(Exception("ssoid is invalid return"))
                    return@create
                }
            } else {
                if (TextUtils.isEmpty(wearPwvDataBean.userId) || wearPwvDataBean.userId.length <= 2) {
                    val ssoId: String? = CacheManager.getPreferences().getString(
                        "account_user_ssoid",
                        null
                    )
                    if (TextUtils.isEmpty(ssoId)) {
                        emitter.onError(Exception("ssoid is invalid return"))
                        return@create
                    } else {
                        LogUtils.error(
                            "DataSyncRepo", "wear pwv data userId:" + wearPwvDataBean.userId
                                    + "is invalid and replace with ssoid"
                        )
                        wearPwvDataBean.userId = ssoId
                    }
                }
            }
            // The `data` field is stored encrypted. It is decrypted in place before emitting, and
            // only when non-empty.
            if (!TextUtils.isEmpty(wearPwvDataBean.data)) {
                wearPwvDataBean.data = PrivacyUtils.decrypt(wearPwvDataBean.data)
            }
            emitter.onNext(wearPwvDataBean)
            emitter.onComplete()
        }
    }

    /**
     * Emits a bean loaded by `WearPwvFileManager`, with its userId repaired as in
     * `readWearPwvDataFromJson` and its waveform channels attached as `dataBean`. It errors if the
     * bean, the ssoid or the raw file is missing.
     */
    fun readRawDataObservable(fileName: String): Observable<WearPwvDataBean> {
        return Observable.create { emitter: ObservableEmitter<WearPwvDataBean> ->
            var wearPwvDataBean: WearPwvDataBean? =
                WearPwvFileManager.getInstance().readWearPwvData(fileName)
            if (wearPwvDataBean == null) {
                emitter.onError(Exception("wear pwv data is invalid , return"))
                return@create
            }
            if (TextUtils.isEmpty(wearPwvDataBean.userId) || wearPwvDataBean.userId.length <= 2) {
                val ssoId: String? = CacheManager.getPreferences().getString(
                    "account_user_ssoid",
                    null
                )
                if (TextUtils.isEmpty(ssoId)) {
                    emitter.onError(Exception("ssoid is invalid return"))
                    return@create
                } else {
                    LogUtils.error(
                        "DataSyncRepo", "wear pwv data userId:" + wearPwvDataBean.userId
                                + "is invalid and replace with ssoid"
                    )
                    wearPwvDataBean.userId = ssoId
                }
            }

            val dir: String = FileUtils.getDirPath(
                BaseApplication.getInstance(),
                "/TalveTor/"
            )
            // The raw file name is appended directly to the directory path returned by
            // `getDirPath`.
            val rawDataFile = File(dir + fileName)
            // A missing raw file ends the stream with an error.
            if (!rawDataFile.exists()) {
                LogUtils.error("DataSyncRepo", "pwv文件不存在")
                emitter.onError(Exception("wear pwv raw data file not exist , return"))
                return@create
            }
            val pwvRawDataOffline = PwvRawDataOffline()
            // The native loader fills `pwvRawDataOffline` in place. Its `rawDataLen` gives how
            // many leading samples of each channel array are valid.
            PwvRawDataParseNative.loadPWVStaticRecord(rawDataFile.absolutePath, pwvRawDataOffline)
            val wearPwvOriginData = WearPwvOriginData()
            wearPwvOriginData.source = 1
            val rawDataLen = pwvRawDataOffline.rawDataLen
            // Each channel keeps only its first `rawDataLen` samples, joined with commas. For
            // example, `rawDataLen` 3 and `[5, 7, 9, 0]` give "5,7,9". `take` copes with arrays
            // shorter than `rawDataLen`.
            wearPwvOriginData.ecgData =
                pwvRawDataOffline.pEcgRawData.take(rawDataLen).joinToString(",")
            wearPwvOriginData.ppgG1Data =
                pwvRawDataOffline.pGpd1RawData.take(rawDataLen).joinToString(",")
            wearPwvOriginData.ppgG2Data =
                pwvRawDataOffline.pGpd2RawData.take(rawDataLen).joinToString(",")
            wearPwvOriginData.ppgG3Data =
                pwvRawDataOffline.pGpd3RawData.take(rawDataLen).joinToString(",")
            wearPwvOriginData.ppgG4Data =
                pwvRawDataOffline.pGpd4RawData.take(rawDataLen).joinToString(",")
            wearPwvOriginData.ppgIr1Data =
                pwvRawDataOffline.pIrpd1RawData.take(rawDataLen).joinToString(",")
            wearPwvOriginData.ppgIr2Data =
                pwvRawDataOffline.pIrpd2RawData.take(rawDataLen).joinToString(",")
            wearPwvOriginData.ppgIr3Data =
                pwvRawDataOffline.pIrpd3RawData.take(rawDataLen).joinToString(",")
            wearPwvOriginData.ppgIr4Data =
                pwvRawDataOffline.pIrpd4RawData.take(rawDataLen).joinToString(",")
            wearPwvDataBean.dataBean = wearPwvOriginData
            LogUtils.info(
                "DataSyncRepo", "readRawDataFile rawDataLen:" + pwvRawDataOffline.rawDataLen
                        + ", pEcgRawData[0]:" + pwvRawDataOffline.pEcgRawData.firstOrNull()
            )

            emitter.onNext(wearPwvDataBean)
            emitter.onComplete()
        }
    }
}
