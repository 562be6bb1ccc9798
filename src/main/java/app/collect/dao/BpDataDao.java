/*
 * Room data-access interface for bp_collection_data readings, filtered by ssoid and
 * taskInstanceId. The three time-windowed reads return rows at or after timeStamp whose isValid is
 * not 2. One returns them unordered, and the others sort by diastolic or systolic highest first,
 * so the first element is the window's peak.
 */
package app.collect.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.heytap.research.db.entity.BpDataEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface BpDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull BpDataEntity entity);

    /**
     * A null ssoid matches no rows, since "ssoid = NULL" is never true in SQL.
     */
    @Nullable
    @Query("SELECT * FROM bp_collection_data WHERE ssoid = :ssoid AND taskInstanceId = :taskInstanceId")
    List<BpDataEntity> getAllBpData(@Nullable String ssoid, int taskInstanceId);

    @Nullable
    @Query("SELECT * FROM bp_collection_data WHERE ssoid = :ssoid AND taskInstanceId = :taskInstanceId AND time >= :timeStamp AND isValid != 2 ORDER BY diastolic DESC")
    List<BpDataEntity> getBpDataOrderByDiastolic(@Nullable String ssoid, int taskInstanceId, long timeStamp);

    @Nullable
    @Query("SELECT * FROM bp_collection_data WHERE ssoid = :ssoid AND taskInstanceId = :taskInstanceId AND time >= :timeStamp AND isValid != 2")
    List<BpDataEntity> getBpDataInOnHour(@Nullable String ssoid, int taskInstanceId, long timeStamp);

    @Nullable
    @Query("SELECT * FROM bp_collection_data WHERE ssoid = :ssoid AND taskInstanceId = :taskInstanceId AND time >= :timeStamp AND isValid != 2 ORDER BY systolic DESC")
    List<BpDataEntity> getBpDataOrderBySystolic(@Nullable String ssoid, int taskInstanceId, long timeStamp);

    @Update
    void updateBpData(@NotNull BpDataEntity...entities);

    /**
     * Rows are matched by primary key, and the returned int is the number actually updated.
     */
    @Update
    int updateBpData(@NotNull List<BpDataEntity> entities);

    /**
     * Removes one task instance's readings for every ssoid.
     */
    @Query("DELETE  FROM bp_collection_data WHERE taskInstanceId = :taskInstanceId")
    void deleteAllByTaskId(int taskInstanceId);

    @Query("DELETE  FROM bp_collection_data")
    void deleteAll();

}
