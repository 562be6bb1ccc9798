/*
 * Defines the Room database for blood-pressure readings, phone and wearable device snapshots,
 * daily improvement records, user profiles, avatar fetch times and pulse-wave measurements. The
 * database is built on Room's RoomOpenHelper; its delegate creates eight tables plus Room's
 * bookkeeping table, drops them for destructive migration, and checks a migrated database against
 * the expected columns and keys. Opening the database stores the connection and starts the
 * invalidation tracker over the same eight table names. Callers get each DAO from a lazily
 * created, per-instance cached object, and clearAllTables empties every table in one transaction
 * before reclaiming disk space.
 */
package com.heytap.research.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.collect.dao.AvatarFetchRecordDao;
import app.collect.dao.AvatarFetchRecordDaoImpl;
import app.collect.dao.BpDataDao;
import app.collect.dao.BpDataDaoImpl;
import app.collect.dao.CollectPhoneInfoDao;
import app.collect.dao.CollectPhoneInfoDaoImpl;
import app.collect.dao.CollectWearDeviceInfoDao;
import app.collect.dao.CollectWearDeviceInfoDaoImpl;
import app.collect.dao.DayImprovementDao;
import app.collect.dao.DayImprovementDaoImpl;
import app.collect.dao.PwvDataDetailDao;
import app.collect.dao.PwvDataDetailDaoImpl;
import app.collect.dao.PwvHistoryDao;
import app.collect.dao.PwvHistoryDaoImpl;
import app.collect.dao.UserInfoDao;
import app.collect.dao.UserInfoDaoImpl;

