/*
 * Stores and reads per-day records in the day_improvement table through Room, with every read and
 * write keyed to one device. The constructor builds reusable statement objects for inserting
 * (replace or ignore), full-row updates, deletes and a single-day upload flag change, and the
 * public methods wrap each write in its own transaction. Reads bind their arguments to a pooled
 * query, walk the cursor and rebuild entities from fifteen columns in a fixed order. The
 * upload-flag methods and getNotUploadedData work together: the app can list rows with is_uploaded
 * = 0, send them, then mark those dates with a non-zero flag.
 */
package app.collect.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.research.db.entity.DayImprovementEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 单日进步数据DAO实现
 */
public final class DayImprovementDaoImpl implements DayImprovementDao {

  /**
   * Room database that owns the connection and transactions; every method below runs its SQL
   * through it, so all of them must be called where Room allows blocking database access.
   */
  private final RoomDatabase database;
  /**
   * Writes a whole entity with INSERT OR REPLACE, so a row that clashes on a unique constraint is
   * removed and replaced by the new one.
   */
  private final EntityInsertionAdapter<DayImprovementEntity> insertAdapter;
  /**
   * Same column list and bindings as insertAdapter but with INSERT OR IGNORE, so a clashing row is
   * kept and the new entity is dropped.
   */
  private final EntityInsertionAdapter<DayImprovementEntity> insertIgnoreAdapter;
  /**
   * Rewrites all fifteen columns of the row whose date and device_id equal the entity's own
   * values.
   */
  private final EntityDeletionOrUpdateAdapter<DayImprovementEntity> updateAdapter;
  /**
   * Shared compiled DELETE for one (date, device_id) pair; it is reused across calls through
   * acquire and release.
   */
  private final SharedSQLiteStatement deleteByDateStatement;
  /**
   * Shared compiled DELETE for every row whose date sorts before a cut-off, across all devices.
   */
  private final SharedSQLiteStatement deleteByDateLessThanStatement;
  /**
   * Shared compiled DELETE with no WHERE clause, so it empties the table for every device.
   */
  private final SharedSQLiteStatement deleteAllStatement;
  /**
   * Shared compiled UPDATE that sets is_uploaded for one (date, device_id) pair.
   */
  private final SharedSQLiteStatement updateUploadStatusByDateStatement;

