/*
 * Searches a user's recent blood-pressure readings for a group of range readings whose systolic
 * and diastolic spreads both stay within given thresholds, marks that group valid and saves it,
 * then reports through a callback whether enough valid readings were found. verify checks the
 * record count and the busy flag, stores the thresholds, and queues findConsistentReadings through
 * ThreadManager.execute. The valid readings are counted there, and the result is handed to
 * ThreadManager.mainExecute, which sets isValid and the deviation fields before calling back. All
 * results live in fields of one shared instance.
 */
package app.bp.verify

import com.heytap.research.base.utils.LogUtils
import com.heytap.research.db.entity.BpDataEntity
import app.activity.ThreadManager
import app.lanbetia.BaseDeviceDialogState
import storage.SpHelper
import com.heytap.research.db.helper.BpCollectionDBHelper

/**
 * Description: 血压数据分析
 *
 */
class BpVerifier private constructor() {

    /**
     * 收缩压、舒张压差值
     */
    var systolicDeviation = 0
        private set
    /**
     * Spreads of the group that passed, reset to 0 at the start of each search; when verify finds
     * too few valid readings they are replaced by the overall ranges.
     */
    var diastolicDeviation = 0
        private set

    /**
     * 收缩压、舒张压数据范围
     */
    var systolicRange = 0
        private set
    /**
     * Overall spread, first minus last reading of the fetched list; diastolicRange is updated only
     * when the diastolic pass runs, so otherwise it keeps its previous value.
     */
    var diastolicRange = 0
        private set
    /**
     * Upper limits for a group's spreads, copied in by verify before the search is queued, so
     * findConsistentReadings relies on verify having set them.
     */
    var systolicThreshold = 0
        private set
    var diastolicThreshold = 0
        private set
    /**
     * Size of the whole list returned by the search, not the number of valid readings.
     */
    var dataCount = 0
        private set
    var isValid = false
        private set

    /**
     * 是否正在验证
     */
    private var verifying = false

    /**
     * 寻找符合指定区间且有效的一组数据
     *
     *
     * 不考虑数据间的间隔时间
     *
     * @param days  天数
     * @param range 一组数据个数
     */
    private fun findConsistentReadings(days: Int, range: Int): List<BpDataEntity?>? {
        val ssoid = SpHelper.getInstance().getString(
            "account_user_ssoid", "")
        systolicDeviation = 0
        diastolicDeviation = 0
        var data = BpCollectionDBHelper.getInstance()
            .getBpDataOrderBySystolic2(ssoid, days)
        if (data == null) return null
        // With fewer readings than one group, nothing is marked and the list is returned as
        // fetched.
        if (data.size >= range) {
            LogUtils.logInfoWithTag(BaseDeviceDialogState.TAG, "order by systolic")
            // data集合已按收缩压排序, 首尾两个值之差为收缩压范围
            val systolicRangeTmp =
                data[0]!!.systolic - data[data.size - 1]!!.systolic
            systolicRange = systolicRangeTmp
            // 依次取range个连续数据进行计算，直至末尾
            val diastolics = IntArray(range)
            for (index in data.indices) {
                // Stops once the window of range readings starting at index would run past the
                // end; e.g. 5 readings and range 3 give windows at 0, 1 and 2.
                if (index + range - 1 >= data.size) break
                // First minus last equals the window's systolic spread only because the list is
                // taken as ordered from highest to lowest; e.g. 130, 128, 125 gives 5.
                val systolicsRange = data[index]!!.systolic -  // 收缩压差
                        data[index + range - 1]!!.systolic
                // 收缩压差超过阈值则跳过
                if (systolicsRange > systolicThreshold) continue
                // 寻找范围内舒张压的值，计算出差值，满足阈值即可
                for (r in 0 until range) {
                    diastolics[r] = data[index + r]!!.diastolic
                }
                // Diastolic values are not ordered in this list, so the copy is sorted to get max
                // minus min; e.g. 85, 80, 82 sorts to 80, 82, 85 and gives 5.
                diastolics.sort()
                // 数组按照从小到大排序
                val diastolicsRange = Math.abs(diastolics[range - 1] - diastolics[0])
                if (diastolicsRange <= diastolicThreshold) {
                    // 标记range区间数据为有效
                    for (r in 0 until range) {
                        data[index + r]!!.valid = 1
                    }
                    systolicDeviation = systolicsRange
                    diastolicDeviation = diastolicsRange
                    // 保存到数据库
                    val validData: MutableList<BpDataEntity> = ArrayList()
                    for (r in 0 until range) {
                        val bpDataEntity = data[index + r]
                        if (bpDataEntity != null) validData.add(bpDataEntity)
                    }
                    BpCollectionDBHelper.getInstance()
                        .updateBpData2(validData)
                    // The first window that passes ends the search; the whole list is returned
                    // with only that window marked valid.
                    return data
                }
            }
            // 按照收缩压分组条件没有符合项，再按舒张压分组来尝试筛选
            LogUtils.logInfoWithTag(
                BaseDeviceDialogState.TAG,
                "order by diastolic"
            )
            // The list is fetched again in diastolic order and the same window search runs with
            // the two pressures swapping roles.
            data = BpCollectionDBHelper.getInstance()
                .getBpDataOrderByDiastolic2(ssoid, days)
            // 舒张压范围
            val diastolicRangeTmp =
                data!![0]!!.diastolic - data[data.size - 1]!!.diastolic
            diastolicRange = diastolicRangeTmp
            for (index in data.indices) {
                if (index + range - 1 >= data.size) break
                val diastolicsRange = data[index]!!.diastolic -
                        data[index + range - 1]!!.diastolic
                // 舒张压差超过阈值则跳过
                if (diastolicsRange > diastolicThreshold) continue
                // 寻找范围内收缩压的值，计算出差值，满足阈值即可
                for (r in 0 until range) {
                    // The diastolics buffer is reused here to hold systolic values.
                    diastolics[r] = data[index + r]!!.systolic
                }
                // 数组按照从小到大排序
                diastolics.sort()
                val systolicsRange = Math.abs(diastolics[range - 1] - diastolics[0])
                if (systolicsRange <= systolicThreshold) {
                    // ------------ 满足指标 ------------ //
                    // 检查到一组符合条件的数据
                    for (r in 0 until range) {
                        // 标记范围内数据为有效
                        data[index + r]!!.valid = 1
                    }
                    systolicDeviation = systolicsRange
                    diastolicDeviation = diastolicsRange

                    // 保存到数据库
                    val validData: MutableList<BpDataEntity> = ArrayList()
                    for (r in 0 until range) {
                        val bpDataEntity = data[index + r]
                        if (bpDataEntity != null) validData.add(bpDataEntity)
                    }
                    BpCollectionDBHelper.getInstance()
                        .updateBpData2(validData)
                    return data
                }
            }
        }
        // Reached when no window passed; the list comes back without new valid marks, which verify
        // counts as a failure.
        return data
    }


