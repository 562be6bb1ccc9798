/*
 * Walks from the data permission list to its detail screen and revokes the health-app
 * authorisation. Before the detail screen is built, the test sets a selected project 1001, a true
 * fitness_auth_result in MMKV, and a server joined-project entry marked authorized; it then
 * asserts the switch starts checked. Turning the switch off needs the dialog's positive button.
 * After that, the test waits for the switch to clear and checks both the posted request type and
 * the stored flag.
 */
package com.heytap.research.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.mine.MineTests;
import com.heytap.research.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ResearchServer;
import storage.SpHelper;

/**
 * The data permission list opens the health-app detail; revoking the granted permission there
 * asks the server and turns the switch off.
 */
@RunWith(RobolectricTestRunner.class)
public class DataPermissionActivityTest {

    @Test
    public void revokeTheHealthAppPermission() {
        ResearchServer server = MineTests.start();
        DataPermissionActivity list = Robolectric.buildActivity(DataPermissionActivity.class).setup().get();
        // the item's title view shows the health app's name
        assertEquals(list.getString(R.string.mine_fitness_title), ((TextView) list.findViewById(R.id.item_title_text)).getText().toString());
        list.findViewById(R.id.data_permission_item).performClick();
        // This intent is reused to build the detail activity, so whatever extras the list put in
        // it reach the detail screen.
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(DataPermissionDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        ProjectBean project = new ProjectBean();
        project.setProjectId(1001);
        SpHelper.putObject("common_selectedProject", project);
        // The final assertFalse reads this key with a default of true. It passes only if the
        // revoke stored false here, not if the key was simply removed.
        SpHelper.getMmkv().putBoolean("fitness_auth_result", true);
        JsonObject joined = new JsonObject();
        joined.addProperty("authorized", true);
        server.state("projectsJoined").add("1001", joined); // joined project 1001 of seed-home.json, data authorised
        DataPermissionDetailActivity detail = Robolectric.buildActivity(DataPermissionDetailActivity.class, detailIntent).setup().get();
        CompoundButton switchView = detail.findViewById(R.id.permission_switch);
        assertTrue(switchView.isChecked());

        switchView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MineTests.waitFor(() -> !switchView.isChecked());
        // get(0) reads the first recorded post to the auth handle endpoint and expects its type
        // field to be close.
        assertEquals("close", server.posted("/researchkit_api/api/auth/userProjectAuthHandle").get(0).get("type").getAsString());
        assertFalse(SpHelper.getMmkv().getBoolean("fitness_auth_result", true));
    }
}
