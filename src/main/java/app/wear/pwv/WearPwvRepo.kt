/*
 * Converts protobuf byte payloads from a wearable into app values and beans, builds outgoing
 * request messages from the stored account id and profile, and loads saved PWV records from disk
 * as RxJava Observables. One lazily created instance is shared. It keeps no mutable fields and
 * reads the account id and profile from SpHelper on every call. The byte parsers catch
 * InvalidProtocolBufferException and return an empty message, 0, null or an empty list instead of
 * throwing. The two load methods do no work until subscription; their reader then either emits one
 * bean and completes, or emits an error.
 */
package app.wear.pwv

import android.text.TextUtils
import app.messages.ItemListMessage
import app.messages.NamedValue
import app.messages.MeasureStatus
import app.messages.PwvResult2
import app.messages.ValueMessage
import app.messages.ValueMessage2
import app.messages.WearUserInfo
import app.pwv.PwvManager
import com.google.protobuf.InvalidProtocolBufferException
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.FileUtils
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.HashUtil
import com.heytap.research.parse.entity.PwvRawDataOffline
import com.heytap.research.parse.parse.PwvRawDataParseNative
import com.heytap.research.resource.R
import com.heytap.research.vascular.entity.PwaStateBean
import com.heytap.research.vascular.entity.WearPwvDataBean
import com.heytap.research.vascular.entity.WearPwvOriginData
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.File
import storage.SpHelper

/**
 * Description: WearPwv数据仓库
 */
class WearPwvRepo private constructor() {

    /**
     * The instance is created once, under a lock, on first access. The JvmName on the getter stops
     * the property's generated getter from clashing with the JVM signature of the static
     * getInstance used by Java callers.
     */
    companion object {
        @get:JvmName("instanceValue")
        val instance: WearPwvRepo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WearPwvRepo()
        }

