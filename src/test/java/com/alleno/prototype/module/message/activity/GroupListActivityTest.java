/*
 * Opens the groups row of the contacts tab and checks that the group list shows the one group the
 * server returns. It then waits for that group's row in Room and checks its member ids. The
 * one-element array lets the waiting lambda hand the row it reads to the assertion that follows.
 */
package com.alleno.prototype.module.message.activity;

import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.contacts.fragment.ContactFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.fragment.ContactFragmentTest;
import com.alleno.prototype.module.message.model.Group;
import com.alleno.prototype.room.RoomDbApp;
import com.netease.nim.uikit.utils.MessageDataEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.ServerTestRunner;

/** The groups entry of the contacts tab: the doctor's groups of the section from the server, kept in Room. */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class GroupListActivityTest {

    @Before
    public void setUp() throws Exception {
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    @Test
    public void groupsEntryListsTheDoctorsGroups() throws Exception {
        // openTab returns the contacts fragment; clicking its groups row records a launch of the
        // group list, read back by nextScreenOf.
        ContactFragmentTest.clickRow(ContactFragmentTest.openTab().requireView().findViewById(R.id.recycler_view), "群组");
        Intent intent = ContactFragmentTest.nextScreenOf(GroupListActivity.class);
        assertEquals(GroupListActivity.class.getName(), intent.getComponent().getClassName());
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class, intent).setup().get();
        // Waits for at least one bound row before comparing the full list of names.
        assertTrue(waitFor(() -> !texts(groups.findViewById(R.id.xrecyclerview), R.id.tv_contact_doctor).isEmpty()));
        assertEquals(List.of("心内科讨论组"), texts(groups.findViewById(R.id.xrecyclerview), R.id.tv_contact_doctor));
        // the contacts tab and this list each refresh the table (delete, then insert): the group is read once it is there
        Group[] kept = new Group[1];
        // The assignment inside the lambda stores each read, so kept[0] holds the non-null row
        // once waitFor returns true.
        assertTrue(waitFor(() -> (kept[0] = RoomDbApp.Companion.getDatabase().getContactDoctorDao().queryGroup("team_heart")) != null));
        // Room keeps member ids as a JSON array string of the 1245_-prefixed accounts.
        assertEquals("[\"1245_zhangwei\",\"1245_zhaolei\",\"1245_lina\"]", kept[0].getMemberIds());
    }
}