/**
 * Concrete AppDatabase whose schema rules live in three places that must agree: the CREATE
 * statements, the TableInfo expectations in onValidateSchema, and the table list given to the
 * InvalidationTracker.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * DAO instances are cached one per field and built on first request; volatile lets the
   * unsynchronized null check in each getter see a fully constructed object published by another
   * thread.
   */
  private volatile PwvHistoryDao _pwvHistoryDao;

  private volatile PwvDataDetailDao _pwvDataDetailDao;

  private volatile UserInfoDao _userInfoDao;

  private volatile BpDataDao _bpDataDao;

  private volatile CollectPhoneInfoDao _collectPhoneInfoDao;

  private volatile CollectWearDeviceInfoDao _collectWearDeviceInfoDao;

  private volatile DayImprovementDao _dayImprovementDao;

  private volatile AvatarFetchRecordDao _avatarFetchRecordDao;

  /**
   * Room calls this once while initializing the database; the returned helper opens the file
   * lazily, and the callback built here decides create, upgrade, downgrade and validation
   * behaviour.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 10 passed to the delegate is the schema version the app expects; RoomOpenHelper compares
    // it with the file's stored version to choose between create, migrate or, if allowed,
    // destructive recreation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      // Runs only for a new or destructively reset file; every statement uses IF NOT EXISTS, so
      // rerunning it over existing tables changes nothing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Key is (time, ssoid), so two readings at the same time for different ssoid values
        // coexist, while a second row with the same pair conflicts. Columns with DEFAULT clauses
        // let later-added columns be filled in existing rows; each default here must match the
        // default string in onValidateSchema or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pwv_measure_history` (`time` INTEGER NOT NULL, `ssoid` TEXT NOT NULL, `pwv_id` TEXT, `pwv_speed` REAL NOT NULL, `heart_rate` INTEGER NOT NULL, `avg_heart_rate` INTEGER NOT NULL, `pat_mean` REAL NOT NULL, `advice` TEXT, `active_status` TEXT, `pwv_level` INTEGER NOT NULL, `signal_quality` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `ecg_info` INTEGER NOT NULL, `algo_info` TEXT, `hand` INTEGER NOT NULL, `is_upload` INTEGER NOT NULL, `gender` INTEGER NOT NULL DEFAULT 0, `age` INTEGER NOT NULL DEFAULT 0, `birthday` TEXT DEFAULT '', `height` INTEGER NOT NULL DEFAULT 0, `weight` INTEGER NOT NULL DEFAULT 0, `peerComparisonLevel` INTEGER NOT NULL DEFAULT 0, `version` INTEGER NOT NULL DEFAULT 0, `deviceModel` TEXT, `timeBeginLong` INTEGER NOT NULL DEFAULT 0, `timeEndLong` INTEGER NOT NULL DEFAULT 0, `pwvDay` REAL NOT NULL DEFAULT 0, `pwvNight` REAL NOT NULL DEFAULT 0, `vascularAge` INTEGER NOT NULL DEFAULT 0, `autoPwvInfo2` TEXT, `pwaLength` INTEGER NOT NULL DEFAULT 0, `vascularRisk` INTEGER NOT NULL DEFAULT 0, `riskInfo` INTEGER NOT NULL DEFAULT 0, `source` INTEGER NOT NULL DEFAULT 0, `deviceId` TEXT, PRIMARY KEY(`time`, `ssoid`))");
        // Same composite key (time, ssoid) as the history table, so a detail row can be matched to
        // its history row by the pair; the table itself declares no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pwv_measure_data_detail` (`time` INTEGER NOT NULL, `ssoid` TEXT NOT NULL, `pwv_id` TEXT, `ecg` TEXT, `ppg_pgd1` TEXT, `ppg_pgd2` TEXT, `ppg_pgd3` TEXT, `ppg_pgd4` TEXT, `ppg_irpd1` TEXT, `ppg_irpd2` TEXT, `ppg_irpd3` TEXT, `ppg_irpd4` TEXT, `ecg_result` TEXT, `ppg_result` TEXT, `is_upload` INTEGER NOT NULL, `source` INTEGER NOT NULL DEFAULT 0, `pwaLength` INTEGER NOT NULL DEFAULT 0, `pwa` TEXT, `debug` TEXT, `times` TEXT, `channel` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`time`, `ssoid`))");
        // One row per ssoid; height, weight and sex are TEXT here, unlike the INTEGER height and
        // weight stored in pwv_measure_history.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`ssoid` TEXT NOT NULL, `update_time` INTEGER NOT NULL, `user_name` TEXT, `birthday` TEXT, `height` TEXT, `sex` TEXT, `weight` TEXT, `phone_number` TEXT, PRIMARY KEY(`ssoid`))");
        // Keyed by (time, ssoid) like the pulse-wave tables; every numeric column is NOT NULL
        // without a default, so inserts must supply each one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bp_collection_data` (`time` INTEGER NOT NULL, `ssoid` TEXT NOT NULL, `systolic` INTEGER NOT NULL, `diastolic` INTEGER NOT NULL, `arrhythmiaFlg` INTEGER NOT NULL, `bmFlg` INTEGER NOT NULL, `cwsFlg` INTEGER NOT NULL, `deviceCode` TEXT, `deviceSn` TEXT, `measureUser` INTEGER NOT NULL, `pulse` INTEGER NOT NULL, `isValid` INTEGER NOT NULL, `taskInstanceId` INTEGER NOT NULL, PRIMARY KEY(`time`, `ssoid`))");
        // The only table with a surrogate key; AUTOINCREMENT makes SQLite record the highest id in
        // sqlite_sequence, so ids keep rising even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collect_phone_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `content` TEXT NOT NULL, `collect_time` INTEGER NOT NULL)");
        // Key is (mac, collect_time), so the same device may be stored once per collection time;
        // mac is NOT NULL while the other descriptive columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collect_wear_device_info` (`type` TEXT, `name` TEXT, `model` TEXT, `connectState` INTEGER NOT NULL, `osVersion` TEXT, `mac` TEXT NOT NULL, `sn` TEXT, `collect_time` INTEGER NOT NULL, PRIMARY KEY(`mac`, `collect_time`))");
        // Key is (date, device_id), so a given date holds one row per device, and writing the same
        // pair again conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `day_improvement` (`date` TEXT NOT NULL, `percent` INTEGER NOT NULL, `marks` TEXT, `sport` TEXT, `activity` TEXT, `sleep` TEXT, `hrv` TEXT, `bp_measure` TEXT, `device_model` TEXT, `device_firmware` TEXT, `device_id` TEXT NOT NULL, `version` INTEGER NOT NULL, `time` INTEGER NOT NULL, `is_uploaded` INTEGER NOT NULL, `task_started` INTEGER NOT NULL, PRIMARY KEY(`date`, `device_id`))");
        // Both columns form the key, so each fetch time is stored once per ssoid and repeated
        // identical inserts conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `avatar_fetch_record` (`ssoid` TEXT NOT NULL, `fetch_time` INTEGER NOT NULL, PRIMARY KEY(`ssoid`, `fetch_time`))");
        // Room's bookkeeping table; RoomOpenHelper reads the hash stored here on every open and
        // compares it with the identity hash passed with the delegate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored text must equal the first hash argument given to RoomOpenHelper; if they
        // differ on a later open, Room refuses the database with an integrity error. Row id 42 is
        // the single fixed row that INSERT OR REPLACE overwrites.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '600d0da14f6bb84c8aa67f04ffed3690')");
      }

      // Used when no migration path exists and destructive migration is allowed; all eight tables
      // are dropped, then Room recreates them through createAllTables, losing all data.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `pwv_measure_history`");
        _db.execSQL("DROP TABLE IF EXISTS `pwv_measure_data_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `bp_collection_data`");
        _db.execSQL("DROP TABLE IF EXISTS `collect_phone_info`");
        _db.execSQL("DROP TABLE IF EXISTS `collect_wear_device_info`");
        _db.execSQL("DROP TABLE IF EXISTS `day_improvement`");
        _db.execSQL("DROP TABLE IF EXISTS `avatar_fetch_record`");
        // Callbacks hear about the destructive reset only after every table is gone, so they see
        // an empty schema; a null callback list simply skips notification.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a fresh file; it only forwards the event, so any seeding
      // of rows belongs in the registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after create or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the live connection before the tracker and callbacks run, so both can already use
        // the database through this instance.
        mDatabase = _db;
        // Sets up Room's change tracking on this connection; without it, observers of the tables
        // listed in createInvalidationTracker would not be notified of writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations; removes Room's FTS sync triggers so migration statements do not
      // fire them. This schema declares no FTS tables, so the call finds nothing to remove here.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: nothing needs restoring after migration, since no FTS triggers are recreated
      // for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Run after migrations, and after create when the file already held tables, to prove the
      // result matches what the DAOs expect. Tables are checked in a fixed order and the first
      // mismatch returns at once, so the message names only that table, with the expected and
      // found descriptions for comparison.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 35 equals the number of columns added below; each Column gives name, type
        // affinity, NOT NULL flag, position in the primary key (0 when outside it) and the
        // expected default text.
        final HashMap<String, TableInfo.Column> _columnsPwvMeasureHistory = new HashMap<String, TableInfo.Column>(35);
        // Primary key position 1 for time and 2 for ssoid reproduces the order in PRIMARY
        // KEY(`time`, `ssoid`); swapping them would fail validation even with identical column
        // definitions.
        _columnsPwvMeasureHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("ssoid", new TableInfo.Column("ssoid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable TEXT with no default, matching the bare `pwv_id` TEXT in the CREATE statement.
        _columnsPwvMeasureHistory.put("pwv_id", new TableInfo.Column("pwv_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("pwv_speed", new TableInfo.Column("pwv_speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("heart_rate", new TableInfo.Column("heart_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("avg_heart_rate", new TableInfo.Column("avg_heart_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("pat_mean", new TableInfo.Column("pat_mean", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("advice", new TableInfo.Column("advice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("active_status", new TableInfo.Column("active_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("pwv_level", new TableInfo.Column("pwv_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("signal_quality", new TableInfo.Column("signal_quality", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("ecg_info", new TableInfo.Column("ecg_info", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("algo_info", new TableInfo.Column("algo_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("hand", new TableInfo.Column("hand", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("is_upload", new TableInfo.Column("is_upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "0" must match the SQL text after DEFAULT; a migration that added gender
        // without DEFAULT 0 would yield a table that fails this check.
        _columnsPwvMeasureHistory.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("age", new TableInfo.Column("age", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the two-character SQL literal '' , written as "''" in Java to
        // match `DEFAULT ''` in the CREATE statement.
        _columnsPwvMeasureHistory.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("height", new TableInfo.Column("height", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("peerComparisonLevel", new TableInfo.Column("peerComparisonLevel", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("version", new TableInfo.Column("version", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("timeBeginLong", new TableInfo.Column("timeBeginLong", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("timeEndLong", new TableInfo.Column("timeEndLong", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("pwvDay", new TableInfo.Column("pwvDay", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("pwvNight", new TableInfo.Column("pwvNight", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("vascularAge", new TableInfo.Column("vascularAge", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("autoPwvInfo2", new TableInfo.Column("autoPwvInfo2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("pwaLength", new TableInfo.Column("pwaLength", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("vascularRisk", new TableInfo.Column("vascularRisk", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("riskInfo", new TableInfo.Column("riskInfo", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("source", new TableInfo.Column("source", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureHistory.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and no indices are expected; an index added to the table by a migration
        // alone would make the found table differ from this expectation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPwvMeasureHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPwvMeasureHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPwvMeasureHistory = new TableInfo("pwv_measure_history", _columnsPwvMeasureHistory, _foreignKeysPwvMeasureHistory, _indicesPwvMeasureHistory);
        // Reads the actual columns, keys and indices from the open database for comparison with
        // the expected TableInfo.
        final TableInfo _existingPwvMeasureHistory = TableInfo.read(_db, "pwv_measure_history");
        // An equality failure covers a missing table too, because reading a table that does not
        // exist yields an empty description that matches none of the expected columns.
        if (! _infoPwvMeasureHistory.equals(_existingPwvMeasureHistory)) {
          // An invalid result makes RoomOpenHelper abort opening with an exception carrying this
          // text, so a bad migration surfaces at open time rather than at the first query.
          return new RoomOpenHelper.ValidationResult(false, "pwv_measure_history(com.heytap.research.db.entity.PwvHistoryEntity).\n"
                  + " Expected:\n" + _infoPwvMeasureHistory + "\n"
                  + " Found:\n" + _existingPwvMeasureHistory);
        }
        // Capacity 21 matches the columns of pwv_measure_data_detail; (time, ssoid) again take key
        // positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsPwvMeasureDataDetail = new HashMap<String, TableInfo.Column>(21);
        _columnsPwvMeasureDataDetail.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("ssoid", new TableInfo.Column("ssoid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("pwv_id", new TableInfo.Column("pwv_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("ecg", new TableInfo.Column("ecg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("ppg_pgd1", new TableInfo.Column("ppg_pgd1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("ppg_pgd2", new TableInfo.Column("ppg_pgd2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("ppg_pgd3", new TableInfo.Column("ppg_pgd3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("ppg_pgd4", new TableInfo.Column("ppg_pgd4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("ppg_irpd1", new TableInfo.Column("ppg_irpd1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("ppg_irpd2", new TableInfo.Column("ppg_irpd2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("ppg_irpd3", new TableInfo.Column("ppg_irpd3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("ppg_irpd4", new TableInfo.Column("ppg_irpd4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("ecg_result", new TableInfo.Column("ecg_result", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("ppg_result", new TableInfo.Column("ppg_result", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("is_upload", new TableInfo.Column("is_upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("source", new TableInfo.Column("source", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("pwaLength", new TableInfo.Column("pwaLength", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("pwa", new TableInfo.Column("pwa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("debug", new TableInfo.Column("debug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("times", new TableInfo.Column("times", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwvMeasureDataDetail.put("channel", new TableInfo.Column("channel", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPwvMeasureDataDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPwvMeasureDataDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPwvMeasureDataDetail = new TableInfo("pwv_measure_data_detail", _columnsPwvMeasureDataDetail, _foreignKeysPwvMeasureDataDetail, _indicesPwvMeasureDataDetail);
        final TableInfo _existingPwvMeasureDataDetail = TableInfo.read(_db, "pwv_measure_data_detail");
        if (! _infoPwvMeasureDataDetail.equals(_existingPwvMeasureDataDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "pwv_measure_data_detail(com.heytap.research.db.entity.PwvDataDetail).\n"
                  + " Expected:\n" + _infoPwvMeasureDataDetail + "\n"
                  + " Found:\n" + _existingPwvMeasureDataDetail);
        }
        // Single-column key: ssoid is position 1, and the other seven columns are nullable except
        // update_time.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsUserInfo.put("ssoid", new TableInfo.Column("ssoid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TEXT here must stay in step with the TEXT height in the CREATE statement; changing
        // either alone breaks validation.
        _columnsUserInfo.put("height", new TableInfo.Column("height", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("sex", new TableInfo.Column("sex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_info(com.heytap.research.db.entity.UserInfoEntity).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // Thirteen columns; every non-key numeric column is NOT NULL with a null default, matching
        // the CREATE statement, which gives none of them a DEFAULT.
        final HashMap<String, TableInfo.Column> _columnsBpCollectionData = new HashMap<String, TableInfo.Column>(13);
        _columnsBpCollectionData.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBpCollectionData.put("ssoid", new TableInfo.Column("ssoid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBpCollectionData.put("systolic", new TableInfo.Column("systolic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBpCollectionData.put("diastolic", new TableInfo.Column("diastolic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBpCollectionData.put("arrhythmiaFlg", new TableInfo.Column("arrhythmiaFlg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBpCollectionData.put("bmFlg", new TableInfo.Column("bmFlg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBpCollectionData.put("cwsFlg", new TableInfo.Column("cwsFlg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBpCollectionData.put("deviceCode", new TableInfo.Column("deviceCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBpCollectionData.put("deviceSn", new TableInfo.Column("deviceSn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBpCollectionData.put("measureUser", new TableInfo.Column("measureUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBpCollectionData.put("pulse", new TableInfo.Column("pulse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBpCollectionData.put("isValid", new TableInfo.Column("isValid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBpCollectionData.put("taskInstanceId", new TableInfo.Column("taskInstanceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBpCollectionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBpCollectionData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBpCollectionData = new TableInfo("bp_collection_data", _columnsBpCollectionData, _foreignKeysBpCollectionData, _indicesBpCollectionData);
        final TableInfo _existingBpCollectionData = TableInfo.read(_db, "bp_collection_data");
        if (! _infoBpCollectionData.equals(_existingBpCollectionData)) {
          return new RoomOpenHelper.ValidationResult(false, "bp_collection_data(com.heytap.research.db.entity.BpDataEntity).\n"
                  + " Expected:\n" + _infoBpCollectionData + "\n"
                  + " Found:\n" + _existingBpCollectionData);
        }
        // Four columns; the description must agree with the AUTOINCREMENT table definition.
        final HashMap<String, TableInfo.Column> _columnsCollectPhoneInfo = new HashMap<String, TableInfo.Column>(4);
        // id is the whole primary key, so its position is 1; AUTOINCREMENT itself is not part of a
        // column description.
        _columnsCollectPhoneInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectPhoneInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectPhoneInfo.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectPhoneInfo.put("collect_time", new TableInfo.Column("collect_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectPhoneInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollectPhoneInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollectPhoneInfo = new TableInfo("collect_phone_info", _columnsCollectPhoneInfo, _foreignKeysCollectPhoneInfo, _indicesCollectPhoneInfo);
        final TableInfo _existingCollectPhoneInfo = TableInfo.read(_db, "collect_phone_info");
        if (! _infoCollectPhoneInfo.equals(_existingCollectPhoneInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "collect_phone_info(com.heytap.research.db.entity.CollectPhoneInfoEntity).\n"
                  + " Expected:\n" + _infoCollectPhoneInfo + "\n"
                  + " Found:\n" + _existingCollectPhoneInfo);
        }
        // Key order here is mac at position 1 and collect_time at 2, the same order as PRIMARY
        // KEY(`mac`, `collect_time`).
        final HashMap<String, TableInfo.Column> _columnsCollectWearDeviceInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsCollectWearDeviceInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectWearDeviceInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectWearDeviceInfo.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectWearDeviceInfo.put("connectState", new TableInfo.Column("connectState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectWearDeviceInfo.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // mac is both NOT NULL and the first key column; the remaining TEXT columns in this table
        // are nullable.
        _columnsCollectWearDeviceInfo.put("mac", new TableInfo.Column("mac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectWearDeviceInfo.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // collect_time is the second key column; a row is unique only as a (mac, collect_time)
        // pair.
        _columnsCollectWearDeviceInfo.put("collect_time", new TableInfo.Column("collect_time", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectWearDeviceInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollectWearDeviceInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollectWearDeviceInfo = new TableInfo("collect_wear_device_info", _columnsCollectWearDeviceInfo, _foreignKeysCollectWearDeviceInfo, _indicesCollectWearDeviceInfo);
        final TableInfo _existingCollectWearDeviceInfo = TableInfo.read(_db, "collect_wear_device_info");
        if (! _infoCollectWearDeviceInfo.equals(_existingCollectWearDeviceInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "collect_wear_device_info(com.heytap.research.db.entity.CollectWearDeviceInfoEntity).\n"
                  + " Expected:\n" + _infoCollectWearDeviceInfo + "\n"
                  + " Found:\n" + _existingCollectWearDeviceInfo);
        }
        // Fifteen columns, keyed by date at position 1 and device_id at position 2; version here
        // has no default, unlike version in pwv_measure_history.
        final HashMap<String, TableInfo.Column> _columnsDayImprovement = new HashMap<String, TableInfo.Column>(15);
        _columnsDayImprovement.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayImprovement.put("percent", new TableInfo.Column("percent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayImprovement.put("marks", new TableInfo.Column("marks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayImprovement.put("sport", new TableInfo.Column("sport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayImprovement.put("activity", new TableInfo.Column("activity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayImprovement.put("sleep", new TableInfo.Column("sleep", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayImprovement.put("hrv", new TableInfo.Column("hrv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayImprovement.put("bp_measure", new TableInfo.Column("bp_measure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayImprovement.put("device_model", new TableInfo.Column("device_model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayImprovement.put("device_firmware", new TableInfo.Column("device_firmware", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // device_id sits second in the key even though it is declared later in the table, because
        // key position comes from the PRIMARY KEY clause, not from column order.
        _columnsDayImprovement.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayImprovement.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayImprovement.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayImprovement.put("is_uploaded", new TableInfo.Column("is_uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayImprovement.put("task_started", new TableInfo.Column("task_started", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDayImprovement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDayImprovement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDayImprovement = new TableInfo("day_improvement", _columnsDayImprovement, _foreignKeysDayImprovement, _indicesDayImprovement);
        final TableInfo _existingDayImprovement = TableInfo.read(_db, "day_improvement");
        if (! _infoDayImprovement.equals(_existingDayImprovement)) {
          return new RoomOpenHelper.ValidationResult(false, "day_improvement(com.heytap.research.db.entity.DayImprovementEntity).\n"
                  + " Expected:\n" + _infoDayImprovement + "\n"
                  + " Found:\n" + _existingDayImprovement);
        }
        // Both columns are NOT NULL and together form the key, ssoid first and fetch_time second.
        final HashMap<String, TableInfo.Column> _columnsAvatarFetchRecord = new HashMap<String, TableInfo.Column>(2);
        _columnsAvatarFetchRecord.put("ssoid", new TableInfo.Column("ssoid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarFetchRecord.put("fetch_time", new TableInfo.Column("fetch_time", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvatarFetchRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvatarFetchRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvatarFetchRecord = new TableInfo("avatar_fetch_record", _columnsAvatarFetchRecord, _foreignKeysAvatarFetchRecord, _indicesAvatarFetchRecord);
        final TableInfo _existingAvatarFetchRecord = TableInfo.read(_db, "avatar_fetch_record");
        if (! _infoAvatarFetchRecord.equals(_existingAvatarFetchRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "avatar_fetch_record(com.heytap.research.db.entity.AvatarFetchRecordEntity).\n"
                  + " Expected:\n" + _infoAvatarFetchRecord + "\n"
                  + " Found:\n" + _existingAvatarFetchRecord);
        }
        // Reached only when all eight tables matched; the null message is unused for a valid
        // result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "600d0da14f6bb84c8aa67f04ffed3690", "de5a0dc99b765f8d988396a95a8816fe");
    // An SQLite helper configuration built from the Room builder's context and file name; with a
    // null name the underlying SQLite helper opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, so the concrete SQLite implementation is chosen there;
    // the callback above is what ties it to this schema.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker watches exactly the tables named here; a table added to createAllTables but not to
   * this list would never notify observers of its changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no database views that
    // depend on other tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pwv_measure_history","pwv_measure_data_detail","user_info","bp_collection_data","collect_phone_info","collect_wear_device_info","day_improvement","avatar_fetch_record");
  }

  /**
   * Removes every row but keeps the schema; Room requires it to run off the main thread and it
   * blocks until the transaction and cleanup finish.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because deleting
    // and vacuuming may take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes share one transaction, so an exception in any delete rolls back the rest
      // and no table is left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pwv_measure_history`");
      _db.execSQL("DELETE FROM `pwv_measure_data_detail`");
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `bp_collection_data`");
      // Clearing collect_phone_info leaves its AUTOINCREMENT counter in sqlite_sequence, so if the
      // highest id was 57 the next insert still gets 58.
      _db.execSQL("DELETE FROM `collect_phone_info`");
      _db.execSQL("DELETE FROM `collect_wear_device_info`");
      _db.execSQL("DELETE FROM `day_improvement`");
      _db.execSQL("DELETE FROM `avatar_fetch_record`");
      // Marked successful only after the last delete; an exception skips this line and
      // endTransaction then rolls back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failure, closing the transaction begun above before any
      // cleanup is attempted.
      super.endTransaction();
      // A full WAL checkpoint copies logged changes into the main file so the following VACUUM can
      // shrink it; the returned cursor is closed at once since its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when this call ran within an outer
      // transaction the vacuum is skipped and the file keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the fast path reads the volatile field without locking, and only
   * a first call takes the lock on this instance.
   */
  @Override
  public PwvHistoryDao pwvHistoryDao() {
    if (_pwvHistoryDao != null) {
      return _pwvHistoryDao;
    } else {
      // Locking on the database instance means all eight DAO getters share one lock; a thread
      // building one DAO briefly blocks first-time callers of the others.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and acquiring the lock; without it two instances could be built.
        if(_pwvHistoryDao == null) {
          _pwvHistoryDao = new PwvHistoryDaoImpl(this);
        }
        return _pwvHistoryDao;
      }
    }
  }

  /**
   * Same lazy, once-per-database creation as pwvHistoryDao, for the pulse-wave detail DAO.
   */
  @Override
  public PwvDataDetailDao pwvDataDetailDao() {
    if (_pwvDataDetailDao != null) {
      return _pwvDataDetailDao;
    } else {
      synchronized(this) {
        if(_pwvDataDetailDao == null) {
          _pwvDataDetailDao = new PwvDataDetailDaoImpl(this);
        }
        return _pwvDataDetailDao;
      }
    }
  }

  /**
   * Same pattern; the UserInfoDaoImpl instance receives this database and is reused for every
   * later call.
   */
  @Override
  public UserInfoDao userInfoDao() {
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDaoImpl(this);
        }
        return _userInfoDao;
      }
    }
  }

  /**
   * Same lazy, once-per-database creation for the blood-pressure DAO.
   */
  @Override
  public BpDataDao bpDataDao() {
    if (_bpDataDao != null) {
      return _bpDataDao;
    } else {
      synchronized(this) {
        if(_bpDataDao == null) {
          _bpDataDao = new BpDataDaoImpl(this);
        }
        return _bpDataDao;
      }
    }
  }

  /**
   * Same pattern for the phone info DAO.
   */
  @Override
  public CollectPhoneInfoDao collectPhoneInfoDao() {
    if (_collectPhoneInfoDao != null) {
      return _collectPhoneInfoDao;
    } else {
      synchronized(this) {
        if(_collectPhoneInfoDao == null) {
          _collectPhoneInfoDao = new CollectPhoneInfoDaoImpl(this);
        }
        return _collectPhoneInfoDao;
      }
    }
  }

  /**
   * Same pattern for the wearable device DAO.
   */
  @Override
  public CollectWearDeviceInfoDao collectWearDeviceInfoDao() {
    if (_collectWearDeviceInfoDao != null) {
      return _collectWearDeviceInfoDao;
    } else {
      synchronized(this) {
        if(_collectWearDeviceInfoDao == null) {
          _collectWearDeviceInfoDao = new CollectWearDeviceInfoDaoImpl(this);
        }
        return _collectWearDeviceInfoDao;
      }
    }
  }

  /**
   * Same pattern for the daily improvement DAO.
   */
  @Override
  public DayImprovementDao dayImprovementDao() {
    if (_dayImprovementDao != null) {
      return _dayImprovementDao;
    } else {
      synchronized(this) {
        if(_dayImprovementDao == null) {
          _dayImprovementDao = new DayImprovementDaoImpl(this);
        }
        return _dayImprovementDao;
      }
    }
  }

  /**
   * Same pattern for the avatar fetch record DAO; after first creation each call returns the
   * cached instance without locking.
   */
  @Override
  public AvatarFetchRecordDao avatarFetchRecordDao() {
    if (_avatarFetchRecordDao != null) {
      return _avatarFetchRecordDao;
    } else {
      synchronized(this) {
        if(_avatarFetchRecordDao == null) {
          _avatarFetchRecordDao = new AvatarFetchRecordDaoImpl(this);
        }
        return _avatarFetchRecordDao;
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares; Room uses this
   * during initialization to check that every listed converter has been supplied, and fails there
   * if one is missing.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PwvHistoryDao.class, PwvHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PwvDataDetailDao.class, PwvDataDetailDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BpDataDao.class, BpDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CollectPhoneInfoDao.class, CollectPhoneInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CollectWearDeviceInfoDao.class, CollectWearDeviceInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DayImprovementDao.class, DayImprovementDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AvatarFetchRecordDao.class, AvatarFetchRecordDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Empty set: none of the listed automatic migrations needs a spec instance from the builder, so
   * Room has nothing to require here.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * The spec map is not read because no migration here takes a spec. Room picks steps by their
   * start and end versions and chains them, so an upgrade succeeds only if every version step
   * along the path is available from this list or from migrations added on the builder.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    // A new instance of each step is added on every call, in ascending version order; Room chooses
    // steps by version, not by list position.
    _autoMigrations.add(new Migration1To2());
    _autoMigrations.add(new Migration2To3());
    _autoMigrations.add(new Migration3To4());
    _autoMigrations.add(new Migration4To5());
    _autoMigrations.add(new Migration5To6());
    // After 5→6 the list resumes at 8→9, so upgrades starting at version 6 or 7 need their steps
    // from migrations added on the builder or end in destructive recreation if allowed.
    _autoMigrations.add(new Migration8To9());
    _autoMigrations.add(new Migration9To10());
    return _autoMigrations;
  }
}
