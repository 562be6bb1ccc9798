/*
 * Room migration from version 4 to 5 that widens both PWV tables. It adds eleven columns to the
 * history table and six to the detail table, each with its own ALTER TABLE.
 */
package com.heytap.research.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration4To5 extends Migration {
    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // deviceModel is the only nullable column added to the history table. Every other new
        // column there is NOT NULL with a zero default, which lets existing rows stay valid.
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `deviceModel` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `timeBeginLong` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `timeEndLong` INTEGER NOT NULL DEFAULT 0");
        // pwvDay and pwvNight are REAL, the only floating-point columns this migration adds.
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `pwvDay` REAL NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `pwvNight` REAL NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `vascularAge` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `autoPwvInfo` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `pwaLength` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `vascularRisk` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `riskInfo` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `pwv_measure_history` ADD COLUMN `source` INTEGER NOT NULL DEFAULT 0");

        // source and pwaLength reuse column names from the history table. The detail table's new
        // text columns pwa, debug and times default to NULL, and channel is a NOT NULL integer
        // starting at 0.
        database.execSQL("ALTER TABLE `pwv_measure_data_detail` ADD COLUMN `source` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `pwv_measure_data_detail` ADD COLUMN `pwaLength` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `pwv_measure_data_detail` ADD COLUMN `pwa` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `pwv_measure_data_detail` ADD COLUMN `debug` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `pwv_measure_data_detail` ADD COLUMN `times` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `pwv_measure_data_detail` ADD COLUMN `channel` INTEGER NOT NULL DEFAULT 0");
    }
}
