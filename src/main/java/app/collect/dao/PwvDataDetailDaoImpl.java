/*
 * Stores, reads and deletes PwvDataDetail rows in the pwv_measure_data_detail table through a Room
 * RoomDatabase. The constructor builds one insertion adapter, one deletion adapter and one update
 * adapter, plus four reusable delete statements; the write methods run each of these inside a
 * transaction on the shared database. The read methods bind their arguments into a pooled
 * RoomSQLiteQuery, open a cursor, map each row's 21 columns into a PwvDataDetail and always close
 * the cursor and release the query. Every public method first asserts that it is not running
 * inside a suspending transaction, because each call blocks. The deletion and update adapters, and
 * deleteDataByTime, identify a single row by its time and ssoid pair.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.research.db.entity.PwvDataDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * PwvDataDetailDao implementation whose fields are all final and assigned once in the constructor.
 * Every adapter and shared statement is built against the same RoomDatabase that the methods use
 * for transactions, so one instance serves exactly one database for its whole lifetime.
 */
public final class PwvDataDetailDaoImpl implements PwvDataDetailDao {
  /**
   * Database used for every transaction and query here; the adapters and shared statements below
   * hold this same object, so their work joins the transactions begun on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so a new row that collides with an existing row
   * on a uniqueness constraint replaces that row instead of raising an error; both insertAll
   * overloads and insert go through it.
   */
  private final EntityInsertionAdapter<PwvDataDetail> __insertionAdapterOfPwvDataDetail;

  /**
   * Removes rows matched on time and ssoid only; every other property of the entity passed in is
   * ignored, so a copy with outdated measurement fields still deletes the stored row with the same
   * key.
   */
  private final EntityDeletionOrUpdateAdapter<PwvDataDetail> __deletionAdapterOfPwvDataDetail;

  /**
   * Overwrites all 21 columns of the row whose time and ssoid match the entity; with UPDATE OR
   * ABORT a constraint conflict aborts the statement with an error instead of replacing another
   * row.
   */
  private final EntityDeletionOrUpdateAdapter<PwvDataDetail> __updateAdapterOfPwvDataDetail;

