/*
 * Wraps the history DAO in a lazily created shared instance whose methods are all @Synchronized on
 * that instance, so callers on different threads take turns at the database. The database comes
 * from DBHelper on first use. Paging goes through one DAO query, getAllByPage: getHistoryPage
 * turns a page number into a row offset over the full time range, while queryHistory takes the
 * offset and time bounds directly. Null handling differs by method: some force nulls with !!, some
 * fall back to an empty list, and getNeedUploadData and the single-record lookups return the DAO's
 * result unchanged.
 */
package com.heytap.research.db.helper

import com.heytap.research.db.DBHelper
import com.heytap.research.db.entity.PwvHistoryEntity

class PwvHistoryDBHelper private constructor() {

    private val dbLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DBHelper.getInstance().getDatabase()
    }

    @Synchronized
    fun insertHistories(newPwvDataHistory: List<PwvHistoryEntity>?): List<Long> {
        return dbLazy.pwvHistoryDao().insertAll(newPwvDataHistory!!)!!
    }
    @Synchronized
    fun insertHistory(newPwvDataHistory: PwvHistoryEntity?):Long {
        return dbLazy.pwvHistoryDao().insert(newPwvDataHistory!!)
    }
    @Synchronized
    fun insertIfNotExists(newPwvDataHistory: List<PwvHistoryEntity>?) {
        // Unlike the other inserts, the list is passed without !!, so a null list reaches the DAO.
        dbLazy.pwvHistoryDao().insertAllIfNotExists(newPwvDataHistory)
    }
    @Synchronized
    fun updateHistory(newPwvDataHistory: PwvHistoryEntity?):Long {
        // The DAO's Int result is widened to Long.
        return dbLazy.pwvHistoryDao().update(newPwvDataHistory!!).toLong()
    }

    @Synchronized
    fun getLatestBySsoid2(ssoId: String?): PwvHistoryEntity? {
        return dbLazy.pwvHistoryDao().getLatestBySsoid(ssoId)
    }

    @Synchronized
    fun getLatestBySsoidValid2(ssoId: String?): PwvHistoryEntity? {
        return dbLazy.pwvHistoryDao().getLatestBySsoidValid(ssoId)
    }

    @Synchronized
    fun getLatestTime2(ssoId: String?): List<String>? {
        return dbLazy.pwvHistoryDao().getLatestTime(ssoId)
    }

    //查询
    @Synchronized
    fun getHistoryByTime2(time:Long, ssoId: String?): PwvHistoryEntity? {
        return dbLazy.pwvHistoryDao().getHistoryByTime(time, ssoId)
    }

    @Synchronized
    fun getDataByPwvId3(pwvId:String, ssoId: String?): PwvHistoryEntity? {
        // The DAO takes ssoId before pwvId, the reverse of this method's parameters.
        return dbLazy.pwvHistoryDao().getDataByPwvId(ssoId, pwvId)
    }

    @Synchronized
    fun getNeedUploadData(ssoId: String?): MutableList<PwvHistoryEntity>? {
        // Returns the DAO's list unchanged, so the result may be null, unlike the detail helper's
        // method of the same name.
        return dbLazy.pwvHistoryDao().getAllNeedUploadData(ssoId)
    }

    @Synchronized
    fun getNeedRemoveData(ssoId: String?, endTime: Long): MutableList<PwvHistoryEntity> {
        // The result is forced non-null and then copied into a new mutable list by toMutableList.
        return dbLazy.pwvHistoryDao().getAllNeedRemoveData(ssoId, endTime)!!.toMutableList()
    }

    @Synchronized
    fun getHistoryPage(ssoId: String?, page: Int, pageSize: Int): MutableList<PwvHistoryEntity> {
        // The page number becomes a row offset: page 2 with pageSize 20 gives offset 40. The
        // bounds 0 and Long.MAX_VALUE pass the widest time range. The Int product overflows for
        // very large pages.
        return dbLazy.pwvHistoryDao().getAllByPage(ssoId, page*pageSize, pageSize, 0, Long.MAX_VALUE)!!
    }

    @Synchronized
    fun getDataByTimeRange2(ssoId: String?, startTime: Long, endTime: Long): MutableList<PwvHistoryEntity> {
        return dbLazy.pwvHistoryDao().getDataByTimeRange(ssoId, startTime, endTime)!!
    }

    @Synchronized
    fun deleteAllData() {
        dbLazy.pwvHistoryDao().deleteAll()
    }

    @Synchronized
    fun getHistoryBySsoid(ssoId: String?): MutableList<PwvHistoryEntity> {
        return dbLazy.pwvHistoryDao().getAllBySsoid(ssoId) ?: mutableListOf()
    }

    /** A page of the records measured between startTime and endTime, newest first, from row offset on. */
    @Synchronized
    fun queryHistory(ssoId: String?, offset: Int, pageSize: Int, startTime: Long, endTime: Long): MutableList<PwvHistoryEntity> {
        // Same DAO query as getHistoryPage, but a null result becomes an empty list rather than
        // throwing.
        return dbLazy.pwvHistoryDao().getAllByPage(ssoId, offset, pageSize, startTime, endTime) ?: mutableListOf()
    }

    /** The all-day (PWA) records measured between start and end (seconds), oldest first. */
    @Synchronized
    fun getPwaDataByTimeRange(ssoId: String?, start: Long, end: Long): List<PwvHistoryEntity> {
        return dbLazy.pwvHistoryDao().getPwaDataByTimeRange(ssoId, start, end) ?: listOf()
    }

    /** Marks the records as uploaded to the server. */
    @Synchronized
    fun saveUploadStatus(uploaded: List<PwvHistoryEntity>?) {
        // A null list does nothing. Each entity is changed in place, so the caller's objects also
        // show upload = 1, and each is written back by a separate DAO update while this lock is
        // held.
        uploaded?.forEach {
            it.upload = 1
            dbLazy.pwvHistoryDao().update(it)
        }
    }

    /** Deletes the user's records measured before time (seconds); returns how many. */
    @Synchronized
    fun deleteUserData(ssoId: String?, time: Long): Int {
        return dbLazy.pwvHistoryDao().deleteBySsoidAndTimeLessThan(ssoId, time)
    }

    @Synchronized
    fun deleteMultiple(toRemoveList: List<PwvHistoryEntity>?): Int {
        // The list must be non-null; the DAO's Int result is returned as is.
        return dbLazy.pwvHistoryDao().deleteMul(toRemoveList!!)
    }


    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
            PwvHistoryDBHelper()
        }

        @JvmStatic
        fun getInstance() = instanceLazy.value

    }
}
