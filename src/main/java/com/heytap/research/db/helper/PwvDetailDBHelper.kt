/*
 * Wraps the waveform-detail DAO behind a lazily created shared instance, with each method
 * @Synchronized on that instance. The DAO is reached through a database handle fetched from
 * DBHelper on the first call. Most methods force nullable input or output with !!, so a null list
 * or entity throws, while getDetailsBySsoid turns a null result into an empty list.
 */
package com.heytap.research.db.helper

import com.heytap.research.db.DBHelper
import com.heytap.research.db.entity.PwvDataDetail

class PwvDetailDBHelper private constructor() {

    private val dbLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DBHelper.getInstance().getDatabase()
    }

    @Synchronized
    fun insertDetail(newPwvDataDetail: PwvDataDetail?): Long {
        return dbLazy.pwvDetailDao().insert(newPwvDataDetail!!)
    }

    @Synchronized
    fun insertDetails(newPwvDataDetail: List<PwvDataDetail>?): List<Long> {
        return dbLazy.pwvDetailDao().insertAll(newPwvDataDetail!!)!!
    }

    @Synchronized
    fun updateDetail(needUploadPwvDataDetail: PwvDataDetail?): Long {
        // The DAO's Int result is widened to Long, so the return type matches insertDetail.
        return dbLazy.pwvDetailDao().update(needUploadPwvDataDetail!!).toLong()
    }

    @Synchronized
    fun getDataByTime2(time: Long, ssoId: String?): PwvDataDetail? {
        return dbLazy.pwvDetailDao().getDataByTime(time, ssoId)
    }

    @Synchronized
    fun getDataByPwvId2(pwvId: String, ssoId: String?): PwvDataDetail? {
        // The DAO takes ssoId before pwvId, the reverse of this method's parameters.
        return dbLazy.pwvDetailDao().getDataByPwvId(ssoId, pwvId)
    }

    @Synchronized
    fun getNeedUploadData(ssoId: String?): MutableList<PwvDataDetail> {
        return dbLazy.pwvDetailDao().getAllNeedUploadData(ssoId)!!
    }

    @Synchronized
    fun getNeedRemoveData(ssoId: String?): MutableList<PwvDataDetail> {
        return dbLazy.pwvDetailDao().getAllNeedRemoveData(ssoId)!!
    }


    @Synchronized
    fun deleteAllData() {
        dbLazy.pwvDetailDao().deleteAll()
    }

    @Synchronized
    fun getDetailsBySsoid(ssoId: String?): MutableList<PwvDataDetail> {
        // A null from the DAO becomes a new empty list, so callers can iterate without a null
        // check; getNeedUploadData and getNeedRemoveData throw instead.
        return dbLazy.pwvDetailDao().getAllBySsoid(ssoId) ?: mutableListOf()
    }

    /** Deletes the user's waveforms measured before time (seconds); returns how many. */
    @Synchronized
    fun deleteUserData(ssoId: String?, time: Long): Int {
        return dbLazy.pwvDetailDao().deleteBySsoidAndTimeLessThan(ssoId, time)
    }

    @Synchronized
    fun deleteMultiple(toRemoveList: List<PwvDataDetail>?): Int {
        // The list must be non-null; the DAO's Int result is returned as is.
        return dbLazy.pwvDetailDao().deleteMul(toRemoveList!!)
    }

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
            PwvDetailDBHelper()
        }

        @JvmStatic
        fun getInstance() = instanceLazy.value
    }
}
