/*
 * Opens the group creation screen from the contacts tab with a list of picked account ids, names
 * the group and submits. The first test follows the result to the server's last group record, the
 * Room group table and the title of the opened team chat. The second picks nobody and expects a
 * refusal toast.
 */
package com.alleno.prototype.module.message.activity;

import static com.alleno.prototype.Screens.latestToast;
import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.fragment.ContactFragmentTest;
import com.alleno.prototype.module.session.activity.TeamMessageActivity;
import com.alleno.prototype.room.RoomDbApp;
import com.netease.nim.uikit.utils.MessageDataEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.ContactRoutes;
import server.ServerTestRunner;

/** Creating a group with the picked doctors: the server makes it, Room keeps it, its team chat opens. */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class GroupCreateActivityTest {

    @Before
    public void setUp() throws Exception {
        // Clears the tab info list kept for the application before each test, so no test starts
        // with one left by another.
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    /**
     * Both tests use this; the ids are copied into a mutable ArrayList for start, and the launch
     * intent it records is built into a real activity.
     */
    private static GroupCreateActivity open(String... ids) throws Exception {
        ContactFragmentTest.openTab();
        GroupCreateActivity.start(ContactFragmentTest.openedFrom, new ArrayList<>(List.of(ids)));
        Intent intent = ContactFragmentTest.nextScreenOf(GroupCreateActivity.class);
        return Robolectric.buildActivity(GroupCreateActivity.class, intent).setup().get();
    }

    @Test
    public void createsTheGroupAndOpensItsChatWithItsNameAndMembers() throws Exception {
        GroupCreateActivity create = open("1245_lina");
        ((EditText) create.findViewById(R.id.et_group_name)).setText("会诊小组");
        create.findViewById(R.id.btn_submit).performClick();
        // Submitting starts the team chat; a null intent here means no chat was opened.
        Intent chat = ContactFragmentTest.nextScreenOf(TeamMessageActivity.class);
        assertNotNull(chat);
        String[] made = ContactRoutes.lastGroup(ServerTestRunner.server());
        assertEquals("会诊小组", made[1]);
        // The server's member list holds two accounts, the other one ahead of the picked one, both
        // without the 1245_ prefix.
        assertEquals("[\"zhangwei\",\"lina\"]", made[2]);
        // made[0] is the new group's id; a Room row for it shows the group was also stored
        // locally.
        assertNotNull(RoomDbApp.Companion.getDatabase().getContactDoctorDao().queryGroup(made[0]));
        TeamMessageActivity team = Robolectric.buildActivity(TeamMessageActivity.class, chat).setup().get();
        // The chat title joins the group name and the member count, 2 here, matching the two
        // accounts the server recorded.
        assertTrue(waitFor(() -> "会诊小组(2人)".contentEquals(team.getTitle())));
    }

    @Test
    public void aGroupOfOneIsRefused() throws Exception {
        // No ids are picked, so only the name is set; the refusal toast is polled rather than read
        // at once.
        GroupCreateActivity create = open();
        ((EditText) create.findViewById(R.id.et_group_name)).setText("自己");
        create.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitFor(() -> "请至少选择一位成员".equals(latestToast())));
    }
}
