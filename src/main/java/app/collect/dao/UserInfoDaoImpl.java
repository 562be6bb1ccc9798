/*
 * Implements UserInfoDao against Room's runtime classes. The constructor builds insert, update and
 * delete adapters and two shared delete statements, all bound to one RoomDatabase. Every write
 * runs in a transaction that is marked successful only after its statement returns, so an
 * exception rolls it back. Reads acquire a pooled query, rebuild UserInfoEntity objects column by
 * column from a Cursor, and release both in finally. Each DAO method first asserts that it is not
 * inside a suspending transaction, so these methods are meant for blocking callers.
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

import com.heytap.research.db.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserInfoDaoImpl implements UserInfoDao {
    /**
     * The database that every adapter and shared statement is bound to. It also opens and ends the
     * transactions used by each write.
     */
    private final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE statement used by insert and both insertAll overloads.
     */
    private final EntityInsertionAdapter __insertionAdapterOfUserInfoEntity;

    /**
     * Deletes by matching the entity's ssoid only. The other fields of the entity are ignored.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserInfoEntity;

    /**
     * Rewrites all eight columns of the row whose ssoid matches the entity.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserInfoEntity;

    /**
     * Each acquire must be paired with a release, which deleteDataBySSOID does in its outer
     * finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteDataBySSOID;

    /**
     * The parameterless statement behind deleteAll, reused across calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Each anonymous subclass supplies SQL text through createQuery. The adapters also supply a
     * bind method that maps entity getters to placeholder indexes.
     */
    public UserInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserInfoEntity = new EntityInsertionAdapter<UserInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // The placeholders follow this column order, so bind must use index 1 for ssoid
                // through index 8 for phone_number. Reordering either one silently stores values
                // in the wrong columns.
                return "INSERT OR REPLACE INTO `user_info` (`ssoid`,`update_time`,`user_name`,`birthday`,`height`,`sex`,`weight`,`phone_number`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfoEntity value) {
                // A null value is bound with bindNull because Android's bindString rejects null
                // arguments. Every nullable String field below follows the same pattern.
                if (value.getSsoid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSsoid());
                }
                // update_time is bound with bindLong straight from the getter, so it needs no null
                // branch.
                stmt.bindLong(2, value.getUpdateTime());
                if (value.getUserName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserName());
                }
                if (value.getBirthday() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBirthday());
                }
                if (value.getHeight() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getHeight());
                }
                if (value.getSex() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSex());
                }
                if (value.getWeight() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getWeight());
                }
                if (value.getPhoneNumber() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPhoneNumber());
                }
            }
        };
        this.__deletionAdapterOfUserInfoEntity = new EntityDeletionOrUpdateAdapter<UserInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // A null ssoid binds NULL, which matches no row, so handle reports 0 rows deleted.
                return "DELETE FROM `user_info` WHERE `ssoid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfoEntity value) {
                if (value.getSsoid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSsoid());
                }
            }
        };
        this.__updateAdapterOfUserInfoEntity = new EntityDeletionOrUpdateAdapter<UserInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // Placeholder 9 is the WHERE key. OR ABORT makes a constraint violation fail the
                // statement, and the surrounding transaction then rolls back.
                return "UPDATE OR ABORT `user_info` SET `ssoid` = ?,`update_time` = ?,`user_name` = ?,`birthday` = ?,`height` = ?,`sex` = ?,`weight` = ?,`phone_number` = ? WHERE `ssoid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfoEntity value) {
                // Indexes 1 to 8 mirror the insert binding so that SET values land in the same
                // columns.
                if (value.getSsoid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSsoid());
                }
                stmt.bindLong(2, value.getUpdateTime());
                if (value.getUserName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserName());
                }
                if (value.getBirthday() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBirthday());
                }
                if (value.getHeight() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getHeight());
                }
                if (value.getSex() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSex());
                }
                if (value.getWeight() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getWeight());
                }
                if (value.getPhoneNumber() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPhoneNumber());
                }
                // The same ssoid is bound again as the WHERE key, so an update never changes which
                // row holds that ssoid. A null ssoid updates nothing.
                if (value.getSsoid() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSsoid());
                }
            }
        };
        this.__preparedStmtOfDeleteDataBySSOID = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Uses the same SQL as the @Query on deleteDataBySSOID.
                final String _query = "DELETE FROM user_info WHERE ssoid = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The double space is harmless to SQLite.
                final String _query = "DELETE  FROM user_info";
                return _query;
            }
        };
    }

    /**
     * 本 DAO 不需要类型转换器
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(final UserInfoEntity detail) {
        // Throws if the call is made inside a coroutine-based transaction from this thread. The
        // same guard opens every DAO method.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls the insert back.
            long _result = __insertionAdapterOfUserInfoEntity.insertAndReturnId(detail);
            // The transaction must be marked successful before endTransaction runs. Otherwise the
            // insert is discarded even though an id was returned.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List insertAll(final List list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows are inserted in one transaction, so one failing row rolls back the whole
            // list. Ids come back in list order.
            List<Long> _result = __insertionAdapterOfUserInfoEntity.insertAndReturnIdsList(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List insertAll(final UserInfoEntity... list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the same single-transaction path as the List overload, applied to the varargs
            // array.
            List<Long> _result = __insertionAdapterOfUserInfoEntity.insertAndReturnIdsList(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final UserInfoEntity detail) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of changed rows, which is 0 when no row has the entity's
            // ssoid.
            final int _total = __updateAdapterOfUserInfoEntity.handle(detail);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final UserInfoEntity detail) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns 1 when a row with that ssoid existed and 0 otherwise.
            final int _total = __deletionAdapterOfUserInfoEntity.handle(detail);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteDataBySSOID(final String ssoid) {
        __db.assertNotSuspendingTransaction();
        // The parameter is bound before the transaction opens. The outer finally releases the
        // statement even if beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataBySSOID.acquire();
        int _argIndex = 1;
        if (ssoid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, ssoid);
        }
        try {
            __db.beginTransaction();
            try {
                // The count of deleted rows is discarded because the method returns void.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteDataBySSOID.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // No binding is needed, and release in the outer finally returns the statement for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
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
    public List getAll() {
        final String _sql = "SELECT * FROM user_info";
        // Takes a pooled query with zero arguments. It must be released after the cursor closes,
        // as the finally does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs without copying the cursor and without a cancellation signal, so rows are read
        // lazily while the cursor stays open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so SELECT * column
            // order does not matter. A missing column throws at this point.
            final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
            // Presizing to the cursor's row count avoids regrowing the list. An empty table yields
            // an empty list, not null.
            final List _result = new ArrayList(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UserInfoEntity _item;
                final String _tmpSsoid;
                // Checks isNull before getString so that SQL NULL maps to a Java null. The later
                // nullable String columns use the same guard.
                if (_cursor.isNull(_cursorIndexOfSsoid)) {
                    _tmpSsoid = null;
                } else {
                    _tmpSsoid = _cursor.getString(_cursorIndexOfSsoid);
                }
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpUserName;
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _tmpUserName = null;
                } else {
                    _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                }
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final String _tmpHeight;
                if (_cursor.isNull(_cursorIndexOfHeight)) {
                    _tmpHeight = null;
                } else {
                    _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
                }
                final String _tmpSex;
                if (_cursor.isNull(_cursorIndexOfSex)) {
                    _tmpSex = null;
                } else {
                    _tmpSex = _cursor.getString(_cursorIndexOfSex);
                }
                final String _tmpWeight;
                if (_cursor.isNull(_cursorIndexOfWeight)) {
                    _tmpWeight = null;
                } else {
                    _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                }
                final String _tmpPhoneNumber;
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _tmpPhoneNumber = null;
                } else {
                    _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                // The argument order must match UserInfoEntity's constructor. Swapping two String
                // columns here compiles but mixes up the fields.
                _item = new UserInfoEntity(_tmpSsoid,_tmpUpdateTime,_tmpUserName,_tmpBirthday,_tmpHeight,_tmpSex,_tmpWeight,_tmpPhoneNumber);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor before releasing the query back to the pool, which also runs when
            // row mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UserInfoEntity getDataBySSOID(final String ssoid) {
        final String _sql = "SELECT * FROM user_info WHERE ssoid = ?";
        // One argument slot is reserved for the ssoid placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // With null bound, the query matches nothing and the method returns null.
        if (ssoid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ssoid);
        }
        __db.assertNotSuspendingTransaction();
        // Uses the same lazy, uncancellable cursor as getAll.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
            final UserInfoEntity _result;
            // Only the first row is read. Since update and delete key on ssoid, at most one row is
            // expected.
            if(_cursor.moveToFirst()) {
                final String _tmpSsoid;
                if (_cursor.isNull(_cursorIndexOfSsoid)) {
                    _tmpSsoid = null;
                } else {
                    _tmpSsoid = _cursor.getString(_cursorIndexOfSsoid);
                }
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpUserName;
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _tmpUserName = null;
                } else {
                    _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                }
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final String _tmpHeight;
                if (_cursor.isNull(_cursorIndexOfHeight)) {
                    _tmpHeight = null;
                } else {
                    _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
                }
                final String _tmpSex;
                if (_cursor.isNull(_cursorIndexOfSex)) {
                    _tmpSex = null;
                } else {
                    _tmpSex = _cursor.getString(_cursorIndexOfSex);
                }
                final String _tmpWeight;
                if (_cursor.isNull(_cursorIndexOfWeight)) {
                    _tmpWeight = null;
                } else {
                    _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                }
                final String _tmpPhoneNumber;
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _tmpPhoneNumber = null;
                } else {
                    _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                // The entity is built with the same argument order as in getAll.
                _result = new UserInfoEntity(_tmpSsoid,_tmpUpdateTime,_tmpUserName,_tmpBirthday,_tmpHeight,_tmpSex,_tmpWeight,_tmpPhoneNumber);
            } else {
                // No matching row yields null, as the @Nullable return on the interface allows.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Releasing the query returns it to Room's pool for reuse by later calls.
            _statement.release();
        }
    }
}
