/*
 * Provides Room data access for the pwv_measure_history table, where rows are selected by ssoid
 * and ordered or filtered by time. Read queries serve per-user history, pending-upload batches
 * (is_upload = 0, oldest first) and uploaded rows older than a cutoff. Every insert replaces
 * conflicting rows. insertAllIfNotExists wraps a loop over insertIfNoActiveRecord in one
 * transaction, so an entity with empty activeStatus is skipped when that user already has a row
 * with non-null active_status at the same time.
 */
package app.collect.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.heytap.research.db.entity.PwvHistoryEntity

@Dao
interface PwvHistoryDao {
    /**
     * Returns rows of every user, in no guaranteed order.
     */
    @Query("SELECT * FROM pwv_measure_history")
    fun getAll(): MutableList<PwvHistoryEntity>?

    @Query("SELECT * FROM pwv_measure_history WHERE ssoid = :ssoid ORDER BY time DESC")
    fun getAllBySsoid(ssoid: String?): MutableList<PwvHistoryEntity>?

    @Query("SELECT * FROM pwv_measure_history WHERE ssoid = :ssoid  AND is_upload = 0  ORDER BY time ASC LIMIT 10")
    fun getAllNeedUploadData(ssoid: String?): MutableList<PwvHistoryEntity>?

    @Query("SELECT * FROM pwv_measure_history WHERE ssoid = :ssoid  AND is_upload = 0  ORDER BY time ASC")
    fun getAllNeedUploadDataNoLimit(ssoid: String?): MutableList<PwvHistoryEntity>?

    @Query("SELECT * FROM pwv_measure_history WHERE ssoid = :ssoid  AND time < :time AND is_upload = 1 ORDER BY time ASC")
    fun getAllNeedRemoveData(ssoid: String?, time: Long): List<PwvHistoryEntity>?

    @Query("SELECT * FROM pwv_measure_history WHERE ssoid = :ssoid ORDER BY time DESC LIMIT 0,3")
    fun getLastThree(ssoid: String?): List<PwvHistoryEntity>?

    @Query("SELECT * FROM pwv_measure_history WHERE ssoid = :ssoid ORDER BY time DESC LIMIT 0,7")
    fun getLastSeven(ssoid: String?): List<PwvHistoryEntity>?

    @Query("SELECT * FROM pwv_measure_history WHERE ssoid = :ssoid  AND time < :time  ORDER BY time DESC")
    fun getEarlyDataByTime(ssoid: String?, time: Long): List<PwvHistoryEntity>?

    @Query("SELECT * FROM pwv_measure_history WHERE ssoid = :ssoid ORDER BY time DESC LIMIT 1")
    fun getLatestBySsoid(ssoid: String?): PwvHistoryEntity?

    @Query("SELECT * FROM pwv_measure_history WHERE ssoid = :ssoid ORDER BY time DESC LIMIT 1")
        //获取该用户最新一条pwv数据
    fun getLatestBySsoidValid(ssoid: String?): PwvHistoryEntity?

    @Query("SELECT date(time, 'unixepoch', 'localtime') as lastDate FROM pwv_measure_history WHERE ssoid = :ssoid group by lastDate order by lastDate desc limit 30")
        //获取最近30个有记录的日期。
    fun getLatestTime(ssoid: String?): List<String>?

    @Query("SELECT * FROM pwv_measure_history ORDER BY time DESC LIMIT 1")
    fun getLatest(): PwvHistoryEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(pwvHistoryEntity: PwvHistoryEntity): Long

    /**
     * The vararg and list overloads behave the same, and Room returns one row ID per inserted
     * entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg pwvHistoryEntity: PwvHistoryEntity): List<Long>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<PwvHistoryEntity>): List<Long>?

    @Update
    fun update(pwvHistoryEntity: PwvHistoryEntity): Int

    /**
     * Room matches the row by the entity's primary key and returns how many rows were deleted,
     * which is 0 when none matched.
     */
    @Delete
    fun delete(pwvHistoryEntity: PwvHistoryEntity): Int

