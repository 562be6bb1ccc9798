/*
 * Room data-access interface for the avatar_fetch_record table, whose rows pair an ssoid with a
 * fetch_time. Callers record fetches with insert or insertAll, then call getAvatarFetchCount with
 * a start time to count one ssoid's fetches since then.
 */
package app.collect.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.heytap.research.db.entity.AvatarFetchRecordEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface AvatarFetchRecordDao
{
	/**
	 * REPLACE overwrites a row clashing on the table's key instead of failing.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	long insert ( @NotNull AvatarFetchRecordEntity entity);

	@Insert(
			onConflict = OnConflictStrategy.REPLACE
	)
	@Nullable
	List<Long> insertAll(@NotNull List<AvatarFetchRecordEntity> entities);

	@Query("DELETE FROM avatar_fetch_record")
	void deleteAll();

	/**
	 * Newest fetch first.
	 */
	@Query(value = "SELECT * FROM avatar_fetch_record WHERE ssoid = :ssoid ORDER BY fetch_time DESC")
	@NotNull
	List<AvatarFetchRecordEntity> getRecordsBySsoid(@NotNull String ssoid);

	@Query(value = "SELECT COUNT(*) FROM avatar_fetch_record WHERE ssoid = :ssoid AND fetch_time >= :startTime")
	int getAvatarFetchCount(@NotNull String ssoid, long startTime);

	@Query("DELETE FROM avatar_fetch_record WHERE ssoid = :ssoid")
	void deleteRecordsBySsoid(@NotNull String ssoid);

	@Query("SELECT * FROM avatar_fetch_record")
	@Nullable
	List<AvatarFetchRecordEntity> getAll();
}