    /**
     * Number of readings the query returns for the user and day count, or 0 when it returns null.
     */
    fun getRecordCount(ssoid: String?, days: Int): Int {
        val data = BpCollectionDBHelper.getInstance()
            .getBpDataInLastHour(ssoid, days)
        return data?.size ?: 0
    }

    fun verify(days: Int, range: Int, systolicThreshold: Int,
               diastolicThreshold: Int, verifyCallback: VerifyCallback) {
        val ssoid = SpHelper.getInstance().getString(
            "account_user_ssoid", "")
        val data = BpCollectionDBHelper.getInstance().getBpDataInLastHour(ssoid, days)
        // 数据条数少于一组数据个数时不验证
        if (data == null || data.size < range) {
            // Too few readings ends the call without invoking the callback.
            return
        }
        // A second call while a search is running is logged and dropped, also without a callback.
        if (verifying) {
            LogUtils.logError("BpVerifyManager", "error: data is verifying")
            return
        }
        verifying = true
        isValid = false
        this.systolicThreshold = systolicThreshold
        this.diastolicThreshold = diastolicThreshold
        // Thresholds and flags are set before the task is queued, since the search reads them.
        ThreadManager.getInstance().execute(Runnable {
            val uploadRecords = findConsistentReadings(
                days, range)
            // verifying is cleared before the result is counted, so a new verify may start while
            // this result is still being delivered.
            verifying = false
            // A null result means the callback is never called.
            if (uploadRecords == null) {
                return@Runnable
            }
            // 数据条数
            dataCount = uploadRecords.size
            var validCount = 0
            for (result in uploadRecords) {
                if (result == null) continue
                if (result.valid == 1) validCount++
            }
            val resultCount = validCount
            ThreadManager.getInstance().mainExecute(Runnable {
                // Valid when at least range readings carry valid = 1; e.g. range 3 with one
                // passing window gives 3.
                val isValid = resultCount >= range
                this@BpVerifier.isValid = isValid
                if (!isValid) {
                    systolicDeviation = systolicRange
                    diastolicDeviation = diastolicRange
                }
                verifyCallback.onResult(isValid)
            })
        })
    }

    /**
     * Receives whether a valid group was found; called only when the search produced a list.
     */
    interface VerifyCallback {
        fun onResult(isValid: Boolean)
    }

    /**
     * The holder object is initialized on first access to instance, giving one lazily created
     * BpVerifier.
     */
    private object SingletonHolder {
        val instance = BpVerifier()
    }

    companion object {
        @JvmStatic
        val instance: BpVerifier
            get() = SingletonHolder.instance
    }
}
