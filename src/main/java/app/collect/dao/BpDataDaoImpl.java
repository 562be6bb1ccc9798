/*
 * Stores and reads rows of the bp_collection_data table through a RoomDatabase, mapping each row
 * to and from a BpDataEntity across thirteen columns. Every write (insert, both updates, both
 * deletes) runs in its own transaction that is begun, marked successful and ended here, so a
 * thrown exception rolls that write back. Every read binds ssoid and taskInstanceId, plus a lower
 * time bound for three of them, runs the query through DBUtil and copies each cursor row into a
 * new BpDataEntity. The only shared state is the database and the adapters and statements built
 * once in the constructor. Each DAO method except getRequiredConverters calls
 * assertNotSuspendingTransaction before it touches the database.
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

import com.heytap.research.db.entity.BpDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements BpDataDao by hand-written SQL against one table. Each method is self-contained:
 * writes wrap their own transaction, and reads open and close their own cursor. Instances keep no
 * per-call state, so the only thing shared between calls is what the constructor builds.
 */
public final class BpDataDaoImpl implements BpDataDao{
    /**
     * Database that every adapter, shared statement and query below is bound to; all transactions
     * begin and end on it.
     */
    private final RoomDatabase __db;
    /**
     * Insert adapter whose statement uses INSERT OR REPLACE, so an incoming row that conflicts
     * with an existing key replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<BpDataEntity> __insertionAdapterOfBpCollectionData;
    /**
     * Update adapter; its statement finds the target row by the entity's time and ssoid.
     */
    private final EntityDeletionOrUpdateAdapter<BpDataEntity> __updateAdapterOfBpCollectionData;
    /**
     * Reusable compiled DELETE for one taskInstanceId; each acquire must be paired with a release,
     * which deleteAllByTaskId does in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllByTaskId;
    /**
     * Reusable compiled DELETE with no WHERE clause; deleteAll pairs its acquire and release the
     * same way.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Builds the two entity adapters and the two shared delete statements once, so later calls
     * reuse the same SQL text instead of rebuilding it on every call.
     */
    public BpDataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBpCollectionData = new EntityInsertionAdapter<BpDataEntity>(__db) {
            @Override
            protected String createQuery() {
                // The column list order fixes the placeholder order, so bind below must use index
                // 1 for time through index 13 for taskInstanceId; adding or reordering a column
                // means changing both places together.
                return "INSERT OR REPLACE INTO `bp_collection_data` (`time`,`ssoid`,`systolic`,`diastolic`,`arrhythmiaFlg`,`bmFlg`,`cwsFlg`,`deviceCode`,`deviceSn`,`measureUser`,`pulse`,`isValid`,`taskInstanceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, BpDataEntity value) {
                // Indexes follow the column list above. The three String fields (ssoid,
                // deviceCode, deviceSn) are checked for null and bound with bindNull, because
                // Android's bindString rejects a null value.
                stmt.bindLong(1, value.getTime());
                if (value.getSsoid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSsoid());
                }
                // Numeric fields are bound with bindLong; int getters widen to long without loss,
                // so for example systolic 120 is stored as 120.
                stmt.bindLong(3, value.getSystolic());
                stmt.bindLong(4, value.getDiastolic());
                stmt.bindLong(5, value.getArrhythmiaFlg());
                stmt.bindLong(6, value.getBmFlg());
                stmt.bindLong(7, value.getCwsFlg());
                if (value.getDeviceCode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDeviceCode());
                }
                if (value.getDeviceSn() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDeviceSn());
                }
                stmt.bindLong(10, value.getMeasureUser());
                stmt.bindLong(11, value.getPulse());
                // The entity's getValid value goes into the column named isValid; the read methods
                // map it back the same way through the isValid column index.
                stmt.bindLong(12, value.getValid());
                stmt.bindLong(13, value.getTaskInstanceId());
            }
        };
        this.__updateAdapterOfBpCollectionData = new EntityDeletionOrUpdateAdapter<BpDataEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint violation throw and undo this statement. Because
                // setTransactionSuccessful is then skipped in the caller, endTransaction rolls
                // back the whole batch.
                return "UPDATE OR ABORT `bp_collection_data` SET `time` = ?,`ssoid` = ?,`systolic` = ?,`diastolic` = ?,`arrhythmiaFlg` = ?,`bmFlg` = ?,`cwsFlg` = ?,`deviceCode` = ?,`deviceSn` = ?,`measureUser` = ?,`pulse` = ?,`isValid` = ?,`taskInstanceId` = ? WHERE `time` = ? AND `ssoid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, BpDataEntity value) {
                // Placeholders 1 to 13 set every column from the entity. Placeholders 14 and 15
                // reuse time and ssoid as the row selector. For an entity with time 1000 and ssoid
                // "a", the statement sets all columns WHERE time = 1000 AND ssoid = 'a'. As a
                // result, an entity whose time no longer matches its stored row updates nothing.
                stmt.bindLong(1, value.getTime());
                if (value.getSsoid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSsoid());
                }
                stmt.bindLong(3, value.getSystolic());
                stmt.bindLong(4, value.getDiastolic());
                stmt.bindLong(5, value.getArrhythmiaFlg());
                stmt.bindLong(6, value.getBmFlg());
                stmt.bindLong(7, value.getCwsFlg());
                if (value.getDeviceCode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDeviceCode());
                }
                if (value.getDeviceSn() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDeviceSn());
                }
                stmt.bindLong(10, value.getMeasureUser());
                stmt.bindLong(11, value.getPulse());
                stmt.bindLong(12, value.getValid());
                stmt.bindLong(13, value.getTaskInstanceId());
                // The key values are bound a second time for the WHERE clause. They come from the
                // same getters as placeholders 1 and 2, so the SET part never moves a row to a
                // different key.
                stmt.bindLong(14, value.getTime());
                // When ssoid is null, the WHERE clause becomes ssoid = NULL. That is never true in
                // SQL, so such an entity updates no row and adds 0 to the affected count.
                if (value.getSsoid() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getSsoid());
                }
            }
        };
        this.__preparedStmtOfDeleteAllByTaskId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row with the given taskInstanceId, whatever its ssoid, time or
                // isValid value.
                final String _query = "DELETE  FROM bp_collection_data WHERE taskInstanceId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row in the table with no filter.
                final String _query = "DELETE  FROM bp_collection_data";
                return _query;
            }
        };
    }

    /**
     * Inserts a single entity in its own transaction. If the insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the work back; the exception
     * still reaches the caller.
     */
    @Override
    public void insert(final BpDataEntity bpData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBpCollectionData.insert(bpData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates all given entities inside one transaction, so a failure on any one of them rolls
     * back the ones before it. The affected-row count from handleMultiple is discarded here.
     */
    @Override
    public void updateBpData(final BpDataEntity... bpData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfBpCollectionData.handleMultiple(bpData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same as the varargs form, but returns how many rows were changed, summed by handleMultiple
     * over the list. For example, a list of three entities where only two match a stored time and
     * ssoid returns 2, and an empty list returns 0.
     */
    @Override
    public int updateBpData(final List<BpDataEntity> list) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__updateAdapterOfBpCollectionData.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _total;
    }

    /**
     * Deletes all rows for one taskInstanceId. The shared statement is acquired and bound first,
     * then run inside a transaction, and released in the outer finally so it goes back for reuse
     * even if the delete throws.
     */
    @Override
    public void deleteAllByTaskId(final int taskInstanceId) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the cached compiled statement; it stays reserved until the release
        // below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByTaskId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, taskInstanceId);
        try {
            __db.beginTransaction();
            try {
                // The number of deleted rows is returned by executeUpdateDelete but ignored.
                // Deleting a taskInstanceId with no rows is not an error.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Releasing in this outer finally keeps the shared statement reusable even when begin
            // or end of the transaction throws.
            __preparedStmtOfDeleteAllByTaskId.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                // Runs the unfiltered DELETE; the count of removed rows is not returned to the
                // caller.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Returns the shared statement so the next deleteAll can reuse it.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns every row for the ssoid and taskInstanceId pair, with no time or isValid filter. The
     * query has no ORDER BY, so SQLite decides the row order.
     */
    @Override
    public List<BpDataEntity> getAllBpData(final String ssoid, final int taskInstanceId) {
        final String _sql = "SELECT * FROM bp_collection_data WHERE ssoid = ? AND taskInstanceId = ?";
        // Takes a pooled query object sized for two arguments; it must go back through release in
        // the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null ssoid is bound as NULL, and ssoid = NULL matches no row, so a null ssoid yields
        // an empty list.
        if (ssoid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ssoid);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, taskInstanceId);
        __db.assertNotSuspendingTransaction();
        // The query runs on the database directly. The false flag means the cursor is used as
        // returned, and the null means no cancellation signal is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop. SELECT * column order
            // therefore does not matter, and a missing column throws instead of reading the wrong
            // data.
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
            final int _cursorIndexOfSystolic = CursorUtil.getColumnIndexOrThrow(_cursor, "systolic");
            final int _cursorIndexOfDiastolic = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolic");
            final int _cursorIndexOfArrhythmiaFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "arrhythmiaFlg");
            final int _cursorIndexOfBmFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "bmFlg");
            final int _cursorIndexOfCwsFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "cwsFlg");
            final int _cursorIndexOfDeviceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCode");
            final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
            final int _cursorIndexOfMeasureUser = CursorUtil.getColumnIndexOrThrow(_cursor, "measureUser");
            final int _cursorIndexOfPulse = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse");
            final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
            final int _cursorIndexOfTaskInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInstanceId");
            // The list is presized to the cursor's row count, so rows are appended without the
            // list growing.
            final List<BpDataEntity> _result = new ArrayList<BpDataEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BpDataEntity _item;
                final long _tmpTime;
                // time is read as a long to match how it was bound, keeping the full 64-bit value.
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final String _tmpSsoid;
                // String columns are checked with isNull so a stored NULL comes back as a Java
                // null, matching how insert wrote it.
                if (_cursor.isNull(_cursorIndexOfSsoid)) {
                    _tmpSsoid = null;
                } else {
                    _tmpSsoid = _cursor.getString(_cursorIndexOfSsoid);
                }
                final int _tmpSystolic;
                // Numeric columns other than time are read with getInt, narrowing the stored long
                // back to the entity's int fields.
                _tmpSystolic = _cursor.getInt(_cursorIndexOfSystolic);
                final int _tmpDiastolic;
                _tmpDiastolic = _cursor.getInt(_cursorIndexOfDiastolic);
                final int _tmpArrhythmiaFlg;
                _tmpArrhythmiaFlg = _cursor.getInt(_cursorIndexOfArrhythmiaFlg);
                final int _tmpBmFlg;
                _tmpBmFlg = _cursor.getInt(_cursorIndexOfBmFlg);
                final int _tmpCwsFlg;
                _tmpCwsFlg = _cursor.getInt(_cursorIndexOfCwsFlg);
                final String _tmpDeviceCode;
                if (_cursor.isNull(_cursorIndexOfDeviceCode)) {
                    _tmpDeviceCode = null;
                } else {
                    _tmpDeviceCode = _cursor.getString(_cursorIndexOfDeviceCode);
                }
                final String _tmpDeviceSn;
                if (_cursor.isNull(_cursorIndexOfDeviceSn)) {
                    _tmpDeviceSn = null;
                } else {
                    _tmpDeviceSn = _cursor.getString(_cursorIndexOfDeviceSn);
                }
                final int _tmpMeasureUser;
                _tmpMeasureUser = _cursor.getInt(_cursorIndexOfMeasureUser);
                final int _tmpPulse;
                _tmpPulse = _cursor.getInt(_cursorIndexOfPulse);
                final int _tmpValid;
                _tmpValid = _cursor.getInt(_cursorIndexOfValid);
                final int _tmpTaskInstanceId;
                _tmpTaskInstanceId = _cursor.getInt(_cursorIndexOfTaskInstanceId);
                // Constructor arguments follow the same thirteen-column order as the insert
                // binding; keep both in step if the entity changes.
                _item = new BpDataEntity(_tmpTime,_tmpSsoid,_tmpSystolic,_tmpDiastolic,_tmpArrhythmiaFlg,_tmpBmFlg,_tmpCwsFlg,_tmpDeviceCode,_tmpDeviceSn,_tmpMeasureUser,_tmpPulse,_tmpValid,_tmpTaskInstanceId);
                _result.add(_item);
            }
            // When no row matches, the loop never runs and an empty, non-null list is returned.
            return _result;
        } finally {
            // The cursor is closed and the query object released on both the normal and the
            // exception path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because every column maps directly to a long, int or String, so no
     * type converter classes are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns rows for ssoid and taskInstanceId with time at or after the given value and isValid
     * not equal to 2, highest diastolic first. For example, diastolic values 80, 95 and 70 come
     * back as 95, 80, 70. Rows with equal diastolic have no defined order between them.
     */
    @Override
    public List<BpDataEntity> getBpDataOrderByDiastolic(final String ssoid, final int taskInstanceId,
                                                        final long time) {
        // isValid != 2 drops rows whose isValid is 2. A NULL isValid would also be dropped, since
        // NULL != 2 is not true in SQL.
        final String _sql = "SELECT * FROM bp_collection_data WHERE ssoid = ? AND taskInstanceId = ? AND time >= ? AND isValid != 2 ORDER BY diastolic DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (ssoid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ssoid);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, taskInstanceId);
        _argIndex = 3;
        // The time bound is inclusive: a row whose time equals the argument is returned.
        _statement.bindLong(_argIndex, time);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Same name-based column lookup as getAllBpData, so the row mapping below stays
            // correct even if the table's column order changes.
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
            final int _cursorIndexOfSystolic = CursorUtil.getColumnIndexOrThrow(_cursor, "systolic");
            final int _cursorIndexOfDiastolic = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolic");
            final int _cursorIndexOfArrhythmiaFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "arrhythmiaFlg");
            final int _cursorIndexOfBmFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "bmFlg");
            final int _cursorIndexOfCwsFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "cwsFlg");
            final int _cursorIndexOfDeviceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCode");
            final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
            final int _cursorIndexOfMeasureUser = CursorUtil.getColumnIndexOrThrow(_cursor, "measureUser");
            final int _cursorIndexOfPulse = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse");
            final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
            final int _cursorIndexOfTaskInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInstanceId");
            // Rows are added in cursor order, so the list keeps the descending diastolic order set
            // by the SQL.
            final List<BpDataEntity> _result = new ArrayList<BpDataEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BpDataEntity _item;
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final String _tmpSsoid;
                if (_cursor.isNull(_cursorIndexOfSsoid)) {
                    _tmpSsoid = null;
                } else {
                    _tmpSsoid = _cursor.getString(_cursorIndexOfSsoid);
                }
                final int _tmpSystolic;
                _tmpSystolic = _cursor.getInt(_cursorIndexOfSystolic);
                final int _tmpDiastolic;
                _tmpDiastolic = _cursor.getInt(_cursorIndexOfDiastolic);
                final int _tmpArrhythmiaFlg;
                _tmpArrhythmiaFlg = _cursor.getInt(_cursorIndexOfArrhythmiaFlg);
                final int _tmpBmFlg;
                _tmpBmFlg = _cursor.getInt(_cursorIndexOfBmFlg);
                final int _tmpCwsFlg;
                _tmpCwsFlg = _cursor.getInt(_cursorIndexOfCwsFlg);
                final String _tmpDeviceCode;
                if (_cursor.isNull(_cursorIndexOfDeviceCode)) {
                    _tmpDeviceCode = null;
                } else {
                    _tmpDeviceCode = _cursor.getString(_cursorIndexOfDeviceCode);
                }
                final String _tmpDeviceSn;
                if (_cursor.isNull(_cursorIndexOfDeviceSn)) {
                    _tmpDeviceSn = null;
                } else {
                    _tmpDeviceSn = _cursor.getString(_cursorIndexOfDeviceSn);
                }
                final int _tmpMeasureUser;
                _tmpMeasureUser = _cursor.getInt(_cursorIndexOfMeasureUser);
                final int _tmpPulse;
                _tmpPulse = _cursor.getInt(_cursorIndexOfPulse);
                final int _tmpValid;
                _tmpValid = _cursor.getInt(_cursorIndexOfValid);
                final int _tmpTaskInstanceId;
                _tmpTaskInstanceId = _cursor.getInt(_cursorIndexOfTaskInstanceId);
                // Each row becomes a new entity built in the fixed column order.
                _item = new BpDataEntity(_tmpTime,_tmpSsoid,_tmpSystolic,_tmpDiastolic,_tmpArrhythmiaFlg,_tmpBmFlg,_tmpCwsFlg,_tmpDeviceCode,_tmpDeviceSn,_tmpMeasureUser,_tmpPulse,_tmpValid,_tmpTaskInstanceId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup runs even if mapping a row throws partway through the loop.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same filter as getBpDataOrderByDiastolic, but sorted by systolic descending. For example,
     * systolic values 130, 145 and 118 come back as 145, 130, 118.
     */
    @Override
    public List<BpDataEntity> getBpDataOrderBySystolic(final String ssoid, final int taskInstanceId,
                                                       final long time) {
        // Only the ORDER BY column differs from the diastolic query; the WHERE clause and the
        // three placeholders are the same.
        final String _sql = "SELECT * FROM bp_collection_data WHERE ssoid = ? AND taskInstanceId = ? AND time >= ? AND isValid != 2 ORDER BY systolic DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (ssoid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ssoid);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, taskInstanceId);
        _argIndex = 3;
        // The third placeholder is the inclusive lower time bound, bound as a long.
        _statement.bindLong(_argIndex, time);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
            final int _cursorIndexOfSystolic = CursorUtil.getColumnIndexOrThrow(_cursor, "systolic");
            final int _cursorIndexOfDiastolic = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolic");
            final int _cursorIndexOfArrhythmiaFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "arrhythmiaFlg");
            final int _cursorIndexOfBmFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "bmFlg");
            final int _cursorIndexOfCwsFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "cwsFlg");
            final int _cursorIndexOfDeviceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCode");
            final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
            final int _cursorIndexOfMeasureUser = CursorUtil.getColumnIndexOrThrow(_cursor, "measureUser");
            final int _cursorIndexOfPulse = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse");
            final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
            final int _cursorIndexOfTaskInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInstanceId");
            // Presized list; rows are appended in the sorted order the cursor delivers.
            final List<BpDataEntity> _result = new ArrayList<BpDataEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BpDataEntity _item;
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final String _tmpSsoid;
                if (_cursor.isNull(_cursorIndexOfSsoid)) {
                    _tmpSsoid = null;
                } else {
                    _tmpSsoid = _cursor.getString(_cursorIndexOfSsoid);
                }
                final int _tmpSystolic;
                _tmpSystolic = _cursor.getInt(_cursorIndexOfSystolic);
                final int _tmpDiastolic;
                _tmpDiastolic = _cursor.getInt(_cursorIndexOfDiastolic);
                final int _tmpArrhythmiaFlg;
                _tmpArrhythmiaFlg = _cursor.getInt(_cursorIndexOfArrhythmiaFlg);
                final int _tmpBmFlg;
                _tmpBmFlg = _cursor.getInt(_cursorIndexOfBmFlg);
                final int _tmpCwsFlg;
                _tmpCwsFlg = _cursor.getInt(_cursorIndexOfCwsFlg);
                final String _tmpDeviceCode;
                if (_cursor.isNull(_cursorIndexOfDeviceCode)) {
                    _tmpDeviceCode = null;
                } else {
                    _tmpDeviceCode = _cursor.getString(_cursorIndexOfDeviceCode);
                }
                final String _tmpDeviceSn;
                if (_cursor.isNull(_cursorIndexOfDeviceSn)) {
                    _tmpDeviceSn = null;
                } else {
                    _tmpDeviceSn = _cursor.getString(_cursorIndexOfDeviceSn);
                }
                final int _tmpMeasureUser;
                _tmpMeasureUser = _cursor.getInt(_cursorIndexOfMeasureUser);
                final int _tmpPulse;
                _tmpPulse = _cursor.getInt(_cursorIndexOfPulse);
                final int _tmpValid;
                _tmpValid = _cursor.getInt(_cursorIndexOfValid);
                final int _tmpTaskInstanceId;
                _tmpTaskInstanceId = _cursor.getInt(_cursorIndexOfTaskInstanceId);
                // Mapping is identical to the other reads, so all four queries return entities
                // with the same field layout.
                _item = new BpDataEntity(_tmpTime,_tmpSsoid,_tmpSystolic,_tmpDiastolic,_tmpArrhythmiaFlg,_tmpBmFlg,_tmpCwsFlg,_tmpDeviceCode,_tmpDeviceSn,_tmpMeasureUser,_tmpPulse,_tmpValid,_tmpTaskInstanceId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen together in every exit
            // path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows for ssoid and taskInstanceId with time at or after startTime and isValid not
     * equal to 2. There is no upper time bound, so every later row is included. The query has no
     * ORDER BY.
     */
    @Override
    public List<BpDataEntity> getBpDataInOnHour(final String ssoid, final int taskInstanceId,
                                                final long startTime) {
        // Same WHERE clause as the two sorted queries but with no sorting, so row order is
        // whatever SQLite produces.
        final String _sql = "SELECT * FROM bp_collection_data WHERE ssoid = ? AND taskInstanceId = ? AND time >= ? AND isValid != 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (ssoid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ssoid);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, taskInstanceId);
        _argIndex = 3;
        // startTime is the only time limit. A caller wanting a closed window must pass the start
        // and filter the end itself.
        _statement.bindLong(_argIndex, startTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
            final int _cursorIndexOfSystolic = CursorUtil.getColumnIndexOrThrow(_cursor, "systolic");
            final int _cursorIndexOfDiastolic = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolic");
            final int _cursorIndexOfArrhythmiaFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "arrhythmiaFlg");
            final int _cursorIndexOfBmFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "bmFlg");
            final int _cursorIndexOfCwsFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "cwsFlg");
            final int _cursorIndexOfDeviceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCode");
            final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
            final int _cursorIndexOfMeasureUser = CursorUtil.getColumnIndexOrThrow(_cursor, "measureUser");
            final int _cursorIndexOfPulse = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse");
            final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
            final int _cursorIndexOfTaskInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInstanceId");
            // Presized from the cursor count; an empty result still returns an empty list rather
            // than null.
            final List<BpDataEntity> _result = new ArrayList<BpDataEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BpDataEntity _item;
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final String _tmpSsoid;
                if (_cursor.isNull(_cursorIndexOfSsoid)) {
                    _tmpSsoid = null;
                } else {
                    _tmpSsoid = _cursor.getString(_cursorIndexOfSsoid);
                }
                final int _tmpSystolic;
                _tmpSystolic = _cursor.getInt(_cursorIndexOfSystolic);
                final int _tmpDiastolic;
                _tmpDiastolic = _cursor.getInt(_cursorIndexOfDiastolic);
                final int _tmpArrhythmiaFlg;
                _tmpArrhythmiaFlg = _cursor.getInt(_cursorIndexOfArrhythmiaFlg);
                final int _tmpBmFlg;
                _tmpBmFlg = _cursor.getInt(_cursorIndexOfBmFlg);
                final int _tmpCwsFlg;
                _tmpCwsFlg = _cursor.getInt(_cursorIndexOfCwsFlg);
                final String _tmpDeviceCode;
                if (_cursor.isNull(_cursorIndexOfDeviceCode)) {
                    _tmpDeviceCode = null;
                } else {
                    _tmpDeviceCode = _cursor.getString(_cursorIndexOfDeviceCode);
                }
                final String _tmpDeviceSn;
                if (_cursor.isNull(_cursorIndexOfDeviceSn)) {
                    _tmpDeviceSn = null;
                } else {
                    _tmpDeviceSn = _cursor.getString(_cursorIndexOfDeviceSn);
                }
                final int _tmpMeasureUser;
                _tmpMeasureUser = _cursor.getInt(_cursorIndexOfMeasureUser);
                final int _tmpPulse;
                _tmpPulse = _cursor.getInt(_cursorIndexOfPulse);
                final int _tmpValid;
                _tmpValid = _cursor.getInt(_cursorIndexOfValid);
                final int _tmpTaskInstanceId;
                _tmpTaskInstanceId = _cursor.getInt(_cursorIndexOfTaskInstanceId);
                // Builds each entity with the same argument order used by every read in this
                // class.
                _item = new BpDataEntity(_tmpTime,_tmpSsoid,_tmpSystolic,_tmpDiastolic,_tmpArrhythmiaFlg,_tmpBmFlg,_tmpCwsFlg,_tmpDeviceCode,_tmpDeviceSn,_tmpMeasureUser,_tmpPulse,_tmpValid,_tmpTaskInstanceId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled query object are released before the list reaches the
            // caller.
            _cursor.close();
            _statement.release();
        }
    }
}
