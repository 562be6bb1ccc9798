/*
 * Declares Room access to the pwv_measure_data_detail table, with rows scoped to an account by the
 * ssoid column and ordered by the time column. Callers store rows with REPLACE inserts and can
 * change or remove them by entity, time, pwv_id or account. getAllNeedUploadData pages pending
 * rows in batches of ten. getAllNeedRemoveData returns uploaded rows beyond the newest hundred,
 * which deleteMul can take as input.
 */
package app.collect.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.heytap.research.db.entity.PwvDataDetail;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface PwvDataDetailDao {

    @Query("SELECT * FROM pwv_measure_data_detail")
    @Nullable
    List<PwvDataDetail> getAll();

    /**
     * A null ssoid matches nothing, because `ssoid = NULL` is never true in SQL, so it yields an
     * empty list rather than the rows with a null ssoid.
     */
    @Query("SELECT * FROM pwv_measure_data_detail WHERE ssoid = :ssoid")
    @Nullable
    List<PwvDataDetail> getAllBySsoid(@Nullable String ssoid);

    /**
     * Matches on both time and ssoid. Room returns the first matching row, or null when none
     * match.
     */
    @Query("SELECT * FROM pwv_measure_data_detail WHERE time = :time AND ssoid = :ssoid" )
    @Nullable
    PwvDataDetail getDataByTime(long time, @Nullable String ssoid);

    /**
     * REPLACE deletes any existing row that clashes on a key or unique constraint and inserts this
     * one. The returned value is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(@NotNull PwvDataDetail detail);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    List<Long> insertAll(@NotNull List<PwvDataDetail> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    List<Long> insertAll(@NotNull PwvDataDetail... list);


    @Update
    int update(@NotNull PwvDataDetail detail);

    @Delete
    int delete(@NotNull PwvDataDetail detail);

    @Delete
    int deleteMul(@NotNull List<PwvDataDetail> list);


    @Query("DELETE  FROM pwv_measure_data_detail")
    void deleteAll();


    @Query("DELETE  FROM pwv_measure_data_detail WHERE ssoid = :ssoid")
    void deleteAllBySsoid(@Nullable String ssoid);

    /**
     * The comparison is strict, so a row whose time equals joinTimeSeconds is kept. Rows of other
     * accounts are untouched.
     */
    @Query("DELETE FROM pwv_measure_data_detail WHERE ssoid = :ssoid AND time < :joinTimeSeconds")
    int deleteBySsoidAndTimeLessThan(@Nullable String ssoid, long joinTimeSeconds);

    @Query("DELETE FROM pwv_measure_data_detail WHERE time = :time AND ssoid = :ssoid" )
    void deleteDataByTime(long time, @Nullable String ssoid);

    @Query("SELECT * FROM pwv_measure_data_detail WHERE ssoid = :ssoid AND pwv_id = :pwvId")
    @Nullable
    PwvDataDetail getDataByPwvId(@Nullable String ssoid, @Nullable String pwvId);

    /**
     * The subquery takes the 100 newest time values for the account, and only uploaded rows
     * outside that set are returned, oldest first. For example, 130 uploaded rows give the 30
     * oldest.
     */
    @Query("SELECT * FROM pwv_measure_data_detail WHERE ssoid = :ssoid  AND is_upload = 1 AND time NOT IN (SELECT time FROM pwv_measure_data_detail where ssoid = :ssoid ORDER BY time DESC LIMIT 0,100) ORDER BY time ASC")
    @Nullable
    List<PwvDataDetail> getAllNeedRemoveData(@Nullable String ssoid);

    /**
     * Returns at most ten rows, oldest first. Each call returns the same rows until their
     * is_upload value changes.
     */
    @Query("SELECT * FROM pwv_measure_data_detail WHERE ssoid = :ssoid  AND is_upload = 0  ORDER BY time ASC LIMIT 10")
    @Nullable
    List<PwvDataDetail> getAllNeedUploadData(@Nullable String ssoid);
}