        @JvmStatic
        fun getInstance(): WearPwvRepo = instance
    }

    /**
     * 获取状态转换
     */
    fun convertActiveStatus(bytes: ByteArray?): NamedValue {
        // Null or empty input yields a default NamedValue rather than null, so callers always get
        // a message back.
        if (bytes == null || bytes.isEmpty()) {
            return NamedValue.newBuilder().build() as NamedValue
        }
        return try {
            val point = NamedValue.fromBytes(bytes)
            // The empty-string fallback only feeds the masked log line; the returned message is
            // not changed.
            val pwvId = point?.label ?: ""
            LogUtils.logInfoWithTag("DataSyncRepo", "convertActiveStatus:pwvId=${StringUtils.maskHalf(pwvId)}" +
                    " symptom=${point?.value}" +
                    " timeEnd=${point?.count.toString()}")
            point!!
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            NamedValue.newBuilder().build() as NamedValue
        }
    }

    /**
     * 获取测量状态转换
     */
    fun convertMeasureStatus(bytes: ByteArray?): Int {
        return try {
            // A parse failure returns 0, so callers cannot tell it apart from a real status value
            // of 0.
            val status = MeasureStatus.parseFrom(bytes)
            LogUtils.logInfoWithTag("DataSyncRepo", "convertMeasureStatus:${status?.status.toString()}")
            status.status
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 获取PWA开关状态转换
     */
    fun convertPwaSwitchStatus(bytes: ByteArray?): PwaStateBean? {
        // Null input, empty input and parse failures all return null.
        if (bytes == null || bytes.isEmpty()) {
            return null
        }
        try {
            val stateEntity = ValueMessage2.parseFrom(bytes)
            val interval = stateEntity?.longValue
            val isOpen = stateEntity?.intValue
            LogUtils.logInfoWithTag("DataSyncRepo", "convertPwaSwitchStatus:$interval,$isOpen")
            // The interval comes from longValue and the open flag from intValue, passed in that
            // order to PwaStateBean.
            return PwaStateBean(stateEntity?.longValue, stateEntity?.intValue)
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 解析PwvIds
     */
    fun parsePwvIds(bytes: ByteArray?): List<String> {
        return try {
            // The repeated items field is cast to List<String>. A parse failure yields a new empty
            // list.
            val pwvIds = ItemListMessage.parseItems(bytes).itemsList as List<String>
            pwvIds
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            arrayListOf()
        }
    }

    /**
     * 解析PWV数据
     */
    fun parseWearPwvResult(bytes: ByteArray?) : WearPwvDataBean?  {
        if (bytes == null || bytes.isEmpty()) {
            return null
        }
        try {
            val pwvResultData = PwvResult2.parseFrom(bytes)
            // The stored account id, defaulting to empty, is MD5-hashed so it can be compared with
            // the userId carried in the payload.
            val ssoid = SpHelper.getPrefs().getString("account_user_ssoid","")
            val hashSsoId = HashUtil.encryptMD5ToString(ssoid)
            LogUtils.logInfoWithTag("DataSyncRepo", "pwvResultData: version=${pwvResultData.version}" +
                    ", deviceModel=${pwvResultData.deviceModel}" +
                    ", pwvId=${StringUtils.maskHalf(pwvResultData.pwvId)}" +
                    ", ssoid=${StringUtils.maskPrefix(7, pwvResultData.userId)}" +
                    ", duration=${pwvResultData.duration}" +
                    ", time=${pwvResultData.timeEnd}")

            val data = WearPwvDataBean()
            data.version = pwvResultData.version
            data.deviceModel = pwvResultData.deviceModel
            data.pwvId = pwvResultData.pwvId
            // If the device sent the hash of the local account id, the plain id replaces it. Any
            // other value is kept as sent. Example: stored "123" and payload userId equal to
            // md5("123") gives userId "123".
            data.userId = if (hashSsoId != pwvResultData.userId) pwvResultData.userId else ssoid
            data.duration = pwvResultData.duration
            data.timeEnd = pwvResultData.timeEnd
            // Seconds become milliseconds, and the Long operand makes the product a Long. Example:
            // 1700000000 s becomes 1700000000000 ms without Int overflow.
            data.timeBeginLong = pwvResultData.timeBeginSec * 1000L
            data.timeEndLong = pwvResultData.timeEndSec * 1000L
            data.source = pwvResultData.source

            // toShort keeps only the low 16 bits of each value.
            data.ecgHeartRate = pwvResultData.ecgHeartRate.toShort()
            data.ecgArrhythmiaAlarmRes = pwvResultData.ecgArrhythmiaAlarmRes.toShort()

            data.pwv = pwvResultData.pwv
            data.avgHeartRate = pwvResultData.avgHeartRate
            data.patMean = pwvResultData.patMean
            data.pwvLevel = pwvResultData.pwvLevel
            data.signalQuality = pwvResultData.signalQuality
            data.vascularAge = pwvResultData.vascularAge
            data.peerComparisonLevel = pwvResultData.peerComparisonLevel
            data.algoVersion = pwvResultData.algoVersion
            data.hand = pwvResultData.hand

            data.gender = pwvResultData.gender
            data.age = pwvResultData.age
            data.height = pwvResultData.height
            data.weight = pwvResultData.weight
            data.birthday = pwvResultData.birthday
            data.symptoms = pwvResultData.symptoms
            data.rawDataFileName = pwvResultData.rawDataFileName
            return data
        }catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        // Reached only after a parse failure; empty input already returned null above.
        return null
    }

    /**
     * 创建PwvId请求
     */
    fun buildPwvIdRequest(data: String?) : ValueMessage {
        // Null or empty input builds a message with no value set, because generated protobuf
        // setters reject null.
        if (TextUtils.isEmpty(data)) {
            return ValueMessage.newBuilder().build() as ValueMessage
        }
        return ValueMessage.newBuilder().setValue(data).build() as ValueMessage
    }

    /**
     * 构建UserInfo请求
     */
    fun getWearUserInfo() : WearUserInfo {
        // Profile and account id are read fresh on each call, so later profile edits apply to the
        // next request.
        val personalBean = SpHelper.getObject("personal_bean", PersonalBean::class.java)
        val ssoid = SpHelper.getPrefs().getString("account_user_ssoid", "")
        // Without a stored profile, or when height or weight is not a signed decimal, only the
        // ssoid is sent.
        return if (personalBean == null || !StringUtils.isSignedDecimal(personalBean.height) ||
                !StringUtils.isSignedDecimal(personalBean.weight)) {
            StringBuilder().append("getWearUserInfo-->ssoid=").append(ssoid)
            WearUserInfo.newBuilder().setSsoid(ssoid).build()
        } else {
            val maskSsoid = StringUtils.maskPrefix(7, ssoid)
            val height = personalBean.height
            val weight = personalBean.weight
            val gender = personalBean.sex
            val birthday = personalBean.birthday
            StringBuilder().append("getWearUserInfo-->ssoid=").append(maskSsoid).append(", bean: height=").append(height).append(", weight=").append(weight).append(", sex=").append(gender).append(", birthday=").append(birthday)

            //年龄计算
            val birth = DateUtil.parseTimeMillis(personalBean.birthday, BaseApplication.getApplication().getString(R.string.lib_res_date_format_person_birth))
            // Age is the difference in years, minus one when the current month is before the birth
            // month. Days are not compared. Example: born March 1990, in February 2024 this gives
            // 33; in any day of March 2024 it gives 34.
            var age = DateUtil.getYear(System.currentTimeMillis()) - DateUtil.getYear(birth)
            if (DateUtil.getMonth(System.currentTimeMillis()) - DateUtil.getMonth(birth) < 0) {
                age -= 1
            }

            // Height and weight go through Float and are truncated, so "172.8" becomes 172. Gender
            // is 1 only when sex equals the localized men string; any other value gives 0.
            WearUserInfo.newBuilder().setSsoid(ssoid)
                    .setHeight(personalBean.height!!.toFloat().toInt())
                    .setWeight(personalBean.weight!!.toFloat().toInt())
                    .setGender(if (BaseApplication.getApplication().getString(R.string.lib_res_men) == personalBean.sex) 1 else 0)
                    .setBirthday(personalBean.birthday)
                    .setAge(age)
                    .build()
        }
    }

    /**
     * 读取Json文件，并解析为WearPwvDataBean
     */
    private fun parseWearPwvData(path: String?, emitter: ObservableEmitter<WearPwvDataBean>) {
        // The file at the path is read as text and mapped onto WearPwvDataBean with Gson.
        val text = FileUtils.readFileText(path)
        val data = GsonUtils.fromJson(text, WearPwvDataBean::class.java)
        LogUtils.logInfoWithTag("DataSyncRepo", "Read pwv File: size=${text?.length ?: 0}" +
                ", version=${data?.version}, userId=${StringUtils.maskPrefix(7, data?.userId)}" +
                ", pwvId=${data?.pwvId}, pwv=${data?.pwv}, timeBegin=${data?.timeBeginLong}" +
                ", avgHeartRate=${data?.avgHeartRate}, signalQuality=${data?.signalQuality}")
        // A bean that fails to parse and a bean with a null data field both end the stream with
        // the same error.
        if (data == null) {
            emitter.onError(Exception("wear pwv data is invalid , return"))
            return
        }
        if (data.data == null) {
            emitter.onError(Exception("wear pwv data is invalid , return"))
            return
        }
        // For version 0, only a non-empty local account id is required and the userId is left as
        // read. Other versions replace an empty userId, or one of at most two characters such as
        // "ab", with the local id.
        if (data.version == 0) {
            val localSsoId = SpHelper.getPrefs().getString("account_user_ssoid", null)
            if (TextUtils.isEmpty(localSsoId)) {
                emitter.onError(Exception("ssoid is invalid return"))
                return
            }
        } else {
            if (TextUtils.isEmpty(data.userId) || data.userId.length <= 2) {
                val userSsoId = SpHelper.getPrefs().getString("account_user_ssoid", null)
                if (TextUtils.isEmpty(userSsoId)) {
                    emitter.onError(Exception("ssoid is invalid return"))
                    return
                }
                LogUtils.logErrorWithTag("DataSyncRepo", "wear pwv data userId:${StringUtils.maskPrefix(7, data.userId)}" +
                        "is invalid and replace with ssoid")
                data.userId = userSsoId
            }
        }
        // The data field is gzip-decompressed in place only when non-empty. The stream then emits
        // exactly one bean and completes.
        if (!TextUtils.isEmpty(data.data)) {
            data.data = StringUtils.decompressGzip(data.data)
        }
        emitter.onNext(data)
        emitter.onComplete()
    }

    /**
     * 读取PWV原始数据文件
     */
    private fun readRawDataFile(path: String, emitter: ObservableEmitter<WearPwvDataBean>) {
        // The bean is looked up through PwvManager by the same relative path that locates the raw
        // file below.
        val data = PwvManager.getInstance().getDataBean(path)
        if (data == null) {
            emitter.onError(Exception("wear pwv data is invalid , return"))
            return
        }
        // Same userId fallback as the nonzero-version branch of parseWearPwvData.
        if (TextUtils.isEmpty(data.userId) || data.userId.length <= 2) {
            val userSsoId = SpHelper.getPrefs().getString("account_user_ssoid", null)
            if (TextUtils.isEmpty(userSsoId)) {
                emitter.onError(Exception("ssoid is invalid return"))
                return
            }
            LogUtils.logErrorWithTag("DataSyncRepo", "wear pwv data userId:${StringUtils.maskPrefix(7, data.userId)}" +
                    "is invalid and replace with ssoid")
            data.userId = userSsoId
        }
        // The path is relative to the app's TalveTor directory and is not an absolute path.
        val file = File(FileUtils.getAppDirPath(BaseApplication.getApplication(), "/TalveTor/") + path)
        // A missing file ends the stream with an error before the native loader is called.
        if (!file.exists()) {
            LogUtils.logErrorWithTag("DataSyncRepo", "pwv文件不存在")
            emitter.onError(Exception("wear pwv raw data file not exists, return"))
            return
        }
        //读取原始数据
        val rawData = PwvRawDataOffline()
        // The native loader fills rawData in place from the file at the absolute path.
        PwvRawDataParseNative.loadPWVStaticRecord(file.absolutePath, rawData)
        val wearPwvOriginData = WearPwvOriginData()
        wearPwvOriginData.source = 1
        //pEcgRawData
        wearPwvOriginData.ecgData = rawData.pEcgRawData.take(rawData.rawDataLen).joinToString(separator = ",")
        wearPwvOriginData.ppgG1Data = rawData.pGpd1RawData.take(rawData.rawDataLen).joinToString(separator = ",")
        wearPwvOriginData.ppgG2Data = rawData.pGpd2RawData.take(rawData.rawDataLen).joinToString(separator = ",")
        wearPwvOriginData.ppgG3Data = rawData.pGpd3RawData.take(rawData.rawDataLen).joinToString(separator = ",")
        wearPwvOriginData.ppgG4Data = rawData.pGpd4RawData.take(rawData.rawDataLen).joinToString(separator = ",")
        wearPwvOriginData.ppgIr1Data = rawData.pIrpd1RawData.take(rawData.rawDataLen).joinToString(separator = ",")
        wearPwvOriginData.ppgIr2Data = rawData.pIrpd2RawData.take(rawData.rawDataLen).joinToString(separator = ",")
        wearPwvOriginData.ppgIr3Data = rawData.pIrpd3RawData.take(rawData.rawDataLen).joinToString(separator = ",")
        wearPwvOriginData.ppgIr4Data = rawData.pIrpd4RawData.take(rawData.rawDataLen).joinToString(separator = ",")

        //设置wearPwvData的dataBean
        data.dataBean = wearPwvOriginData
        // firstOrNull logs null when the ECG array is empty.
        LogUtils.logInfoWithTag("DataSyncRepo", "readRawDataFile rawDataLen:${rawData.rawDataLen}, pEcgRawData[0]:${rawData.pEcgRawData.firstOrNull()}")
        emitter.onNext(data)
        emitter.onComplete()
    }

    /**
     * Observable.create defers the read until subscription and repeats it for each subscriber.
     * RxJava routes exceptions thrown inside the lambda to onError.
     */
    fun loadWearPwvData(path: String?) : Observable<WearPwvDataBean> {
        return Observable.create { emitter -> parseWearPwvData(path, emitter) }
    }

    /**
     * fileName is resolved against the app's TalveTor directory, and each subscription reads and
     * parses the file again.
     */
    fun loadRawDataFile(fileName: String) : Observable<WearPwvDataBean> {
        return Observable.create { emitter -> readRawDataFile(fileName, emitter) }
    }

}
