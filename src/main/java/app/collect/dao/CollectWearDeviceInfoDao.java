package app.collect.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.heytap.research.db.entity.CollectWearDeviceInfoEntity;

import java.util.List;

/**
 * DAO for the collect_wear_device_info table (implemented by {@link CollectWearDeviceInfoDaoImpl}).
 */
@Dao
public interface CollectWearDeviceInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<CollectWearDeviceInfoEntity> list);

    @Query("DELETE FROM collect_wear_device_info")
    void deleteAll();

    /** How many collections (distinct collect_time values) happened at or after startTime. */
    @Query("SELECT COUNT(DISTINCT collect_time) FROM collect_wear_device_info WHERE collect_time >= :startTime")
    int getRecentWearCollectCount(long startTime);

    /** One row per device (mac) collected at or after startTime: its latest collection. */
    @Query("SELECT type, name, model, connectState, osVersion, mac, sn, MAX(collect_time) AS collect_time FROM collect_wear_device_info WHERE collect_time >= :startTime GROUP BY mac")
    List<CollectWearDeviceInfoEntity> getRecentWearInfoByMac(long startTime);
}
