package app.collect.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.heytap.research.db.entity.DayImprovementEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 改过的数据操作类
 */
@Dao
public interface DayImprovementDao {

    /**
     * 插入单条改过记录
     *
     * @param data 改过记录
     * @return 插入记录的ID
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(@NotNull DayImprovementEntity data);

    /**
     * 插入单条改过记录（如果不存在）
     *
     * @param data 改过记录
     * @return 插入记录的ID，如果已存在则返回-1
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertIfNotExists(@NotNull DayImprovementEntity data);

    /**
     * 批量插入改过记录
     *
     * @param dataList 改过记录列表
     * @return 插入记录的ID列表
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NotNull
    List<Long> insertAll(@NotNull List<DayImprovementEntity> dataList);

    /**
     * 更新改过记录
     *
     * @param data 改过记录
     * @return 更新的行数
     */
    @Update
    int update(@NotNull DayImprovementEntity data);

    /**
     * 根据日期查询改过记录
     *
     * @param date     日期字符串
     * @param deviceId 设备ID
     * @return 改过记录，如果不存在则返回null
     */
    @Query("SELECT * FROM day_improvement WHERE date = :date AND device_id = :deviceId")
    @Nullable
    DayImprovementEntity getByDate(@NotNull String date, @NotNull String deviceId);

    /**
     * 根据日期范围查询改过记录
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @param deviceId  设备ID
     * @return 改过记录列表，按日期降序排列
     */
    @Query("SELECT * FROM day_improvement WHERE date >= :startDate AND date <= :endDate AND device_id = :deviceId ORDER BY date DESC")
    @NotNull
    List<DayImprovementEntity> getByDateRange(@NotNull String startDate, @NotNull String endDate, @NotNull String deviceId);

    /**
     * 查询所有改过记录
     *
     * @param deviceId 设备ID
     * @return 改过记录列表
     */
    @Query("SELECT * FROM day_improvement WHERE device_id = :deviceId ORDER BY date DESC")
    @NotNull
    List<DayImprovementEntity> getAll(@NotNull String deviceId);

    /**
     * 查询所有改过日期
     *
     * @param deviceId 设备ID
     * @return 改过日期列表
     */
    @Query("SELECT date FROM day_improvement WHERE device_id = :deviceId ORDER BY date DESC")
    @NotNull
    List<String> getAllDates(@NotNull String deviceId);

    /**
     * 查询有效日期
     *
     * @param startDate 开始日期
     * @param endDate 结束日期
     * @param deviceId 设备ID
     * @return 查询有效日期
     */
    @Query("SELECT date FROM day_improvement WHERE date >= :startDate AND date <= :endDate AND device_id = :deviceId AND task_started = 1 ORDER BY date ASC")
    @NotNull
    List<String> getAllDatesByDateRange(@NotNull String startDate, @NotNull String endDate, @NotNull String deviceId);

    /**
     * 根据日期删除改过记录
     *
     * @param date     日期字符串
     * @param deviceId 设备ID
     * @return 删除的行数
     */
    @Query("DELETE FROM day_improvement WHERE date = :date AND device_id = :deviceId")
    int deleteByDate(@NotNull String date, @NotNull String deviceId);

    /**
     * 删除指定日期之前的所有改过记录
     *
     * @param joinDate 加入日期
     * @return 删除的行数
     */
    @Query("DELETE FROM day_improvement WHERE date < :joinDate")
    int deleteByDateLessThan(@NotNull String joinDate);

    /**
     * 删除所有改过记录
     *
     * @return 删除的行数
     */
    @Query("DELETE FROM day_improvement")
    int deleteAll();

    /**
     * 获取改过记录总数
     *
     * @param deviceId 设备ID
     * @return 记录总数
     */
    @Query("SELECT COUNT(*) FROM day_improvement WHERE device_id = :deviceId")
    int getCount(@NotNull String deviceId);

    /**
     * 获取最早的改过日期
     *
     * @param deviceId 设备ID
     * @return 最早的日期，如果没有记录则返回null
     */
    @Query("SELECT date FROM day_improvement WHERE device_id = :deviceId ORDER BY date ASC LIMIT 1")
    @Nullable
    String getOldestDate(@NotNull String deviceId);

    /**
     * 获取指定日期范围内已存储的改过日期列表
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @param deviceId  设备ID
     * @return 已存储的改过日期列表，按日期升序排列
     */
    @Query("SELECT date FROM day_improvement WHERE date >= :startDate AND date <= :endDate AND device_id = :deviceId ORDER BY date ASC")
    @NotNull
    List<String> getDateListInRange(@NotNull String startDate, @NotNull String endDate, @NotNull String deviceId);

    /**
     * 获取所有未上报的改过数据
     *
     * @param deviceId 设备ID
     * @return 未上报的改过记录列表，按日期升序排列
     */
    @Query("SELECT * FROM day_improvement WHERE is_uploaded = 0 AND device_id = :deviceId ORDER BY date ASC")
    @NotNull
    List<DayImprovementEntity> getNotUploadedData(@NotNull String deviceId);

    /**
     * 更新指定日期列表的上报状态
     *
     * @param dates    要更新的日期列表
     * @param isUploaded 上报状态
     * @param deviceId  设备ID
     * @return 更新的行数
     */
    @Query("UPDATE day_improvement SET is_uploaded = :isUploaded WHERE date IN (:dates) AND device_id = :deviceId")
    int updateUploadStatus(@NotNull List<String> dates, int isUploaded, @NotNull String deviceId);

    /**
     * 更新指定日期的上报状态
     *
     * @param date     要更新的日期
     * @param isUploaded 上报状态
     * @param deviceId  设备ID
     * @return 更新的行数
     */
    @Query("UPDATE day_improvement SET is_uploaded = :isUploaded WHERE date = :date AND device_id = :deviceId")
    int updateUploadStatusByDate(@NotNull String date, int isUploaded, @NotNull String deviceId);
}
