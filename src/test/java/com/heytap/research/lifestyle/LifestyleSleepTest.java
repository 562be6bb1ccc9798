package com.heytap.research.lifestyle;

import static com.heytap.research.lifestyle.LifestyleScreens.joinCamp;
import static com.heytap.research.lifestyle.LifestyleScreens.open;
import static com.heytap.research.lifestyle.LifestyleScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.heytap.research.lifestyle.activity.SleepDiaryDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.ResearchServer;

/** J73: a saved sleep diary is kept by the server, which works out its efficiency, and the diary page shows it. */
@RunWith(RobolectricTestRunner.class)
public class LifestyleSleepTest {

    @Test
    public void savedDiaryIsShownWithItsEfficiency() {
        joinCamp();
        SleepDiaryDetailActivity diary = open(SleepDiaryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SleepDiaryDetailActivity.class));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - 86400000L));
        // what the time editor's save button hands on: in bed 22:30, asleep 23:00, awake 06:00, up 06:30
        diary.viewModel.saveSleepDiary(LifestyleScreens.PROJECT, today, yesterday + " 22:30:00",
                yesterday + " 23:00:00", today + " 06:00:00", today + " 06:30:00");

        waitUntil(() -> ResearchServer.get().state("lifestyleSleepDiary").has(today)
                && diary.findViewById(R.id.sleep_diary_efficent_view).getVisibility() == View.VISIBLE);
        JsonObject saved = ResearchServer.get().state("lifestyleSleepDiary").getAsJsonObject(today);
        assertEquals(420, saved.get("totalSleepTime").getAsInt());
        assertEquals(87, saved.get("sleepRate").getAsInt());
    }
}
