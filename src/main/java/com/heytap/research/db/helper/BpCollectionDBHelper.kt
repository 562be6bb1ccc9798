/*
 * Wraps the blood-pressure DAO in a single shared instance whose methods are all @Synchronized on
 * that instance, so calls from different threads reach the database one at a time. The database
 * comes from DBHelper on the first call, not at construction. The three one-hour queries cut off
 * at the current time minus an hour. Nullable arguments and DAO results are forced with !!, so a
 * null throws.
 */
package com.heytap.research.db.helper

import com.heytap.research.db.DBHelper
import com.heytap.research.db.entity.BpDataEntity

class BpCollectionDBHelper private constructor() {

    private val dbLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DBHelper.getInstance().getDatabase()
    }

    @Synchronized
    fun insertBpData(newBpData: BpDataEntity?) {
        dbLazy.bpDataDao().insert(newBpData!!)
    }

    @Synchronized
    fun getAllBpData2(ssoid: String?, time: Int): List<BpDataEntity> {
        return dbLazy.bpDataDao().getAllBpData(ssoid, time)!!
    }

    @Synchronized
    fun getBpDataOrderBySystolic2(ssoid: String?, time: Int): MutableList<BpDataEntity> {
        // 1000*60*60 is 3,600,000 ms, one hour; the cutoff is computed fresh on each call, while
        // time passes through unchanged.
        return dbLazy.bpDataDao().getBpDataOrderBySystolic(ssoid, time, System.currentTimeMillis()-1000*60*60)!!
    }

    @Synchronized
    fun getBpDataOrderByDiastolic2(ssoid: String?, time: Int): MutableList<BpDataEntity> {
        return dbLazy.bpDataDao().getBpDataOrderByDiastolic(ssoid, time, System.currentTimeMillis()-1000*60*60)!!
    }

    @Synchronized
    fun getBpDataInLastHour(ssoid: String?, time: Int): MutableList<BpDataEntity> {
        return dbLazy.bpDataDao().getBpDataInOnHour(ssoid, time, System.currentTimeMillis()-1000*60*60)!!
    }

    @Synchronized
    fun updateBpData2(needUploadPwvDataList: List<BpDataEntity>?): Int {
        return dbLazy.bpDataDao().updateBpData(needUploadPwvDataList!!)
    }
    @Synchronized
    fun deleteByTaskId(taskId: Int) {
        dbLazy.bpDataDao().deleteAllByTaskId(taskId)
    }

    companion object {
        /**
         * PUBLICATION may run the initializer more than once under a race, but getInstance always
         * returns the first stored value.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
            BpCollectionDBHelper()
        }

        fun getInstance() = instanceLazy.value
    }
}
