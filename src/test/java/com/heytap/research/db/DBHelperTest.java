/*
 * Runs two checks against the app's Room database. The first writes through the singleton helpers
 * (a blood-pressure row, a phone-model read, and two wear-device collections sharing one MAC) and
 * reads each back. The second builds a version-1 research.db by hand with raw SQLite. It then
 * opens the file through a newly constructed DBHelper, so Room migrates it to version 10, and
 * reads the old rows back through the DAOs.
 */
package com.heytap.research.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.SystemUtils;
import com.heytap.research.db.entity.BpDataEntity;
import com.heytap.research.db.entity.CollectWearDeviceInfoEntity;
import com.heytap.research.db.entity.PwvDataDetail;
import com.heytap.research.db.entity.PwvHistoryEntity;
import com.heytap.research.db.helper.BpCollectionDBHelper;
import com.heytap.research.db.helper.CollectInfoDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /** The app's research.db (opened by DBHelper) stores and reads back through the db helpers. */
    @Test
    public void helpersStoreAndReadBack() {
        long now = System.currentTimeMillis();
        BpDataEntity bp = new BpDataEntity();
        bp.setTime(now);
        bp.setSsoid("ssoid-bp");
        bp.setSystolic(128);
        bp.setDiastolic(83);
        bp.setTaskInstanceId(7);
        bp.setValid(BpDataEntity.VALID);
        BpCollectionDBHelper.Companion.getInstance().insertBpData(bp);
        // The query is by ssoid and task instance 7, so the size of 1 holds only while no other
        // row shares both.
        List<BpDataEntity> read = BpCollectionDBHelper.Companion.getInstance().getAllBpData2("ssoid-bp", 7);
        assertEquals(1, read.size());
        assertEquals(128, read.get(0).getSystolic());
        assertEquals(83, read.get(0).getDiastolic());

        // DbModuleInit (run by the Application) registered the phone-info writer: reading the
        // model is recorded and shows up in the personal-info collection report.
        SystemUtils.getModel();
        CollectInfoDBHelper.CollectCountInfo model = CollectInfoDBHelper.getInstance().queryPhoneInfo(1).getModel();
        // The count is checked as at least 1 rather than exactly 1, so earlier model reads in the
        // same process also pass.
        assertTrue(model.getCount() >= 1);
        assertTrue(model.getValue().contains(Build.MODEL));

        // Two collections of one watch: counted twice, listed once with the latest values.
        CollectWearDeviceInfoEntity first = new CollectWearDeviceInfoEntity();
        first.setMac("AA:BB:CC:00:11:22");
        first.setOsVersion("1.0");
        // The first collection is 1000 ms older, so the second, with osVersion 1.1, is the latest
        // for this MAC.
        first.setCollectTime(now - 1000);
        CollectWearDeviceInfoEntity second = new CollectWearDeviceInfoEntity();
        second.setMac("AA:BB:CC:00:11:22");
        second.setOsVersion("1.1");
        second.setCollectTime(now);
        CollectInfoDBHelper.getInstance().insertWearDeviceInfoList(Arrays.asList(first, second));
        CollectInfoDBHelper.CollectWearDeviceInfo wear = CollectInfoDBHelper.getInstance().queryWearDeviceInfo(1);
        // Both inserts are counted, so the total is at least 2; other collections may add more.
        assertTrue(wear.getCollectCount() >= 2);
        CollectWearDeviceInfoEntity listed = null;
        for (CollectWearDeviceInfoEntity e : wear.getDeviceInfo()) {
            if (e.getMac().equals("AA:BB:CC:00:11:22")) {
                // A second entry with this MAC finds listed already set and fails here.
                assertNull("listed once", listed);
                listed = e;
            }
        }
        // 1.1 comes from the entry with the later collect time.
        assertEquals("1.1", listed.getOsVersion());
    }

    /**
     * A research.db written at schema version 1 opens at version 10: Room chains the seven
     * Migration*To* steps with DBHelper's 6→7 and 7→8, the result passes AppDatabase_Impl's schema
     * check, and the PWV rows survive (7→8 renames the old "signal_quality "/"duration " columns).
     */
    @Test
    public void version1FileMigratesTo10() throws Exception {
        File file = BaseApplication.getInstance().getDatabasePath("research.db");
        // If the process-wide DBHelper opened research.db here, it keeps its (unlinked) file.
        SQLiteDatabase.deleteDatabase(file);
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The trailing spaces in the signal_quality and duration column names reproduce the old
        // schema that the 7→8 step renames.
        old.execSQL("CREATE TABLE `pwv_measure_history` (`time` INTEGER NOT NULL, `ssoid` TEXT NOT NULL, `pwv_speed` REAL NOT NULL, `heart_rate` INTEGER NOT NULL, `avg_heart_rate` INTEGER NOT NULL, `pat_mean` REAL NOT NULL, `advice` TEXT, `active_status` TEXT, `pwv_level` INTEGER NOT NULL, `signal_quality ` INTEGER NOT NULL, `duration ` INTEGER NOT NULL, `ecg_info` INTEGER NOT NULL, `algo_info` TEXT, `hand` INTEGER NOT NULL, `is_upload` INTEGER NOT NULL, PRIMARY KEY(`time`))");
        old.execSQL("CREATE TABLE `pwv_measure_data_detail` (`time` INTEGER NOT NULL, `ssoid` TEXT NOT NULL, `ecg` TEXT, `ppg_pgd1` TEXT, `ppg_pgd2` TEXT, `ppg_pgd3` TEXT, `ppg_pgd4` TEXT, `ppg_irpd1` TEXT, `ppg_irpd2` TEXT, `ppg_irpd3` TEXT, `ppg_irpd4` TEXT, `ecg_result` TEXT, `ppg_result` TEXT, `is_upload` INTEGER NOT NULL, PRIMARY KEY(`time`, `ssoid`))");
        old.execSQL("CREATE TABLE `user_info` (`ssoid` TEXT NOT NULL, `update_time` INTEGER NOT NULL, `user_name` TEXT, `birthday` TEXT, `height` TEXT, `sex` TEXT, `weight` TEXT, `phone_number` TEXT, PRIMARY KEY(`ssoid`))");
        // Fifteen values in column order; the 10th and 11th (88 and 30) are what the asserts later
        // read under the renamed columns.
        old.execSQL("INSERT INTO pwv_measure_history VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{1700000000L, "ssoid-pwv", 7.5, 70, 68, 0.2, "rest", "sitting", 2, 88, 30, 1, "algo", 1, 1});
        // Only four columns are given, so the remaining detail columns stay null.
        old.execSQL("INSERT INTO pwv_measure_data_detail (time, ssoid, ecg, is_upload) VALUES (?,?,?,?)",
                new Object[]{1700000000L, "ssoid-pwv", "ecg-samples", 0});
        // setVersion writes SQLite's user_version, which Room reads as the start of the migration
        // chain (1 up to 10).
        old.setVersion(1);
        // The file is closed so DBHelper's open sees the finished version-1 file.
        old.close();

        // A DBHelper of its own (the process-wide one may already be open from another test).
        Constructor<DBHelper> constructor = DBHelper.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        // The private constructor, reached by reflection, gives a separate instance that opens the
        // file just prepared.
        AppDatabase db = constructor.newInstance().getDatabase();
        try {
            PwvHistoryEntity history = db.pwvHistoryDao().getHistoryByTime(1700000000L, "ssoid-pwv");
            assertEquals(88, history.getSignalQuality());
            assertEquals(30, history.getDuration());
            assertEquals(7.5f, history.getPwvSpeed(), 0.001f);
            assertEquals("sitting", history.getActiveStatus());
            // birthday and deviceId do not exist at version 1, so "" and null are the values the
            // migrations give old rows.
            assertEquals("", history.getBirthday());
            assertNull(history.getDeviceId());
            PwvDataDetail detail = db.pwvDetailDao().getDataByTime(1700000000L, "ssoid-pwv");
            assertEquals("ecg-samples", detail.getEcg());
            // channel is likewise absent from the old detail table; 0 is what the migrated row
            // carries.
            assertEquals(0, detail.getChannel());
            assertEquals(10, db.getOpenHelper().getReadableDatabase().getVersion());
            // Tables added by later versions work.
            assertEquals(0, db.avatarFetchRecordDao().getAvatarFetchCount("ssoid-pwv", 0));
            assertEquals(0, db.dayImprovementDao().getCount("device"));
        } finally {
            // Closing in finally releases this second instance's hold on research.db even when an
            // assert fails.
            db.close();
        }
    }
}
