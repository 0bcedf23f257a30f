/*
 * Covers the app's custom IM message types and how CustomAttachParser treats known, unknown and
 * untyped payloads. Messages are injected as incoming through NimStore with JSON attachments, and
 * the chat's visible texts are then polled until the card renders. A tap climbs from the matching
 * text to its whole message row. The screen that a tap opens is found by draining the
 * application's queue of started activities until a class name matches.
 */
package com.alleno.prototype.module.session;

import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.session.P2PMessageActivityTest.openChat;
import static com.alleno.prototype.module.session.P2PMessageActivityTest.shownTexts;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alleno.prototype.Screens;
import com.netease.nim.uikit.business.session.extension.CustomAttachParser;
import com.netease.nim.uikit.business.session.extension.DefaultCustomAttachment;
import com.netease.nim.uikit.business.session.extension.ShareAttachment;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.impl.NimStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.ServerTestRunner;

/** The app's own messages: the parser's types, and the cards that they show in the chat. */
@RunWith(ServerTestRunner.class)
public class CustomMessageTest {

    @Before
    public void setUp() throws Exception {
        // Empties the tab info list that MessageDataEx keeps, so that no test sees what an earlier
        // one left.
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    /** A message of the other doctor's client, its attachment as the IM hands it over (JSON). */
    private static void receive(String json) {
        // The sender defaults to 1245_lina, the chat that most tests open.
        receive(json, "1245_lina");
    }

    private static void receive(String json, String from) {
        NimStore.get().receiveMessage(MessageBuilder.createCustomMessage(from, SessionTypeEnum.P2P, null,
                NimStore.get().parseAttachment(json)));
    }

    /** Taps the message showing the text. */
    private static void tap(P2PMessageActivity chat, String text) {
        for (android.widget.TextView t : P2PMessageActivityTest.views(chat.getWindow().getDecorView(), android.widget.TextView.class)) {
            if (text.contentEquals(t.getText())) {
                // Climbs parents until reaching the child placed directly in the RecyclerView,
                // which is the whole message row. Every matching text has its row clicked.
                View row = t;
                while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                    row = (View) row.getParent();
                }
                row.performClick();
            }
        }
    }

