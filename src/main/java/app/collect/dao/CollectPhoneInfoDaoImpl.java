/*
 * Stores and reads phone-collection rows of collect_phone_info, each holding an id, a name, a
 * content string and a collect time. The constructor builds an insert, a delete and an update
 * adapter and one shared delete-all statement, all on the single RoomDatabase. Each write method
 * wraps its adapter call in begin/setTransactionSuccessful/end, so a throw part way rolls the
 * whole call back. Reads acquire a pooled RoomSQLiteQuery, run it through DBUtil.query, map the
 * cursor, and close and release both in a finally block.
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

import com.heytap.research.db.entity.CollectPhoneInfoEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Room-style implementation of {@link CollectPhoneInfoDao} over collect_phone_info (the generated
 * class is not in the first commit; AppDatabase_Impl creates this one).
 */
public final class CollectPhoneInfoDaoImpl implements CollectPhoneInfoDao {
    /**
     * The one database that every adapter and statement here is built on; all transactions begin
     * and end on it.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CollectPhoneInfoEntity> __insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<CollectPhoneInfoEntity> __deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<CollectPhoneInfoEntity> __updateAdapter;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CollectPhoneInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<CollectPhoneInfoEntity>(__db) {
            @Override
            protected String createQuery() {
                // id 0 becomes NULL, so SQLite assigns the next AUTOINCREMENT id.
                return "INSERT OR REPLACE INTO `collect_phone_info` (`id`,`name`,`content`,`collect_time`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, CollectPhoneInfoEntity value) {
                // A non-zero id is kept, so with OR REPLACE an entity carrying an existing id
                // overwrites that row instead of adding one.
                stmt.bindLong(1, value.getId());
                // name and content may be null; the shared helper binds SQL NULL for them.
                CollectWearDeviceInfoDaoImpl.bindText(stmt, 2, value.getPerName());
                CollectWearDeviceInfoDaoImpl.bindText(stmt, 3, value.getPerContent());
                stmt.bindLong(4, value.getCollectTime());
            }
        };
        this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<CollectPhoneInfoEntity>(__db) {
            @Override
            protected String createQuery() {
                // Matches by primary key only, so every other field of the entity passed in is
                // ignored.
                return "DELETE FROM `collect_phone_info` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, CollectPhoneInfoEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<CollectPhoneInfoEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint violation throw, so update never reaches
                // setTransactionSuccessful and the change is rolled back.
                return "UPDATE OR ABORT `collect_phone_info` SET `id` = ?,`name` = ?,`content` = ?,`collect_time` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, CollectPhoneInfoEntity value) {
                stmt.bindLong(1, value.getId());
                CollectWearDeviceInfoDaoImpl.bindText(stmt, 2, value.getPerName());
                CollectWearDeviceInfoDaoImpl.bindText(stmt, 3, value.getPerContent());
                stmt.bindLong(4, value.getCollectTime());
                // The fifth placeholder is the WHERE id; it gets the same value as the SET id, so
                // an update rewrites a row in place and never moves it to another key.
                stmt.bindLong(5, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so the whole table is emptied.
                return "DELETE FROM collect_phone_info";
            }
        };
    }

    /**
     * Returns an empty list because every column maps straight to a long or a string, so no type
     * converter is involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(CollectPhoneInfoEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the rowid of the stored row; for id 0 that is the AUTOINCREMENT value SQLite
            // picked.
            long _result = __insertionAdapter.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // If the insert threw, setTransactionSuccessful was skipped, so ending the transaction
            // here rolls the insert back.
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<CollectPhoneInfoEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction: the ids come back in list order, and a throw
            // part way leaves none of the list stored.
            List<Long> _result = __insertionAdapter.insertAndReturnIdsList(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(CollectPhoneInfoEntity... entities) {
        // Wraps the array as a list and reuses the transactional list insert; a call with no
        // arguments yields an empty list.
        return insertAll(Arrays.asList(entities));
    }

    @Override
    public int delete(CollectPhoneInfoEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows deleted: 0 when no row has that id, 1 when one
            // does.
            int _total = __deletionAdapter.handle(entity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(CollectPhoneInfoEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Rows changed: 0 when the id is not in the table, since an UPDATE that matches
            // nothing is not an error.
            int _total = __updateAdapter.handle(entity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it is handed back even when the delete throws.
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
    public List<CollectPhoneInfoEntity> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM collect_phone_info", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up once by column name, so the mapping does not rely on the
            // column order of SELECT *; a missing column throws.
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _content = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _collectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
            // getCount sizes the list up front; an empty table gives an empty list, never null.
            final List<CollectPhoneInfoEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new CollectPhoneInfoEntity(_cursor.getLong(_id), _cursor.getString(_name),
                        _cursor.getString(_content), _cursor.getLong(_collectTime)));
            }
            return _result;
        } finally {
            _cursor.close();
            // Closing the cursor first, then releasing the query, returns the query object to
            // Room's pool.
            _statement.release();
        }
    }

    @Override
    public int getRecentPhoneCollectCount(String name, long startTime) {
        // Counts collections, not rows: rows with the same collect_time count once. For example,
        // rows for the name at times 100, 100 and 200 with startTime 100 give 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT COUNT(DISTINCT collect_time) AS count FROM collect_phone_info WHERE name = ? AND collect_time >= ?", 2);
        _statement.bindString(1, name);
        _statement.bindLong(2, startTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // An aggregate query yields one row, so the 0 branch is reached only if the cursor is
            // empty.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getRecentPhoneInfoByName(String name, long startTime) {
        // GROUP BY content returns each distinct content once. For example, contents A, B, A
        // collected since startTime give two entries; the query does not fix their order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT content FROM collect_phone_info WHERE name = ? AND collect_time >= ? GROUP BY content", 2);
        _statement.bindString(1, name);
        _statement.bindLong(2, startTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL content forms its own group and comes back as a null element.
                _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
