/*
 * Maps PwvHistoryEntity objects to and from rows of the SQLite table pwv_measure_history, using
 * the Room database handle passed to the constructor. The constructor prepares one insert adapter,
 * a delete adapter and an update adapter that both find a row by its time and ssoid columns, and
 * four reusable delete statements. Each method that writes through one of these opens a
 * transaction on the same handle, and that transaction commits only when no exception escapes. The
 * entity-returning read methods take a pooled query and bind arguments in the order of the ?
 * marks. They then copy all 35 columns of each cursor row into a new entity and free the cursor
 * and query in a finally block. Two methods hand their work to the interface's default
 * implementations, and only one of them wraps that work in a transaction.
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

import com.heytap.research.db.entity.PwvHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only final references, all set once in the constructor: the database plus seven statement
 * holders. No method keeps data in fields between calls. Each call takes its own pooled query or
 * borrowed statement and gives it back, and each read closes its own cursor, always in finally
 * blocks. A change to a method has to keep that acquire, use and release order, or statements and
 * cursors leak.
 */
public final class PwvHistoryDaoImpl implements PwvHistoryDao {
    /**
     * Every read and write goes through this handle. The adapters and shared statements below are
     * built against the same handle, so the SQL they run becomes part of whatever transaction the
     * calling method has opened on it.
     */
    private final RoomDatabase __db;

    /**
     * Used by insert and by both insertAll overloads. Its SQL is INSERT OR REPLACE, so a row that
     * collides with an existing one on a uniqueness constraint does not fail. SQLite removes the
     * old row and writes the incoming one in its place.
     */
    private final EntityInsertionAdapter<PwvHistoryEntity> __insertionAdapterOfPwvHistoryEntity;

    /**
     * Used by delete and deleteMul. It finds the row only by the time and ssoid of the entity
     * passed in and ignores every other field. An out-of-date copy of an entity therefore still
     * deletes the current row that has the same time and ssoid.
     */
    private final EntityDeletionOrUpdateAdapter<PwvHistoryEntity> __deletionAdapterOfPwvHistoryEntity;

    /**
     * Used by update. It rewrites all 35 columns of the row whose time and ssoid equal the
     * entity's own. The entity has to carry the complete desired state, because a field left at a
     * default value overwrites the stored value with that default.
     */
    private final EntityDeletionOrUpdateAdapter<PwvHistoryEntity> __updateAdapterOfPwvHistoryEntity;

