/*
 * Implements AvatarFetchRecordDao over a RoomDatabase by binding parameters into SQLite statements
 * and mapping cursor rows back to AvatarFetchRecordEntity. The constructor builds one insertion
 * adapter and two shared delete statements that later calls reuse. Writes acquire those statements
 * and run inside a transaction, while reads take a pooled RoomSQLiteQuery and release it together
 * with the cursor. Every method first asserts it is not inside a suspending transaction.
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

import com.heytap.research.db.entity.AvatarFetchRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AvatarFetchRecordDaoImpl implements AvatarFetchRecordDao
	{
	private final RoomDatabase __db;
	private final EntityInsertionAdapter __insertionAdapterOfAvatarFetchRecordEntity;
	private final SharedSQLiteStatement __preparedStmtOfDeleteRecordsBySsoid;
	private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

	public AvatarFetchRecordDaoImpl(RoomDatabase __db)
		{
		super();
		this.__db = __db;
		// Binds ssoid to slot 1 and fetch_time to slot 2 of the INSERT OR REPLACE statement.
		this.__insertionAdapterOfAvatarFetchRecordEntity = new EntityInsertionAdapter<AvatarFetchRecordEntity>(__db)
			{
			protected void bind(SupportSQLiteStatement stmt, AvatarFetchRecordEntity value)
				{
				// A null ssoid is stored as SQL NULL rather than reaching bindString.
				if(value.getSsoid() == null)
					{
					stmt.bindNull(1);
					}
				else
					{
					stmt.bindString(1,value.getSsoid());
					}
				stmt.bindLong(2,value.getFetchTime());
				}

				public String createQuery()
					{
					return "INSERT OR REPLACE INTO `avatar_fetch_record` (`ssoid`,`fetch_time`) VALUES (?,?)";
					}
				};
			// Shared statements are reused across calls, so each acquire must be paired with a
			// release, which the delete methods do in finally blocks.
			this.__preparedStmtOfDeleteRecordsBySsoid = new SharedSQLiteStatement(__db)
			{
				public String createQuery()
					{
					final String _query = "DELETE FROM avatar_fetch_record WHERE ssoid = ?";
					return _query;
					}
				};
			this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db)
			{
			public String createQuery()
				{
				final String _query = "DELETE FROM avatar_fetch_record";
				return _query;
				}
			};
		}

	/**
	 * No type converters are listed, because both columns bind directly as String and long.
	 */
	public static List getRequiredConverters()
		{ return Collections.emptyList(); }


	@Override
	public void deleteAll ()
		{
		this.__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
		try
			{
			// If executeUpdateDelete throws, setTransactionSuccessful is skipped and
			// endTransaction rolls the delete back.
			this.__db.beginTransaction();
			try
				{
				_stmt.executeUpdateDelete();
				this.__db.setTransactionSuccessful();
				}
			finally
				{
				this.__db.endTransaction();
				}
			}
		finally
			{
			// Returns the statement for reuse even when the delete failed.
			this.__preparedStmtOfDeleteAll.release(_stmt);
			}
		}

	@Override
	public void deleteRecordsBySsoid ( String ssoid)
		{
		this.__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteRecordsBySsoid.acquire();
		// A null ssoid binds NULL, and because "ssoid = NULL" is never true in SQL, nothing is
		// deleted.
		if(ssoid == null)
			{
			_stmt.bindNull(1);
			}
		else
			{
			_stmt.bindString(1,ssoid);
			}

		try
			{
			this.__db.beginTransaction();
			try
				{
				_stmt.executeUpdateDelete();
				this.__db.setTransactionSuccessful();
				}
			finally
				{
				this.__db.endTransaction();
				}
			}
		finally
			{
			this.__preparedStmtOfDeleteRecordsBySsoid.release(_stmt);
			}
		}

	@Override
	public List< AvatarFetchRecordEntity>getAll ()
		{
		final String _sql = "SELECT * FROM avatar_fetch_record";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		this.__db.assertNotSuspendingTransaction();
		// The false argument asks for no cursor copy, and the finally block closes the cursor and
		// returns the query to the pool.
		final Cursor _cursor = DBUtil.query(this.__db,_statement,false,null);
		try
			{
			// Column indexes are resolved by name once, so the loop does not depend on column
			// order, and a missing column throws.
			final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor,"ssoid");
			final int _cursorIndexOfFetchTime = CursorUtil.getColumnIndexOrThrow(_cursor,"fetch_time");
			// Presized to the row count, so an empty table yields an empty list, not null.
			final List<AvatarFetchRecordEntity> _result = new ArrayList<AvatarFetchRecordEntity>(_cursor.getCount());
			while(_cursor.moveToNext())
				{
				final String _tmpSsoid;
				if(_cursor.isNull(_cursorIndexOfSsoid))
					{
					_tmpSsoid = null;
					}
				else
					{
					_tmpSsoid = _cursor.getString(_cursorIndexOfSsoid);
					}
				final long _tmpFetchTime;
				_tmpFetchTime = _cursor.getLong(_cursorIndexOfFetchTime);
				final AvatarFetchRecordEntity _item;
				_item = new AvatarFetchRecordEntity(_tmpSsoid,_tmpFetchTime);
				_result.add(_item);
				}
			return _result;
			}
		finally
			{
			_cursor.close();
			_statement.release();
			}
		}

	@Override
	public int getAvatarFetchCount ( String ssoid, long startTime)
		{
		// The lower bound is inclusive: with startTime 1000, rows for the ssoid at 999, 1000 and
		// 1500 count as 2.
		final String _sql = "SELECT COUNT(*) FROM avatar_fetch_record WHERE ssoid = ? AND fetch_time >= ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		// As with the deletes, a null ssoid matches no rows, so the count is 0.
		if(ssoid == null)
			{
			_statement.bindNull(_argIndex);
			}
		else
			{
			_statement.bindString(_argIndex,ssoid);
			}
		_argIndex = 2;
		_statement.bindLong(_argIndex,startTime);
		this.__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.__db,_statement,false,null);
		try
			{
			final int _result;
			// COUNT(*) without grouping returns one row, so the 0 fallback only covers an empty
			// cursor.
			if(_cursor.moveToFirst())
				{
				_result = _cursor.getInt(0);
				}
			else
				{
				_result = 0;
				}
			return _result;
			}
		finally
			{
			_cursor.close();
			_statement.release();
			}
		}

	@Override
	public List<AvatarFetchRecordEntity> getRecordsBySsoid ( String ssoid)
		{
		// Rows come back with the largest fetch_time first.
		final String _sql = "SELECT * FROM avatar_fetch_record WHERE ssoid = ? ORDER BY fetch_time DESC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if(ssoid == null)
			{
			_statement.bindNull(_argIndex);
			}
		else
			{
			_statement.bindString(_argIndex,ssoid);
			}
		this.__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.__db,_statement,false,null);
		try
			{
			final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor,"ssoid");
			final int _cursorIndexOfFetchTime = CursorUtil.getColumnIndexOrThrow(_cursor,"fetch_time");
			final List<AvatarFetchRecordEntity> _result = new ArrayList<AvatarFetchRecordEntity>(_cursor.getCount());
			while(_cursor.moveToNext())
				{
				final String _tmpSsoid;
				if(_cursor.isNull(_cursorIndexOfSsoid))
					{
					_tmpSsoid = null;
					}
				else
					{
					_tmpSsoid = _cursor.getString(_cursorIndexOfSsoid);
					}
				final long _tmpFetchTime;
				_tmpFetchTime = _cursor.getLong(_cursorIndexOfFetchTime);
				final AvatarFetchRecordEntity _item;
				_item = new AvatarFetchRecordEntity(_tmpSsoid,_tmpFetchTime);
				_result.add(_item);
				}
			return _result;
			}
		finally
			{
			_cursor.close();
			_statement.release();
			}
		}

	@Override
	public long insert ( AvatarFetchRecordEntity avatarFetchRecordEntity)
		{
		long _result;
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();
		try
			{
			// With REPLACE, a clashing row is deleted and a new one inserted, and the returned
			// rowid belongs to the new row.
			_result = this.__insertionAdapterOfAvatarFetchRecordEntity.insertAndReturnId(avatarFetchRecordEntity);
			this.__db.setTransactionSuccessful();
			}
		finally
			{
			this.__db.endTransaction();
			}
		return _result;
		}

	@Override
	public List< Long> insertAll (List avatarFetchRecordEntities)
		{
		List< Long> _result;
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();
		try
			{
			// The whole batch shares one transaction, so an exception on any entity rolls back all
			// of them; the result holds one id per entity.
			_result = this.__insertionAdapterOfAvatarFetchRecordEntity.insertAndReturnIdsList(avatarFetchRecordEntities);
			this.__db.setTransactionSuccessful();
			}
		finally
			{
			this.__db.endTransaction();
			}
		return _result;
		}
	}
