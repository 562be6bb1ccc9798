/*
 * Room migration from schema version 1 to 2 that adds the blood-pressure collection table. Room
 * runs it once when it opens a version 1 database.
 */
package com.heytap.research.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration1To2 extends Migration {

    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
        // IF NOT EXISTS makes the statement harmless if the table is already present. The
        // composite key on time and ssoid allows one row per account per timestamp.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `bp_collection_data` (`time` INTEGER NOT NULL, `ssoid` TEXT NOT NULL, `systolic` INTEGER NOT NULL, `diastolic` INTEGER NOT NULL, `arrhythmiaFlg` INTEGER NOT NULL, `bmFlg` INTEGER NOT NULL, `cwsFlg` INTEGER NOT NULL, `deviceCode` TEXT, `deviceSn` TEXT, `measureUser` INTEGER NOT NULL, `pulse` INTEGER NOT NULL, `isValid` INTEGER NOT NULL, `taskInstanceId` INTEGER NOT NULL, PRIMARY KEY(`time`, `ssoid`))");
    }
}
