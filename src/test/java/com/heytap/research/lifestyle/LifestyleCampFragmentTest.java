package com.heytap.research.lifestyle;

import static com.heytap.research.lifestyle.LifestyleScreens.joinCamp;
import static com.heytap.research.lifestyle.LifestyleScreens.showRoute;
import static com.heytap.research.lifestyle.LifestyleScreens.shows;
import static com.heytap.research.lifestyle.LifestyleScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.lifestyle.fragment.LifestyleCampFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;

import app.api.BpRecordApi;
import server.ResearchServer;
import storage.SpHelper;

/** The camp home route shows today's tasks, the health cards (the latest records) and the days in the camp from the server. */
@RunWith(RobolectricTestRunner.class)
public class LifestyleCampFragmentTest {

    @Test
    public void campHomeShowsTodaysTasksCardsAndDays() {
        joinCamp();
        // a reading entered on the BP page the card opens (after the seeded ones of the morning): the card shows it
        new BpRecordApi(BaseApplication.getInstance()).submitManualBp(114, 77, Math.max(System.currentTimeMillis(),
                LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())).subscribe();
        waitUntil(() -> ResearchServer.get().posted("/researchkit_api/api/ixdadex/manualEntryBP").size() == 1);
        SpHelper.getDefault().putBoolean("common_is_show_lifestyle_health_camp_home_guide", true);
        LifestyleCampFragment camp = (LifestyleCampFragment) showRoute("/BpLifestyle/BpLifestyleHomeFragment");
        View root = camp.requireView();
        RecyclerView tasks = root.findViewById(R.id.today_todo_list);

        waitUntil(() -> tasks.getAdapter().getItemCount() == 6 && shows(root, "114/77"));
        // joined three days ago: the fourth day in the camp; no task done yet; one unread weekly report
        assertTrue(shows(root, camp.getString(R.string.lifestyle_joined_days, 4)));
        assertTrue(shows(root, camp.getString(R.string.lifestyle_todo_prompt, 0, 6)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.week_report_read_status).getVisibility());
    }
}
