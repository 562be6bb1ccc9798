/*
 * Writes and reads wear-device collection rows of collect_wear_device_info: type, name, model,
 * connect state, OS version, mac, serial number and collect time. Inserts go through one INSERT OR
 * REPLACE adapter, and deleteAll reuses one shared DELETE statement; each runs in a transaction on
 * the single RoomDatabase. Both reads bind startTime into a pooled query, map the cursor, and
 * release everything in finally. The package-level bindText helper is also used by
 * CollectPhoneInfoDaoImpl for its name and content.
 */
package app.collect.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.research.db.entity.CollectWearDeviceInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style implementation of {@link CollectWearDeviceInfoDao} (the generated class is not in the
 * first commit; AppDatabase_Impl creates this one).
 */
public final class CollectWearDeviceInfoDaoImpl implements CollectWearDeviceInfoDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CollectWearDeviceInfoEntity> __insertionAdapter;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CollectWearDeviceInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<CollectWearDeviceInfoEntity>(__db) {
            @Override
            protected String createQuery() {
                // No key column is bound, so whether OR REPLACE ever replaces a row depends on the
                // table's constraints, not on this statement.
                return "INSERT OR REPLACE INTO `collect_wear_device_info` (`type`,`name`,`model`,`connectState`,`osVersion`,`mac`,`sn`,`collect_time`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, CollectWearDeviceInfoEntity value) {
                bindText(stmt, 1, value.getType());
                bindText(stmt, 2, value.getName());
                bindText(stmt, 3, value.getModel());
                // connectState is numeric and is bound with bindLong; the other text fields go
                // through bindText.
                stmt.bindLong(4, value.getConnectState());
                bindText(stmt, 5, value.getOsVersion());
                bindText(stmt, 6, value.getMac());
                bindText(stmt, 7, value.getSn());
                stmt.bindLong(8, value.getCollectTime());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM collect_wear_device_info";
            }
        };
    }

    /**
     * Calls bindString only with a non-null value; a null string is bound as SQL NULL.
     */
    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<Long> insertAll(List<CollectWearDeviceInfoEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one rowid per entity in list order; the whole list commits or rolls back
            // together.
            List<Long> _result = __insertionAdapter.insertAndReturnIdsList(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it is returned even if the delete throws.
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
    public int getRecentWearCollectCount(long startTime) {
        // Rows saved with the same collect_time count as one collection. For example, three
        // devices stored at 500 and two at 800, with startTime 600, give 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT COUNT(DISTINCT collect_time) FROM collect_wear_device_info WHERE collect_time >= ?", 1);
        _statement.bindLong(1, startTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // An aggregate always yields a row, so 0 is returned only for an empty cursor.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CollectWearDeviceInfoEntity> getRecentWearInfoByMac(long startTime) {
        // With a single MAX, SQLite takes the bare columns from the row holding the maximum, so
        // each mac appears once with its latest data. For example, mac M stored at 100 and 300
        // with startTime 50 gives one row carrying the 300 row's fields and collect_time 300.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT type, name, model, connectState, osVersion, mac, sn, MAX(collect_time) AS collect_time FROM collect_wear_device_info WHERE collect_time >= ? GROUP BY mac", 1);
        _statement.bindLong(1, startTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are found by the names in the SELECT; collect_time depends on its AS alias,
            // and without it this lookup throws.
            final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _model = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _connectState = CursorUtil.getColumnIndexOrThrow(_cursor, "connectState");
            final int _osVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
            final int _mac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _sn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
            final int _collectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
            final List<CollectWearDeviceInfoEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Nullable text columns are checked with isNull and passed on as null;
                // connectState is read as an int and collect_time as a long.
                _result.add(new CollectWearDeviceInfoEntity(
                        _cursor.isNull(_type) ? null : _cursor.getString(_type),
                        _cursor.isNull(_name) ? null : _cursor.getString(_name),
                        _cursor.isNull(_model) ? null : _cursor.getString(_model),
                        _cursor.getInt(_connectState),
                        _cursor.isNull(_osVersion) ? null : _cursor.getString(_osVersion),
                        _cursor.getString(_mac),
                        _cursor.isNull(_sn) ? null : _cursor.getString(_sn),
                        _cursor.getLong(_collectTime)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
