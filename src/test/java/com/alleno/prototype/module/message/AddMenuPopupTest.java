/*
 * Creates a group from the messages tab's "+" menu. The test reaches the home screen through
 * ContactFragmentTest, opens the popup, picks a department through
 * ContactMultiDeptChooseActivityTest's helper, and expects a TeamMessageActivity. It then checks
 * the group the fake server recorded: its name and its member accounts.
 */
package com.alleno.prototype.module.message;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.activity.ContactMultiDeptChooseActivityTest;
import com.alleno.prototype.module.contacts.fragment.ContactFragmentTest;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.utils.MessageDataEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ContactRoutes;
import server.ServerTestRunner;

/** "+" → new group: the doctors picked across departments make a group named after them. */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class AddMenuPopupTest {

    @Before
    public void setUp() throws Exception {
        // Clears the stored tab info so tabs saved by an earlier test do not change this home
        // screen.
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aGroupOfTheUsersOwnDepartmentNamesTheUserOnce() throws Exception {
        // The home activity is taken from the field that the contacts-tab helper fills.
        ContactFragmentTest.openTab();
        HomeActivity home = ContactFragmentTest.openedFrom;
        // The messages page is only found once its recent-contacts list is visible, so the test
        // waits for it first.
        assertTrue(waitFor(() -> ConversationListTest.recentList(home.getSupportFragmentManager()) != null));
        // The "+" button, iv_right2, sits on the page that holds the recent list, not on the list
        // itself.
        ConversationListTest.recentList(home.getSupportFragmentManager()).requireParentFragment()
                .requireView().findViewById(R.id.iv_right2).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.re_create_group).performClick();

        ContactMultiDeptChooseActivityTest.pickDepartment(home, "心内科");
        assertNotNull(ContactFragmentTest.nextScreenOf(TeamMessageActivity.class));
        // lastGroup's element 1 is the group name and element 2 the member accounts as JSON. The
        // name joins members with "、", and the user appears once even though the picked department
        // contains the user.
        String[] made = ContactRoutes.lastGroup(ServerTestRunner.server());
        assertEquals("张伟、赵磊", made[1]);
        assertEquals("[\"zhangwei\",\"zhaolei\"]", made[2]);
    }
}
