/*
 * Seeds the IM store with an advanced team of three members, opens the removal screen from the
 * contacts tab, picks the third member and confirms the dialog. It then checks the success toast,
 * the member list the server last recorded for the group, and that the screen finishes.
 */
package com.alleno.prototype.module.message.activity;

import static com.alleno.prototype.Screens.latestToast;
import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.contacts.fragment.ContactFragmentTest.clickRow;
import static com.alleno.prototype.module.contacts.fragment.ContactFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.fragment.ContactFragmentTest;
import com.alleno.prototype.module.session.Consultations;
import com.netease.nimlib.impl.NimStore;
import com.netease.nimlib.impl.TeamImpl;
import com.netease.nimlib.impl.TeamMemberImpl;
import com.netease.nimlib.impl.UserInfoImpl;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.ContactRoutes;
import server.ServerTestRunner;

/** The group's creator removes a member: the server's group loses the member and the screen closes. */
@RunWith(ServerTestRunner.class)
public class AdvancedTeamMemberRemoveActivityTest {

    @Test
    public void removesAPickedMemberFromTheGroup() throws Exception {
        // Opening the tab first sets ContactFragmentTest.openedFrom, which is used as the
        // launching context for start below.
        ContactFragmentTest.openTab();
        TeamImpl team = new TeamImpl("team_heart", "心内科讨论组");
        team.setType(TeamTypeEnum.Advanced);
        // The server extension is JSON naming the team and section ids; it is set before putTeam
        // so the stored team carries it.
        team.setExtServer("{\"data\":{\"team_id\":\"team_heart\",\"section_id\":\"1\"}}");
        List<TeamMemberImpl> members = new ArrayList<>();
        for (String account : new String[]{"1245_zhangwei", "1245_zhaolei", "1245_lina"}) {
            members.add(new TeamMemberImpl("team_heart", account, null));
        }
        // Accounts in the IM store carry a 1245_ prefix; the server's member list in the final
        // assertion shows them without it.
        NimStore.get().putTeamMembers("team_heart", members);
        NimStore.get().putTeam(team);
        // Only the third account gets a user record; its row is shown as the name followed by a
        // code in parentheses.
        NimStore.get().putUser(new UserInfoImpl("1245_lina", "李娜"));

        AdvancedTeamMemberRemoveActivity.start(ContactFragmentTest.openedFrom, "team_heart");
        // start records the launch, and nextScreenOf returns that intent so the activity is built
        // with the same extras.
        AdvancedTeamMemberRemoveActivity remove = Robolectric.buildActivity(AdvancedTeamMemberRemoveActivity.class,
                ContactFragmentTest.nextScreenOf(AdvancedTeamMemberRemoveActivity.class)).setup().get();
        // Waits until all three member rows are bound; the third row must be the seeded user.
        assertTrue(waitFor(() -> texts(remove.findViewById(R.id.rv_member), R.id.tv_name).size() == 3));
        assertEquals("李娜(D1002)", texts(remove.findViewById(R.id.rv_member), R.id.tv_name).get(2));
        clickRow(remove.findViewById(R.id.rv_member), "李娜(D1002)");
        remove.findViewById(R.id.bt_confirm).performClick();
        // Confirms the removal by clicking the confirm label in the latest dialog's decor view.
        Consultations.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(waitFor(() -> "移除成功".equals(latestToast())));
        // Index 2 of lastGroup holds the member list as a JSON array; the removed account is gone
        // and the other two keep their order.
        assertEquals("[\"zhangwei\",\"zhaolei\"]", ContactRoutes.lastGroup(ServerTestRunner.server())[2]);
        assertTrue(remove.isFinishing());
    }
}
