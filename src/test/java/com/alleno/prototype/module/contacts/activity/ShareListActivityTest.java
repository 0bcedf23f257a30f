/*
 * Starts the share list the way the web bridge does, then checks both its rows and where the
 * groups row leads. openTab signs in and records the home screen in
 * ContactFragmentTest.openedFrom. ShareListActivity.start and nextScreenOf both use that home
 * screen. nextScreenOf passes over unrelated screens until the share list's intent appears. After
 * the departments load, clicking the groups row must start GroupListActivity in share mode.
 */
package com.alleno.prototype.module.contacts.activity;

import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.contacts.fragment.ContactFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.fragment.ContactFragmentTest;
import com.alleno.prototype.module.message.activity.GroupListActivity;
import com.netease.nim.uikit.utils.MessageDataEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.ServerTestRunner;

/** "Send to" as the web bridge opens it: the groups entry and the departments from Room; the groups entry opens the groups in share mode. */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ShareListActivityTest {

    @Before
    public void setUp() throws Exception {
        // Clears stored tab info so no earlier test's tab data shows up in the share list.
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listsGroupsEntryAndDepartments() throws Exception {
        ContactFragmentTest.openTab();
        ShareListActivity.start(true, ContactFragmentTest.openedFrom);
        Intent intent = ContactFragmentTest.nextScreenOf(ShareListActivity.class);
        ShareListActivity share = Robolectric.buildActivity(ShareListActivity.class, intent).setup().get();
        View list = share.findViewById(R.id.recycler_view);
        List<String> departments = List.of("群组", "儿科", "骨科", "呼吸内科", "心内科", "心血管介入组");
        // The result of waitFor is not asserted here. If the wait runs out, the assertEquals below
        // still fails and reports the list that was actually shown.
        waitFor(() -> departments.equals(texts(list, R.id.tv_contact_dept))); // loaded off the main thread
        assertEquals(departments, texts(list, R.id.tv_contact_dept));

        ContactFragmentTest.clickRow(list, "群组");
        Intent groups = ContactFragmentTest.nextScreenOf(GroupListActivity.class);
        // getBooleanExtra falls back to false, so the check fails whether the extra is missing or
        // set to false.
        assertTrue(groups.getBooleanExtra("is_share_to", false));
    }
}