  /**
   * Only builds adapter and statement objects here; their SQL text comes from createQuery and is
   * compiled only when first used.
   */
  public DayImprovementDaoImpl(RoomDatabase roomDb) {
    this.database = roomDb;
    this.insertAdapter = new EntityInsertionAdapter<DayImprovementEntity>(roomDb) {
      @Override
      protected String createQuery() {
        // The order of the columns in this list fixes the meaning of each ? index in bind below.
        // Placeholder 1 is date, 11 is device_id and 15 is task_started, so adding or reordering a
        // column means changing both the list and every bindX index together.
        return "INSERT OR REPLACE INTO `day_improvement` (`date`,`percent`,`marks`,`sport`,`activity`,`sleep`,`hrv`,`bp_measure`,`device_model`,`device_firmware`,`device_id`,`version`,`time`,`is_uploaded`,`task_started`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DayImprovementEntity value) {
        // Nullable text fields are bound with bindNull when absent, because bindString does not
        // accept a null value.
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        // percent, version, time, is_uploaded and task_started are bound as integers with no null
        // check, so these getters return primitive numbers.
        stmt.bindLong(2, value.getPercent());
        if (value.getMarks() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMarks());
        }
        if (value.getSport() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSport());
        }
        if (value.getActivity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActivity());
        }
        if (value.getSleep() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSleep());
        }
        if (value.getHrv() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHrv());
        }
        if (value.getBpMeasure() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBpMeasure());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceModel());
        }
        if (value.getDeviceFirmware() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceFirmware());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceId());
        }
        stmt.bindLong(12, value.getVersion());
        stmt.bindLong(13, value.getTime());
        // is_uploaded is stored as an integer rather than a boolean; getNotUploadedData treats
        // only the value 0 as "not uploaded".
        stmt.bindLong(14, value.isUploaded());
        stmt.bindLong(15, value.getTaskStarted());
      }
    };
    this.insertIgnoreAdapter = new EntityInsertionAdapter<DayImprovementEntity>(roomDb) {
      @Override
      protected String createQuery() {
        // With OR IGNORE, a conflicting row stays untouched, and Room's insertAndReturnId then
        // reports -1 instead of a row id.
        return "INSERT OR IGNORE INTO `day_improvement` (`date`,`percent`,`marks`,`sport`,`activity`,`sleep`,`hrv`,`bp_measure`,`device_model`,`device_firmware`,`device_id`,`version`,`time`,`is_uploaded`,`task_started`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DayImprovementEntity value) {
        // Bindings are identical to insertAdapter, so any column change has to be made in both
        // adapters.
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        stmt.bindLong(2, value.getPercent());
        if (value.getMarks() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMarks());
        }
        if (value.getSport() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSport());
        }
        if (value.getActivity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActivity());
        }
        if (value.getSleep() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSleep());
        }
        if (value.getHrv() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHrv());
        }
        if (value.getBpMeasure() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBpMeasure());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceModel());
        }
        if (value.getDeviceFirmware() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceFirmware());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceId());
        }
        stmt.bindLong(12, value.getVersion());
        stmt.bindLong(13, value.getTime());
        stmt.bindLong(14, value.isUploaded());
        stmt.bindLong(15, value.getTaskStarted());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DayImprovementEntity>(roomDb) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement. The WHERE clause
        // takes its values from the same entity as the SET clause, so this update can never move a
        // row to a different date or device; it only rewrites the row that already has those
        // values.
        return "UPDATE OR ABORT `day_improvement` SET `date` = ?,`percent` = ?,`marks` = ?,`sport` = ?,`activity` = ?,`sleep` = ?,`hrv` = ?,`bp_measure` = ?,`device_model` = ?,`device_firmware` = ?,`device_id` = ?,`version` = ?,`time` = ?,`is_uploaded` = ?,`task_started` = ? WHERE `date` = ? AND `device_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DayImprovementEntity value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        stmt.bindLong(2, value.getPercent());
        if (value.getMarks() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMarks());
        }
        if (value.getSport() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSport());
        }
        if (value.getActivity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActivity());
        }
        if (value.getSleep() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSleep());
        }
        if (value.getHrv() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHrv());
        }
        if (value.getBpMeasure() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBpMeasure());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceModel());
        }
        if (value.getDeviceFirmware() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceFirmware());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceId());
        }
        stmt.bindLong(12, value.getVersion());
        stmt.bindLong(13, value.getTime());
        stmt.bindLong(14, value.isUploaded());
        stmt.bindLong(15, value.getTaskStarted());
        // Placeholders 16 and 17 are the WHERE clause's date and device_id. They repeat the values
        // bound at 1 and 11. With a null date or deviceId the test "= NULL" is never true, so no
        // row is updated.
        if (value.getDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDate());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDeviceId());
        }
      }
    };
    this.deleteByDateStatement = new SharedSQLiteStatement(roomDb) {
      @Override
      public String createQuery() {
        // SQL "= NULL" is never true, so passing null for either argument deletes nothing.
        String query = "DELETE FROM day_improvement WHERE date = ? AND device_id = ?";
        return query;
      }
    };
    this.deleteByDateLessThanStatement = new SharedSQLiteStatement(roomDb) {
      @Override
      public String createQuery() {
        // The test is strict: a row whose date equals the argument is kept. The comparison uses
        // text order on the bound string.
        String query = "DELETE FROM day_improvement WHERE date < ?";
        return query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(roomDb) {
      @Override
      public String createQuery() {
        String query = "DELETE FROM day_improvement";
        return query;
      }
    };
    this.updateUploadStatusByDateStatement = new SharedSQLiteStatement(roomDb) {
      @Override
      public String createQuery() {
        // Placeholder order is is_uploaded first, then date, then device_id;
        // updateUploadStatusByDate binds indices 1, 2 and 3 to match.
        String query = "UPDATE day_improvement SET is_uploaded = ? WHERE date = ? AND device_id = ?";
        return query;
      }
    };
  }

  /**
   * Returns an empty list to show that this DAO needs no type converters: every column maps
   * straight to String, int or long.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(DayImprovementEntity item) {
    // Room throws here if the call is made from inside a suspending transaction on a thread where
    // blocking access is not allowed. It runs before the transaction starts so nothing is left
    // open.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row. With REPLACE, a clash deletes the old row
      // first, so the id is that of the new row.
      long __result = this.insertAdapter.insertAndReturnId(item);
      // Marking success before endTransaction is what commits. If insertAndReturnId throws, this
      // line is skipped and the finally block rolls the insert back.
      this.database.setTransactionSuccessful();
      return __result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<DayImprovementEntity> items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // All items are inserted inside one transaction, so one failing item rolls back the whole
      // batch. The returned ids follow the order of the input list.
      List<Long> __result = this.insertAdapter.insertAndReturnIdsList(items);
      this.database.setTransactionSuccessful();
      return __result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public long insertIfNotExists(DayImprovementEntity item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // A return value of -1 means a row with the same key already existed and nothing was
      // written; any other value is the new row id.
      long __result = this.insertIgnoreAdapter.insertAndReturnId(item);
      this.database.setTransactionSuccessful();
      return __result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int update(DayImprovementEntity item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle returns the number of rows changed: 0 when no row has the entity's date and
      // device_id, 1 when the row is found.
      int __resultCount = this.updateAdapter.handle(item);
      this.database.setTransactionSuccessful();
      return __resultCount;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int deleteByDate(String date, String deviceId) {
    this.database.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled statement if it is free, or a fresh one if another
    // caller holds it. Each acquire must be matched by the release in the outer finally so that
    // the shared copy can be reused.
    SupportSQLiteStatement _stmt = this.deleteByDateStatement.acquire();
    int _argIndex = 1;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    // The outer try exists only to release the statement. The inner one commits or rolls back the
    // delete, and its result is the number of rows removed.
    try {
      this.database.beginTransaction();
      try {
        int _result = _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteByDateStatement.release(_stmt);
    }
  }

  @Override
  public int deleteByDateLessThan(String date) {
    this.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = this.deleteByDateLessThanStatement.acquire();
    int _argIndex = 1;
    // A null cut-off makes "date < NULL" never true, so nothing is deleted.
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    try {
      this.database.beginTransaction();
      try {
        // Returns the count of deleted rows. For example, with stored dates "05", "07" and "09"
        // and the argument "07", only "05" goes and the result is 1.
        int _result = _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteByDateLessThanStatement.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // No arguments are bound because the statement has no placeholders; the result is the number
    // of rows that were in the table.
    SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    try {
      this.database.beginTransaction();
      try {
        int _result = _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<DayImprovementEntity> getAll(String deviceId) {
    // Dates are stored and bound as text, so ORDER BY follows string order: "10" sorts before "9".
    // Date values therefore need a fixed-width form for this and the range queries to match
    // calendar order.
    final String _sql = "SELECT * FROM day_improvement WHERE device_id = ? ORDER BY date DESC";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument. It has to be
    // released in the finally block below, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    this.database.assertNotSuspendingTransaction();
    // The false argument asks for no cursor copy and null means no cancellation signal, so the
    // rows are read straight from the live cursor inside the try.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks a column, which shows up as soon as the schema and this code disagree.
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
      final int _cursorIndexOfSport = CursorUtil.getColumnIndexOrThrow(_cursor, "sport");
      final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfBpMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "bp_measure");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
      final int _cursorIndexOfDeviceFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "device_firmware");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded");
      final int _cursorIndexOfTaskStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "task_started");
      // The list is sized from the cursor's row count up front. If no rows match it stays empty
      // rather than null.
      final List<DayImprovementEntity> _result = new ArrayList<DayImprovementEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DayImprovementEntity _item;
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final int _tmpPercent;
        _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
        final String _tmpMarks;
        if (_cursor.isNull(_cursorIndexOfMarks)) {
          _tmpMarks = null;
        } else {
          _tmpMarks = _cursor.getString(_cursorIndexOfMarks);
        }
        final String _tmpSport;
        if (_cursor.isNull(_cursorIndexOfSport)) {
          _tmpSport = null;
        } else {
          _tmpSport = _cursor.getString(_cursorIndexOfSport);
        }
        final String _tmpActivity;
        if (_cursor.isNull(_cursorIndexOfActivity)) {
          _tmpActivity = null;
        } else {
          _tmpActivity = _cursor.getString(_cursorIndexOfActivity);
        }
        final String _tmpSleep;
        if (_cursor.isNull(_cursorIndexOfSleep)) {
          _tmpSleep = null;
        } else {
          _tmpSleep = _cursor.getString(_cursorIndexOfSleep);
        }
        final String _tmpHrv;
        if (_cursor.isNull(_cursorIndexOfHrv)) {
          _tmpHrv = null;
        } else {
          _tmpHrv = _cursor.getString(_cursorIndexOfHrv);
        }
        final String _tmpBpMeasure;
        if (_cursor.isNull(_cursorIndexOfBpMeasure)) {
          _tmpBpMeasure = null;
        } else {
          _tmpBpMeasure = _cursor.getString(_cursorIndexOfBpMeasure);
        }
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final String _tmpDeviceFirmware;
        if (_cursor.isNull(_cursorIndexOfDeviceFirmware)) {
          _tmpDeviceFirmware = null;
        } else {
          _tmpDeviceFirmware = _cursor.getString(_cursorIndexOfDeviceFirmware);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded);
        final int _tmpTaskStarted;
        _tmpTaskStarted = _cursor.getInt(_cursorIndexOfTaskStarted);
        // The arguments must follow the entity constructor's parameter order, which here matches
        // the table's column order from date through task_started.
        _item = new DayImprovementEntity(_tmpDate,_tmpPercent,_tmpMarks,_tmpSport,_tmpActivity,_tmpSleep,_tmpHrv,_tmpBpMeasure,_tmpDeviceModel,_tmpDeviceFirmware,_tmpDeviceId,_tmpVersion,_tmpTime,_tmpIsUploaded,_tmpTaskStarted);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to Room's pool, and both
      // happen even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DayImprovementEntity getByDate(String date, String deviceId) {
    // The row is chosen by both date and device_id; a null for either argument matches nothing, so
    // the method returns null.
    final String _sql = "SELECT * FROM day_improvement WHERE date = ? AND device_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
      final int _cursorIndexOfSport = CursorUtil.getColumnIndexOrThrow(_cursor, "sport");
      final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfBpMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "bp_measure");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
      final int _cursorIndexOfDeviceFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "device_firmware");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded");
      final int _cursorIndexOfTaskStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "task_started");
      final DayImprovementEntity _result;
      // Only the first row of the cursor is read. If two rows had the same date and device_id,
      // which one comes back is not fixed by this query.
      if (_cursor.moveToFirst()) {
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final int _tmpPercent;
        _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
        final String _tmpMarks;
        if (_cursor.isNull(_cursorIndexOfMarks)) {
          _tmpMarks = null;
        } else {
          _tmpMarks = _cursor.getString(_cursorIndexOfMarks);
        }
        final String _tmpSport;
        if (_cursor.isNull(_cursorIndexOfSport)) {
          _tmpSport = null;
        } else {
          _tmpSport = _cursor.getString(_cursorIndexOfSport);
        }
        final String _tmpActivity;
        if (_cursor.isNull(_cursorIndexOfActivity)) {
          _tmpActivity = null;
        } else {
          _tmpActivity = _cursor.getString(_cursorIndexOfActivity);
        }
        final String _tmpSleep;
        if (_cursor.isNull(_cursorIndexOfSleep)) {
          _tmpSleep = null;
        } else {
          _tmpSleep = _cursor.getString(_cursorIndexOfSleep);
        }
        final String _tmpHrv;
        if (_cursor.isNull(_cursorIndexOfHrv)) {
          _tmpHrv = null;
        } else {
          _tmpHrv = _cursor.getString(_cursorIndexOfHrv);
        }
        final String _tmpBpMeasure;
        if (_cursor.isNull(_cursorIndexOfBpMeasure)) {
          _tmpBpMeasure = null;
        } else {
          _tmpBpMeasure = _cursor.getString(_cursorIndexOfBpMeasure);
        }
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final String _tmpDeviceFirmware;
        if (_cursor.isNull(_cursorIndexOfDeviceFirmware)) {
          _tmpDeviceFirmware = null;
        } else {
          _tmpDeviceFirmware = _cursor.getString(_cursorIndexOfDeviceFirmware);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded);
        final int _tmpTaskStarted;
        _tmpTaskStarted = _cursor.getInt(_cursorIndexOfTaskStarted);
        _result = new DayImprovementEntity(_tmpDate,_tmpPercent,_tmpMarks,_tmpSport,_tmpActivity,_tmpSleep,_tmpHrv,_tmpBpMeasure,_tmpDeviceModel,_tmpDeviceFirmware,_tmpDeviceId,_tmpVersion,_tmpTime,_tmpIsUploaded,_tmpTaskStarted);
      } else {
        // Returns null when no row matches, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DayImprovementEntity> getByDateRange(String startDate, String endDate,
      String deviceId) {
    // Both bounds are inclusive and compared as text, and rows come back newest first. For
    // example, with start "03", end "05" and stored "02", "03", "05", "06", the result is "05",
    // "03".
    final String _sql = "SELECT * FROM day_improvement WHERE date >= ? AND date <= ? AND device_id = ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 3;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
      final int _cursorIndexOfSport = CursorUtil.getColumnIndexOrThrow(_cursor, "sport");
      final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfBpMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "bp_measure");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
      final int _cursorIndexOfDeviceFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "device_firmware");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded");
      final int _cursorIndexOfTaskStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "task_started");
      final List<DayImprovementEntity> _result = new ArrayList<DayImprovementEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DayImprovementEntity _item;
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final int _tmpPercent;
        _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
        final String _tmpMarks;
        if (_cursor.isNull(_cursorIndexOfMarks)) {
          _tmpMarks = null;
        } else {
          _tmpMarks = _cursor.getString(_cursorIndexOfMarks);
        }
        final String _tmpSport;
        if (_cursor.isNull(_cursorIndexOfSport)) {
          _tmpSport = null;
        } else {
          _tmpSport = _cursor.getString(_cursorIndexOfSport);
        }
        final String _tmpActivity;
        if (_cursor.isNull(_cursorIndexOfActivity)) {
          _tmpActivity = null;
        } else {
          _tmpActivity = _cursor.getString(_cursorIndexOfActivity);
        }
        final String _tmpSleep;
        if (_cursor.isNull(_cursorIndexOfSleep)) {
          _tmpSleep = null;
        } else {
          _tmpSleep = _cursor.getString(_cursorIndexOfSleep);
        }
        final String _tmpHrv;
        if (_cursor.isNull(_cursorIndexOfHrv)) {
          _tmpHrv = null;
        } else {
          _tmpHrv = _cursor.getString(_cursorIndexOfHrv);
        }
        final String _tmpBpMeasure;
        if (_cursor.isNull(_cursorIndexOfBpMeasure)) {
          _tmpBpMeasure = null;
        } else {
          _tmpBpMeasure = _cursor.getString(_cursorIndexOfBpMeasure);
        }
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final String _tmpDeviceFirmware;
        if (_cursor.isNull(_cursorIndexOfDeviceFirmware)) {
          _tmpDeviceFirmware = null;
        } else {
          _tmpDeviceFirmware = _cursor.getString(_cursorIndexOfDeviceFirmware);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded);
        final int _tmpTaskStarted;
        _tmpTaskStarted = _cursor.getInt(_cursorIndexOfTaskStarted);
        _item = new DayImprovementEntity(_tmpDate,_tmpPercent,_tmpMarks,_tmpSport,_tmpActivity,_tmpSleep,_tmpHrv,_tmpBpMeasure,_tmpDeviceModel,_tmpDeviceFirmware,_tmpDeviceId,_tmpVersion,_tmpTime,_tmpIsUploaded,_tmpTaskStarted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DayImprovementEntity> getNotUploadedData(String deviceId) {
    // Only rows whose is_uploaded is exactly 0 are returned, oldest date first; a row flagged 1 or
    // any other non-zero value is left out.
    final String _sql = "SELECT * FROM day_improvement WHERE is_uploaded = 0 AND device_id = ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
      final int _cursorIndexOfSport = CursorUtil.getColumnIndexOrThrow(_cursor, "sport");
      final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfBpMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "bp_measure");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
      final int _cursorIndexOfDeviceFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "device_firmware");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded");
      final int _cursorIndexOfTaskStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "task_started");
      final List<DayImprovementEntity> _result = new ArrayList<DayImprovementEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DayImprovementEntity _item;
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final int _tmpPercent;
        _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
        final String _tmpMarks;
        if (_cursor.isNull(_cursorIndexOfMarks)) {
          _tmpMarks = null;
        } else {
          _tmpMarks = _cursor.getString(_cursorIndexOfMarks);
        }
        final String _tmpSport;
        if (_cursor.isNull(_cursorIndexOfSport)) {
          _tmpSport = null;
        } else {
          _tmpSport = _cursor.getString(_cursorIndexOfSport);
        }
        final String _tmpActivity;
        if (_cursor.isNull(_cursorIndexOfActivity)) {
          _tmpActivity = null;
        } else {
          _tmpActivity = _cursor.getString(_cursorIndexOfActivity);
        }
        final String _tmpSleep;
        if (_cursor.isNull(_cursorIndexOfSleep)) {
          _tmpSleep = null;
        } else {
          _tmpSleep = _cursor.getString(_cursorIndexOfSleep);
        }
        final String _tmpHrv;
        if (_cursor.isNull(_cursorIndexOfHrv)) {
          _tmpHrv = null;
        } else {
          _tmpHrv = _cursor.getString(_cursorIndexOfHrv);
        }
        final String _tmpBpMeasure;
        if (_cursor.isNull(_cursorIndexOfBpMeasure)) {
          _tmpBpMeasure = null;
        } else {
          _tmpBpMeasure = _cursor.getString(_cursorIndexOfBpMeasure);
        }
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final String _tmpDeviceFirmware;
        if (_cursor.isNull(_cursorIndexOfDeviceFirmware)) {
          _tmpDeviceFirmware = null;
        } else {
          _tmpDeviceFirmware = _cursor.getString(_cursorIndexOfDeviceFirmware);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded);
        final int _tmpTaskStarted;
        _tmpTaskStarted = _cursor.getInt(_cursorIndexOfTaskStarted);
        _item = new DayImprovementEntity(_tmpDate,_tmpPercent,_tmpMarks,_tmpSport,_tmpActivity,_tmpSleep,_tmpHrv,_tmpBpMeasure,_tmpDeviceModel,_tmpDeviceFirmware,_tmpDeviceId,_tmpVersion,_tmpTime,_tmpIsUploaded,_tmpTaskStarted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int updateUploadStatus(List<String> dates, int isUploaded, String deviceId) {
    // The SQL text is built on every call because the number of IN placeholders depends on the
    // size of the list.
    this.database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE day_improvement SET is_uploaded = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE date IN (");
    // dates must not be null, or size() throws before any SQL runs.
    final int _inputSize = dates.size();
    // appendPlaceholders writes one "?" per date, separated by commas. For three dates the
    // finished SQL reads "UPDATE day_improvement SET is_uploaded = ? WHERE date IN (?,?,?) AND
    // device_id = ?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND device_id = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // This statement is compiled fresh from the connection instead of coming from a shared,
    // reusable statement, because its text differs with the list length. SQLite also limits how
    // many ? parameters one statement may have, so a very long list fails here.
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    // Index 1 is always the new flag value; the dates start at index 2.
    _stmt.bindLong(_argIndex, isUploaded);
    _argIndex = 2;
    // Each date takes the next index in list order. A null entry is bound as NULL and matches no
    // row.
    for (String date : dates) {
      if (date == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, date);
      }
      _argIndex++;
    }
    // The device_id index comes after all dates. For three dates the flag is 1, the dates are 2 to
    // 4, and device_id is 2 + 3 = 5. An empty list gives "IN ()", which SQLite treats as matching
    // nothing, so 0 rows change.
    _argIndex = 2 + _inputSize;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    // The update is wrapped in a transaction so that all listed dates change together; the return
    // value is the number of rows updated.
    this.database.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public String getOldestDate(String deviceId) {
    // Picks the smallest date for the device in text order. SQLite sorts NULL first in ascending
    // order, so a stored null date makes this return null even when other rows exist.
    final String _sql = "SELECT date FROM day_improvement WHERE device_id = ? ORDER BY date ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is the only selected column. null comes back both when the device has no rows
        // and when the first row's date is null.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount(String deviceId) {
    // COUNT(*) with no GROUP BY always yields exactly one row, even when no rows match, so the
    // count is read from column 0 and the else branch below only covers an empty cursor.
    final String _sql = "SELECT COUNT(*) FROM day_improvement WHERE device_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // 0 is the fallback for an empty cursor, which is the same value COUNT(*) gives when
        // nothing matches.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllDates(String deviceId) {
    // Returns just the date strings for the device, newest first in text order; an entry can be
    // null if a stored date is null.
    final String _sql = "SELECT date FROM day_improvement WHERE device_id = ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getDateListInRange(String startDate, String endDate, String deviceId) {
    // Same inclusive text-range filter as getByDateRange, but it returns only the dates and in
    // ascending order, so the first element is the earliest match.
    final String _sql = "SELECT date FROM day_improvement WHERE date >= ? AND date <= ? AND device_id = ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 3;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int updateUploadStatusByDate(String date, int isUploaded, String deviceId) {
    this.database.assertNotSuspendingTransaction();
    // Single-date version of updateUploadStatus that reuses a shared compiled statement, since its
    // SQL text is fixed.
    SupportSQLiteStatement _stmt = this.updateUploadStatusByDateStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isUploaded);
    _argIndex = 2;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    // device_id goes last at index 3; a null date or deviceId makes the WHERE clause false and the
    // update count 0.
    _argIndex = 3;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    try {
      this.database.beginTransaction();
      try {
        // Returns the number of rows updated: 1 when the pair exists, 0 when it does not.
        int _result = _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.updateUploadStatusByDateStatement.release(_stmt);
    }
  }

  @Override
  public List<String> getAllDatesByDateRange(String startDate, String endDate, String deviceId) {
    // Like getDateListInRange but also requires task_started = 1, so rows with 0 or any other
    // value in that column are left out even when their date is in range.
    final String _sql = "SELECT date FROM day_improvement WHERE date >= ? AND date <= ? AND device_id = ? AND task_started = 1 ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 3;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
