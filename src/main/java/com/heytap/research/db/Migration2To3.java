/*
 * Room migration from version 2 to 3 that adds a nullable pwv_id text column to both PWV tables,
 * so existing rows get NULL.
 */
package com.heytap.research.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration2To3 extends Migration {
    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `pwv_id` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `pwv_measure_data_detail` ADD COLUMN `pwv_id` TEXT DEFAULT NULL");
    }
}
