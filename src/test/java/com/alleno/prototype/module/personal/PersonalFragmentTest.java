/*
 * Robolectric tests of the home screen's Me tab, run against the test server that ServerTestRunner
 * provides. Each test signs in through Screens.signIn and builds HomeActivity from the intent it
 * returns. It then polls with waitFor until meTab finds the tab with its view. The consultation
 * test turns on the WORK_STATE build switch and adds an internet section to the server data for
 * the doctor, and tearDown turns the switch off again.
 */
package com.alleno.prototype.module.personal;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alleno.prototype.R;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.main.fragment.PersonalFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import server.HomeRoutes;
import server.ServerTestRunner;

/** The Me tab of the home screen: its header shows the signed-in doctor. */
@RunWith(ServerTestRunner.class)
public class PersonalFragmentTest {

    /** The first Me tab among the fragments of the home screen (its tabs keep every page alive). */
    public static PersonalFragment meTab(FragmentManager manager) {
        // The search is depth-first, first through each fragment and then through its child
        // manager. A PersonalFragment whose view is not created yet is skipped, but its children
        // are still searched. It returns null when no match exists, so callers poll until the
        // result is non-null.
        for (Fragment f : manager.getFragments()) {
            if (f instanceof PersonalFragment && f.getView() != null) {
                return (PersonalFragment) f;
            }
            PersonalFragment inner = meTab(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void headerShowsTheSignedInDoctor() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        // The waitFor result is not asserted here, so a tab that never appears fails at the
        // assertNotNull below instead.
        waitFor(() -> meTab(home.getSupportFragmentManager()) != null);
        PersonalFragment me = meTab(home.getSupportFragmentManager());
        assertNotNull(me);
        assertEquals("张伟", ((TextView) me.requireView().findViewById(R.id.tv_fm_personal_name)).getText().toString());
        assertEquals("工号：D1001", ((TextView) me.requireView().findViewById(R.id.tv_fm_personal_employee_id)).getText().toString());
    }

    /**
     * Runs after every test, including one that fails, so a WORK_STATE switch left on never
     * carries into the next test.
     */
    @After
    public void tearDown() throws Exception {
        Screens.setBuildSwitch("WORK_STATE", false);
    }

    @Test
    public void consultationGoesOnlineFromTheAvatar() throws Exception {
        Screens.setBuildSwitch("WORK_STATE", true); // the consultation state is off as the app is built
        // The section's id "10" must match the id handed to HomeRoutes.setSectionIds below, which
        // links this section to the signed-in doctor.
        JsonObject internet = new JsonObject();
        internet.addProperty("id", "10");
        internet.addProperty("name", "互联网医院");
        internet.addProperty("alias", "hlw");
        internet.addProperty("biz_type", "internet");
        internet.addProperty("orders", 4);
        ServerTestRunner.server().data().getAsJsonArray("sections").add(internet);
        HomeRoutes.setSectionIds(ServerTestRunner.server(), "zhangwei", "10");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        waitFor(() -> meTab(home.getSupportFragmentManager()) != null);
        TextView state = meTab(home.getSupportFragmentManager()).requireView().findViewById(R.id.tv_work_state);
        // The state label is filled asynchronously, so the test polls until it shows the offline
        // text before tapping.
        assertTrue(waitFor(() -> "咨询离线".equals(state.getText().toString())));
        meTab(home.getSupportFragmentManager()).requireView().findViewById(R.id.rl_avatar).performClick();
        // Tapping the avatar is expected to show an AlertDialog. Its list item at position 1 is
        // clicked with a null view and an id of 1.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        assertTrue(waitFor(() -> "咨询在线".equals(state.getText().toString())));
        // The change must also reach the server: the doctor record's treat_status must read 1.
        assertEquals(1, ServerTestRunner.server().findDoctor("zhangwei").get("treat_status").getAsInt());
    }
}