    /**
     * Reusable delete for deleteHistoryByTime. It uses the same time-and-ssoid filter as the
     * delete adapter but takes raw values, so the caller needs no loaded entity.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteHistoryByTime;

    /**
     * Reusable delete for deleteAllBySsoid. It removes one ssoid's rows whatever their time,
     * upload flag or other columns hold.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllBySsoid;

    /**
     * Reusable delete for deleteBySsoidAndTimeLessThan. It is the only shared statement whose
     * changed-row count is returned to the caller.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBySsoidAndTimeLessThan;

    /**
     * Reusable delete for deleteAll. It has no WHERE clause and empties the table for every ssoid
     * at once.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only creates the seven statement holders and runs no SQL. Each holder gets its SQL text from
     * its createQuery override. The three adapters also fill the arguments themselves in bind,
     * while the four shared deletes get their arguments from the calling method. Constructing this
     * object therefore never touches the table.
     */
    public PwvHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPwvHistoryEntity = new EntityInsertionAdapter<PwvHistoryEntity>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement statement, PwvHistoryEntity entity) {
                // Bind positions 1 to 35 have to follow the column list in createQuery exactly,
                // one position per ? mark. A shifted position still runs without error whenever
                // the types fit, but it stores values under the wrong column. For example,
                // position 16 carries getUpload and must land in is_upload.
                statement.bindLong(1, entity.getTime());
                // Each of the nine text fields gets an explicit NULL when its getter returns null,
                // because the Android statement classes reject a null passed to bindString. The
                // read methods test for that NULL with isNull and turn it back into a Java null,
                // so a null field survives the round trip.
                if (entity.getSsoid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSsoid());
                }
                if (entity.getPwvId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPwvId());
                }
                // The four decimal fields at positions 4, 7, 27 and 28 are bound as doubles, and
                // the read methods get them back with getFloat. A float value therefore
                // round-trips unchanged. For example, 7.3f is widened to about 7.300000190734863
                // when stored and narrows back to exactly 7.3f when read.
                statement.bindDouble(4, entity.getPwvSpeed());
                // The 19 int fields are widened to long for binding and read back with getInt.
                // Nothing here checks ranges or meanings, so whatever int the entity holds is
                // stored as it is.
                statement.bindLong(5, entity.getHeartRate());
                statement.bindLong(6, entity.getAvgHeartRate());
                statement.bindDouble(7, entity.getPatMean());
                if (entity.getAdvice() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getAdvice());
                }
                if (entity.getActiveStatus() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getActiveStatus());
                }
                statement.bindLong(10, entity.getPwvLevel());
                statement.bindLong(11, entity.getSignalQuality());
                statement.bindLong(12, entity.getDuration());
                statement.bindLong(13, entity.getEcgInfo());
                if (entity.getAlgoInfo() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getAlgoInfo());
                }
                // Positions 15 and 16 are hand and then the upload flag. The upload flag goes into
                // the column named is_upload. getAllNeedUploadData filters that column on the
                // literal 0 and getAllNeedRemoveData on the literal 1, so the value written here
                // decides which of those two queries can see the row.
                statement.bindLong(15, entity.getHand());
                statement.bindLong(16, entity.getUpload());
                statement.bindLong(17, entity.getGender());
                statement.bindLong(18, entity.getAge());
                if (entity.getBirthday() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getBirthday());
                }
                statement.bindLong(20, entity.getHeight());
                statement.bindLong(21, entity.getWeight());
                statement.bindLong(22, entity.getPeerComparisonLevel());
                statement.bindLong(23, entity.getVersion());
                if (entity.getDeviceModel() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getDeviceModel());
                }
                // time at position 1 and these two fields at positions 25 and 26 are the only
                // 64-bit columns. They are bound with bindLong and read with getLong, so values
                // beyond the int range keep every digit.
                statement.bindLong(25, entity.getTimeBeginLong());
                statement.bindLong(26, entity.getTimeEndLong());
                statement.bindDouble(27, entity.getPwvDay());
                statement.bindDouble(28, entity.getPwvNight());
                statement.bindLong(29, entity.getVascularAge());
                if (entity.getAutoPwvInfo2() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getAutoPwvInfo2());
                }
                statement.bindLong(31, entity.getPwaLength());
                statement.bindLong(32, entity.getVascularRisk());
                statement.bindLong(33, entity.getRiskInfo());
                statement.bindLong(34, entity.getSource());
                // Position 35 fills the last of the 35 ? marks. Adding a column means adding,
                // together, a bind call, a column name and a ? mark here and in the update
                // adapter. It also means extending every read method that builds the entity.
                if (entity.getDeviceId() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, entity.getDeviceId());
                }
            }

            @Override
            protected String createQuery() {
                // On a uniqueness conflict, OR REPLACE deletes the conflicting row and inserts
                // this one, so the row id that insert returns belongs to the newly written row.
                // Every column is supplied, so no value of the replaced row is kept.
                return "INSERT OR REPLACE INTO `pwv_measure_history` (`time`,`ssoid`,`pwv_id`,`pwv_speed`,`heart_rate`,`avg_heart_rate`,`pat_mean`,`advice`,`active_status`,`pwv_level`,`signal_quality`,`duration`,`ecg_info`,`algo_info`,`hand`,`is_upload`,`gender`,`age`,`birthday`,`height`,`weight`,`peerComparisonLevel`,`version`,`deviceModel`,`timeBeginLong`,`timeEndLong`,`pwvDay`,`pwvNight`,`vascularAge`,`autoPwvInfo2`,`pwaLength`,`vascularRisk`,`riskInfo`,`source`,`deviceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // handle runs this DELETE for one entity and returns the number of rows it changed.
        // handleMultiple runs it once per entity and adds up the counts, which is what delete and
        // deleteMul return.
        this.__deletionAdapterOfPwvHistoryEntity = new EntityDeletionOrUpdateAdapter<PwvHistoryEntity>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement statement, PwvHistoryEntity entity) {
                // Only the two key positions are bound. If the entity's ssoid is null, position 2
                // becomes NULL and the WHERE clause compares ssoid = NULL. In SQL that comparison
                // is never true, so nothing is deleted and the count is 0.
                statement.bindLong(1, entity.getTime());
                if (entity.getSsoid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSsoid());
                }
            }

            @Override
            protected String createQuery() {
                return "DELETE FROM `pwv_measure_history` WHERE `time` = ? AND `ssoid` = ?";
            }
        };
        // Binds 37 values: the 35 new column values, followed by the two values that locate the
        // row to change.
        this.__updateAdapterOfPwvHistoryEntity = new EntityDeletionOrUpdateAdapter<PwvHistoryEntity>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement statement, PwvHistoryEntity entity) {
                // Positions 1 to 35 follow the insert adapter's order exactly, so the SET list and
                // the VALUES list share one column order. The two must be edited together.
                statement.bindLong(1, entity.getTime());
                if (entity.getSsoid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSsoid());
                }
                if (entity.getPwvId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPwvId());
                }
                statement.bindDouble(4, entity.getPwvSpeed());
                statement.bindLong(5, entity.getHeartRate());
                statement.bindLong(6, entity.getAvgHeartRate());
                statement.bindDouble(7, entity.getPatMean());
                if (entity.getAdvice() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getAdvice());
                }
                if (entity.getActiveStatus() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getActiveStatus());
                }
                statement.bindLong(10, entity.getPwvLevel());
                statement.bindLong(11, entity.getSignalQuality());
                statement.bindLong(12, entity.getDuration());
                statement.bindLong(13, entity.getEcgInfo());
                if (entity.getAlgoInfo() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getAlgoInfo());
                }
                statement.bindLong(15, entity.getHand());
                statement.bindLong(16, entity.getUpload());
                statement.bindLong(17, entity.getGender());
                statement.bindLong(18, entity.getAge());
                if (entity.getBirthday() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getBirthday());
                }
                statement.bindLong(20, entity.getHeight());
                statement.bindLong(21, entity.getWeight());
                statement.bindLong(22, entity.getPeerComparisonLevel());
                statement.bindLong(23, entity.getVersion());
                if (entity.getDeviceModel() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getDeviceModel());
                }
                statement.bindLong(25, entity.getTimeBeginLong());
                statement.bindLong(26, entity.getTimeEndLong());
                statement.bindDouble(27, entity.getPwvDay());
                statement.bindDouble(28, entity.getPwvNight());
                statement.bindLong(29, entity.getVascularAge());
                if (entity.getAutoPwvInfo2() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getAutoPwvInfo2());
                }
                statement.bindLong(31, entity.getPwaLength());
                statement.bindLong(32, entity.getVascularRisk());
                statement.bindLong(33, entity.getRiskInfo());
                statement.bindLong(34, entity.getSource());
                if (entity.getDeviceId() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, entity.getDeviceId());
                }
                // Positions 36 and 37 take time and ssoid from the same entity that filled
                // positions 1 and 2. The row is therefore looked up by the values it is being set
                // to, so update cannot move a row to a new time or ssoid. With changed values the
                // WHERE clause misses and the count is 0.
                statement.bindLong(36, entity.getTime());
                if (entity.getSsoid() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, entity.getSsoid());
                }
            }

            @Override
            protected String createQuery() {
                // With OR ABORT, new values that break a constraint make SQLite undo this
                // statement's own changes and raise an error. The error leaves update before
                // setTransactionSuccessful is called, so the surrounding transaction is rolled
                // back as well.
                return "UPDATE OR ABORT `pwv_measure_history` SET `time` = ?,`ssoid` = ?,`pwv_id` = ?,`pwv_speed` = ?,`heart_rate` = ?,`avg_heart_rate` = ?,`pat_mean` = ?,`advice` = ?,`active_status` = ?,`pwv_level` = ?,`signal_quality` = ?,`duration` = ?,`ecg_info` = ?,`algo_info` = ?,`hand` = ?,`is_upload` = ?,`gender` = ?,`age` = ?,`birthday` = ?,`height` = ?,`weight` = ?,`peerComparisonLevel` = ?,`version` = ?,`deviceModel` = ?,`timeBeginLong` = ?,`timeEndLong` = ?,`pwvDay` = ?,`pwvNight` = ?,`vascularAge` = ?,`autoPwvInfo2` = ?,`pwaLength` = ?,`vascularRisk` = ?,`riskInfo` = ?,`source` = ?,`deviceId` = ? WHERE `time` = ? AND `ssoid` = ?";
            }
        };
        this.__preparedStmtOfDeleteHistoryByTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM pwv_measure_history WHERE time = ? AND ssoid = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllBySsoid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE  FROM pwv_measure_history WHERE ssoid = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteBySsoidAndTimeLessThan = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The comparison is strict, so a row whose time equals the bound cutoff is kept.
                final String _query = "DELETE FROM pwv_measure_history WHERE ssoid = ? AND time < ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE  FROM pwv_measure_history";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because every column maps to a primitive or a String, so no type
     * converter is needed to bind or read any value in this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // --- insertAllIfNotExists ---
    @Override
    public void insertAllIfNotExists(List<PwvHistoryEntity> list) {
        // The transaction is opened before delegating so that all writes the default
        // implementation makes through this object commit together or not at all. The DAO methods
        // it calls open their own transactions, which nest inside this one on the same connection.
        // On Android, if any nested transaction ends without being marked successful, the whole
        // outer transaction rolls back.
        __db.beginTransaction();
        try {
            PwvHistoryDao.DefaultImpls.insertAllIfNotExists(this, list);
            // Reached only if the delegate returns normally. An exception skips this line, and
            // endTransaction in the finally block then rolls back every write made so far.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final PwvHistoryEntity pcg) {
        // Room check that throws when this blocking method is called from inside a suspending
        // transaction, before any work on the connection begins.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId binds the entity, runs the INSERT OR REPLACE and returns the
            // SQLite row id of the written row. The value is only handed back after endTransaction
            // in finally has run. If ending the transaction throws, the caller gets the exception,
            // not an id.
            final long _result = __insertionAdapterOfPwvHistoryEntity.insertAndReturnId(pcg);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final List<PwvHistoryEntity> pcgList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one row id per entity, in input order. For example, three entities give a
            // three-element list whose second id belongs to the second entity. All inserts share
            // this single transaction, so a failure on the third rolls back the first two, and an
            // empty input list produces an empty result.
            final List<Long> _result = __insertionAdapterOfPwvHistoryEntity.insertAndReturnIdsList(pcgList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // --- insertIfNotExists (delegate) ---
    @Override
    public void insertIfNoActiveRecord(PwvHistoryEntity data) {
        // Unlike insertAllIfNotExists, this method opens no transaction. Whatever the default
        // implementation does runs only under the transactions of the individual methods it calls,
        // so those calls do not commit or roll back as one unit.
        PwvHistoryDao.DefaultImpls.insertIfNoActiveRecord(this, data);
    }

    @Override
    public List<Long> insertAll(final PwvHistoryEntity... histories) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same as the List overload but for a varargs array. A call with no arguments passes
            // an empty array and inserts nothing.
            final List<Long> _result = __insertionAdapterOfPwvHistoryEntity.insertAndReturnIdsList(histories);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final PwvHistoryEntity pcg) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns 0 when no row has the entity's time and ssoid. That includes every entity
            // whose ssoid is null, for the reason given at the delete adapter's bind.
            final int _total = __deletionAdapterOfPwvHistoryEntity.handle(pcg);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared statement, which Room reuses when it is free. The outer finally gives
        // it back even if the transaction throws, so later calls are not stuck with a statement
        // that is still marked in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                // The changed-row count is discarded because this method returns nothing.
                // deleteBySsoidAndTimeLessThan is the delete that reports how many rows it
                // removed.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteAllBySsoid(final String ssoid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBySsoid.acquire();
        // Binding happens on the borrowed statement before the transaction starts. A null ssoid
        // binds NULL, and since ssoid = NULL never matches, the call then deletes nothing instead
        // of everything.
        int _argIndex = 1;
        if (ssoid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, ssoid);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAllBySsoid.release(_stmt);
        }
    }

    @Override
    public int deleteBySsoidAndTimeLessThan(final String ssoid, final long time) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySsoidAndTimeLessThan.acquire();
        int _argIndex = 1;
        if (ssoid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, ssoid);
        }
        _argIndex = 2;
        // The cutoff goes to position 2, after the ssoid at position 1, in the order of the ?
        // marks in the SQL.
        _stmt.bindLong(_argIndex, time);
        try {
            __db.beginTransaction();
            try {
                // Returns the number of removed rows. Example: if one ssoid has rows at times 100,
                // 200 and 300 and the cutoff is 250, the rows at 100 and 200 are deleted and the
                // result is 2. The row at 300 and the rows of other ssoids stay. Unlike the filter
                // in getAllNeedRemoveData, this delete ignores is_upload, so rows not yet uploaded
                // are removed too.
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteBySsoidAndTimeLessThan.release(_stmt);
        }
    }

    @Override
    public void deleteHistoryByTime(final long time, final String ssoid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistoryByTime.acquire();
        int _argIndex = 1;
        // time goes to position 1 and ssoid to position 2, the same order as in the delete
        // adapter's WHERE clause.
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        if (ssoid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, ssoid);
        }
        try {
            __db.beginTransaction();
            try {
                // The count is dropped. Deleting a time that has no row is not an error and simply
                // changes nothing.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteHistoryByTime.release(_stmt);
        }
    }

    @Override
    public int update(final PwvHistoryEntity pcg) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the number of rows rewritten: 1 when a row with the entity's time and ssoid
            // exists, 0 otherwise. A result of 0 does not create a row. insert, with its INSERT OR
            // REPLACE, is the method here that writes a missing row.
            final int _total = __updateAdapterOfPwvHistoryEntity.handle(pcg);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteMul(final List<PwvHistoryEntity> data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the delete once per entity inside this one transaction and returns the summed
            // counts. An empty list returns 0. An exception on any entity rolls back the deletes
            // already done for the earlier ones.
            final int _total = __deletionAdapterOfPwvHistoryEntity.handleMultiple(data);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public boolean existsActiveRecord(final long time, final String ssoid) {
        // EXISTS yields exactly one row. Its value is 1 when at least one row with this time and
        // ssoid has a non-NULL active_status, and 0 otherwise. A row that exists but has
        // active_status NULL therefore counts as absent. The leading and trailing newlines and
        // spaces in the text make no difference to SQLite.
        final String _sql = "\n"
                + "        SELECT EXISTS(\n"
                + "            SELECT 1 FROM pwv_measure_history WHERE time = ? AND ssoid = ? AND active_status IS NOT NULL\n"
                + "        )\n"
                + "    ";
        // Takes a pooled query object with two argument slots. The slot count has to equal the
        // number of ? marks, and release in finally returns the object to the shared pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, time);
        _argIndex = 2;
        if (ssoid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ssoid);
        }
        __db.assertNotSuspendingTransaction();
        // The argument false means the cursor is used as returned rather than first copied into
        // memory. null means the query runs without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            // For an EXISTS query the cursor always holds one row. If it were empty anyway, the
            // method answers false instead of throwing.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // Column 0 is read by position because the EXISTS expression has no column name to
                // look up. Any non-zero value counts as true.
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            // Both steps run on every exit path, including an exception thrown while reading the
            // single value.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PwvHistoryEntity> getAll() {
        // Reads every row in the table for all ssoids. There is no ORDER BY, so the list comes in
        // whatever order SQLite returns, and callers must not rely on that order.
        final String _sql = "SELECT * FROM pwv_measure_history";
        // Zero argument slots, because this SQL has no ? marks to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row. getColumnIndexOrThrow throws when a name is missing. Renaming a table column
            // without changing these names therefore fails on the first read instead of returning
            // misplaced data.
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
            final int _cursorIndexOfPwvId = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_id");
            final int _cursorIndexOfPwvSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_speed");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
            final int _cursorIndexOfPatMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pat_mean");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfPwvLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_level");
            final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_quality");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfEcgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_info");
            final int _cursorIndexOfAlgoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "algo_info");
            final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPeerComparisonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "peerComparisonLevel");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfTimeBeginLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeBeginLong");
            final int _cursorIndexOfTimeEndLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndLong");
            final int _cursorIndexOfPwvDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvDay");
            final int _cursorIndexOfPwvNight = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvNight");
            final int _cursorIndexOfVascularAge = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularAge");
            final int _cursorIndexOfAutoPwvInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPwvInfo2");
            final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
            final int _cursorIndexOfVascularRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularRisk");
            final int _cursorIndexOfRiskInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "riskInfo");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            // getCount is used only to size the list up front. When no rows match, the loop never
            // runs and an empty list, not null, is returned.
            final List<PwvHistoryEntity> _result = new ArrayList<PwvHistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PwvHistoryEntity _item;
                final long _tmpTime;
                // time has no null check. A stored NULL would come back as 0 from SQLite's integer
                // conversion, and so would a NULL in any of the other numeric columns.
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final String _tmpSsoid;
                // Each text column is tested with isNull first so that SQL NULL becomes Java null.
                // The nine text columns are ssoid, pwv_id, advice, active_status, algo_info,
                // birthday, deviceModel, autoPwvInfo2 and deviceId.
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
                final float _tmpPwvSpeed;
                // getFloat narrows the stored double back to the float the entity constructor
                // takes. A value written from a float reads back unchanged, as traced at the
                // insert adapter.
                _tmpPwvSpeed = _cursor.getFloat(_cursorIndexOfPwvSpeed);
                final int _tmpHeartRate;
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                final int _tmpAvgHeartRate;
                _tmpAvgHeartRate = _cursor.getInt(_cursorIndexOfAvgHeartRate);
                final float _tmpPatMean;
                _tmpPatMean = _cursor.getFloat(_cursorIndexOfPatMean);
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpActiveStatus;
                // active_status is the column existsActiveRecord tests for NULL. Here it is read
                // like every other text column, so a stored NULL becomes null in the entity.
                if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
                    _tmpActiveStatus = null;
                } else {
                    _tmpActiveStatus = _cursor.getString(_cursorIndexOfActiveStatus);
                }
                final int _tmpPwvLevel;
                _tmpPwvLevel = _cursor.getInt(_cursorIndexOfPwvLevel);
                final int _tmpSignalQuality;
                _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpEcgInfo;
                _tmpEcgInfo = _cursor.getInt(_cursorIndexOfEcgInfo);
                final String _tmpAlgoInfo;
                if (_cursor.isNull(_cursorIndexOfAlgoInfo)) {
                    _tmpAlgoInfo = null;
                } else {
                    _tmpAlgoInfo = _cursor.getString(_cursorIndexOfAlgoInfo);
                }
                final int _tmpHand;
                _tmpHand = _cursor.getInt(_cursorIndexOfHand);
                final int _tmpUpload;
                // is_upload comes back as a plain int with no filter here. getAllNeedUploadData
                // selects rows where it is 0 and getAllNeedRemoveData rows where it is 1, so a row
                // holding any other value is returned by this method but by neither of those two.
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpPeerComparisonLevel;
                _tmpPeerComparisonLevel = _cursor.getInt(_cursorIndexOfPeerComparisonLevel);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                    _tmpDeviceModel = null;
                } else {
                    _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                final long _tmpTimeBeginLong;
                _tmpTimeBeginLong = _cursor.getLong(_cursorIndexOfTimeBeginLong);
                final long _tmpTimeEndLong;
                _tmpTimeEndLong = _cursor.getLong(_cursorIndexOfTimeEndLong);
                final float _tmpPwvDay;
                _tmpPwvDay = _cursor.getFloat(_cursorIndexOfPwvDay);
                final float _tmpPwvNight;
                _tmpPwvNight = _cursor.getFloat(_cursorIndexOfPwvNight);
                final int _tmpVascularAge;
                _tmpVascularAge = _cursor.getInt(_cursorIndexOfVascularAge);
                final String _tmpAutoPwvInfo2;
                if (_cursor.isNull(_cursorIndexOfAutoPwvInfo2)) {
                    _tmpAutoPwvInfo2 = null;
                } else {
                    _tmpAutoPwvInfo2 = _cursor.getString(_cursorIndexOfAutoPwvInfo2);
                }
                final int _tmpPwaLength;
                _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
                final int _tmpVascularRisk;
                _tmpVascularRisk = _cursor.getInt(_cursorIndexOfVascularRisk);
                final int _tmpRiskInfo;
                _tmpRiskInfo = _cursor.getInt(_cursorIndexOfRiskInfo);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                // The constructor takes the 35 values in table column order. Swapping two
                // arguments of the same type, such as the two heart-rate ints, would still compile
                // but put data in the wrong fields, so this argument list has to stay in step with
                // the entity's constructor.
                _item = new PwvHistoryEntity(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpPwvSpeed,_tmpHeartRate,_tmpAvgHeartRate,_tmpPatMean,_tmpAdvice,_tmpActiveStatus,_tmpPwvLevel,_tmpSignalQuality,_tmpDuration,_tmpEcgInfo,_tmpAlgoInfo,_tmpHand,_tmpUpload,_tmpGender,_tmpAge,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpPeerComparisonLevel,_tmpVersion,_tmpDeviceModel,_tmpTimeBeginLong,_tmpTimeEndLong,_tmpPwvDay,_tmpPwvNight,_tmpVascularAge,_tmpAutoPwvInfo2,_tmpPwaLength,_tmpVascularRisk,_tmpRiskInfo,_tmpSource,_tmpDeviceId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled query are freed on every path, including a
            // getColumnIndexOrThrow failure before the loop starts.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one page of a single ssoid's rows whose time lies between startTime and endTime,
     * newest first.
     */
    @Override
    public List<PwvHistoryEntity> getAllByPage(final String ssoid, final int index, final int size,
                                               final long startTime, final long endTime) {
        // LIMIT ?,? is SQLite's offset-then-count form, so index is a row offset, not a page
        // number. Example: index 20 and size 10 skip the 20 newest matching rows and return the
        // next 10, so a page number has to be multiplied by size first. BETWEEN includes both
        // ends, and a startTime greater than endTime matches nothing.
        final String _sql = "SELECT * FROM pwv_measure_history WHERE ssoid = ? AND time BETWEEN ? AND ? ORDER BY time DESC LIMIT ?,?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        if (ssoid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ssoid);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, endTime);
        _argIndex = 4;
        // The int offset and count are widened to long for binding. SQLite treats a negative LIMIT
        // count as no upper bound, so a size of -1 returns every matching row after the offset.
        _statement.bindLong(_argIndex, index);
        _argIndex = 5;
        _statement.bindLong(_argIndex, size);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // SELECT * returns the columns in table order. The positions are still looked up by
            // name, so this mapping does not depend on that order.
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
            final int _cursorIndexOfPwvId = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_id");
            final int _cursorIndexOfPwvSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_speed");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
            final int _cursorIndexOfPatMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pat_mean");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfPwvLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_level");
            final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_quality");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfEcgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_info");
            final int _cursorIndexOfAlgoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "algo_info");
            final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPeerComparisonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "peerComparisonLevel");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfTimeBeginLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeBeginLong");
            final int _cursorIndexOfTimeEndLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndLong");
            final int _cursorIndexOfPwvDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvDay");
            final int _cursorIndexOfPwvNight = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvNight");
            final int _cursorIndexOfVascularAge = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularAge");
            final int _cursorIndexOfAutoPwvInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPwvInfo2");
            final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
            final int _cursorIndexOfVascularRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularRisk");
            final int _cursorIndexOfRiskInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "riskInfo");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            // Because of the LIMIT, getCount is at most size, so the pre-sized list never needs to
            // grow within one page.
            final List<PwvHistoryEntity> _result = new ArrayList<PwvHistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PwvHistoryEntity _item;
                final long _tmpTime;
                // Rows arrive newest first because of ORDER BY time DESC. Items are appended in
                // the order they are read, so the list keeps that order.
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
                final float _tmpPwvSpeed;
                // pwv_speed, pat_mean, pwvDay and pwvNight are the four decimal columns. They are
                // the only float arguments the entity constructor receives.
                _tmpPwvSpeed = _cursor.getFloat(_cursorIndexOfPwvSpeed);
                final int _tmpHeartRate;
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                final int _tmpAvgHeartRate;
                _tmpAvgHeartRate = _cursor.getInt(_cursorIndexOfAvgHeartRate);
                final float _tmpPatMean;
                _tmpPatMean = _cursor.getFloat(_cursorIndexOfPatMean);
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpActiveStatus;
                if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
                    _tmpActiveStatus = null;
                } else {
                    _tmpActiveStatus = _cursor.getString(_cursorIndexOfActiveStatus);
                }
                final int _tmpPwvLevel;
                _tmpPwvLevel = _cursor.getInt(_cursorIndexOfPwvLevel);
                final int _tmpSignalQuality;
                _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpEcgInfo;
                _tmpEcgInfo = _cursor.getInt(_cursorIndexOfEcgInfo);
                final String _tmpAlgoInfo;
                if (_cursor.isNull(_cursorIndexOfAlgoInfo)) {
                    _tmpAlgoInfo = null;
                } else {
                    _tmpAlgoInfo = _cursor.getString(_cursorIndexOfAlgoInfo);
                }
                final int _tmpHand;
                _tmpHand = _cursor.getInt(_cursorIndexOfHand);
                final int _tmpUpload;
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpPeerComparisonLevel;
                _tmpPeerComparisonLevel = _cursor.getInt(_cursorIndexOfPeerComparisonLevel);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                    _tmpDeviceModel = null;
                } else {
                    _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                final long _tmpTimeBeginLong;
                // timeBeginLong and timeEndLong are 64-bit like time. getLong keeps values above
                // 2147483647 whole, where getInt would cut them short.
                _tmpTimeBeginLong = _cursor.getLong(_cursorIndexOfTimeBeginLong);
                final long _tmpTimeEndLong;
                _tmpTimeEndLong = _cursor.getLong(_cursorIndexOfTimeEndLong);
                final float _tmpPwvDay;
                _tmpPwvDay = _cursor.getFloat(_cursorIndexOfPwvDay);
                final float _tmpPwvNight;
                _tmpPwvNight = _cursor.getFloat(_cursorIndexOfPwvNight);
                final int _tmpVascularAge;
                _tmpVascularAge = _cursor.getInt(_cursorIndexOfVascularAge);
                final String _tmpAutoPwvInfo2;
                if (_cursor.isNull(_cursorIndexOfAutoPwvInfo2)) {
                    _tmpAutoPwvInfo2 = null;
                } else {
                    _tmpAutoPwvInfo2 = _cursor.getString(_cursorIndexOfAutoPwvInfo2);
                }
                final int _tmpPwaLength;
                _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
                final int _tmpVascularRisk;
                _tmpVascularRisk = _cursor.getInt(_cursorIndexOfVascularRisk);
                final int _tmpRiskInfo;
                _tmpRiskInfo = _cursor.getInt(_cursorIndexOfRiskInfo);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                // Each row produces a fresh entity. Changing one item affects neither the other
                // items nor the stored row until it is written back through update or insert.
                _item = new PwvHistoryEntity(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpPwvSpeed,_tmpHeartRate,_tmpAvgHeartRate,_tmpPatMean,_tmpAdvice,_tmpActiveStatus,_tmpPwvLevel,_tmpSignalQuality,_tmpDuration,_tmpEcgInfo,_tmpAlgoInfo,_tmpHand,_tmpUpload,_tmpGender,_tmpAge,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpPeerComparisonLevel,_tmpVersion,_tmpDeviceModel,_tmpTimeBeginLong,_tmpTimeEndLong,_tmpPwvDay,_tmpPwvNight,_tmpVascularAge,_tmpAutoPwvInfo2,_tmpPwaLength,_tmpVascularRisk,_tmpRiskInfo,_tmpSource,_tmpDeviceId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row of one ssoid, newest first and with no limit. A null ssoid matches no row
     * and produces an empty list.
     */
    @Override
    public List<PwvHistoryEntity> getAllBySsoid(final String ssoid) {
        final String _sql = "SELECT * FROM pwv_measure_history WHERE ssoid = ? ORDER BY time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (ssoid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ssoid);
        }
        // The assertion comes after binding and before the query runs, so a call from inside a
        // suspending transaction fails before any database work.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
            final int _cursorIndexOfPwvId = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_id");
            final int _cursorIndexOfPwvSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_speed");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
            final int _cursorIndexOfPatMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pat_mean");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfPwvLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_level");
            final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_quality");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfEcgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_info");
            final int _cursorIndexOfAlgoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "algo_info");
            final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPeerComparisonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "peerComparisonLevel");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfTimeBeginLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeBeginLong");
            final int _cursorIndexOfTimeEndLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndLong");
            final int _cursorIndexOfPwvDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvDay");
            final int _cursorIndexOfPwvNight = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvNight");
            final int _cursorIndexOfVascularAge = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularAge");
            final int _cursorIndexOfAutoPwvInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPwvInfo2");
            final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
            final int _cursorIndexOfVascularRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularRisk");
            final int _cursorIndexOfRiskInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "riskInfo");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            // Without a LIMIT, the whole history of the ssoid is held in memory at once.
            // getAllByPage, getLastSeven and getLastThree are the bounded reads.
            final List<PwvHistoryEntity> _result = new ArrayList<PwvHistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PwvHistoryEntity _item;
                final long _tmpTime;
                // time, the first constructor argument, is also the value that the delete and
                // update adapters use, together with ssoid, to find this row again.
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
                final float _tmpPwvSpeed;
                _tmpPwvSpeed = _cursor.getFloat(_cursorIndexOfPwvSpeed);
                final int _tmpHeartRate;
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                final int _tmpAvgHeartRate;
                _tmpAvgHeartRate = _cursor.getInt(_cursorIndexOfAvgHeartRate);
                final float _tmpPatMean;
                _tmpPatMean = _cursor.getFloat(_cursorIndexOfPatMean);
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpActiveStatus;
                if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
                    _tmpActiveStatus = null;
                } else {
                    _tmpActiveStatus = _cursor.getString(_cursorIndexOfActiveStatus);
                }
                final int _tmpPwvLevel;
                _tmpPwvLevel = _cursor.getInt(_cursorIndexOfPwvLevel);
                final int _tmpSignalQuality;
                _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpEcgInfo;
                _tmpEcgInfo = _cursor.getInt(_cursorIndexOfEcgInfo);
                final String _tmpAlgoInfo;
                if (_cursor.isNull(_cursorIndexOfAlgoInfo)) {
                    _tmpAlgoInfo = null;
                } else {
                    _tmpAlgoInfo = _cursor.getString(_cursorIndexOfAlgoInfo);
                }
                final int _tmpHand;
                _tmpHand = _cursor.getInt(_cursorIndexOfHand);
                // The upload flag is returned as stored. This method does not filter on it, so
                // rows of either flag value appear together.
                final int _tmpUpload;
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpPeerComparisonLevel;
                _tmpPeerComparisonLevel = _cursor.getInt(_cursorIndexOfPeerComparisonLevel);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                    _tmpDeviceModel = null;
                } else {
                    _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                final long _tmpTimeBeginLong;
                _tmpTimeBeginLong = _cursor.getLong(_cursorIndexOfTimeBeginLong);
                final long _tmpTimeEndLong;
                _tmpTimeEndLong = _cursor.getLong(_cursorIndexOfTimeEndLong);
                final float _tmpPwvDay;
                _tmpPwvDay = _cursor.getFloat(_cursorIndexOfPwvDay);
                final float _tmpPwvNight;
                _tmpPwvNight = _cursor.getFloat(_cursorIndexOfPwvNight);
                final int _tmpVascularAge;
                _tmpVascularAge = _cursor.getInt(_cursorIndexOfVascularAge);
                final String _tmpAutoPwvInfo2;
                if (_cursor.isNull(_cursorIndexOfAutoPwvInfo2)) {
                    _tmpAutoPwvInfo2 = null;
                } else {
                    _tmpAutoPwvInfo2 = _cursor.getString(_cursorIndexOfAutoPwvInfo2);
                }
                final int _tmpPwaLength;
                _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
                final int _tmpVascularRisk;
                _tmpVascularRisk = _cursor.getInt(_cursorIndexOfVascularRisk);
                final int _tmpRiskInfo;
                _tmpRiskInfo = _cursor.getInt(_cursorIndexOfRiskInfo);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _item = new PwvHistoryEntity(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpPwvSpeed,_tmpHeartRate,_tmpAvgHeartRate,_tmpPatMean,_tmpAdvice,_tmpActiveStatus,_tmpPwvLevel,_tmpSignalQuality,_tmpDuration,_tmpEcgInfo,_tmpAlgoInfo,_tmpHand,_tmpUpload,_tmpGender,_tmpAge,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpPeerComparisonLevel,_tmpVersion,_tmpDeviceModel,_tmpTimeBeginLong,_tmpTimeEndLong,_tmpPwvDay,_tmpPwvNight,_tmpVascularAge,_tmpAutoPwvInfo2,_tmpPwaLength,_tmpVascularRisk,_tmpRiskInfo,_tmpSource,_tmpDeviceId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool whether the loop finishes or
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists one ssoid's rows that are older than time and have is_upload equal to 1, oldest first.
     */
    @Override
    public List<PwvHistoryEntity> getAllNeedRemoveData(final String ssoid, final long time) {
        // All three conditions have to hold: the ssoid matches, time is strictly less than the
        // argument, and is_upload is exactly 1. Example: with rows at 100 (is_upload 1), 200
        // (is_upload 0) and 300 (is_upload 1) and a time of 250, only the row at 100 is returned.
        // The doubled space before AND has no effect.
        final String _sql = "SELECT * FROM pwv_measure_history WHERE ssoid = ?  AND time < ? AND is_upload = 1 ORDER BY time ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (ssoid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ssoid);
        }
        _argIndex = 2;
        // The cutoff goes to position 2 and the ssoid to position 1, in the order of the ? marks.
        _statement.bindLong(_argIndex, time);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
            final int _cursorIndexOfPwvId = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_id");
            final int _cursorIndexOfPwvSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_speed");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
            final int _cursorIndexOfPatMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pat_mean");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfPwvLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_level");
            final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_quality");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfEcgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_info");
            final int _cursorIndexOfAlgoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "algo_info");
            final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPeerComparisonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "peerComparisonLevel");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfTimeBeginLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeBeginLong");
            final int _cursorIndexOfTimeEndLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndLong");
            final int _cursorIndexOfPwvDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvDay");
            final int _cursorIndexOfPwvNight = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvNight");
            final int _cursorIndexOfVascularAge = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularAge");
            final int _cursorIndexOfAutoPwvInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPwvInfo2");
            final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
            final int _cursorIndexOfVascularRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularRisk");
            final int _cursorIndexOfRiskInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "riskInfo");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            // No LIMIT, so every qualifying row comes back. The entities carry their time and
            // ssoid, which is all the delete adapter behind deleteMul needs to find each row
            // again.
            final List<PwvHistoryEntity> _result = new ArrayList<PwvHistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PwvHistoryEntity _item;
                final long _tmpTime;
                // ORDER BY time ASC puts the oldest qualifying row at index 0 and the one closest
                // to the cutoff last.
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
                final float _tmpPwvSpeed;
                _tmpPwvSpeed = _cursor.getFloat(_cursorIndexOfPwvSpeed);
                final int _tmpHeartRate;
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                final int _tmpAvgHeartRate;
                _tmpAvgHeartRate = _cursor.getInt(_cursorIndexOfAvgHeartRate);
                final float _tmpPatMean;
                _tmpPatMean = _cursor.getFloat(_cursorIndexOfPatMean);
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpActiveStatus;
                if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
                    _tmpActiveStatus = null;
                } else {
                    _tmpActiveStatus = _cursor.getString(_cursorIndexOfActiveStatus);
                }
                final int _tmpPwvLevel;
                _tmpPwvLevel = _cursor.getInt(_cursorIndexOfPwvLevel);
                final int _tmpSignalQuality;
                _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpEcgInfo;
                _tmpEcgInfo = _cursor.getInt(_cursorIndexOfEcgInfo);
                final String _tmpAlgoInfo;
                if (_cursor.isNull(_cursorIndexOfAlgoInfo)) {
                    _tmpAlgoInfo = null;
                } else {
                    _tmpAlgoInfo = _cursor.getString(_cursorIndexOfAlgoInfo);
                }
                final int _tmpHand;
                _tmpHand = _cursor.getInt(_cursorIndexOfHand);
                final int _tmpUpload;
                // Every item returned here has an upload value of 1, because the WHERE clause
                // requires it.
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpPeerComparisonLevel;
                _tmpPeerComparisonLevel = _cursor.getInt(_cursorIndexOfPeerComparisonLevel);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                    _tmpDeviceModel = null;
                } else {
                    _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                final long _tmpTimeBeginLong;
                _tmpTimeBeginLong = _cursor.getLong(_cursorIndexOfTimeBeginLong);
                final long _tmpTimeEndLong;
                _tmpTimeEndLong = _cursor.getLong(_cursorIndexOfTimeEndLong);
                final float _tmpPwvDay;
                _tmpPwvDay = _cursor.getFloat(_cursorIndexOfPwvDay);
                final float _tmpPwvNight;
                _tmpPwvNight = _cursor.getFloat(_cursorIndexOfPwvNight);
                final int _tmpVascularAge;
                _tmpVascularAge = _cursor.getInt(_cursorIndexOfVascularAge);
                final String _tmpAutoPwvInfo2;
                if (_cursor.isNull(_cursorIndexOfAutoPwvInfo2)) {
                    _tmpAutoPwvInfo2 = null;
                } else {
                    _tmpAutoPwvInfo2 = _cursor.getString(_cursorIndexOfAutoPwvInfo2);
                }
                final int _tmpPwaLength;
                _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
                final int _tmpVascularRisk;
                _tmpVascularRisk = _cursor.getInt(_cursorIndexOfVascularRisk);
                final int _tmpRiskInfo;
                _tmpRiskInfo = _cursor.getInt(_cursorIndexOfRiskInfo);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _item = new PwvHistoryEntity(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpPwvSpeed,_tmpHeartRate,_tmpAvgHeartRate,_tmpPatMean,_tmpAdvice,_tmpActiveStatus,_tmpPwvLevel,_tmpSignalQuality,_tmpDuration,_tmpEcgInfo,_tmpAlgoInfo,_tmpHand,_tmpUpload,_tmpGender,_tmpAge,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpPeerComparisonLevel,_tmpVersion,_tmpDeviceModel,_tmpTimeBeginLong,_tmpTimeEndLong,_tmpPwvDay,_tmpPwvNight,_tmpVascularAge,_tmpAutoPwvInfo2,_tmpPwaLength,_tmpVascularRisk,_tmpRiskInfo,_tmpSource,_tmpDeviceId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and query are released on every path, as in the other reads.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to ten rows of one ssoid whose is_upload is 0, oldest first.
     */
    @Override
    public List<PwvHistoryEntity> getAllNeedUploadData(final String ssoid) {
        // LIMIT 10 caps each call. With 25 matching rows, a call returns the 10 oldest, and the
        // same 10 keep coming back until they stop matching is_upload = 0, for example after being
        // rewritten through update with another flag value. Rows whose is_upload is neither 0 nor
        // 1 are never selected here.
        final String _sql = "SELECT * FROM pwv_measure_history WHERE ssoid = ?  AND is_upload = 0  ORDER BY time ASC LIMIT 10";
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
            final int _cursorIndexOfPwvSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_speed");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
            final int _cursorIndexOfPatMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pat_mean");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfPwvLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_level");
            final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_quality");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfEcgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_info");
            final int _cursorIndexOfAlgoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "algo_info");
            final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPeerComparisonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "peerComparisonLevel");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfTimeBeginLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeBeginLong");
            final int _cursorIndexOfTimeEndLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndLong");
            final int _cursorIndexOfPwvDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvDay");
            final int _cursorIndexOfPwvNight = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvNight");
            final int _cursorIndexOfVascularAge = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularAge");
            final int _cursorIndexOfAutoPwvInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPwvInfo2");
            final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
            final int _cursorIndexOfVascularRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularRisk");
            final int _cursorIndexOfRiskInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "riskInfo");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            // getCount is at most 10, so this list stays small however many rows are pending.
            final List<PwvHistoryEntity> _result = new ArrayList<PwvHistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PwvHistoryEntity _item;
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
                final float _tmpPwvSpeed;
                _tmpPwvSpeed = _cursor.getFloat(_cursorIndexOfPwvSpeed);
                final int _tmpHeartRate;
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                final int _tmpAvgHeartRate;
                _tmpAvgHeartRate = _cursor.getInt(_cursorIndexOfAvgHeartRate);
                final float _tmpPatMean;
                _tmpPatMean = _cursor.getFloat(_cursorIndexOfPatMean);
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpActiveStatus;
                if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
                    _tmpActiveStatus = null;
                } else {
                    _tmpActiveStatus = _cursor.getString(_cursorIndexOfActiveStatus);
                }
                final int _tmpPwvLevel;
                _tmpPwvLevel = _cursor.getInt(_cursorIndexOfPwvLevel);
                final int _tmpSignalQuality;
                _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpEcgInfo;
                _tmpEcgInfo = _cursor.getInt(_cursorIndexOfEcgInfo);
                final String _tmpAlgoInfo;
                if (_cursor.isNull(_cursorIndexOfAlgoInfo)) {
                    _tmpAlgoInfo = null;
                } else {
                    _tmpAlgoInfo = _cursor.getString(_cursorIndexOfAlgoInfo);
                }
                final int _tmpHand;
                _tmpHand = _cursor.getInt(_cursorIndexOfHand);
                final int _tmpUpload;
                // Always 0 for the rows returned here, since the WHERE clause fixes it.
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpPeerComparisonLevel;
                _tmpPeerComparisonLevel = _cursor.getInt(_cursorIndexOfPeerComparisonLevel);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                    _tmpDeviceModel = null;
                } else {
                    _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                final long _tmpTimeBeginLong;
                _tmpTimeBeginLong = _cursor.getLong(_cursorIndexOfTimeBeginLong);
                final long _tmpTimeEndLong;
                _tmpTimeEndLong = _cursor.getLong(_cursorIndexOfTimeEndLong);
                final float _tmpPwvDay;
                _tmpPwvDay = _cursor.getFloat(_cursorIndexOfPwvDay);
                final float _tmpPwvNight;
                _tmpPwvNight = _cursor.getFloat(_cursorIndexOfPwvNight);
                final int _tmpVascularAge;
                _tmpVascularAge = _cursor.getInt(_cursorIndexOfVascularAge);
                final String _tmpAutoPwvInfo2;
                if (_cursor.isNull(_cursorIndexOfAutoPwvInfo2)) {
                    _tmpAutoPwvInfo2 = null;
                } else {
                    _tmpAutoPwvInfo2 = _cursor.getString(_cursorIndexOfAutoPwvInfo2);
                }
                final int _tmpPwaLength;
                _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
                final int _tmpVascularRisk;
                _tmpVascularRisk = _cursor.getInt(_cursorIndexOfVascularRisk);
                final int _tmpRiskInfo;
                _tmpRiskInfo = _cursor.getInt(_cursorIndexOfRiskInfo);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _item = new PwvHistoryEntity(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpPwvSpeed,_tmpHeartRate,_tmpAvgHeartRate,_tmpPatMean,_tmpAdvice,_tmpActiveStatus,_tmpPwvLevel,_tmpSignalQuality,_tmpDuration,_tmpEcgInfo,_tmpAlgoInfo,_tmpHand,_tmpUpload,_tmpGender,_tmpAge,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpPeerComparisonLevel,_tmpVersion,_tmpDeviceModel,_tmpTimeBeginLong,_tmpTimeEndLong,_tmpPwvDay,_tmpPwvNight,_tmpVascularAge,_tmpAutoPwvInfo2,_tmpPwaLength,_tmpVascularRisk,_tmpRiskInfo,_tmpSource,_tmpDeviceId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same selection as getAllNeedUploadData, one ssoid's rows with is_upload 0 oldest first, but
     * without the ten-row cap.
     */
    @Override
    public List<PwvHistoryEntity> getAllNeedUploadDataNoLimit(final String ssoid) {
        // No LIMIT clause, so every row with is_upload equal to 0 is returned in one list, however
        // many there are. With 25 pending rows the list holds all 25.
        final String _sql = "SELECT * FROM pwv_measure_history WHERE ssoid = ?  AND is_upload = 0  ORDER BY time ASC";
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
            final int _cursorIndexOfPwvSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_speed");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
            final int _cursorIndexOfPatMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pat_mean");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfPwvLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_level");
            final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_quality");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfEcgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_info");
            final int _cursorIndexOfAlgoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "algo_info");
            final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPeerComparisonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "peerComparisonLevel");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfTimeBeginLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeBeginLong");
            final int _cursorIndexOfTimeEndLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndLong");
            final int _cursorIndexOfPwvDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvDay");
            final int _cursorIndexOfPwvNight = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvNight");
            final int _cursorIndexOfVascularAge = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularAge");
            final int _cursorIndexOfAutoPwvInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPwvInfo2");
            final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
            final int _cursorIndexOfVascularRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularRisk");
            final int _cursorIndexOfRiskInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "riskInfo");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final List<PwvHistoryEntity> _result = new ArrayList<PwvHistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PwvHistoryEntity _item;
                final long _tmpTime;
                // Rows come oldest first, so index 0 holds the smallest time among the pending
                // rows.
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
                final float _tmpPwvSpeed;
                _tmpPwvSpeed = _cursor.getFloat(_cursorIndexOfPwvSpeed);
                final int _tmpHeartRate;
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                final int _tmpAvgHeartRate;
                _tmpAvgHeartRate = _cursor.getInt(_cursorIndexOfAvgHeartRate);
                final float _tmpPatMean;
                _tmpPatMean = _cursor.getFloat(_cursorIndexOfPatMean);
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpActiveStatus;
                if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
                    _tmpActiveStatus = null;
                } else {
                    _tmpActiveStatus = _cursor.getString(_cursorIndexOfActiveStatus);
                }
                final int _tmpPwvLevel;
                _tmpPwvLevel = _cursor.getInt(_cursorIndexOfPwvLevel);
                final int _tmpSignalQuality;
                _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpEcgInfo;
                _tmpEcgInfo = _cursor.getInt(_cursorIndexOfEcgInfo);
                final String _tmpAlgoInfo;
                if (_cursor.isNull(_cursorIndexOfAlgoInfo)) {
                    _tmpAlgoInfo = null;
                } else {
                    _tmpAlgoInfo = _cursor.getString(_cursorIndexOfAlgoInfo);
                }
                final int _tmpHand;
                _tmpHand = _cursor.getInt(_cursorIndexOfHand);
                final int _tmpUpload;
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpPeerComparisonLevel;
                _tmpPeerComparisonLevel = _cursor.getInt(_cursorIndexOfPeerComparisonLevel);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                    _tmpDeviceModel = null;
                } else {
                    _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                final long _tmpTimeBeginLong;
                _tmpTimeBeginLong = _cursor.getLong(_cursorIndexOfTimeBeginLong);
                final long _tmpTimeEndLong;
                _tmpTimeEndLong = _cursor.getLong(_cursorIndexOfTimeEndLong);
                final float _tmpPwvDay;
                _tmpPwvDay = _cursor.getFloat(_cursorIndexOfPwvDay);
                final float _tmpPwvNight;
                _tmpPwvNight = _cursor.getFloat(_cursorIndexOfPwvNight);
                final int _tmpVascularAge;
                _tmpVascularAge = _cursor.getInt(_cursorIndexOfVascularAge);
                final String _tmpAutoPwvInfo2;
                if (_cursor.isNull(_cursorIndexOfAutoPwvInfo2)) {
                    _tmpAutoPwvInfo2 = null;
                } else {
                    _tmpAutoPwvInfo2 = _cursor.getString(_cursorIndexOfAutoPwvInfo2);
                }
                final int _tmpPwaLength;
                _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
                final int _tmpVascularRisk;
                _tmpVascularRisk = _cursor.getInt(_cursorIndexOfVascularRisk);
                final int _tmpRiskInfo;
                _tmpRiskInfo = _cursor.getInt(_cursorIndexOfRiskInfo);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _item = new PwvHistoryEntity(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpPwvSpeed,_tmpHeartRate,_tmpAvgHeartRate,_tmpPatMean,_tmpAdvice,_tmpActiveStatus,_tmpPwvLevel,_tmpSignalQuality,_tmpDuration,_tmpEcgInfo,_tmpAlgoInfo,_tmpHand,_tmpUpload,_tmpGender,_tmpAge,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpPeerComparisonLevel,_tmpVersion,_tmpDeviceModel,_tmpTimeBeginLong,_tmpTimeEndLong,_tmpPwvDay,_tmpPwvNight,_tmpVascularAge,_tmpAutoPwvInfo2,_tmpPwaLength,_tmpVascularRisk,_tmpRiskInfo,_tmpSource,_tmpDeviceId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Freed on every path, like the cursor and query in the capped variant.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds a row of one ssoid by its pwv_id value, or returns null when none matches.
     */
    @Override
    public PwvHistoryEntity getDataByPwvId(final String pwvId, final String ssoid) {
        // pwv_id is not part of the time-and-ssoid pair the adapters match on, so several rows may
        // share a value. There is no ORDER BY, so when several rows match, which one comes first
        // is not defined, and only that first row is returned.
        final String _sql = "SELECT * FROM pwv_measure_history WHERE ssoid = ? AND pwv_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // The parameters arrive as pwvId then ssoid but are bound as ssoid at position 1 and pwvId
        // at position 2, following the ? marks in the SQL. Swapping the two bind calls would
        // search each value in the other's column.
        int _argIndex = 1;
        if (ssoid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ssoid);
        }
        _argIndex = 2;
        // A null pwvId binds NULL, and pwv_id = NULL is never true, so the method returns null
        // even when rows with a NULL pwv_id exist.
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
            final int _cursorIndexOfPwvSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_speed");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
            final int _cursorIndexOfPatMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pat_mean");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfPwvLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_level");
            final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_quality");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfEcgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_info");
            final int _cursorIndexOfAlgoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "algo_info");
            final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPeerComparisonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "peerComparisonLevel");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfTimeBeginLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeBeginLong");
            final int _cursorIndexOfTimeEndLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndLong");
            final int _cursorIndexOfPwvDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvDay");
            final int _cursorIndexOfPwvNight = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvNight");
            final int _cursorIndexOfVascularAge = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularAge");
            final int _cursorIndexOfAutoPwvInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPwvInfo2");
            final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
            final int _cursorIndexOfVascularRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularRisk");
            final int _cursorIndexOfRiskInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "riskInfo");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            // The result is a single entity, not a list. moveToFirst decides between building one
            // entity and returning null.
            final PwvHistoryEntity _result;
            // Only the first row is read. Any further matching rows are left unread and go away
            // when the cursor closes.
            if (_cursor.moveToFirst()) {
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
                final float _tmpPwvSpeed;
                _tmpPwvSpeed = _cursor.getFloat(_cursorIndexOfPwvSpeed);
                final int _tmpHeartRate;
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                final int _tmpAvgHeartRate;
                _tmpAvgHeartRate = _cursor.getInt(_cursorIndexOfAvgHeartRate);
                final float _tmpPatMean;
                _tmpPatMean = _cursor.getFloat(_cursorIndexOfPatMean);
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpActiveStatus;
                if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
                    _tmpActiveStatus = null;
                } else {
                    _tmpActiveStatus = _cursor.getString(_cursorIndexOfActiveStatus);
                }
                final int _tmpPwvLevel;
                _tmpPwvLevel = _cursor.getInt(_cursorIndexOfPwvLevel);
                final int _tmpSignalQuality;
                _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpEcgInfo;
                _tmpEcgInfo = _cursor.getInt(_cursorIndexOfEcgInfo);
                final String _tmpAlgoInfo;
                if (_cursor.isNull(_cursorIndexOfAlgoInfo)) {
                    _tmpAlgoInfo = null;
                } else {
                    _tmpAlgoInfo = _cursor.getString(_cursorIndexOfAlgoInfo);
                }
                final int _tmpHand;
                _tmpHand = _cursor.getInt(_cursorIndexOfHand);
                final int _tmpUpload;
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpPeerComparisonLevel;
                _tmpPeerComparisonLevel = _cursor.getInt(_cursorIndexOfPeerComparisonLevel);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                    _tmpDeviceModel = null;
                } else {
                    _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                final long _tmpTimeBeginLong;
                _tmpTimeBeginLong = _cursor.getLong(_cursorIndexOfTimeBeginLong);
                final long _tmpTimeEndLong;
                _tmpTimeEndLong = _cursor.getLong(_cursorIndexOfTimeEndLong);
                final float _tmpPwvDay;
                _tmpPwvDay = _cursor.getFloat(_cursorIndexOfPwvDay);
                final float _tmpPwvNight;
                _tmpPwvNight = _cursor.getFloat(_cursorIndexOfPwvNight);
                final int _tmpVascularAge;
                _tmpVascularAge = _cursor.getInt(_cursorIndexOfVascularAge);
                final String _tmpAutoPwvInfo2;
                if (_cursor.isNull(_cursorIndexOfAutoPwvInfo2)) {
                    _tmpAutoPwvInfo2 = null;
                } else {
                    _tmpAutoPwvInfo2 = _cursor.getString(_cursorIndexOfAutoPwvInfo2);
                }
                final int _tmpPwaLength;
                _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
                final int _tmpVascularRisk;
                _tmpVascularRisk = _cursor.getInt(_cursorIndexOfVascularRisk);
                final int _tmpRiskInfo;
                _tmpRiskInfo = _cursor.getInt(_cursorIndexOfRiskInfo);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _result = new PwvHistoryEntity(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpPwvSpeed,_tmpHeartRate,_tmpAvgHeartRate,_tmpPatMean,_tmpAdvice,_tmpActiveStatus,_tmpPwvLevel,_tmpSignalQuality,_tmpDuration,_tmpEcgInfo,_tmpAlgoInfo,_tmpHand,_tmpUpload,_tmpGender,_tmpAge,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpPeerComparisonLevel,_tmpVersion,_tmpDeviceModel,_tmpTimeBeginLong,_tmpTimeEndLong,_tmpPwvDay,_tmpPwvNight,_tmpVascularAge,_tmpAutoPwvInfo2,_tmpPwaLength,_tmpVascularRisk,_tmpRiskInfo,_tmpSource,_tmpDeviceId);
            } else {
                // An empty result gives null rather than an exception, so callers have to check
                // for null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all of one ssoid's rows whose time lies in an inclusive range, newest first and
     * without paging.
     */
    @Override
    public List<PwvHistoryEntity> getDataByTimeRange(final String ssoid, final long start,
                                                     final long end) {
        // Both bounds are inclusive. Example: with rows at 100, 200 and 300, a start of 100 and an
        // end of 200 return the rows at 200 and then 100. An inverted range returns an empty list.
        // The filter is the same as in getAllByPage, but with no offset and no count.
        final String _sql = "SELECT * FROM pwv_measure_history WHERE ssoid = ? AND time >= ? AND time <= ? ORDER BY time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (ssoid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ssoid);
        }
        _argIndex = 2;
        // start and end are bound to positions 2 and 3, matching time >= ? and then time <= ? in
        // the SQL.
        _statement.bindLong(_argIndex, start);
        _argIndex = 3;
        _statement.bindLong(_argIndex, end);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
            final int _cursorIndexOfPwvId = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_id");
            final int _cursorIndexOfPwvSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_speed");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
            final int _cursorIndexOfPatMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pat_mean");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfPwvLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_level");
            final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_quality");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfEcgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_info");
            final int _cursorIndexOfAlgoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "algo_info");
            final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPeerComparisonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "peerComparisonLevel");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfTimeBeginLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeBeginLong");
            final int _cursorIndexOfTimeEndLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndLong");
            final int _cursorIndexOfPwvDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvDay");
            final int _cursorIndexOfPwvNight = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvNight");
            final int _cursorIndexOfVascularAge = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularAge");
            final int _cursorIndexOfAutoPwvInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPwvInfo2");
            final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
            final int _cursorIndexOfVascularRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularRisk");
            final int _cursorIndexOfRiskInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "riskInfo");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            // No LIMIT, so the list size equals the number of rows in the range.
            final List<PwvHistoryEntity> _result = new ArrayList<PwvHistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PwvHistoryEntity _item;
                final long _tmpTime;
                // The first item is the one with the greatest time within the range, because of
                // the descending order.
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
                final float _tmpPwvSpeed;
                _tmpPwvSpeed = _cursor.getFloat(_cursorIndexOfPwvSpeed);
                final int _tmpHeartRate;
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                final int _tmpAvgHeartRate;
                _tmpAvgHeartRate = _cursor.getInt(_cursorIndexOfAvgHeartRate);
                final float _tmpPatMean;
                _tmpPatMean = _cursor.getFloat(_cursorIndexOfPatMean);
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpActiveStatus;
                if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
                    _tmpActiveStatus = null;
                } else {
                    _tmpActiveStatus = _cursor.getString(_cursorIndexOfActiveStatus);
                }
                final int _tmpPwvLevel;
                _tmpPwvLevel = _cursor.getInt(_cursorIndexOfPwvLevel);
                final int _tmpSignalQuality;
                _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpEcgInfo;
                _tmpEcgInfo = _cursor.getInt(_cursorIndexOfEcgInfo);
                final String _tmpAlgoInfo;
                if (_cursor.isNull(_cursorIndexOfAlgoInfo)) {
                    _tmpAlgoInfo = null;
                } else {
                    _tmpAlgoInfo = _cursor.getString(_cursorIndexOfAlgoInfo);
                }
                final int _tmpHand;
                _tmpHand = _cursor.getInt(_cursorIndexOfHand);
                final int _tmpUpload;
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpPeerComparisonLevel;
                _tmpPeerComparisonLevel = _cursor.getInt(_cursorIndexOfPeerComparisonLevel);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                    _tmpDeviceModel = null;
                } else {
                    _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                final long _tmpTimeBeginLong;
                _tmpTimeBeginLong = _cursor.getLong(_cursorIndexOfTimeBeginLong);
                final long _tmpTimeEndLong;
                _tmpTimeEndLong = _cursor.getLong(_cursorIndexOfTimeEndLong);
                final float _tmpPwvDay;
                _tmpPwvDay = _cursor.getFloat(_cursorIndexOfPwvDay);
                final float _tmpPwvNight;
                _tmpPwvNight = _cursor.getFloat(_cursorIndexOfPwvNight);
                final int _tmpVascularAge;
                _tmpVascularAge = _cursor.getInt(_cursorIndexOfVascularAge);
                final String _tmpAutoPwvInfo2;
                if (_cursor.isNull(_cursorIndexOfAutoPwvInfo2)) {
                    _tmpAutoPwvInfo2 = null;
                } else {
                    _tmpAutoPwvInfo2 = _cursor.getString(_cursorIndexOfAutoPwvInfo2);
                }
                final int _tmpPwaLength;
                _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
                final int _tmpVascularRisk;
                _tmpVascularRisk = _cursor.getInt(_cursorIndexOfVascularRisk);
                final int _tmpRiskInfo;
                _tmpRiskInfo = _cursor.getInt(_cursorIndexOfRiskInfo);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _item = new PwvHistoryEntity(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpPwvSpeed,_tmpHeartRate,_tmpAvgHeartRate,_tmpPatMean,_tmpAdvice,_tmpActiveStatus,_tmpPwvLevel,_tmpSignalQuality,_tmpDuration,_tmpEcgInfo,_tmpAlgoInfo,_tmpHand,_tmpUpload,_tmpGender,_tmpAge,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpPeerComparisonLevel,_tmpVersion,_tmpDeviceModel,_tmpTimeBeginLong,_tmpTimeEndLong,_tmpPwvDay,_tmpPwvNight,_tmpVascularAge,_tmpAutoPwvInfo2,_tmpPwaLength,_tmpVascularRisk,_tmpRiskInfo,_tmpSource,_tmpDeviceId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PwvHistoryEntity> getEarlyDataByTime(final String ssoid, final long time) {
        // Selects rows strictly earlier than time, newest first and whatever their is_upload
        // value, with no LIMIT. Example: rows at 100, 200 and 300 with a time of 300 give 200 and
        // then 100, and the row at 300 is left out.
        final String _sql = "SELECT * FROM pwv_measure_history WHERE ssoid = ?  AND time < ?  ORDER BY time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (ssoid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ssoid);
        }
        _argIndex = 2;
        // The cutoff goes to position 2, after the ssoid, in the order of the ? marks.
        _statement.bindLong(_argIndex, time);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
            final int _cursorIndexOfPwvId = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_id");
            final int _cursorIndexOfPwvSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_speed");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
            final int _cursorIndexOfPatMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pat_mean");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfPwvLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_level");
            final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_quality");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfEcgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_info");
            final int _cursorIndexOfAlgoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "algo_info");
            final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPeerComparisonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "peerComparisonLevel");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfTimeBeginLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeBeginLong");
            final int _cursorIndexOfTimeEndLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndLong");
            final int _cursorIndexOfPwvDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvDay");
            final int _cursorIndexOfPwvNight = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvNight");
            final int _cursorIndexOfVascularAge = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularAge");
            final int _cursorIndexOfAutoPwvInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPwvInfo2");
            final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
            final int _cursorIndexOfVascularRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularRisk");
            final int _cursorIndexOfRiskInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "riskInfo");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final List<PwvHistoryEntity> _result = new ArrayList<PwvHistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PwvHistoryEntity _item;
                final long _tmpTime;
                // When present, the first item is the row closest before the cutoff.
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
                final float _tmpPwvSpeed;
                _tmpPwvSpeed = _cursor.getFloat(_cursorIndexOfPwvSpeed);
                final int _tmpHeartRate;
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                final int _tmpAvgHeartRate;
                _tmpAvgHeartRate = _cursor.getInt(_cursorIndexOfAvgHeartRate);
                final float _tmpPatMean;
                _tmpPatMean = _cursor.getFloat(_cursorIndexOfPatMean);
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpActiveStatus;
                if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
                    _tmpActiveStatus = null;
                } else {
                    _tmpActiveStatus = _cursor.getString(_cursorIndexOfActiveStatus);
                }
                final int _tmpPwvLevel;
                _tmpPwvLevel = _cursor.getInt(_cursorIndexOfPwvLevel);
                final int _tmpSignalQuality;
                _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpEcgInfo;
                _tmpEcgInfo = _cursor.getInt(_cursorIndexOfEcgInfo);
                final String _tmpAlgoInfo;
                if (_cursor.isNull(_cursorIndexOfAlgoInfo)) {
                    _tmpAlgoInfo = null;
                } else {
                    _tmpAlgoInfo = _cursor.getString(_cursorIndexOfAlgoInfo);
                }
                final int _tmpHand;
                _tmpHand = _cursor.getInt(_cursorIndexOfHand);
                final int _tmpUpload;
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpPeerComparisonLevel;
                _tmpPeerComparisonLevel = _cursor.getInt(_cursorIndexOfPeerComparisonLevel);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                    _tmpDeviceModel = null;
                } else {
                    _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                final long _tmpTimeBeginLong;
                _tmpTimeBeginLong = _cursor.getLong(_cursorIndexOfTimeBeginLong);
                final long _tmpTimeEndLong;
                _tmpTimeEndLong = _cursor.getLong(_cursorIndexOfTimeEndLong);
                final float _tmpPwvDay;
                _tmpPwvDay = _cursor.getFloat(_cursorIndexOfPwvDay);
                final float _tmpPwvNight;
                _tmpPwvNight = _cursor.getFloat(_cursorIndexOfPwvNight);
                final int _tmpVascularAge;
                _tmpVascularAge = _cursor.getInt(_cursorIndexOfVascularAge);
                final String _tmpAutoPwvInfo2;
                if (_cursor.isNull(_cursorIndexOfAutoPwvInfo2)) {
                    _tmpAutoPwvInfo2 = null;
                } else {
                    _tmpAutoPwvInfo2 = _cursor.getString(_cursorIndexOfAutoPwvInfo2);
                }
                final int _tmpPwaLength;
                _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
                final int _tmpVascularRisk;
                _tmpVascularRisk = _cursor.getInt(_cursorIndexOfVascularRisk);
                final int _tmpRiskInfo;
                _tmpRiskInfo = _cursor.getInt(_cursorIndexOfRiskInfo);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _item = new PwvHistoryEntity(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpPwvSpeed,_tmpHeartRate,_tmpAvgHeartRate,_tmpPatMean,_tmpAdvice,_tmpActiveStatus,_tmpPwvLevel,_tmpSignalQuality,_tmpDuration,_tmpEcgInfo,_tmpAlgoInfo,_tmpHand,_tmpUpload,_tmpGender,_tmpAge,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpPeerComparisonLevel,_tmpVersion,_tmpDeviceModel,_tmpTimeBeginLong,_tmpTimeEndLong,_tmpPwvDay,_tmpPwvNight,_tmpVascularAge,_tmpAutoPwvInfo2,_tmpPwaLength,_tmpVascularRisk,_tmpRiskInfo,_tmpSource,_tmpDeviceId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Released on every path, including an exception inside the loop.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the single row identified by time and ssoid, the same pair the delete and update
     * adapters match on, or returns null when there is no such row.
     */
    @Override
    public PwvHistoryEntity getHistoryByTime(final long time, final String ssoid) {
        final String _sql = "SELECT * FROM pwv_measure_history WHERE time = ? AND ssoid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // time is bound first because it comes first in the WHERE clause, matching the order of
        // the method's parameters.
        _statement.bindLong(_argIndex, time);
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
            final int _cursorIndexOfPwvSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_speed");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
            final int _cursorIndexOfPatMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pat_mean");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfPwvLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_level");
            final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_quality");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfEcgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_info");
            final int _cursorIndexOfAlgoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "algo_info");
            final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPeerComparisonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "peerComparisonLevel");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfTimeBeginLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeBeginLong");
            final int _cursorIndexOfTimeEndLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndLong");
            final int _cursorIndexOfPwvDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvDay");
            final int _cursorIndexOfPwvNight = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvNight");
            final int _cursorIndexOfVascularAge = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularAge");
            final int _cursorIndexOfAutoPwvInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPwvInfo2");
            final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
            final int _cursorIndexOfVascularRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularRisk");
            final int _cursorIndexOfRiskInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "riskInfo");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            // Assigned on both branches below, so the method always returns either a full entity
            // or null.
            final PwvHistoryEntity _result;
            if (_cursor.moveToFirst()) {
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
                final float _tmpPwvSpeed;
                _tmpPwvSpeed = _cursor.getFloat(_cursorIndexOfPwvSpeed);
                final int _tmpHeartRate;
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                final int _tmpAvgHeartRate;
                _tmpAvgHeartRate = _cursor.getInt(_cursorIndexOfAvgHeartRate);
                final float _tmpPatMean;
                _tmpPatMean = _cursor.getFloat(_cursorIndexOfPatMean);
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpActiveStatus;
                if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
                    _tmpActiveStatus = null;
                } else {
                    _tmpActiveStatus = _cursor.getString(_cursorIndexOfActiveStatus);
                }
                final int _tmpPwvLevel;
                _tmpPwvLevel = _cursor.getInt(_cursorIndexOfPwvLevel);
                final int _tmpSignalQuality;
                _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpEcgInfo;
                _tmpEcgInfo = _cursor.getInt(_cursorIndexOfEcgInfo);
                final String _tmpAlgoInfo;
                if (_cursor.isNull(_cursorIndexOfAlgoInfo)) {
                    _tmpAlgoInfo = null;
                } else {
                    _tmpAlgoInfo = _cursor.getString(_cursorIndexOfAlgoInfo);
                }
                final int _tmpHand;
                _tmpHand = _cursor.getInt(_cursorIndexOfHand);
                final int _tmpUpload;
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpPeerComparisonLevel;
                _tmpPeerComparisonLevel = _cursor.getInt(_cursorIndexOfPeerComparisonLevel);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                    _tmpDeviceModel = null;
                } else {
                    _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                final long _tmpTimeBeginLong;
                _tmpTimeBeginLong = _cursor.getLong(_cursorIndexOfTimeBeginLong);
                final long _tmpTimeEndLong;
                _tmpTimeEndLong = _cursor.getLong(_cursorIndexOfTimeEndLong);
                final float _tmpPwvDay;
                _tmpPwvDay = _cursor.getFloat(_cursorIndexOfPwvDay);
                final float _tmpPwvNight;
                _tmpPwvNight = _cursor.getFloat(_cursorIndexOfPwvNight);
                final int _tmpVascularAge;
                _tmpVascularAge = _cursor.getInt(_cursorIndexOfVascularAge);
                final String _tmpAutoPwvInfo2;
                if (_cursor.isNull(_cursorIndexOfAutoPwvInfo2)) {
                    _tmpAutoPwvInfo2 = null;
                } else {
                    _tmpAutoPwvInfo2 = _cursor.getString(_cursorIndexOfAutoPwvInfo2);
                }
                final int _tmpPwaLength;
                _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
                final int _tmpVascularRisk;
                _tmpVascularRisk = _cursor.getInt(_cursorIndexOfVascularRisk);
                final int _tmpRiskInfo;
                _tmpRiskInfo = _cursor.getInt(_cursorIndexOfRiskInfo);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _result = new PwvHistoryEntity(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpPwvSpeed,_tmpHeartRate,_tmpAvgHeartRate,_tmpPatMean,_tmpAdvice,_tmpActiveStatus,_tmpPwvLevel,_tmpSignalQuality,_tmpDuration,_tmpEcgInfo,_tmpAlgoInfo,_tmpHand,_tmpUpload,_tmpGender,_tmpAge,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpPeerComparisonLevel,_tmpVersion,_tmpDeviceModel,_tmpTimeBeginLong,_tmpTimeEndLong,_tmpPwvDay,_tmpPwvNight,_tmpVascularAge,_tmpAutoPwvInfo2,_tmpPwaLength,_tmpVascularRisk,_tmpRiskInfo,_tmpSource,_tmpDeviceId);
            } else {
                // No row with this time and ssoid gives null. A null ssoid always ends here, since
                // ssoid = NULL never matches.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PwvHistoryEntity> getLastSeven(final String ssoid) {
        // LIMIT 0,7 means an offset of 0 and a count of 7: the seven newest rows of the ssoid, or
        // fewer if it has fewer. Rows with equal time have no defined order among themselves.
        final String _sql = "SELECT * FROM pwv_measure_history WHERE ssoid = ? ORDER BY time DESC LIMIT 0,7";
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
            final int _cursorIndexOfPwvSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_speed");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
            final int _cursorIndexOfPatMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pat_mean");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfPwvLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_level");
            final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_quality");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfEcgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_info");
            final int _cursorIndexOfAlgoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "algo_info");
            final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPeerComparisonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "peerComparisonLevel");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfTimeBeginLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeBeginLong");
            final int _cursorIndexOfTimeEndLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndLong");
            final int _cursorIndexOfPwvDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvDay");
            final int _cursorIndexOfPwvNight = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvNight");
            final int _cursorIndexOfVascularAge = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularAge");
            final int _cursorIndexOfAutoPwvInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPwvInfo2");
            final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
            final int _cursorIndexOfVascularRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularRisk");
            final int _cursorIndexOfRiskInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "riskInfo");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            // getCount is at most 7, so the list holds at most seven entities.
            final List<PwvHistoryEntity> _result = new ArrayList<PwvHistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PwvHistoryEntity _item;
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
                final float _tmpPwvSpeed;
                _tmpPwvSpeed = _cursor.getFloat(_cursorIndexOfPwvSpeed);
                final int _tmpHeartRate;
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                final int _tmpAvgHeartRate;
                _tmpAvgHeartRate = _cursor.getInt(_cursorIndexOfAvgHeartRate);
                final float _tmpPatMean;
                _tmpPatMean = _cursor.getFloat(_cursorIndexOfPatMean);
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpActiveStatus;
                if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
                    _tmpActiveStatus = null;
                } else {
                    _tmpActiveStatus = _cursor.getString(_cursorIndexOfActiveStatus);
                }
                final int _tmpPwvLevel;
                _tmpPwvLevel = _cursor.getInt(_cursorIndexOfPwvLevel);
                final int _tmpSignalQuality;
                _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpEcgInfo;
                _tmpEcgInfo = _cursor.getInt(_cursorIndexOfEcgInfo);
                final String _tmpAlgoInfo;
                if (_cursor.isNull(_cursorIndexOfAlgoInfo)) {
                    _tmpAlgoInfo = null;
                } else {
                    _tmpAlgoInfo = _cursor.getString(_cursorIndexOfAlgoInfo);
                }
                final int _tmpHand;
                _tmpHand = _cursor.getInt(_cursorIndexOfHand);
                final int _tmpUpload;
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpPeerComparisonLevel;
                _tmpPeerComparisonLevel = _cursor.getInt(_cursorIndexOfPeerComparisonLevel);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                    _tmpDeviceModel = null;
                } else {
                    _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                final long _tmpTimeBeginLong;
                _tmpTimeBeginLong = _cursor.getLong(_cursorIndexOfTimeBeginLong);
                final long _tmpTimeEndLong;
                _tmpTimeEndLong = _cursor.getLong(_cursorIndexOfTimeEndLong);
                final float _tmpPwvDay;
                _tmpPwvDay = _cursor.getFloat(_cursorIndexOfPwvDay);
                final float _tmpPwvNight;
                _tmpPwvNight = _cursor.getFloat(_cursorIndexOfPwvNight);
                final int _tmpVascularAge;
                _tmpVascularAge = _cursor.getInt(_cursorIndexOfVascularAge);
                final String _tmpAutoPwvInfo2;
                if (_cursor.isNull(_cursorIndexOfAutoPwvInfo2)) {
                    _tmpAutoPwvInfo2 = null;
                } else {
                    _tmpAutoPwvInfo2 = _cursor.getString(_cursorIndexOfAutoPwvInfo2);
                }
                final int _tmpPwaLength;
                _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
                final int _tmpVascularRisk;
                _tmpVascularRisk = _cursor.getInt(_cursorIndexOfVascularRisk);
                final int _tmpRiskInfo;
                _tmpRiskInfo = _cursor.getInt(_cursorIndexOfRiskInfo);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _item = new PwvHistoryEntity(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpPwvSpeed,_tmpHeartRate,_tmpAvgHeartRate,_tmpPatMean,_tmpAdvice,_tmpActiveStatus,_tmpPwvLevel,_tmpSignalQuality,_tmpDuration,_tmpEcgInfo,_tmpAlgoInfo,_tmpHand,_tmpUpload,_tmpGender,_tmpAge,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpPeerComparisonLevel,_tmpVersion,_tmpDeviceModel,_tmpTimeBeginLong,_tmpTimeEndLong,_tmpPwvDay,_tmpPwvNight,_tmpVascularAge,_tmpAutoPwvInfo2,_tmpPwaLength,_tmpVascularRisk,_tmpRiskInfo,_tmpSource,_tmpDeviceId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PwvHistoryEntity> getLastThree(final String ssoid) {
        // Same shape as getLastSeven with a count of 3: an offset of 0, at most three rows, newest
        // first.
        final String _sql = "SELECT * FROM pwv_measure_history WHERE ssoid = ? ORDER BY time DESC LIMIT 0,3";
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
            final int _cursorIndexOfPwvSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_speed");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
            final int _cursorIndexOfPatMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pat_mean");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfPwvLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_level");
            final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_quality");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfEcgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_info");
            final int _cursorIndexOfAlgoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "algo_info");
            final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPeerComparisonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "peerComparisonLevel");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfTimeBeginLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeBeginLong");
            final int _cursorIndexOfTimeEndLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndLong");
            final int _cursorIndexOfPwvDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvDay");
            final int _cursorIndexOfPwvNight = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvNight");
            final int _cursorIndexOfVascularAge = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularAge");
            final int _cursorIndexOfAutoPwvInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPwvInfo2");
            final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
            final int _cursorIndexOfVascularRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularRisk");
            final int _cursorIndexOfRiskInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "riskInfo");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            // At most three entities, with index 0 the newest.
            final List<PwvHistoryEntity> _result = new ArrayList<PwvHistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PwvHistoryEntity _item;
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
                final float _tmpPwvSpeed;
                _tmpPwvSpeed = _cursor.getFloat(_cursorIndexOfPwvSpeed);
                final int _tmpHeartRate;
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                final int _tmpAvgHeartRate;
                _tmpAvgHeartRate = _cursor.getInt(_cursorIndexOfAvgHeartRate);
                final float _tmpPatMean;
                _tmpPatMean = _cursor.getFloat(_cursorIndexOfPatMean);
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpActiveStatus;
                if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
                    _tmpActiveStatus = null;
                } else {
                    _tmpActiveStatus = _cursor.getString(_cursorIndexOfActiveStatus);
                }
                final int _tmpPwvLevel;
                _tmpPwvLevel = _cursor.getInt(_cursorIndexOfPwvLevel);
                final int _tmpSignalQuality;
                _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpEcgInfo;
                _tmpEcgInfo = _cursor.getInt(_cursorIndexOfEcgInfo);
                final String _tmpAlgoInfo;
                if (_cursor.isNull(_cursorIndexOfAlgoInfo)) {
                    _tmpAlgoInfo = null;
                } else {
                    _tmpAlgoInfo = _cursor.getString(_cursorIndexOfAlgoInfo);
                }
                final int _tmpHand;
                _tmpHand = _cursor.getInt(_cursorIndexOfHand);
                final int _tmpUpload;
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpPeerComparisonLevel;
                _tmpPeerComparisonLevel = _cursor.getInt(_cursorIndexOfPeerComparisonLevel);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                    _tmpDeviceModel = null;
                } else {
                    _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                final long _tmpTimeBeginLong;
                _tmpTimeBeginLong = _cursor.getLong(_cursorIndexOfTimeBeginLong);
                final long _tmpTimeEndLong;
                _tmpTimeEndLong = _cursor.getLong(_cursorIndexOfTimeEndLong);
                final float _tmpPwvDay;
                _tmpPwvDay = _cursor.getFloat(_cursorIndexOfPwvDay);
                final float _tmpPwvNight;
                _tmpPwvNight = _cursor.getFloat(_cursorIndexOfPwvNight);
                final int _tmpVascularAge;
                _tmpVascularAge = _cursor.getInt(_cursorIndexOfVascularAge);
                final String _tmpAutoPwvInfo2;
                if (_cursor.isNull(_cursorIndexOfAutoPwvInfo2)) {
                    _tmpAutoPwvInfo2 = null;
                } else {
                    _tmpAutoPwvInfo2 = _cursor.getString(_cursorIndexOfAutoPwvInfo2);
                }
                final int _tmpPwaLength;
                _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
                final int _tmpVascularRisk;
                _tmpVascularRisk = _cursor.getInt(_cursorIndexOfVascularRisk);
                final int _tmpRiskInfo;
                _tmpRiskInfo = _cursor.getInt(_cursorIndexOfRiskInfo);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _item = new PwvHistoryEntity(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpPwvSpeed,_tmpHeartRate,_tmpAvgHeartRate,_tmpPatMean,_tmpAdvice,_tmpActiveStatus,_tmpPwvLevel,_tmpSignalQuality,_tmpDuration,_tmpEcgInfo,_tmpAlgoInfo,_tmpHand,_tmpUpload,_tmpGender,_tmpAge,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpPeerComparisonLevel,_tmpVersion,_tmpDeviceModel,_tmpTimeBeginLong,_tmpTimeEndLong,_tmpPwvDay,_tmpPwvNight,_tmpVascularAge,_tmpAutoPwvInfo2,_tmpPwaLength,_tmpVascularRisk,_tmpRiskInfo,_tmpSource,_tmpDeviceId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public PwvHistoryEntity getLatest() {
        // Has no ssoid filter, so it returns the newest row in the whole table, whichever ssoid it
        // belongs to. LIMIT 1 keeps the read to a single row, and an empty table gives null.
        final String _sql = "SELECT * FROM pwv_measure_history ORDER BY time DESC LIMIT 1";
        // Zero argument slots, because this SQL has no ? marks.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
            final int _cursorIndexOfPwvId = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_id");
            final int _cursorIndexOfPwvSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_speed");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
            final int _cursorIndexOfPatMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pat_mean");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfPwvLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_level");
            final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_quality");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfEcgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_info");
            final int _cursorIndexOfAlgoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "algo_info");
            final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPeerComparisonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "peerComparisonLevel");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfTimeBeginLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeBeginLong");
            final int _cursorIndexOfTimeEndLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndLong");
            final int _cursorIndexOfPwvDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvDay");
            final int _cursorIndexOfPwvNight = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvNight");
            final int _cursorIndexOfVascularAge = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularAge");
            final int _cursorIndexOfAutoPwvInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPwvInfo2");
            final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
            final int _cursorIndexOfVascularRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularRisk");
            final int _cursorIndexOfRiskInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "riskInfo");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final PwvHistoryEntity _result;
            // moveToFirst is false only when the table is empty. That is the one case in which the
            // method returns null.
            if (_cursor.moveToFirst()) {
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
                final float _tmpPwvSpeed;
                _tmpPwvSpeed = _cursor.getFloat(_cursorIndexOfPwvSpeed);
                final int _tmpHeartRate;
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                final int _tmpAvgHeartRate;
                _tmpAvgHeartRate = _cursor.getInt(_cursorIndexOfAvgHeartRate);
                final float _tmpPatMean;
                _tmpPatMean = _cursor.getFloat(_cursorIndexOfPatMean);
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpActiveStatus;
                if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
                    _tmpActiveStatus = null;
                } else {
                    _tmpActiveStatus = _cursor.getString(_cursorIndexOfActiveStatus);
                }
                final int _tmpPwvLevel;
                _tmpPwvLevel = _cursor.getInt(_cursorIndexOfPwvLevel);
                final int _tmpSignalQuality;
                _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpEcgInfo;
                _tmpEcgInfo = _cursor.getInt(_cursorIndexOfEcgInfo);
                final String _tmpAlgoInfo;
                if (_cursor.isNull(_cursorIndexOfAlgoInfo)) {
                    _tmpAlgoInfo = null;
                } else {
                    _tmpAlgoInfo = _cursor.getString(_cursorIndexOfAlgoInfo);
                }
                final int _tmpHand;
                _tmpHand = _cursor.getInt(_cursorIndexOfHand);
                final int _tmpUpload;
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpPeerComparisonLevel;
                _tmpPeerComparisonLevel = _cursor.getInt(_cursorIndexOfPeerComparisonLevel);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                    _tmpDeviceModel = null;
                } else {
                    _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                final long _tmpTimeBeginLong;
                _tmpTimeBeginLong = _cursor.getLong(_cursorIndexOfTimeBeginLong);
                final long _tmpTimeEndLong;
                _tmpTimeEndLong = _cursor.getLong(_cursorIndexOfTimeEndLong);
                final float _tmpPwvDay;
                _tmpPwvDay = _cursor.getFloat(_cursorIndexOfPwvDay);
                final float _tmpPwvNight;
                _tmpPwvNight = _cursor.getFloat(_cursorIndexOfPwvNight);
                final int _tmpVascularAge;
                _tmpVascularAge = _cursor.getInt(_cursorIndexOfVascularAge);
                final String _tmpAutoPwvInfo2;
                if (_cursor.isNull(_cursorIndexOfAutoPwvInfo2)) {
                    _tmpAutoPwvInfo2 = null;
                } else {
                    _tmpAutoPwvInfo2 = _cursor.getString(_cursorIndexOfAutoPwvInfo2);
                }
                final int _tmpPwaLength;
                _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
                final int _tmpVascularRisk;
                _tmpVascularRisk = _cursor.getInt(_cursorIndexOfVascularRisk);
                final int _tmpRiskInfo;
                _tmpRiskInfo = _cursor.getInt(_cursorIndexOfRiskInfo);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _result = new PwvHistoryEntity(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpPwvSpeed,_tmpHeartRate,_tmpAvgHeartRate,_tmpPatMean,_tmpAdvice,_tmpActiveStatus,_tmpPwvLevel,_tmpSignalQuality,_tmpDuration,_tmpEcgInfo,_tmpAlgoInfo,_tmpHand,_tmpUpload,_tmpGender,_tmpAge,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpPeerComparisonLevel,_tmpVersion,_tmpDeviceModel,_tmpTimeBeginLong,_tmpTimeEndLong,_tmpPwvDay,_tmpPwvNight,_tmpVascularAge,_tmpAutoPwvInfo2,_tmpPwaLength,_tmpVascularRisk,_tmpRiskInfo,_tmpSource,_tmpDeviceId);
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
    public PwvHistoryEntity getLatestBySsoid(final String ssoid) {
        // Returns the newest row of one ssoid, or null when it has none. When rows exist, the
        // result matches the first element of getAllBySsoid for the same ssoid, but only one row
        // is read.
        final String _sql = "SELECT * FROM pwv_measure_history WHERE ssoid = ? ORDER BY time DESC LIMIT 1";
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
            final int _cursorIndexOfPwvSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_speed");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
            final int _cursorIndexOfPatMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pat_mean");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfPwvLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_level");
            final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_quality");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfEcgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_info");
            final int _cursorIndexOfAlgoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "algo_info");
            final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPeerComparisonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "peerComparisonLevel");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfTimeBeginLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeBeginLong");
            final int _cursorIndexOfTimeEndLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndLong");
            final int _cursorIndexOfPwvDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvDay");
            final int _cursorIndexOfPwvNight = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvNight");
            final int _cursorIndexOfVascularAge = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularAge");
            final int _cursorIndexOfAutoPwvInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPwvInfo2");
            final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
            final int _cursorIndexOfVascularRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularRisk");
            final int _cursorIndexOfRiskInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "riskInfo");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final PwvHistoryEntity _result;
            // Only the first row of the single-row result is read, so the entity comes from the
            // greatest time for this ssoid.
            if (_cursor.moveToFirst()) {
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
                final float _tmpPwvSpeed;
                _tmpPwvSpeed = _cursor.getFloat(_cursorIndexOfPwvSpeed);
                final int _tmpHeartRate;
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                final int _tmpAvgHeartRate;
                _tmpAvgHeartRate = _cursor.getInt(_cursorIndexOfAvgHeartRate);
                final float _tmpPatMean;
                _tmpPatMean = _cursor.getFloat(_cursorIndexOfPatMean);
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpActiveStatus;
                if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
                    _tmpActiveStatus = null;
                } else {
                    _tmpActiveStatus = _cursor.getString(_cursorIndexOfActiveStatus);
                }
                final int _tmpPwvLevel;
                _tmpPwvLevel = _cursor.getInt(_cursorIndexOfPwvLevel);
                final int _tmpSignalQuality;
                _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpEcgInfo;
                _tmpEcgInfo = _cursor.getInt(_cursorIndexOfEcgInfo);
                final String _tmpAlgoInfo;
                if (_cursor.isNull(_cursorIndexOfAlgoInfo)) {
                    _tmpAlgoInfo = null;
                } else {
                    _tmpAlgoInfo = _cursor.getString(_cursorIndexOfAlgoInfo);
                }
                final int _tmpHand;
                _tmpHand = _cursor.getInt(_cursorIndexOfHand);
                final int _tmpUpload;
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpPeerComparisonLevel;
                _tmpPeerComparisonLevel = _cursor.getInt(_cursorIndexOfPeerComparisonLevel);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                    _tmpDeviceModel = null;
                } else {
                    _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                final long _tmpTimeBeginLong;
                _tmpTimeBeginLong = _cursor.getLong(_cursorIndexOfTimeBeginLong);
                final long _tmpTimeEndLong;
                _tmpTimeEndLong = _cursor.getLong(_cursorIndexOfTimeEndLong);
                final float _tmpPwvDay;
                _tmpPwvDay = _cursor.getFloat(_cursorIndexOfPwvDay);
                final float _tmpPwvNight;
                _tmpPwvNight = _cursor.getFloat(_cursorIndexOfPwvNight);
                final int _tmpVascularAge;
                _tmpVascularAge = _cursor.getInt(_cursorIndexOfVascularAge);
                final String _tmpAutoPwvInfo2;
                if (_cursor.isNull(_cursorIndexOfAutoPwvInfo2)) {
                    _tmpAutoPwvInfo2 = null;
                } else {
                    _tmpAutoPwvInfo2 = _cursor.getString(_cursorIndexOfAutoPwvInfo2);
                }
                final int _tmpPwaLength;
                _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
                final int _tmpVascularRisk;
                _tmpVascularRisk = _cursor.getInt(_cursorIndexOfVascularRisk);
                final int _tmpRiskInfo;
                _tmpRiskInfo = _cursor.getInt(_cursorIndexOfRiskInfo);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _result = new PwvHistoryEntity(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpPwvSpeed,_tmpHeartRate,_tmpAvgHeartRate,_tmpPatMean,_tmpAdvice,_tmpActiveStatus,_tmpPwvLevel,_tmpSignalQuality,_tmpDuration,_tmpEcgInfo,_tmpAlgoInfo,_tmpHand,_tmpUpload,_tmpGender,_tmpAge,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpPeerComparisonLevel,_tmpVersion,_tmpDeviceModel,_tmpTimeBeginLong,_tmpTimeEndLong,_tmpPwvDay,_tmpPwvNight,_tmpVascularAge,_tmpAutoPwvInfo2,_tmpPwaLength,_tmpVascularRisk,_tmpRiskInfo,_tmpSource,_tmpDeviceId);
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
    public PwvHistoryEntity getLatestBySsoidValid(final String ssoid) {
        // Filters on ssoid alone, orders by time descending and keeps one row. No other column
        // takes part in choosing which row comes back.
        final String _sql = "SELECT * FROM pwv_measure_history WHERE ssoid = ? ORDER BY time DESC LIMIT 1";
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
            final int _cursorIndexOfPwvSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_speed");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
            final int _cursorIndexOfPatMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pat_mean");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfPwvLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_level");
            final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_quality");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfEcgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_info");
            final int _cursorIndexOfAlgoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "algo_info");
            final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPeerComparisonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "peerComparisonLevel");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfTimeBeginLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeBeginLong");
            final int _cursorIndexOfTimeEndLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndLong");
            final int _cursorIndexOfPwvDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvDay");
            final int _cursorIndexOfPwvNight = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvNight");
            final int _cursorIndexOfVascularAge = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularAge");
            final int _cursorIndexOfAutoPwvInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPwvInfo2");
            final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
            final int _cursorIndexOfVascularRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularRisk");
            final int _cursorIndexOfRiskInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "riskInfo");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final PwvHistoryEntity _result;
            // An ssoid with no rows, or a null ssoid, makes moveToFirst false, and the method
            // returns null.
            if (_cursor.moveToFirst()) {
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
                final float _tmpPwvSpeed;
                _tmpPwvSpeed = _cursor.getFloat(_cursorIndexOfPwvSpeed);
                final int _tmpHeartRate;
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                final int _tmpAvgHeartRate;
                _tmpAvgHeartRate = _cursor.getInt(_cursorIndexOfAvgHeartRate);
                final float _tmpPatMean;
                _tmpPatMean = _cursor.getFloat(_cursorIndexOfPatMean);
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpActiveStatus;
                if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
                    _tmpActiveStatus = null;
                } else {
                    _tmpActiveStatus = _cursor.getString(_cursorIndexOfActiveStatus);
                }
                final int _tmpPwvLevel;
                _tmpPwvLevel = _cursor.getInt(_cursorIndexOfPwvLevel);
                final int _tmpSignalQuality;
                _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpEcgInfo;
                _tmpEcgInfo = _cursor.getInt(_cursorIndexOfEcgInfo);
                final String _tmpAlgoInfo;
                if (_cursor.isNull(_cursorIndexOfAlgoInfo)) {
                    _tmpAlgoInfo = null;
                } else {
                    _tmpAlgoInfo = _cursor.getString(_cursorIndexOfAlgoInfo);
                }
                final int _tmpHand;
                _tmpHand = _cursor.getInt(_cursorIndexOfHand);
                final int _tmpUpload;
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpPeerComparisonLevel;
                _tmpPeerComparisonLevel = _cursor.getInt(_cursorIndexOfPeerComparisonLevel);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                    _tmpDeviceModel = null;
                } else {
                    _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                final long _tmpTimeBeginLong;
                _tmpTimeBeginLong = _cursor.getLong(_cursorIndexOfTimeBeginLong);
                final long _tmpTimeEndLong;
                _tmpTimeEndLong = _cursor.getLong(_cursorIndexOfTimeEndLong);
                final float _tmpPwvDay;
                _tmpPwvDay = _cursor.getFloat(_cursorIndexOfPwvDay);
                final float _tmpPwvNight;
                _tmpPwvNight = _cursor.getFloat(_cursorIndexOfPwvNight);
                final int _tmpVascularAge;
                _tmpVascularAge = _cursor.getInt(_cursorIndexOfVascularAge);
                final String _tmpAutoPwvInfo2;
                if (_cursor.isNull(_cursorIndexOfAutoPwvInfo2)) {
                    _tmpAutoPwvInfo2 = null;
                } else {
                    _tmpAutoPwvInfo2 = _cursor.getString(_cursorIndexOfAutoPwvInfo2);
                }
                final int _tmpPwaLength;
                _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
                final int _tmpVascularRisk;
                _tmpVascularRisk = _cursor.getInt(_cursorIndexOfVascularRisk);
                final int _tmpRiskInfo;
                _tmpRiskInfo = _cursor.getInt(_cursorIndexOfRiskInfo);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _result = new PwvHistoryEntity(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpPwvSpeed,_tmpHeartRate,_tmpAvgHeartRate,_tmpPatMean,_tmpAdvice,_tmpActiveStatus,_tmpPwvLevel,_tmpSignalQuality,_tmpDuration,_tmpEcgInfo,_tmpAlgoInfo,_tmpHand,_tmpUpload,_tmpGender,_tmpAge,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpPeerComparisonLevel,_tmpVersion,_tmpDeviceModel,_tmpTimeBeginLong,_tmpTimeEndLong,_tmpPwvDay,_tmpPwvNight,_tmpVascularAge,_tmpAutoPwvInfo2,_tmpPwaLength,_tmpVascularRisk,_tmpRiskInfo,_tmpSource,_tmpDeviceId);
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
    public List<String> getLatestTime(final String ssoid) {
        // date(time, 'unixepoch', 'localtime') makes SQLite read time as seconds since the Unix
        // epoch and turn it into a local-calendar day string of the form YYYY-MM-DD. GROUP BY
        // merges rows of the same local day, so two rows 3600 seconds apart on one day give a
        // single string. Because that format is zero-padded, sorting the strings descending also
        // sorts the days newest first, and limit 30 keeps the 30 most recent distinct days.
        final String _sql = "SELECT date(time, 'unixepoch', 'localtime') as lastDate FROM pwv_measure_history WHERE ssoid = ? group by lastDate order by lastDate desc limit 30";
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
            // Only one column comes back, read by position 0, and no entity is built.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // A NULL time produces a NULL date in SQL, which becomes a null element of the
                // list.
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
    public List<PwvHistoryEntity> getPwaDataByTimeRange(final String ssoid, final long startTime,
                                                        final long endTime) {
        // Adds source = 3 to an inclusive time range for one ssoid and returns the rows oldest
        // first. getDataByTimeRange, by contrast, takes every source and returns newest first.
        // Example: rows at 100 (source 3), 150 (source 1) and 200 (source 3) with a range of 100
        // to 200 give 100 and then 200.
        final String _sql = "SELECT * FROM pwv_measure_history WHERE ssoid = ? AND source = 3 AND time >= ? AND time <= ? ORDER BY time ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (ssoid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ssoid);
        }
        _argIndex = 2;
        // startTime is bound to position 2 and endTime to position 3. Passing them in reverse
        // gives an empty list rather than an error.
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, endTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
            final int _cursorIndexOfPwvId = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_id");
            final int _cursorIndexOfPwvSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_speed");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
            final int _cursorIndexOfPatMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pat_mean");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfPwvLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pwv_level");
            final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_quality");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfEcgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_info");
            final int _cursorIndexOfAlgoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "algo_info");
            final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "hand");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPeerComparisonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "peerComparisonLevel");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfTimeBeginLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeBeginLong");
            final int _cursorIndexOfTimeEndLong = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndLong");
            final int _cursorIndexOfPwvDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvDay");
            final int _cursorIndexOfPwvNight = CursorUtil.getColumnIndexOrThrow(_cursor, "pwvNight");
            final int _cursorIndexOfVascularAge = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularAge");
            final int _cursorIndexOfAutoPwvInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPwvInfo2");
            final int _cursorIndexOfPwaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pwaLength");
            final int _cursorIndexOfVascularRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "vascularRisk");
            final int _cursorIndexOfRiskInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "riskInfo");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final List<PwvHistoryEntity> _result = new ArrayList<PwvHistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PwvHistoryEntity _item;
                final long _tmpTime;
                // Items are appended oldest first, so index 0 holds the earliest matching time.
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
                final float _tmpPwvSpeed;
                _tmpPwvSpeed = _cursor.getFloat(_cursorIndexOfPwvSpeed);
                final int _tmpHeartRate;
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                final int _tmpAvgHeartRate;
                _tmpAvgHeartRate = _cursor.getInt(_cursorIndexOfAvgHeartRate);
                final float _tmpPatMean;
                _tmpPatMean = _cursor.getFloat(_cursorIndexOfPatMean);
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpActiveStatus;
                if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
                    _tmpActiveStatus = null;
                } else {
                    _tmpActiveStatus = _cursor.getString(_cursorIndexOfActiveStatus);
                }
                final int _tmpPwvLevel;
                _tmpPwvLevel = _cursor.getInt(_cursorIndexOfPwvLevel);
                final int _tmpSignalQuality;
                _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpEcgInfo;
                _tmpEcgInfo = _cursor.getInt(_cursorIndexOfEcgInfo);
                final String _tmpAlgoInfo;
                if (_cursor.isNull(_cursorIndexOfAlgoInfo)) {
                    _tmpAlgoInfo = null;
                } else {
                    _tmpAlgoInfo = _cursor.getString(_cursorIndexOfAlgoInfo);
                }
                final int _tmpHand;
                _tmpHand = _cursor.getInt(_cursorIndexOfHand);
                final int _tmpUpload;
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpPeerComparisonLevel;
                _tmpPeerComparisonLevel = _cursor.getInt(_cursorIndexOfPeerComparisonLevel);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                    _tmpDeviceModel = null;
                } else {
                    _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                final long _tmpTimeBeginLong;
                _tmpTimeBeginLong = _cursor.getLong(_cursorIndexOfTimeBeginLong);
                final long _tmpTimeEndLong;
                _tmpTimeEndLong = _cursor.getLong(_cursorIndexOfTimeEndLong);
                final float _tmpPwvDay;
                _tmpPwvDay = _cursor.getFloat(_cursorIndexOfPwvDay);
                final float _tmpPwvNight;
                _tmpPwvNight = _cursor.getFloat(_cursorIndexOfPwvNight);
                final int _tmpVascularAge;
                _tmpVascularAge = _cursor.getInt(_cursorIndexOfVascularAge);
                final String _tmpAutoPwvInfo2;
                if (_cursor.isNull(_cursorIndexOfAutoPwvInfo2)) {
                    _tmpAutoPwvInfo2 = null;
                } else {
                    _tmpAutoPwvInfo2 = _cursor.getString(_cursorIndexOfAutoPwvInfo2);
                }
                final int _tmpPwaLength;
                _tmpPwaLength = _cursor.getInt(_cursorIndexOfPwaLength);
                final int _tmpVascularRisk;
                _tmpVascularRisk = _cursor.getInt(_cursorIndexOfVascularRisk);
                final int _tmpRiskInfo;
                _tmpRiskInfo = _cursor.getInt(_cursorIndexOfRiskInfo);
                final int _tmpSource;
                // source is read back as stored, and every item here holds 3 because of the WHERE
                // clause.
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _item = new PwvHistoryEntity(_tmpTime,_tmpSsoid,_tmpPwvId,_tmpPwvSpeed,_tmpHeartRate,_tmpAvgHeartRate,_tmpPatMean,_tmpAdvice,_tmpActiveStatus,_tmpPwvLevel,_tmpSignalQuality,_tmpDuration,_tmpEcgInfo,_tmpAlgoInfo,_tmpHand,_tmpUpload,_tmpGender,_tmpAge,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpPeerComparisonLevel,_tmpVersion,_tmpDeviceModel,_tmpTimeBeginLong,_tmpTimeEndLong,_tmpPwvDay,_tmpPwvNight,_tmpVascularAge,_tmpAutoPwvInfo2,_tmpPwaLength,_tmpVascularRisk,_tmpRiskInfo,_tmpSource,_tmpDeviceId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled query are freed on every exit, just as in each other read method.
            _cursor.close();
            _statement.release();
        }
    }
}