    @Delete
    fun deleteMul(pr: List<PwvHistoryEntity>): Int

    /**
     * time must equal the stored value exactly, in the same unit getLatestTime reads as Unix
     * seconds.
     */
    @Query("SELECT * FROM pwv_measure_history WHERE time = :time AND ssoid = :ssoid")
    fun getHistoryByTime(time: Long, ssoid: String?): PwvHistoryEntity?

    @Query("SELECT * FROM pwv_measure_history WHERE ssoid = :ssoid AND pwv_id = :pwvId")
    fun getDataByPwvId(ssoid: String?, pwvId: String?): PwvHistoryEntity?

    @Query("SELECT * FROM pwv_measure_history WHERE ssoid = :ssoid AND time BETWEEN :startTime AND :endTime ORDER BY time DESC LIMIT :startIndex,:pageSize")
    fun getAllByPage(
        ssoid: String?,
        startIndex: Int,
        pageSize: Int,
        startTime: Long,
        endTime: Long
    ): MutableList<PwvHistoryEntity>?

    @Query("DELETE  FROM pwv_measure_history")
    fun deleteAll()

    @Query("DELETE  FROM pwv_measure_history WHERE ssoid = :ssoid")
    fun deleteAllBySsoid(ssoid: String?)

    @Transaction//开启事务
    fun insertAllIfNotExists(list: List<PwvHistoryEntity?>?) {
        // A null list does nothing, and null elements are skipped one by one.
        list?.forEach { entity ->
            if (entity != null) {
                insertIfNoActiveRecord(entity)
            }
        }
    }
    /**
     * EXISTS yields 0 or 1, which Room maps to false or true.
     */
    @Query("""
        SELECT EXISTS(
            SELECT 1 FROM pwv_measure_history WHERE time = :time AND ssoid = :ssoid AND active_status IS NOT NULL
        )
    """)
    fun existsActiveRecord(time: Long, ssoid: String): Boolean

    /**
     * Example: the user already has a row at time 1000 whose active_status is non-null. An
     * incoming entity at time 1000 with null activeStatus finds exists = true and is dropped. An
     * incoming entity with a non-empty activeStatus is still inserted and replaces any conflicting
     * row.
     */
    fun insertIfNoActiveRecord(entity: PwvHistoryEntity) {
        // An empty string counts the same as null here, so the entity goes through the existence
        // check.
        if (!entity.activeStatus.isNullOrEmpty()) {  // 有值 = 活动记录，直接插入
            insert(entity)
            return
        }
        // 空/null：同一时间已有活动记录时不插入
        val exists = existsActiveRecord(entity.time, entity.ssoid)
        if (!exists) {
            insert(entity)
        }
    }
    /**
     * Returns the number of removed rows. Rows whose time equals the cutoff are kept.
     */
    @Query("DELETE FROM pwv_measure_history WHERE ssoid = :ssoid AND time < :joinTimeSeconds")
    fun deleteBySsoidAndTimeLessThan(ssoid: String?, joinTimeSeconds: Long): Int
    @Query("DELETE FROM pwv_measure_history WHERE time = :time AND ssoid = :ssoid")
    fun deleteHistoryByTime(time: Long, ssoid: String?)

    /**
     * Both bounds are inclusive, and results come newest first.
     */
    @Query("SELECT * FROM pwv_measure_history WHERE ssoid = :ssoid AND time >= :start AND time <= :end ORDER BY time DESC")
    fun getDataByTimeRange(ssoid: String?, start: Long, end: Long): MutableList<PwvHistoryEntity>?

    @Query("SELECT * FROM pwv_measure_history WHERE ssoid = :ssoid AND source = 3 AND time >= :start AND time <= :end ORDER BY time ASC")
    fun getPwaDataByTimeRange(ssoid: String?, start: Long, end: Long): List<PwvHistoryEntity>?
}
