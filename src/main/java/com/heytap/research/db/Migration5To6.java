/*
 * Room migration from version 5 to 6 that creates two collection tables. Phone info is keyed only
 * by collect_time, so two rows with the same time collide. Wearable device info is keyed by mac
 * plus collect_time.
 */
package com.heytap.research.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration5To6 extends Migration {

    public Migration5To6() {
        super(5, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `collect_phone_info` (`name` TEXT NOT NULL, `content` TEXT NOT NULL, `collect_time` INTEGER NOT NULL, PRIMARY KEY(`collect_time`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `collect_wear_device_info` (`type` TEXT, `name` TEXT, `model` TEXT, `connectState` INTEGER NOT NULL, `osVersion` TEXT, `mac` TEXT NOT NULL, `sn` TEXT, `collect_time` INTEGER NOT NULL, PRIMARY KEY(`mac`, `collect_time`))");
    }
}
