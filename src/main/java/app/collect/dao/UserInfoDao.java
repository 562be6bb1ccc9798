/*
 * Declares Room lookups, REPLACE inserts, updates and deletes for the user_info table.
 * UserInfoDaoImpl implements each of them, and its update and delete statements match on the ssoid
 * column alone.
 */
package app.collect.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.heytap.research.db.entity.UserInfoEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface UserInfoDao {

    @Query("SELECT * FROM user_info")
    @Nullable
    List<UserInfoEntity> getAll();

    /**
     * Passing null returns null, since `ssoid = NULL` never matches a row.
     */
    @Query("SELECT * FROM user_info WHERE ssoid = :ssoid")
    @Nullable
    UserInfoEntity getDataBySSOID(@Nullable String ssoid);


    /**
     * A row with the same ssoid is replaced, not duplicated. The result is the SQLite rowid, not
     * the ssoid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(@NotNull UserInfoEntity detail);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    List<Long> insertAll(@NotNull List<UserInfoEntity> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    List<Long> insertAll(@NotNull UserInfoEntity... list);


    @Update
    int update(@NotNull UserInfoEntity detail);

    @Delete
    int delete(@NotNull UserInfoEntity detail);


    @Query("DELETE  FROM user_info")
    void deleteAll();

    @Query("DELETE FROM user_info WHERE ssoid = :ssoid")
    void deleteDataBySSOID(@Nullable String ssoid);
}
