/*
 * Checks a card message with buttons (custom type 41) in the chat with app_followup. The card is
 * injected into the local IM store as an incoming message. The test waits for its buttons to
 * render and for the card to fetch its state from im/card/c1. It then clicks 接受 and expects a POST
 * to that address and the card redrawn in its clicked state.
 */
package com.alleno.prototype.module.session;

import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.session.P2PMessageActivityTest.openChat;
import static com.alleno.prototype.module.session.P2PMessageActivityTest.shownTexts;
import static com.alleno.prototype.module.session.P2PMessageActivityTest.views;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.impl.NimStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.HospitalServer;
import server.ServerTestRunner;

/** A card with buttons from an app account: a button posts to the card's server address and the card shows it done. */
@RunWith(ServerTestRunner.class)
public class CommonInfoCardTest {

    @Before
    public void setUp() throws Exception {
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    /**
     * One button's JSON. statusNormal is the live button, whose action posts the value {"bt":...}
     * to im/card/c1. statusClick is how it looks after the click, disabled, with clearOtherBt 1,
     * under which the other button is expected to vanish.
     */
    private static String button(String text, String done, String bt) {
        return "{\"statusNormal\":{\"text\":\"" + text + "\",\"themeType\":\"primary\",\"action\":{\"type\":\"API\",\"url\":\"im/card/c1\","
                + "\"value\":\"{\\\"bt\\\":\\\"" + bt + "\\\"}\"}},\"statusClick\":{\"text\":\"" + done + "\",\"themeType\":\"disable\",\"clearOtherBt\":1}}";
    }

    /**
     * Reads the server log while holding the log's own lock, so the check and the server's writes
     * to it don't overlap.
     */
    private static boolean logged(HospitalServer server, String request) {
        synchronized (server.log) {
            return server.log.contains(request);
        }
    }

    @Test
    public void acceptingAReferralPostsItAndTheCardShowsItAccepted() throws Exception {
        P2PMessageActivity chat = openChat("app_followup");
        String extra = "{\"cardInfo\":{\"title\":\"转诊申请\",\"content\":\"患者孙丽申请转入心内科\",\"api\":\"im/card/c1\",\"btL\":"
                + button("接受", "已接受", "left") + ",\"btR\":" + button("拒绝", "已拒绝", "right") + "}}";
        String json = new com.alibaba.fastjson.JSONObject().fluentPut("type", 41).fluentPut("data",
                new com.alibaba.fastjson.JSONObject().fluentPut("content", "[转诊申请]").fluentPut("extra", extra)).toJSONString();
        // The store parses the attachment from JSON, as it would for one handed over by the IM,
        // and delivers it as an incoming P2P message from app_followup.
        NimStore.get().receiveMessage(MessageBuilder.createCustomMessage("app_followup", SessionTypeEnum.P2P, null, NimStore.get().parseAttachment(json)));
        assertTrue(shownTexts(chat).toString(), waitFor(() -> shownTexts(chat).contains("接受")));
        // Once shown, the card fetches its current state from the server with a GET.
        assertTrue(waitFor(() -> logged(ServerTestRunner.server(), "GET /im/card/c1")));

        // Each TextView showing 接受 is clicked.
        for (TextView t : views(chat.getWindow().getDecorView(), TextView.class)) {
            if ("接受".contentEquals(t.getText())) {
                t.performClick();
            }
        }
        assertTrue(waitFor(() -> logged(ServerTestRunner.server(), "POST /im/card/c1")));
        assertTrue(shownTexts(chat).toString(), waitFor(() -> shownTexts(chat).contains("已接受")));
        // After one button is clicked, the other one (拒绝) is no longer shown.
        assertFalse(shownTexts(chat).contains("拒绝"));
    }
}
