package com.heytap.research.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.mine.MineTests;
import com.heytap.research.mine.R;
import com.heytap.research.mine.adapter.PersonalInfoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.ResearchServer;

/** The server's personal info is listed; an edited name and blood pressure row are saved on the server and shown on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Test
    public void editedNameIsSavedOnTheServerAndShown() {
        ResearchServer server = MineTests.start();
        ActivityController<PersonalInfoActivity> first = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        EditText name = nameField(first.get());
        assertEquals("Alex Chen", name.getText().toString());

        // the seeded profile is complete, so saving needs no confirmation
        name.setText("Sam Lee");
        // the blood pressure row as its confirmation leaves it once the watch check passed
        PersonalInfoAdapter rows = adapter(first.get());
        rows.getItem(rows.findItemIndexByKey("bloodPressureType")).setValue("4");
        first.get().findViewById(R.id.tv_sure).performClick();
        MineTests.waitFor(() -> first.get().isFinishing());
        assertEquals("Sam Lee", server.state("personalInfo").get("userName").getAsString());
        assertEquals("4", server.state("personalInfo").get("bloodPressureType").getAsString());
        first.pause().stop().destroy();

        ActivityController<PersonalInfoActivity> second = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        assertEquals("Sam Lee", nameField(second.get()).getText().toString());
        PersonalInfoAdapter saved = adapter(second.get());
        assertEquals("4", saved.getItem(saved.findItemIndexByKey("bloodPressureType")).getValue());
        second.pause().stop().destroy();
    }

    private static PersonalInfoAdapter adapter(PersonalInfoActivity activity) {
        return (PersonalInfoAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
    }

    /** The edit field of the row the seed names "Name", once the server's rows are listed. */
    private static EditText nameField(PersonalInfoActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        MineTests.waitFor(() -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = MineTests.row(list, i);
            if ("Name".contentEquals(((TextView) row.findViewById(R.id.name_text)).getText())) {
                return row.findViewById(R.id.edittext);
            }
        }
        assertTrue("no name row", false);
        return null;
    }
}
