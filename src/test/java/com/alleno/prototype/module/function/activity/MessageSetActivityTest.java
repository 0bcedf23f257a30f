/*
 * Checks MessageSetActivity for one app account. After sign-in the screen is opened with sessionId
 * app_followup and the name loaded from the server is awaited. Then the pin and mute switches are
 * tapped and their effect is read back from the NIM SDK services: pinning shows as tag 1 set on
 * the recent contact, muting as notifications no longer needed for that account.
 */
package com.alleno.prototype.module.function.activity;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ServerTestRunner;

/** An app account's chat settings: the app's details from the server, pin and mute kept by the IM. */
@RunWith(ServerTestRunner.class)
public class MessageSetActivityTest {

    @Test
    public void showsTheAppAndPinsAndMutesItsChat() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        // sessionId is the only extra passed; the same id is used below to query the IM state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageSetActivity.class).putExtra("sessionId", "app_followup");
        MessageSetActivity set = Robolectric.buildActivity(MessageSetActivity.class, intent).setup().get();
        TextView name = set.findViewById(R.id.tv_message_set_name);
        // The name arrives asynchronously, so the test polls before touching the switches.
        assertTrue(waitFor(() -> "随访助手".contentEquals(name.getText())));

        set.findViewById(R.id.sc_message_set_top).performClick();
        RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact("app_followup", SessionTypeEnum.P2P);
        // The recent contact must exist as well as carry the tag, so a null result fails the
        // assertion instead of throwing.
        assertTrue(recent != null && CommonUtil.isTagSet(recent, 1));

        set.findViewById(R.id.sc_message_set_notice).performClick();
        assertFalse(NIMClient.getService(FriendService.class).isNeedMessageNotify("app_followup"));
    }
}
