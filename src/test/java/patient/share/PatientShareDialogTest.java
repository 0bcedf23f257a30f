/*
 * Tests sharing a patient card from the patient detail to an IM chat. After sign-in and an IM
 * connect, the test opens patient ZY000000002002 and waits for the name from the server. The share
 * button starts ShareListActivity and posts the card as a sticky PatientMessage. The test takes
 * that card and opens PatientShareDialog for chat 1245_lina. Sending with a note must leave two
 * messages in that chat, the card first and then the note. It must also dismiss the dialog and
 * finish the detail screen.
 */
package patient.share;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.contacts.activity.ShareListActivity;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.patient.activity.PatientDetailActivity;
import com.alleno.prototype.module.session.tools.IMTools;
import com.netease.nim.uikit.business.session.extension.PatientAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.rongcloud.contactcard.patient.PatientMessage;
import server.ServerTestRunner;

/** Sharing a patient's card from the detail: the chat picker gets the card, the dialog sends it with a note, Home comes back. */
@RunWith(ServerTestRunner.class)
public class PatientShareDialogTest {

    @Test
    public void cardAndNoteGoToTheChat() throws Exception {
        // signIn returns the intent that Home is started with, so Home is set up as after a real
        // login.
        Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup();
        // The IM signs in with the stored account, as the app does when it starts signed in.
        IMTools.connectNIM(RuntimeEnvironment.getApplication(), false);
        // The patient is chosen by the in_hospital_sn extra.
        PatientDetailActivity detail = Robolectric.buildActivity(PatientDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PatientDetailActivity.class).putExtra("in_hospital_sn", "ZY000000002002")).setup().get();
        TextView name = detail.findViewById(R.id.tv_patient_detail_name);
        // The name comes from the server asynchronously, so the label is polled.
        assertTrue(waitFor(() -> "孙丽".equals(name.getText().toString())));

        detail.findViewById(R.id.iv_right2).performClick();
        assertEquals(ShareListActivity.class.getName(), nextScreen(detail).getComponent().getClassName());
        // removeStickyEvent returns the card and also clears it, so a later subscriber does not
        // receive it again.
        PatientMessage card = EventBus.getDefault().removeStickyEvent(PatientMessage.class);
        assertEquals("孙丽", card.getName());

        // The chat picker opens the dialog on the chosen chat.
        PatientShareDialog.showShareDialog(detail, card, SessionTypeEnum.P2P, "1245_lina");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog header shows the card's name after the 患者: prefix.
        assertEquals("患者: 孙丽", ((TextView) dialog.findViewById(R.id.contact_name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.message)).setText("请会诊");
        dialog.findViewById(R.id.send).performClick();

        // Polled, since finishing follows the asynchronous send.
        assertTrue(waitFor(detail::isFinishing));
        // A text message built for the same P2P session only names the chat to query. The query
        // returns up to 10 messages, searching toward older ones.
        List<IMMessage> sent = NIMClient.getService(MsgService.class).queryMessageListExBlock(
                MessageBuilder.createTextMessage("1245_lina", SessionTypeEnum.P2P, ""), QueryDirectionEnum.QUERY_OLD, 10, true);
        // Exactly two messages: the card, then the note.
        assertEquals(2, sent.size());
        assertEquals("分享了患者：孙丽", sent.get(0).getContent());
        String extra = ((PatientAttachment) sent.get(0).getAttachment()).getExtra();
        assertNotNull(extra);
        // The attachment's extra must hold the inpatient number and the diagnosis 心房颤动; the
        // message shows the extra if the check fails.
        assertTrue(extra, extra.contains("ZY000000002002") && extra.contains("心房颤动"));
        // The note is sent as its own text message after the card.
        assertEquals("请会诊", sent.get(1).getContent());
        assertTrue(shadowOf(dialog).hasBeenDismissed());
    }
}
