/*
 * Creates the day_improvement table during the schema move, with one row per date and device_id
 * pair. Flags such as is_uploaded and task_started are stored as NOT NULL integers, and the
 * per-area results are nullable text.
 */
package com.heytap.research.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 数据库升级：  8 -> 9
 */
final class Migration8To9 extends Migration {
    public Migration8To9() {
        super(8, 9);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `day_improvement` (`date` TEXT NOT NULL, `percent` INTEGER NOT NULL, `marks` TEXT, `sport` TEXT, `activity` TEXT, `sleep` TEXT, `hrv` TEXT, `bp_measure` TEXT, `device_model` TEXT, `device_firmware` TEXT, `device_id` TEXT NOT NULL, `version` INTEGER NOT NULL, `time` INTEGER NOT NULL, `is_uploaded` INTEGER NOT NULL, `task_started` INTEGER NOT NULL, PRIMARY KEY(`date`, `device_id`))");
    }
}
