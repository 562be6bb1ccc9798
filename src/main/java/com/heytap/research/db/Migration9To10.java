/*
 * Room migration from version 9 to 10 that creates avatar_fetch_record, keyed on ssoid plus
 * fetch_time so each fetch per account is its own row.
 */
package com.heytap.research.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration9To10 extends Migration {
    public Migration9To10() {
        super(9, 10);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `avatar_fetch_record` (`ssoid` TEXT NOT NULL, `fetch_time` INTEGER NOT NULL, PRIMARY KEY(`ssoid`, `fetch_time`))");
    }
}