  /**
   * Reusable compiled DELETE for one time and ssoid pair; deleteDataByTime brackets every use with
   * acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDataByTime;

  /**
   * Reusable DELETE of every row for one ssoid, used only by deleteAllBySsoid.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBySsoid;

  /**
   * Reusable DELETE of rows for one ssoid older than a cutoff, used only by
   * deleteBySsoidAndTimeLessThan, which also reports how many rows it removed.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySsoidAndTimeLessThan;

  /**
   * Reusable unconditional DELETE, used only by deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every adapter and shared statement against the given database. Nothing is executed
   * here: each object only supplies its SQL through createQuery and, for the adapters, the mapping
   * from entity to placeholders that later calls use.
   */
  public PwvDataDetailDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass supplying the INSERT text and the mapping from entity getters to
    // placeholder positions.
    this.__insertionAdapterOfPwvDataDetail = new EntityInsertionAdapter<PwvDataDetail>(__db) {
      @Override
      protected String createQuery() {
        // Twenty-one columns and twenty-one placeholders. The position of each column in this list
        // is the index that bind must use, so adding, removing or reordering a column means
        // changing both the list and every index below.
        return "INSERT OR REPLACE INTO `pwv_measure_data_detail` (`time`,`ssoid`,`pwv_id`,`ecg`,`ppg_pgd1`,`ppg_pgd2`,`ppg_pgd3`,`ppg_pgd4`,`ppg_irpd1`,`ppg_irpd2`,`ppg_irpd3`,`ppg_irpd4`,`ecg_result`,`ppg_result`,`is_upload`,`source`,`pwaLength`,`pwa`,`debug`,`times`,`channel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 21 in the same order as the column list; for example ppg_irpd1,
      // the ninth column, is bound at index 9 and ppg_result, the fourteenth, at index 14.
      @Override
      protected void bind(SupportSQLiteStatement stmt, PwvDataDetail value) {
        // time comes from a primitive getter, so it is bound directly with no null branch.
        stmt.bindLong(1, value.getTime());
        // Each String getter is checked first and routed to bindNull when it returns null, so the
        // column receives SQL NULL rather than a string value.
        if (value.getSsoid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSsoid());
        }
        if (value.getPwvId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPwvId());
        }
        if (value.getEcg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEcg());
        }
        if (value.getPpgPgd1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPpgPgd1());
        }
        if (value.getPpgPgd2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPpgPgd2());
        }
        if (value.getPpgPgd3() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPpgPgd3());
        }
        if (value.getPpgPgd4() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPpgPgd4());
        }
        if (value.getPpgIrpd1() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPpgIrpd1());
        }
        if (value.getPpgIrpd2() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPpgIrpd2());
        }
        if (value.getPpgIrpd3() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPpgIrpd3());
        }
        if (value.getPpgIrpd4() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPpgIrpd4());
        }
        if (value.getEcgResult() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEcgResult());
        }
        if (value.getPpgResult() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPpgResult());
        }
        // is_upload, source and pwaLength are numeric and bound with bindLong at indexes 15 to 17,
        // with no null branch.
        stmt.bindLong(15, value.getUpload());
        stmt.bindLong(16, value.getSource());
        stmt.bindLong(17, value.getPwaLength());
        // pwa, debug and times sit after pwaLength in the column list, so they take indexes 18 to
        // 20.
        if (value.getPwa() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPwa());
        }
        if (value.getDebug() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDebug());
        }
        if (value.getTimes() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTimes());
        }
        // channel is the last column, index 21, which closes the placeholder list.
        stmt.bindLong(21, value.getChannel());
      }
    };
    // Deletion adapter whose handle and handleMultiple calls back delete and deleteMul.
    this.__deletionAdapterOfPwvDataDetail = new EntityDeletionOrUpdateAdapter<PwvDataDetail>(__db) {
      @Override
      protected String createQuery() {
        // Key-only WHERE clause with two placeholders, filled by time and then ssoid.
        return "DELETE FROM `pwv_measure_data_detail` WHERE `time` = ? AND `ssoid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PwvDataDetail value) {
        // Only the two key values are bound. A null ssoid is bound as NULL, and because NULL =
        // NULL is not true in SQL, such an entity deletes nothing and the reported count is 0.
        stmt.bindLong(1, value.getTime());
        if (value.getSsoid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSsoid());
        }
      }
    };
    // Update adapter backing update; its bind writes twenty-three values rather than twenty-one.
    this.__updateAdapterOfPwvDataDetail = new EntityDeletionOrUpdateAdapter<PwvDataDetail>(__db) {
      @Override
      protected String createQuery() {
        // Twenty-one SET placeholders followed by two WHERE placeholders; SET also assigns time
        // and ssoid, which is why those two values are bound twice.
        return "UPDATE OR ABORT `pwv_measure_data_detail` SET `time` = ?,`ssoid` = ?,`pwv_id` = ?,`ecg` = ?,`ppg_pgd1` = ?,`ppg_pgd2` = ?,`ppg_pgd3` = ?,`ppg_pgd4` = ?,`ppg_irpd1` = ?,`ppg_irpd2` = ?,`ppg_irpd3` = ?,`ppg_irpd4` = ?,`ecg_result` = ?,`ppg_result` = ?,`is_upload` = ?,`source` = ?,`pwaLength` = ?,`pwa` = ?,`debug` = ?,`times` = ?,`channel` = ? WHERE `time` = ? AND `ssoid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PwvDataDetail value) {
        // Indexes 1 to 21 repeat the insertion binding exactly, column for column, so the two
        // mappings must be kept identical when a column changes.
        stmt.bindLong(1, value.getTime());
        if (value.getSsoid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSsoid());
        }
        if (value.getPwvId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPwvId());
        }
        if (value.getEcg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEcg());
        }
        if (value.getPpgPgd1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPpgPgd1());
        }
        if (value.getPpgPgd2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPpgPgd2());
        }
        if (value.getPpgPgd3() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPpgPgd3());
        }
        if (value.getPpgPgd4() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPpgPgd4());
        }
        if (value.getPpgIrpd1() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPpgIrpd1());
        }
        if (value.getPpgIrpd2() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPpgIrpd2());
        }
        if (value.getPpgIrpd3() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPpgIrpd3());
        }
        if (value.getPpgIrpd4() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPpgIrpd4());
        }
        if (value.getEcgResult() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEcgResult());
        }
        if (value.getPpgResult() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPpgResult());
        }
        // Numeric fields at 15 to 17, bound the same way as in the insert.
        stmt.bindLong(15, value.getUpload());
        stmt.bindLong(16, value.getSource());
        stmt.bindLong(17, value.getPwaLength());
        if (value.getPwa() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPwa());
        }
        if (value.getDebug() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDebug());
        }
        if (value.getTimes() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTimes());
        }
        // channel at index 21 is the last SET value; the two WHERE values follow it.
        stmt.bindLong(21, value.getChannel());
        // Indexes 22 and 23 locate the row with the entity's current time and ssoid, the same
        // values just bound into SET. If a caller changes the time on a loaded entity, say from
        // 500 to 600, the WHERE looks for time 600: it overwrites a row already stored at 600 for
        // that ssoid if there is one, otherwise it matches nothing and the row at 500 stays as it
        // was.
        stmt.bindLong(22, value.getTime());
        // A null ssoid is bound as NULL here, which matches no row, so update then returns 0.
        if (value.getSsoid() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSsoid());
        }
      }
    };
    // Shared statement for deleteDataByTime: the same condition as the deletion adapter, but fed
    // from raw arguments instead of an entity.
    this.__preparedStmtOfDeleteDataByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes time and placeholder 2 takes ssoid, the order deleteDataByTime binds
        // them.
        final String _query = "DELETE FROM pwv_measure_data_detail WHERE time = ? AND ssoid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBySsoid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Single placeholder for ssoid; rows for every other ssoid are untouched.
        final String _query = "DELETE  FROM pwv_measure_data_detail WHERE ssoid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySsoidAndTimeLessThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than, so the cutoff row itself survives: with a cutoff of 1000, rows at time
        // 999 and below for that ssoid are deleted, while a row at exactly 1000 is kept.
        final String _query = "DELETE FROM pwv_measure_data_detail WHERE ssoid = ? AND time < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No placeholders and no WHERE, so executing it empties the table for every ssoid at once.
        final String _query = "DELETE  FROM pwv_measure_data_detail";
        return _query;
      }
    };
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns an immutable shared list, so callers can read it but cannot
    // add to it.
    return Collections.emptyList();
  }

  /**
   * Inserts one entity in its own transaction and returns the row id reported by
   * insertAndReturnId.
   */
  @Override
  public long insert(final PwvDataDetail data) {
    // The method blocks on the database, so it fails fast when called from inside a suspending
    // transaction instead of running there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE from the adapter's SQL applies here, so a key collision replaces the stored row
      // rather than throwing.
      long _result = __insertionAdapterOfPwvDataDetail.insertAndReturnId(data);
      // Marking success before the finally runs endTransaction is what commits the insert; if
      // insertAndReturnId throws, this line is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every given entity inside one transaction, so either all rows are committed or, if any
   * insert throws, none are.
   */
  @Override
  public List<Long> insertAll(final PwvDataDetail... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnIdsList inserts the entities one after another and collects one row id per
      // entity, in input order.
      List<Long> _result = __insertionAdapterOfPwvDataDetail.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List overload with the same all-or-nothing transaction as the varargs form.
   */
  @Override
  public List<Long> insertAll(final List<PwvDataDetail> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list produces an empty id list and a transaction that commits no changes.
      List<Long> _result = __insertionAdapterOfPwvDataDetail.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row keyed by the entity's time and ssoid and returns how many rows were removed, 0
   * or 1 when that pair is unique.
   */
  @Override
  public int delete(final PwvDataDetail datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key values and returns the affected row count.
      int _total = __deletionAdapterOfPwvDataDetail.handle(datas);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes several entities in one transaction and returns the total number of rows removed.
   */
  @Override
  public int deleteMul(final List<PwvDataDetail> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the keyed delete once per entity and adds up the counts; three
      // entities of which two match stored rows give 2.
      int _total = __deletionAdapterOfPwvDataDetail.handleMultiple(datas);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has the entity's time and ssoid and returns the number of rows
   * changed.
   */
  @Override
  public int update(final PwvDataDetail datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count is 0 when no row has the entity's time and ssoid, which lets callers tell a
      // missed update from a real one.
      int _total = __updateAdapterOfPwvDataDetail.handle(datas);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with the given time and ssoid; nothing is returned, so a caller cannot tell
   * whether a row matched.
   */
  @Override
  public void deleteDataByTime(final long time, final String ssoid) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; it has to be paired with the release in the
    // outer finally so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataByTime.acquire();
    int _argIndex = 1;
    // Index 1 takes time and index 2 takes ssoid, matching their order in the SQL text.
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    if (ssoid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ssoid);
    }
    // The outer try exists so the statement is released even when the transaction part throws.
    try {
      __db.beginTransaction();
      try {
        // The count returned by executeUpdateDelete is discarded because the method is void.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returning the statement to its SharedSQLiteStatement lets later calls reuse the compiled
      // SQL instead of compiling it again.
      __preparedStmtOfDeleteDataByTime.release(_stmt);
    }
  }

  /**
   * Deletes every row stored for one ssoid, whatever its time or upload state, and reports nothing
   * back.
   */
  @Override
  public void deleteAllBySsoid(final String ssoid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBySsoid.acquire();
    int _argIndex = 1;
    // A null ssoid is bound as NULL, which matches no row, so nothing is deleted.
    if (ssoid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ssoid);
    }
    try {
      __db.beginTransaction();
      try {
        // The delete and its commit happen within the transaction begun just above; if it throws,
        // endTransaction rolls it back.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllBySsoid.release(_stmt);
    }
  }

  /**
   * Deletes the rows of one ssoid whose time is strictly below the cutoff and returns how many
   * were removed.
   */
  @Override
  public int deleteBySsoidAndTimeLessThan(final String ssoid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySsoidAndTimeLessThan.acquire();
    // Binding follows the SQL: ssoid at index 1, cutoff at index 2.
    int _argIndex = 1;
    if (ssoid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ssoid);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows the DELETE removed.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        // Returning from inside the try still runs the inner finally, which commits because
        // success was flagged, then the outer finally, which releases the statement, before the
        // count reaches the caller.
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBySsoidAndTimeLessThan.release(_stmt);
    }
  }

  /**
   * Empties the whole table in one transaction.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes all rows regardless of ssoid or upload state; the count is discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every stored row for all ssoids as entities; the SQL has no ORDER BY, so the list
   * order is whatever SQLite yields.
   */
  @Override
  public List<PwvDataDetail> getAll() {
    final String _sql = "SELECT * FROM pwv_measure_data_detail";
    // The query text has no placeholders, so the pooled query is acquired with an argument count
    // of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before the query opens, because reading the cursor blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the statement on __db with no cancellation signal and hands back a cursor
    // that the finally block closes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a name is absent, so a table lacking any of the 21 columns fails here rather than
      // partway through a row.
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
      final int _cursorIndexOfPwvId = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_id");
      final int _cursorIndexOfEcg = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg");
      final int _cursorIndexOfPpgPgd1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd1");
      final int _cursorIndexOfPpgPgd2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd2");
      final int _cursorIndexOfPpgPgd3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd3");
      final int _cursorIndexOfPpgPgd4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd4");
      final int _cursorIndexOfPpgIrpd1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd1");
      final int _cursorIndexOfPpgIrpd2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd2");
      final int _cursorIndexOfPpgIrpd3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd3");
      final int _cursorIndexOfPpgIrpd4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd4");
      final int _cursorIndexOfEcgResult = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_result");
      final int _cursorIndexOfPpgResult = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_result");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
      final int _cursorIndexOfPwa = CursorUtil.getColumnIndexOrThrow(_cursor, "pwa");
      final int _cursorIndexOfDebug = CursorUtil.getColumnIndexOrThrow(_cursor, "debug");
      final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      // The list is sized from the cursor's row count; an empty table yields an empty list, never
      // null.
      final List<PwvDataDetail> _result = new ArrayList<PwvDataDetail>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits every row exactly once and
      // returns false after the last.
      while(_cursor.moveToNext()) {
        final PwvDataDetail _item;
        final long _tmpTime;
        // time is read as a long with no null check, matching the primitive time argument of the
        // constructor.
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpSsoid;
        // Each String column is tested with isNull first, so a SQL NULL becomes a Java null rather
        // than going through getString.
        if (_cursor.isNull(_cursorIndexOfSsoid)) {
          _tmpSsoid = null;
        } else {
          _tmpSsoid = _cursor.getString(_cursorIndexOfSsoid);
        }
        final String _tmpPwvId;
        if (_cursor.isNull(_cursorIndexOfPwvId)) {
          _tmpPwvId = null;
        } else {
          _tmpPwvId = _cursor.getString(_cursorIndexOfPwvId);
        }
        final String _tmpEcg;
        if (_cursor.isNull(_cursorIndexOfEcg)) {
          _tmpEcg = null;
        } else {
          _tmpEcg = _cursor.getString(_cursorIndexOfEcg);
        }
        final String _tmpPpgPgd1;
        if (_cursor.isNull(_cursorIndexOfPpgPgd1)) {
          _tmpPpgPgd1 = null;
        } else {
          _tmpPpgPgd1 = _cursor.getString(_cursorIndexOfPpgPgd1);
        }
        final String _tmpPpgPgd2;
        if (_cursor.isNull(_cursorIndexOfPpgPgd2)) {
          _tmpPpgPgd2 = null;
        } else {
          _tmpPpgPgd2 = _cursor.getString(_cursorIndexOfPpgPgd2);
        }
        final String _tmpPpgPgd3;
        if (_cursor.isNull(_cursorIndexOfPpgPgd3)) {
          _tmpPpgPgd3 = null;
        } else {
          _tmpPpgPgd3 = _cursor.getString(_cursorIndexOfPpgPgd3);
        }
        final String _tmpPpgPgd4;
        if (_cursor.isNull(_cursorIndexOfPpgPgd4)) {
          _tmpPpgPgd4 = null;
        } else {
          _tmpPpgPgd4 = _cursor.getString(_cursorIndexOfPpgPgd4);
        }
        final String _tmpPpgIrpd1;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd1)) {
          _tmpPpgIrpd1 = null;
        } else {
          _tmpPpgIrpd1 = _cursor.getString(_cursorIndexOfPpgIrpd1);
        }
        final String _tmpPpgIrpd2;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd2)) {
          _tmpPpgIrpd2 = null;
        } else {
          _tmpPpgIrpd2 = _cursor.getString(_cursorIndexOfPpgIrpd2);
        }
        final String _tmpPpgIrpd3;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd3)) {
          _tmpPpgIrpd3 = null;
        } else {
          _tmpPpgIrpd3 = _cursor.getString(_cursorIndexOfPpgIrpd3);
        }
        final String _tmpPpgIrpd4;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd4)) {
          _tmpPpgIrpd4 = null;
        } else {
          _tmpPpgIrpd4 = _cursor.getString(_cursorIndexOfPpgIrpd4);
        }
        final String _tmpEcgResult;
        if (_cursor.isNull(_cursorIndexOfEcgResult)) {
          _tmpEcgResult = null;
        } else {
          _tmpEcgResult = _cursor.getString(_cursorIndexOfEcgResult);
        }
        final String _tmpPpgResult;
        if (_cursor.isNull(_cursorIndexOfPpgResult)) {
          _tmpPpgResult = null;
        } else {
          _tmpPpgResult = _cursor.getString(_cursorIndexOfPpgResult);
        }
        final int _tmpUpload;
        // is_upload, source and pwaLength are read with getInt and no null check, since the
        // constructor takes them as primitives.
        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpPwaLength;
        _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
        final String _tmpPwa;
        if (_cursor.isNull(_cursorIndexOfPwa)) {
          _tmpPwa = null;
        } else {
          _tmpPwa = _cursor.getString(_cursorIndexOfPwa);
        }
        final String _tmpDebug;
        if (_cursor.isNull(_cursorIndexOfDebug)) {
          _tmpDebug = null;
        } else {
          _tmpDebug = _cursor.getString(_cursorIndexOfDebug);
        }
        final String _tmpTimes;
        if (_cursor.isNull(_cursorIndexOfTimes)) {
          _tmpTimes = null;
        } else {
          _tmpTimes = _cursor.getString(_cursorIndexOfTimes);
        }
        final int _tmpChannel;
        _tmpChannel = _cursor.getInt(_cursorIndexOfChannel);
        // Constructor arguments are positional in the same order as the column list; swapping two
        // same-typed arguments, such as two of the ppg strings, would compile and silently store
        // values in the wrong properties.
        _item = new PwvDataDetail(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpEcg,_tmpPpgPgd1,_tmpPpgPgd2,_tmpPpgPgd3,_tmpPpgPgd4,_tmpPpgIrpd1,_tmpPpgIrpd2,_tmpPpgIrpd3,_tmpPpgIrpd4,_tmpEcgResult,_tmpPpgResult,_tmpUpload,_tmpSource,_tmpPwaLength,_tmpPwa,_tmpDebug,_tmpTimes,_tmpChannel);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both cleanup steps run whether mapping finishes or throws; release returns the query
      // object to its pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the row with the given time and ssoid and returns it as an entity, or null when there
   * is none.
   */
  @Override
  public PwvDataDetail getDataByTime(final long time, final String ssoid) {
    final String _sql = "SELECT * FROM pwv_measure_data_detail WHERE time = ? AND ssoid = ?";
    // Two placeholders in the SQL, so the pooled query is acquired with an argument count of 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Index 1 takes time and index 2 takes ssoid, the order they appear in the WHERE clause.
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    // A null ssoid binds NULL, which matches nothing, so the method then returns null.
    if (ssoid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ssoid);
    }
    // The assertion comes after binding, which touches only the query object, and before any
    // database access.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
      final int _cursorIndexOfPwvId = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_id");
      final int _cursorIndexOfEcg = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg");
      final int _cursorIndexOfPpgPgd1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd1");
      final int _cursorIndexOfPpgPgd2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd2");
      final int _cursorIndexOfPpgPgd3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd3");
      final int _cursorIndexOfPpgPgd4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd4");
      final int _cursorIndexOfPpgIrpd1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd1");
      final int _cursorIndexOfPpgIrpd2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd2");
      final int _cursorIndexOfPpgIrpd3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd3");
      final int _cursorIndexOfPpgIrpd4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd4");
      final int _cursorIndexOfEcgResult = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_result");
      final int _cursorIndexOfPpgResult = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_result");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
      final int _cursorIndexOfPwa = CursorUtil.getColumnIndexOrThrow(_cursor, "pwa");
      final int _cursorIndexOfDebug = CursorUtil.getColumnIndexOrThrow(_cursor, "debug");
      final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final PwvDataDetail _result;
      // moveToFirst returns false on an empty result, which selects the null branch; if several
      // rows matched, only the first one is mapped.
      if(_cursor.moveToFirst()) {
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpSsoid;
        if (_cursor.isNull(_cursorIndexOfSsoid)) {
          _tmpSsoid = null;
        } else {
          _tmpSsoid = _cursor.getString(_cursorIndexOfSsoid);
        }
        final String _tmpPwvId;
        if (_cursor.isNull(_cursorIndexOfPwvId)) {
          _tmpPwvId = null;
        } else {
          _tmpPwvId = _cursor.getString(_cursorIndexOfPwvId);
        }
        final String _tmpEcg;
        if (_cursor.isNull(_cursorIndexOfEcg)) {
          _tmpEcg = null;
        } else {
          _tmpEcg = _cursor.getString(_cursorIndexOfEcg);
        }
        final String _tmpPpgPgd1;
        if (_cursor.isNull(_cursorIndexOfPpgPgd1)) {
          _tmpPpgPgd1 = null;
        } else {
          _tmpPpgPgd1 = _cursor.getString(_cursorIndexOfPpgPgd1);
        }
        final String _tmpPpgPgd2;
        if (_cursor.isNull(_cursorIndexOfPpgPgd2)) {
          _tmpPpgPgd2 = null;
        } else {
          _tmpPpgPgd2 = _cursor.getString(_cursorIndexOfPpgPgd2);
        }
        final String _tmpPpgPgd3;
        if (_cursor.isNull(_cursorIndexOfPpgPgd3)) {
          _tmpPpgPgd3 = null;
        } else {
          _tmpPpgPgd3 = _cursor.getString(_cursorIndexOfPpgPgd3);
        }
        final String _tmpPpgPgd4;
        if (_cursor.isNull(_cursorIndexOfPpgPgd4)) {
          _tmpPpgPgd4 = null;
        } else {
          _tmpPpgPgd4 = _cursor.getString(_cursorIndexOfPpgPgd4);
        }
        final String _tmpPpgIrpd1;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd1)) {
          _tmpPpgIrpd1 = null;
        } else {
          _tmpPpgIrpd1 = _cursor.getString(_cursorIndexOfPpgIrpd1);
        }
        final String _tmpPpgIrpd2;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd2)) {
          _tmpPpgIrpd2 = null;
        } else {
          _tmpPpgIrpd2 = _cursor.getString(_cursorIndexOfPpgIrpd2);
        }
        final String _tmpPpgIrpd3;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd3)) {
          _tmpPpgIrpd3 = null;
        } else {
          _tmpPpgIrpd3 = _cursor.getString(_cursorIndexOfPpgIrpd3);
        }
        final String _tmpPpgIrpd4;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd4)) {
          _tmpPpgIrpd4 = null;
        } else {
          _tmpPpgIrpd4 = _cursor.getString(_cursorIndexOfPpgIrpd4);
        }
        final String _tmpEcgResult;
        if (_cursor.isNull(_cursorIndexOfEcgResult)) {
          _tmpEcgResult = null;
        } else {
          _tmpEcgResult = _cursor.getString(_cursorIndexOfEcgResult);
        }
        final String _tmpPpgResult;
        if (_cursor.isNull(_cursorIndexOfPpgResult)) {
          _tmpPpgResult = null;
        } else {
          _tmpPpgResult = _cursor.getString(_cursorIndexOfPpgResult);
        }
        final int _tmpUpload;
        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpPwaLength;
        _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
        final String _tmpPwa;
        if (_cursor.isNull(_cursorIndexOfPwa)) {
          _tmpPwa = null;
        } else {
          _tmpPwa = _cursor.getString(_cursorIndexOfPwa);
        }
        final String _tmpDebug;
        if (_cursor.isNull(_cursorIndexOfDebug)) {
          _tmpDebug = null;
        } else {
          _tmpDebug = _cursor.getString(_cursorIndexOfDebug);
        }
        final String _tmpTimes;
        if (_cursor.isNull(_cursorIndexOfTimes)) {
          _tmpTimes = null;
        } else {
          _tmpTimes = _cursor.getString(_cursorIndexOfTimes);
        }
        final int _tmpChannel;
        _tmpChannel = _cursor.getInt(_cursorIndexOfChannel);
        // Same positional constructor order as in getAll; only one entity is ever built here.
        _result = new PwvDataDetail(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpEcg,_tmpPpgPgd1,_tmpPpgPgd2,_tmpPpgPgd3,_tmpPpgPgd4,_tmpPpgIrpd1,_tmpPpgIrpd2,_tmpPpgIrpd3,_tmpPpgIrpd4,_tmpEcgResult,_tmpPpgResult,_tmpUpload,_tmpSource,_tmpPwaLength,_tmpPwa,_tmpDebug,_tmpTimes,_tmpChannel);
      } else {
        // Callers get null rather than an exception when no row has this time and ssoid, so they
        // must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row stored for one ssoid; the SQL has no ORDER BY, so the order of the list is
   * not fixed by this query.
   */
  @Override
  public List<PwvDataDetail> getAllBySsoid(final String ssoid) {
    final String _sql = "SELECT * FROM pwv_measure_data_detail WHERE ssoid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ssoid binds NULL, and because ssoid = NULL is never true the result is then an empty
    // list.
    if (ssoid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ssoid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
      final int _cursorIndexOfPwvId = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_id");
      final int _cursorIndexOfEcg = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg");
      final int _cursorIndexOfPpgPgd1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd1");
      final int _cursorIndexOfPpgPgd2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd2");
      final int _cursorIndexOfPpgPgd3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd3");
      final int _cursorIndexOfPpgPgd4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd4");
      final int _cursorIndexOfPpgIrpd1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd1");
      final int _cursorIndexOfPpgIrpd2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd2");
      final int _cursorIndexOfPpgIrpd3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd3");
      final int _cursorIndexOfPpgIrpd4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd4");
      final int _cursorIndexOfEcgResult = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_result");
      final int _cursorIndexOfPpgResult = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_result");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
      final int _cursorIndexOfPwa = CursorUtil.getColumnIndexOrThrow(_cursor, "pwa");
      final int _cursorIndexOfDebug = CursorUtil.getColumnIndexOrThrow(_cursor, "debug");
      final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      // One list slot per matching row; no match yields an empty list rather than null.
      final List<PwvDataDetail> _result = new ArrayList<PwvDataDetail>(_cursor.getCount());
      // Every matching row is mapped; nothing here limits how many rows are loaded into memory.
      while(_cursor.moveToNext()) {
        final PwvDataDetail _item;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpSsoid;
        if (_cursor.isNull(_cursorIndexOfSsoid)) {
          _tmpSsoid = null;
        } else {
          _tmpSsoid = _cursor.getString(_cursorIndexOfSsoid);
        }
        final String _tmpPwvId;
        if (_cursor.isNull(_cursorIndexOfPwvId)) {
          _tmpPwvId = null;
        } else {
          _tmpPwvId = _cursor.getString(_cursorIndexOfPwvId);
        }
        final String _tmpEcg;
        if (_cursor.isNull(_cursorIndexOfEcg)) {
          _tmpEcg = null;
        } else {
          _tmpEcg = _cursor.getString(_cursorIndexOfEcg);
        }
        final String _tmpPpgPgd1;
        if (_cursor.isNull(_cursorIndexOfPpgPgd1)) {
          _tmpPpgPgd1 = null;
        } else {
          _tmpPpgPgd1 = _cursor.getString(_cursorIndexOfPpgPgd1);
        }
        final String _tmpPpgPgd2;
        if (_cursor.isNull(_cursorIndexOfPpgPgd2)) {
          _tmpPpgPgd2 = null;
        } else {
          _tmpPpgPgd2 = _cursor.getString(_cursorIndexOfPpgPgd2);
        }
        final String _tmpPpgPgd3;
        if (_cursor.isNull(_cursorIndexOfPpgPgd3)) {
          _tmpPpgPgd3 = null;
        } else {
          _tmpPpgPgd3 = _cursor.getString(_cursorIndexOfPpgPgd3);
        }
        final String _tmpPpgPgd4;
        if (_cursor.isNull(_cursorIndexOfPpgPgd4)) {
          _tmpPpgPgd4 = null;
        } else {
          _tmpPpgPgd4 = _cursor.getString(_cursorIndexOfPpgPgd4);
        }
        final String _tmpPpgIrpd1;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd1)) {
          _tmpPpgIrpd1 = null;
        } else {
          _tmpPpgIrpd1 = _cursor.getString(_cursorIndexOfPpgIrpd1);
        }
        final String _tmpPpgIrpd2;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd2)) {
          _tmpPpgIrpd2 = null;
        } else {
          _tmpPpgIrpd2 = _cursor.getString(_cursorIndexOfPpgIrpd2);
        }
        final String _tmpPpgIrpd3;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd3)) {
          _tmpPpgIrpd3 = null;
        } else {
          _tmpPpgIrpd3 = _cursor.getString(_cursorIndexOfPpgIrpd3);
        }
        final String _tmpPpgIrpd4;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd4)) {
          _tmpPpgIrpd4 = null;
        } else {
          _tmpPpgIrpd4 = _cursor.getString(_cursorIndexOfPpgIrpd4);
        }
        final String _tmpEcgResult;
        if (_cursor.isNull(_cursorIndexOfEcgResult)) {
          _tmpEcgResult = null;
        } else {
          _tmpEcgResult = _cursor.getString(_cursorIndexOfEcgResult);
        }
        final String _tmpPpgResult;
        if (_cursor.isNull(_cursorIndexOfPpgResult)) {
          _tmpPpgResult = null;
        } else {
          _tmpPpgResult = _cursor.getString(_cursorIndexOfPpgResult);
        }
        final int _tmpUpload;
        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpPwaLength;
        _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
        final String _tmpPwa;
        if (_cursor.isNull(_cursorIndexOfPwa)) {
          _tmpPwa = null;
        } else {
          _tmpPwa = _cursor.getString(_cursorIndexOfPwa);
        }
        final String _tmpDebug;
        if (_cursor.isNull(_cursorIndexOfDebug)) {
          _tmpDebug = null;
        } else {
          _tmpDebug = _cursor.getString(_cursorIndexOfDebug);
        }
        final String _tmpTimes;
        if (_cursor.isNull(_cursorIndexOfTimes)) {
          _tmpTimes = null;
        } else {
          _tmpTimes = _cursor.getString(_cursorIndexOfTimes);
        }
        final int _tmpChannel;
        _tmpChannel = _cursor.getInt(_cursorIndexOfChannel);
        // Each entity is built from that row's values and appended, so the list follows cursor
        // order.
        _item = new PwvDataDetail(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpEcg,_tmpPpgPgd1,_tmpPpgPgd2,_tmpPpgPgd3,_tmpPpgPgd4,_tmpPpgIrpd1,_tmpPpgIrpd2,_tmpPpgIrpd3,_tmpPpgIrpd4,_tmpEcgResult,_tmpPpgResult,_tmpUpload,_tmpSource,_tmpPwaLength,_tmpPwa,_tmpDebug,_tmpTimes,_tmpChannel);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows of one ssoid that are marked uploaded and fall outside that ssoid's newest
   * 100 rows, oldest first.
   */
  @Override
  public List<PwvDataDetail> getAllNeedRemoveData(final String ssoid) {
    // The subquery takes the times of the newest 100 rows for the ssoid, whatever their upload
    // state, and the outer query keeps uploaded rows whose time is not among them. With 130 rows
    // all uploaded, the 30 oldest come back; if 20 of those 30 have is_upload other than 1, only
    // 10 do. With 100 rows or fewer, the result is empty.
    final String _sql = "SELECT * FROM pwv_measure_data_detail WHERE ssoid = ?  AND is_upload = 1 AND time NOT IN (SELECT time FROM pwv_measure_data_detail where ssoid = ? ORDER BY time DESC LIMIT 0,100) ORDER BY time ASC";
    // The same ssoid fills both placeholders, one in the outer WHERE and one in the subquery, so
    // the count is 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ssoid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ssoid);
    }
    // The second bind repeats the first; if only one were bound, the subquery's placeholder would
    // stay unbound.
    _argIndex = 2;
    if (ssoid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ssoid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
      final int _cursorIndexOfPwvId = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_id");
      final int _cursorIndexOfEcg = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg");
      final int _cursorIndexOfPpgPgd1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd1");
      final int _cursorIndexOfPpgPgd2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd2");
      final int _cursorIndexOfPpgPgd3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd3");
      final int _cursorIndexOfPpgPgd4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd4");
      final int _cursorIndexOfPpgIrpd1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd1");
      final int _cursorIndexOfPpgIrpd2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd2");
      final int _cursorIndexOfPpgIrpd3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd3");
      final int _cursorIndexOfPpgIrpd4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd4");
      final int _cursorIndexOfEcgResult = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_result");
      final int _cursorIndexOfPpgResult = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_result");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
      final int _cursorIndexOfPwa = CursorUtil.getColumnIndexOrThrow(_cursor, "pwa");
      final int _cursorIndexOfDebug = CursorUtil.getColumnIndexOrThrow(_cursor, "debug");
      final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      // Rows come back in ascending time, so the first element is the oldest row selected.
      final List<PwvDataDetail> _result = new ArrayList<PwvDataDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PwvDataDetail _item;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpSsoid;
        if (_cursor.isNull(_cursorIndexOfSsoid)) {
          _tmpSsoid = null;
        } else {
          _tmpSsoid = _cursor.getString(_cursorIndexOfSsoid);
        }
        final String _tmpPwvId;
        if (_cursor.isNull(_cursorIndexOfPwvId)) {
          _tmpPwvId = null;
        } else {
          _tmpPwvId = _cursor.getString(_cursorIndexOfPwvId);
        }
        final String _tmpEcg;
        if (_cursor.isNull(_cursorIndexOfEcg)) {
          _tmpEcg = null;
        } else {
          _tmpEcg = _cursor.getString(_cursorIndexOfEcg);
        }
        final String _tmpPpgPgd1;
        if (_cursor.isNull(_cursorIndexOfPpgPgd1)) {
          _tmpPpgPgd1 = null;
        } else {
          _tmpPpgPgd1 = _cursor.getString(_cursorIndexOfPpgPgd1);
        }
        final String _tmpPpgPgd2;
        if (_cursor.isNull(_cursorIndexOfPpgPgd2)) {
          _tmpPpgPgd2 = null;
        } else {
          _tmpPpgPgd2 = _cursor.getString(_cursorIndexOfPpgPgd2);
        }
        final String _tmpPpgPgd3;
        if (_cursor.isNull(_cursorIndexOfPpgPgd3)) {
          _tmpPpgPgd3 = null;
        } else {
          _tmpPpgPgd3 = _cursor.getString(_cursorIndexOfPpgPgd3);
        }
        final String _tmpPpgPgd4;
        if (_cursor.isNull(_cursorIndexOfPpgPgd4)) {
          _tmpPpgPgd4 = null;
        } else {
          _tmpPpgPgd4 = _cursor.getString(_cursorIndexOfPpgPgd4);
        }
        final String _tmpPpgIrpd1;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd1)) {
          _tmpPpgIrpd1 = null;
        } else {
          _tmpPpgIrpd1 = _cursor.getString(_cursorIndexOfPpgIrpd1);
        }
        final String _tmpPpgIrpd2;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd2)) {
          _tmpPpgIrpd2 = null;
        } else {
          _tmpPpgIrpd2 = _cursor.getString(_cursorIndexOfPpgIrpd2);
        }
        final String _tmpPpgIrpd3;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd3)) {
          _tmpPpgIrpd3 = null;
        } else {
          _tmpPpgIrpd3 = _cursor.getString(_cursorIndexOfPpgIrpd3);
        }
        final String _tmpPpgIrpd4;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd4)) {
          _tmpPpgIrpd4 = null;
        } else {
          _tmpPpgIrpd4 = _cursor.getString(_cursorIndexOfPpgIrpd4);
        }
        final String _tmpEcgResult;
        if (_cursor.isNull(_cursorIndexOfEcgResult)) {
          _tmpEcgResult = null;
        } else {
          _tmpEcgResult = _cursor.getString(_cursorIndexOfEcgResult);
        }
        final String _tmpPpgResult;
        if (_cursor.isNull(_cursorIndexOfPpgResult)) {
          _tmpPpgResult = null;
        } else {
          _tmpPpgResult = _cursor.getString(_cursorIndexOfPpgResult);
        }
        final int _tmpUpload;
        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpPwaLength;
        _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
        final String _tmpPwa;
        if (_cursor.isNull(_cursorIndexOfPwa)) {
          _tmpPwa = null;
        } else {
          _tmpPwa = _cursor.getString(_cursorIndexOfPwa);
        }
        final String _tmpDebug;
        if (_cursor.isNull(_cursorIndexOfDebug)) {
          _tmpDebug = null;
        } else {
          _tmpDebug = _cursor.getString(_cursorIndexOfDebug);
        }
        final String _tmpTimes;
        if (_cursor.isNull(_cursorIndexOfTimes)) {
          _tmpTimes = null;
        } else {
          _tmpTimes = _cursor.getString(_cursorIndexOfTimes);
        }
        final int _tmpChannel;
        _tmpChannel = _cursor.getInt(_cursorIndexOfChannel);
        // Entities are built the same positional way as in the other readers, one per selected
        // row.
        _item = new PwvDataDetail(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpEcg,_tmpPpgPgd1,_tmpPpgPgd2,_tmpPpgPgd3,_tmpPpgPgd4,_tmpPpgIrpd1,_tmpPpgIrpd2,_tmpPpgIrpd3,_tmpPpgIrpd4,_tmpEcgResult,_tmpPpgResult,_tmpUpload,_tmpSource,_tmpPwaLength,_tmpPwa,_tmpDebug,_tmpTimes,_tmpChannel);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to ten rows of one ssoid whose is_upload is 0, oldest first.
   */
  @Override
  public List<PwvDataDetail> getAllNeedUploadData(final String ssoid) {
    // ORDER BY time ASC then LIMIT 10 picks the oldest pending rows: with 25 pending rows, the 10
    // with the smallest times come back. Repeated calls return those same rows until their
    // is_upload changes or they are deleted.
    final String _sql = "SELECT * FROM pwv_measure_data_detail WHERE ssoid = ?  AND is_upload = 0  ORDER BY time ASC LIMIT 10";
    // One placeholder, the ssoid, so the argument count is 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ssoid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ssoid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
      final int _cursorIndexOfPwvId = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_id");
      final int _cursorIndexOfEcg = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg");
      final int _cursorIndexOfPpgPgd1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd1");
      final int _cursorIndexOfPpgPgd2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd2");
      final int _cursorIndexOfPpgPgd3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd3");
      final int _cursorIndexOfPpgPgd4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd4");
      final int _cursorIndexOfPpgIrpd1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd1");
      final int _cursorIndexOfPpgIrpd2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd2");
      final int _cursorIndexOfPpgIrpd3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd3");
      final int _cursorIndexOfPpgIrpd4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd4");
      final int _cursorIndexOfEcgResult = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_result");
      final int _cursorIndexOfPpgResult = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_result");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
      final int _cursorIndexOfPwa = CursorUtil.getColumnIndexOrThrow(_cursor, "pwa");
      final int _cursorIndexOfDebug = CursorUtil.getColumnIndexOrThrow(_cursor, "debug");
      final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      // At most ten rows because of the LIMIT, so the list stays small whatever the table size.
      final List<PwvDataDetail> _result = new ArrayList<PwvDataDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PwvDataDetail _item;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpSsoid;
        if (_cursor.isNull(_cursorIndexOfSsoid)) {
          _tmpSsoid = null;
        } else {
          _tmpSsoid = _cursor.getString(_cursorIndexOfSsoid);
        }
        final String _tmpPwvId;
        if (_cursor.isNull(_cursorIndexOfPwvId)) {
          _tmpPwvId = null;
        } else {
          _tmpPwvId = _cursor.getString(_cursorIndexOfPwvId);
        }
        final String _tmpEcg;
        if (_cursor.isNull(_cursorIndexOfEcg)) {
          _tmpEcg = null;
        } else {
          _tmpEcg = _cursor.getString(_cursorIndexOfEcg);
        }
        final String _tmpPpgPgd1;
        if (_cursor.isNull(_cursorIndexOfPpgPgd1)) {
          _tmpPpgPgd1 = null;
        } else {
          _tmpPpgPgd1 = _cursor.getString(_cursorIndexOfPpgPgd1);
        }
        final String _tmpPpgPgd2;
        if (_cursor.isNull(_cursorIndexOfPpgPgd2)) {
          _tmpPpgPgd2 = null;
        } else {
          _tmpPpgPgd2 = _cursor.getString(_cursorIndexOfPpgPgd2);
        }
        final String _tmpPpgPgd3;
        if (_cursor.isNull(_cursorIndexOfPpgPgd3)) {
          _tmpPpgPgd3 = null;
        } else {
          _tmpPpgPgd3 = _cursor.getString(_cursorIndexOfPpgPgd3);
        }
        final String _tmpPpgPgd4;
        if (_cursor.isNull(_cursorIndexOfPpgPgd4)) {
          _tmpPpgPgd4 = null;
        } else {
          _tmpPpgPgd4 = _cursor.getString(_cursorIndexOfPpgPgd4);
        }
        final String _tmpPpgIrpd1;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd1)) {
          _tmpPpgIrpd1 = null;
        } else {
          _tmpPpgIrpd1 = _cursor.getString(_cursorIndexOfPpgIrpd1);
        }
        final String _tmpPpgIrpd2;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd2)) {
          _tmpPpgIrpd2 = null;
        } else {
          _tmpPpgIrpd2 = _cursor.getString(_cursorIndexOfPpgIrpd2);
        }
        final String _tmpPpgIrpd3;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd3)) {
          _tmpPpgIrpd3 = null;
        } else {
          _tmpPpgIrpd3 = _cursor.getString(_cursorIndexOfPpgIrpd3);
        }
        final String _tmpPpgIrpd4;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd4)) {
          _tmpPpgIrpd4 = null;
        } else {
          _tmpPpgIrpd4 = _cursor.getString(_cursorIndexOfPpgIrpd4);
        }
        final String _tmpEcgResult;
        if (_cursor.isNull(_cursorIndexOfEcgResult)) {
          _tmpEcgResult = null;
        } else {
          _tmpEcgResult = _cursor.getString(_cursorIndexOfEcgResult);
        }
        final String _tmpPpgResult;
        if (_cursor.isNull(_cursorIndexOfPpgResult)) {
          _tmpPpgResult = null;
        } else {
          _tmpPpgResult = _cursor.getString(_cursorIndexOfPpgResult);
        }
        final int _tmpUpload;
        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpPwaLength;
        _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
        final String _tmpPwa;
        if (_cursor.isNull(_cursorIndexOfPwa)) {
          _tmpPwa = null;
        } else {
          _tmpPwa = _cursor.getString(_cursorIndexOfPwa);
        }
        final String _tmpDebug;
        if (_cursor.isNull(_cursorIndexOfDebug)) {
          _tmpDebug = null;
        } else {
          _tmpDebug = _cursor.getString(_cursorIndexOfDebug);
        }
        final String _tmpTimes;
        if (_cursor.isNull(_cursorIndexOfTimes)) {
          _tmpTimes = null;
        } else {
          _tmpTimes = _cursor.getString(_cursorIndexOfTimes);
        }
        final int _tmpChannel;
        _tmpChannel = _cursor.getInt(_cursorIndexOfChannel);
        // Each pending row becomes an entity whose upload value is the 0 the query filtered on.
        _item = new PwvDataDetail(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpEcg,_tmpPpgPgd1,_tmpPpgPgd2,_tmpPpgPgd3,_tmpPpgPgd4,_tmpPpgIrpd1,_tmpPpgIrpd2,_tmpPpgIrpd3,_tmpPpgIrpd4,_tmpEcgResult,_tmpPpgResult,_tmpUpload,_tmpSource,_tmpPwaLength,_tmpPwa,_tmpDebug,_tmpTimes,_tmpChannel);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the row of one ssoid with the given pwv_id, returning null when there is none.
   */
  @Override
  public PwvDataDetail getDataByPwvId(final String pwvId, final String ssoid) {
    final String _sql = "SELECT * FROM pwv_measure_data_detail WHERE ssoid = ? AND pwv_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The parameters are declared pwvId then ssoid, but the SQL lists ssoid first, so ssoid goes
    // to index 1 and pwvId to index 2.
    int _argIndex = 1;
    if (ssoid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ssoid);
    }
    _argIndex = 2;
    // A null pwvId binds NULL, which matches no row, so the result is then null.
    if (pwvId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pwvId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
      final int _cursorIndexOfPwvId = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_id");
      final int _cursorIndexOfEcg = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg");
      final int _cursorIndexOfPpgPgd1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd1");
      final int _cursorIndexOfPpgPgd2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd2");
      final int _cursorIndexOfPpgPgd3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd3");
      final int _cursorIndexOfPpgPgd4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_pgd4");
      final int _cursorIndexOfPpgIrpd1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd1");
      final int _cursorIndexOfPpgIrpd2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd2");
      final int _cursorIndexOfPpgIrpd3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd3");
      final int _cursorIndexOfPpgIrpd4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_irpd4");
      final int _cursorIndexOfEcgResult = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_result");
      final int _cursorIndexOfPpgResult = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_result");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
      final int _cursorIndexOfPwa = CursorUtil.getColumnIndexOrThrow(_cursor, "pwa");
      final int _cursorIndexOfDebug = CursorUtil.getColumnIndexOrThrow(_cursor, "debug");
      final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final PwvDataDetail _result;
      // Only the first matching row is mapped; with no ORDER BY in the SQL, which row comes first
      // when several share a pwv_id is not fixed by this query.
      if(_cursor.moveToFirst()) {
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpSsoid;
        if (_cursor.isNull(_cursorIndexOfSsoid)) {
          _tmpSsoid = null;
        } else {
          _tmpSsoid = _cursor.getString(_cursorIndexOfSsoid);
        }
        final String _tmpPwvId;
        if (_cursor.isNull(_cursorIndexOfPwvId)) {
          _tmpPwvId = null;
        } else {
          _tmpPwvId = _cursor.getString(_cursorIndexOfPwvId);
        }
        final String _tmpEcg;
        if (_cursor.isNull(_cursorIndexOfEcg)) {
          _tmpEcg = null;
        } else {
          _tmpEcg = _cursor.getString(_cursorIndexOfEcg);
        }
        final String _tmpPpgPgd1;
        if (_cursor.isNull(_cursorIndexOfPpgPgd1)) {
          _tmpPpgPgd1 = null;
        } else {
          _tmpPpgPgd1 = _cursor.getString(_cursorIndexOfPpgPgd1);
        }
        final String _tmpPpgPgd2;
        if (_cursor.isNull(_cursorIndexOfPpgPgd2)) {
          _tmpPpgPgd2 = null;
        } else {
          _tmpPpgPgd2 = _cursor.getString(_cursorIndexOfPpgPgd2);
        }
        final String _tmpPpgPgd3;
        if (_cursor.isNull(_cursorIndexOfPpgPgd3)) {
          _tmpPpgPgd3 = null;
        } else {
          _tmpPpgPgd3 = _cursor.getString(_cursorIndexOfPpgPgd3);
        }
        final String _tmpPpgPgd4;
        if (_cursor.isNull(_cursorIndexOfPpgPgd4)) {
          _tmpPpgPgd4 = null;
        } else {
          _tmpPpgPgd4 = _cursor.getString(_cursorIndexOfPpgPgd4);
        }
        final String _tmpPpgIrpd1;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd1)) {
          _tmpPpgIrpd1 = null;
        } else {
          _tmpPpgIrpd1 = _cursor.getString(_cursorIndexOfPpgIrpd1);
        }
        final String _tmpPpgIrpd2;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd2)) {
          _tmpPpgIrpd2 = null;
        } else {
          _tmpPpgIrpd2 = _cursor.getString(_cursorIndexOfPpgIrpd2);
        }
        final String _tmpPpgIrpd3;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd3)) {
          _tmpPpgIrpd3 = null;
        } else {
          _tmpPpgIrpd3 = _cursor.getString(_cursorIndexOfPpgIrpd3);
        }
        final String _tmpPpgIrpd4;
        if (_cursor.isNull(_cursorIndexOfPpgIrpd4)) {
          _tmpPpgIrpd4 = null;
        } else {
          _tmpPpgIrpd4 = _cursor.getString(_cursorIndexOfPpgIrpd4);
        }
        final String _tmpEcgResult;
        if (_cursor.isNull(_cursorIndexOfEcgResult)) {
          _tmpEcgResult = null;
        } else {
          _tmpEcgResult = _cursor.getString(_cursorIndexOfEcgResult);
        }
        final String _tmpPpgResult;
        if (_cursor.isNull(_cursorIndexOfPpgResult)) {
          _tmpPpgResult = null;
        } else {
          _tmpPpgResult = _cursor.getString(_cursorIndexOfPpgResult);
        }
        final int _tmpUpload;
        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpPwaLength;
        _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
        final String _tmpPwa;
        if (_cursor.isNull(_cursorIndexOfPwa)) {
          _tmpPwa = null;
        } else {
          _tmpPwa = _cursor.getString(_cursorIndexOfPwa);
        }
        final String _tmpDebug;
        if (_cursor.isNull(_cursorIndexOfDebug)) {
          _tmpDebug = null;
        } else {
          _tmpDebug = _cursor.getString(_cursorIndexOfDebug);
        }
        final String _tmpTimes;
        if (_cursor.isNull(_cursorIndexOfTimes)) {
          _tmpTimes = null;
        } else {
          _tmpTimes = _cursor.getString(_cursorIndexOfTimes);
        }
        final int _tmpChannel;
        _tmpChannel = _cursor.getInt(_cursorIndexOfChannel);
        _result = new PwvDataDetail(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpEcg,_tmpPpgPgd1,_tmpPpgPgd2,_tmpPpgPgd3,_tmpPpgPgd4,_tmpPpgIrpd1,_tmpPpgIrpd2,_tmpPpgIrpd3,_tmpPpgIrpd4,_tmpEcgResult,_tmpPpgResult,_tmpUpload,_tmpSource,_tmpPwaLength,_tmpPwa,_tmpDebug,_tmpTimes,_tmpChannel);
      } else {
        // No matching row gives null, as in getDataByTime.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
