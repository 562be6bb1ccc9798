/*
 * Room migration from version 3 to 4 that extends pwv_measure_history with profile columns and a
 * version column. Each column needs its own ALTER TABLE, since SQLite adds only one column per
 * statement.
 */
package com.heytap.research.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration3To4 extends Migration {
    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `gender` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `age` INTEGER NOT NULL DEFAULT 0");
        // birthday is the only nullable column added here and defaults to an empty string. The NOT
        // NULL integer columns need DEFAULT 0 so SQLite can fill rows that already exist.
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `birthday` TEXT DEFAULT ''");
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `height` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `weight` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `peerComparisonLevel` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `version` INTEGER NOT NULL DEFAULT 0");
    }
}
