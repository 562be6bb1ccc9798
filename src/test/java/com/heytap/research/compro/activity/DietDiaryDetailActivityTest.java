package com.heytap.research.compro.activity;

import static com.heytap.research.compro.ComproScreens.open;
import static com.heytap.research.compro.ComproScreens.shows;
import static com.heytap.research.compro.ComproScreens.start;
import static com.heytap.research.compro.ComproScreens.waitFor;

import android.content.Intent;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.compro.dietanalysis.activity.DietDiaryDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J38: the diet diary opens on today and shows the day's recorded food from the server. */
@RunWith(RobolectricTestRunner.class)
public class DietDiaryDetailActivityTest {
    @Test
    public void todaysDiaryShowsTheRecordedFood() throws Exception {
        start();
        DietDiaryDetailActivity diary = open(DietDiaryDetailActivity.class,
                new Intent(BaseApplication.getInstance(), DietDiaryDetailActivity.class));
        waitFor(() -> shows(diary, "Boiled egg"));
    }
}
