package com.heytap.research.compro.activity;

import static com.heytap.research.compro.ComproScreens.open;
import static com.heytap.research.compro.ComproScreens.shows;
import static com.heytap.research.compro.ComproScreens.start;
import static com.heytap.research.compro.ComproScreens.waitFor;

import android.content.Intent;

import com.heytap.research.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J30: the blood-pressure detail opens on today and shows the day's reading from the server. */
@RunWith(RobolectricTestRunner.class)
public class BPDetailActivityTest {
    @Test
    public void todaysReadingIsShown() throws Exception {
        start();
        BPDetailActivity detail = open(BPDetailActivity.class,
                new Intent(BaseApplication.getInstance(), BPDetailActivity.class));
        waitFor(() -> shows(detail, "126"));
    }
}