    /** Taps the message showing the text; the screen of that name that it opens. */
    private static android.content.Intent tapMessage(P2PMessageActivity chat, String text, String screen) {
        tap(chat, text);
        android.content.Intent open = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other started activities are skipped. A null means the queue ran out without a match,
        // and the assertion below then fails with the screen's name.
        while (open != null && !open.getComponent().getClassName().endsWith(screen)) {
            open = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue(screen, open != null);
        return open;
    }

    @Test
    public void aPatientCardAndASharedLinkShowAsCards() throws Exception {
        P2PMessageActivity chat = openChat("1245_lina");
        // Type 30 is a patient card. Its extra is itself a JSON string holding an array of
        // patients, hence the doubly escaped quotes.
        receive("{\"type\":30,\"data\":{\"content\":\"[患者]\",\"extra\":\"[{\\\"name\\\":\\\"赵强\\\",\\\"diagnosis\\\":\\\"冠心病\\\"}]\"}}");
        // Type 36 is a shared link, which shows its title and description.
        receive("{\"type\":36,\"data\":{\"title\":\"术后康复指南\",\"desc\":\"心脏术后注意事项\",\"link\":\"https://h5.example/rehab\"}}");

        assertTrue(shownTexts(chat).toString(), waitFor(() -> shownTexts(chat).containsAll(
                java.util.Arrays.asList("赵强", "冠心病", "术后康复指南", "心脏术后注意事项"))));
    }

    @Test
    public void theParserKnowsSharesKeepsUnknownTypesAndDropsMessagesWithoutAType() {
        CustomAttachParser parser = new CustomAttachParser();
        // Type 36 with no data still parses as a share. The unknown type 99 falls back to
        // DefaultCustomAttachment, and a payload with no type parses to null.
        assertTrue(parser.parse(CustomAttachParser.packData(36, null)) instanceof ShareAttachment);
        assertTrue(parser.parse("{\"type\":99,\"data\":{}}") instanceof DefaultCustomAttachment);
        assertNull(parser.parse("{\"data\":{}}"));
    }

    @Test
    public void aFileShowsItsNameAndATapOpensIt() throws Exception {
        P2PMessageActivity chat = openChat("1245_lina");
        java.io.File file = new java.io.File(chat.getCacheDir(), "summary.pdf");
        // 2048 zero bytes give the file real content on disk.
        java.nio.file.Files.write(file.toPath(), new byte[2048]);
        NimStore.get().receiveMessage(MessageBuilder.createFileMessage("1245_lina", SessionTypeEnum.P2P, file, "出院小结.pdf"));
        assertTrue(shownTexts(chat).toString(), waitFor(() -> shownTexts(chat).contains("出院小结.pdf")));

        android.content.Intent open = tapMessage(chat, "出院小结.pdf", "FileReaderActivity");
        // The reader gets the local file path, not the display name shown in the chat.
        org.junit.Assert.assertEquals(file.getPath(), open.getStringExtra("fileUrl"));
    }

    @Test
    public void aQuestionnaireShowsThePatientsAnswersFromTheServer() throws Exception {
        P2PMessageActivity chat = openChat("app_followup");
        // Only the questionnaire id q1 travels in the message; the question and answer checked
        // below come from the server.
        String extra = "{\"type\":\"dynamic\",\"title\":\"心内科随访问卷\",\"extra\":\"q1\",\"url\":\"https://h5.example/q?id=q1\"}";
        receive(new com.alibaba.fastjson.JSONObject().fluentPut("type", 31).fluentPut("data",
                new com.alibaba.fastjson.JSONObject().fluentPut("content", "[问卷]").fluentPut("extra", extra)).toJSONString(), "app_followup");
        // The answer may sit inside a longer text, hence contains rather than equality.
        assertTrue(shownTexts(chat).toString(), waitFor(() -> shownTexts(chat).contains("近一周胸痛次数")
                && shownTexts(chat).stream().anyMatch(t -> t.contains("1-2次"))));
    }

    @Test
    public void aDoctorsCardOpensTheDoctorsProfile() throws Exception {
        P2PMessageActivity chat = openChat("1245_lina");
        String extra = "{\"name\":\"王芳\",\"deptName\":\"儿科\",\"userName\":\"wangfang\"}";
        receive(new com.alibaba.fastjson.JSONObject().fluentPut("type", 33).fluentPut("data",
                new com.alibaba.fastjson.JSONObject().fluentPut("content", "[名片]").fluentPut("extra", extra)).toJSONString());
        assertTrue(shownTexts(chat).toString(), waitFor(() -> shownTexts(chat).containsAll(java.util.Arrays.asList("王芳", "儿科"))));

        android.content.Intent open = tapMessage(chat, "王芳", "ContactInfoActivity");
        // The profile is opened by the card's userName, not by its display name.
        org.junit.Assert.assertEquals("wangfang", open.getStringExtra("username"));
    }

    @Test
    public void aRefundRefusedFromItsNoticeIsKeptByTheServer() throws Exception {
        P2PMessageActivity chat = openChat("app_followup");
        String apply = "{\"messageType\":\"approval_refund\",\"id\":\"ra3004\",\"conversationId\":\"c3004\"}";
        // The extra is the apply JSON serialized once more as a string, so it arrives encoded
        // twice.
        receive(new com.alibaba.fastjson.JSONObject().fluentPut("type", 10).fluentPut("data", new com.alibaba.fastjson.JSONObject()
                .fluentPut("title", "退款申请").fluentPut("intro", "吴佳申请退款").fluentPut("extra", com.alibaba.fastjson.JSON.toJSONString(apply)))
                .toJSONString(), "app_followup");
        assertTrue(shownTexts(chat).toString(), waitFor(() -> shownTexts(chat).contains("吴佳申请退款")));

        tap(chat, "吴佳申请退款");
        // Tapping the notice opens a dialog. Its 拒绝 opens a second dialog for the reason, which
        // then becomes the latest dialog.
        Screens.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拒绝").performClick();
        android.app.Dialog reason = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) reason.findViewById(com.alleno.prototype.R.id.et_back_reason)).setText("已超出退款时限");
        reason.findViewById(com.alleno.prototype.R.id.tv_custom_dialog_confirm).performClick();

        assertTrue(waitFor(() -> "已拒绝退款".equals(Screens.latestToast())));
        // The refusal is checked in what the server kept: status and remark of the first refund
        // apply.
        com.google.gson.JsonObject kept = ServerTestRunner.server().data().getAsJsonObject("team").getAsJsonArray("refund_applies")
                .get(0).getAsJsonObject();
        org.junit.Assert.assertEquals("refused", kept.get("status").getAsString());
        org.junit.Assert.assertEquals("已超出退款时限", kept.get("remark").getAsString());
    }
}
