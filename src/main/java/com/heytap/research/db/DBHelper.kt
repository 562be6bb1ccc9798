/*
 * Provides one process-wide Room AppDatabase over the file research.db, built on first use and
 * reused afterward. getInstance returns the single DBHelper, and its getDatabase reads a
 * synchronized lazy that runs buildDatabase once; every DAO access, clearAllData included, goes
 * through that call. buildDatabase registers the open callback and the 6 to 7 and 7 to 8
 * migrations, and in release builds adds a SQLCipher open helper so the file is opened with a key.
 * Room runs the migrations in version order when it opens an older file.
 */
package com.heytap.research.db

import android.text.TextUtils
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.AppUtils
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

class DBHelper private constructor() {
    companion object {
        fun getInstance(): DBHelper {
            return SingletonHolder.instance
        }
    }

    private object SingletonHolder {
        val instance: DBHelper = DBHelper()
    }

    /**
     * SYNCHRONIZED means that if several threads call getDatabase before the first build finishes,
     * only one runs buildDatabase and the others wait, then receive that same instance.
     */
    private val dbLazy: Lazy<AppDatabase> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        buildDatabase()
    }

    /**
     * Replaces collect_phone_info outright: the drop runs before the create, so any rows held at
     * version 6 are discarded, not copied.
     */
    private val migration6to7: Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE collect_phone_info")
            database.execSQL(
                "CREATE TABLE collect_phone_info (\n" +
                        "    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "    name TEXT NOT NULL,\n" +
                        "    content TEXT NOT NULL,\n" +
                        "    collect_time INTEGER NOT NULL\n" +
                        ")"
            )
        }
    }

    /**
     * Rebuilds pwv_measure_history through a temporary table, keeping the composite key (time,
     * ssoid) and adding autoPwvInfo2 and deviceId as nullable columns.
     */
    private val migration7to8: Migration = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE pwv_measure_history_temp (\n" +
                        "    time INTEGER NOT NULL,\n" +
                        "    ssoid TEXT NOT NULL,\n" +
                        "    pwv_id TEXT,\n" +
                        "    pwv_speed REAL NOT NULL,\n" +
                        "    heart_rate INTEGER NOT NULL,\n" +
                        "    avg_heart_rate INTEGER NOT NULL,\n" +
                        "    pat_mean REAL NOT NULL,\n" +
                        "    advice TEXT,\n" +
                        "    active_status TEXT,\n" +
                        "    pwv_level INTEGER NOT NULL,\n" +
                        "    signal_quality INTEGER NOT NULL,\n" +
                        "    duration INTEGER NOT NULL,\n" +
                        "    ecg_info INTEGER NOT NULL,\n" +
                        "    algo_info TEXT,\n" +
                        "    hand INTEGER NOT NULL,\n" +
                        "    is_upload INTEGER NOT NULL,\n" +
                        "    gender INTEGER NOT NULL DEFAULT 0,\n" +
                        "    age INTEGER NOT NULL DEFAULT 0,\n" +
                        "    birthday TEXT DEFAULT '',\n" +
                        "    height INTEGER NOT NULL DEFAULT 0,\n" +
                        "    weight INTEGER NOT NULL DEFAULT 0,\n" +
                        "    peerComparisonLevel INTEGER NOT NULL DEFAULT 0,\n" +
                        "    version INTEGER NOT NULL DEFAULT 0,\n" +
                        "    deviceModel TEXT,\n" +
                        "    timeBeginLong INTEGER NOT NULL DEFAULT 0,\n" +
                        "    timeEndLong INTEGER NOT NULL DEFAULT 0,\n" +
                        "    pwvDay REAL NOT NULL DEFAULT 0,\n" +
                        "    pwvNight REAL NOT NULL DEFAULT 0,\n" +
                        "    vascularAge INTEGER NOT NULL DEFAULT 0,\n" +
                        "    autoPwvInfo2 TEXT,\n" +
                        "    pwaLength INTEGER NOT NULL DEFAULT 0,\n" +
                        "    vascularRisk INTEGER NOT NULL DEFAULT 0,\n" +
                        "    riskInfo INTEGER NOT NULL DEFAULT 0,\n" +
                        "    source INTEGER NOT NULL DEFAULT 0,\n" +
                        "    deviceId TEXT,\n" +
                        "    PRIMARY KEY(time, ssoid)\n" +
                        ")"
            )
            // Copies every old row in column order, and the two new columns are filled with NULL,
            // so a version 7 row arrives with autoPwvInfo2 and deviceId empty.
            database.execSQL(
                "INSERT INTO pwv_measure_history_temp \n" +
                        "SELECT time, ssoid, pwv_id, pwv_speed, heart_rate, avg_heart_rate, pat_mean, \n" +
                        "       advice, active_status, pwv_level, \"signal_quality \" as signal_quality, \"duration \" as duration, ecg_info, \n" +
                        "       algo_info, hand, is_upload, gender, age, birthday, height, weight, \n" +
                        "       peerComparisonLevel, version, deviceModel, timeBeginLong, timeEndLong, \n" +
                        "       pwvDay, pwvNight, vascularAge, NULL as autoPwvInfo2, pwaLength, \n" +
                        "       vascularRisk, riskInfo, source, NULL as deviceId\n" +
                        "FROM pwv_measure_history"
            )
            // The drop comes only after the copy; running it first would lose the history rows.
            database.execSQL("DROP TABLE pwv_measure_history")
            // The rename gives the rebuilt table the name that Room checks against the entity
            // schema after migrating.
            database.execSQL("ALTER TABLE pwv_measure_history_temp RENAME TO pwv_measure_history")
        }
    }

    private val dbCallback: RoomDatabase.Callback = object : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
        }

        override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        }

        override fun onOpen(db: SupportSQLiteDatabase) {
            val currentVersion = db.version
            "onOpen database :$currentVersion"
        }
    }

    private fun buildDatabase(): AppDatabase {
        val application = BaseApplication.getInstance()
        val dbName = "research.db"
        // allowMainThreadQueries stops Room from rejecting queries on the UI thread; a file older
        // than version 6 has no migration path here, so Room fails the open.
        val builder = Room.databaseBuilder(application, AppDatabase::class.java, dbName)
            .allowMainThreadQueries()
            .addCallback(dbCallback)
            .addMigrations(migration6to7, migration7to8)

        // Open the database through SQLCipher when encryption applies
        if (AppUtils.isReleaseBuild() && !TextUtils.isEmpty("g7hHnskmaXEtjWVtGzmTec==")) {
            // SQLiteDatabase.getBytes turns the characters into key bytes for SupportFactory, so
            // Room opens the file through SQLCipher; outside release builds this branch is skipped
            // and no key is used.
            val password = "g7hHnskmaXEtjWVtGzmTec==".toCharArray()
            builder.openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(password)))
        }
        return builder.build()
    }

    /**
     * Empties the four tables one after another, each with its own DAO call; if one call throws,
     * the tables cleared before it stay empty and the rest keep their rows.
     */
    fun clearAllData() {
        getDatabase().bpDataDao().deleteAll()
        getDatabase().pwvHistoryDao().deleteAll()
        getDatabase().avatarFetchRecordDao().deleteAll()
        getDatabase().collectPhoneInfoDao().deleteAll()
    }

    /**
     * The first call builds and opens the database, and later calls return the cached instance.
     */
    fun getDatabase(): AppDatabase = dbLazy.value
}
