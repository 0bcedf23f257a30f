/*
 * Signs in and seeds the IM store with a two-member team and two text messages from one member. It
 * then opens the history screen with the extras the team chat uses. It checks that both texts are
 * shown and that no EditText exists anywhere in the window.
 */
package com.alleno.prototype.module.message.activity;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.session.P2PMessageActivityTest.shownTexts;
import static com.alleno.prototype.module.session.P2PMessageActivityTest.views;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alleno.prototype.module.session.activity.TeamMessageActivity;
import com.netease.nimlib.impl.NimStore;
import com.netease.nimlib.impl.TeamImpl;
import com.netease.nimlib.impl.TeamMemberImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import server.ServerTestRunner;

/** A team's history: the messages kept by the IM, to read only. */
@RunWith(ServerTestRunner.class)
public class HistoryTeamMessageActivityTest {

    /**
     * Builds a text message for team t100 from the given account and hands it to the store as
     * received; the team id must match the one put below and passed as router_param.
     */
    private static void teamMessage(String from, String text) {
        IMMessage message = MessageBuilder.createTextMessage("t100", SessionTypeEnum.Team, text);
        message.setFromAccount(from);
        NimStore.get().receiveMessage(message);
    }

    @Test
    public void showsTheTeamsMessagesWithoutAnInput() throws Exception {
        // Only the signed-in state is needed; the returned intent is not used.
        Screens.signIn("zhangwei", "heart2024");
        NimStore.get().putTeam(new TeamImpl("t100", "心内科会诊"));
        // Each member carries an account and a display name, so the messages have a known sender.
        NimStore.get().putTeamMembers("t100", Arrays.asList(new TeamMemberImpl("t100", "1245_zhangwei", "张伟"), new TeamMemberImpl("t100", "1245_lina", "李娜")));
        teamMessage("1245_lina", "患者赵强今日复查");
        teamMessage("1245_lina", "心电图已上传");

        // as the team chat opens it (HistoryTeamMessageActivity.start)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryTeamMessageActivity.class)
                .putExtra("router_param", "t100").putExtra("backToClass", TeamMessageActivity.class);
        // router_param carries the team id and backToClass the screen to return to.
        HistoryTeamMessageActivity history = Robolectric.buildActivity(HistoryTeamMessageActivity.class, intent).setup().get();

        // On failure the message lists every shown text; containsAll ignores order and any other
        // texts on screen.
        assertTrue(shownTexts(history).toString(), waitFor(() -> shownTexts(history).containsAll(Arrays.asList("患者赵强今日复查", "心电图已上传"))));
        // Searches the whole decor view, so no input field may exist anywhere in the window.
        assertTrue(views(history.getWindow().getDecorView(), EditText.class).isEmpty());
    }
}
