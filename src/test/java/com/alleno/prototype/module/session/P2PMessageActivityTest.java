/*
 * Tests the one-to-one chat and holds helpers that the other session tests share. openChat signs
 * in and opens a chat the way the app does, views collects each view of a type in a tree, and
 * shownTexts lays out the message list and returns its visible texts. The tests type or pick
 * content and send it. They then poll until it shows in the list and in the IM's recent contact
 * for that account.
 */
package com.alleno.prototype.module.session;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.ServerTestRunner;

/** The one-to-one chat: what the doctor sends goes through the IM and shows in the chat under the doctor's name. */
@RunWith(ServerTestRunner.class)
public class P2PMessageActivityTest {

    @Before
    public void setUp() throws Exception {
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    /** Signs in and opens the chat with the account the way the app does. */
    static P2PMessageActivity openChat(String account) throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        // SessionHelper starts the chat's intent. The loop below takes started intents off the
        // application's queue until the P2PMessageActivity one, and then builds the activity from
        // it.
        SessionHelper.startP2PSession(RuntimeEnvironment.getApplication(), account);
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!P2PMessageActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
    }

    /**
     * Depth-first in child order, with the root itself first when it matches the type.
     */
    public static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Matches the text exactly; a missing button fails the test rather than returning null.
     */
    static Button button(View root, String text) {
        for (Button b : views(root, Button.class)) {
            if (text.contentEquals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** The texts shown in the message list. */
    public static List<String> shownTexts(android.app.Activity chat) {
        // The first RecyclerView in the window is taken as the message list.
        RecyclerView list = views(chat.getWindow().getDecorView(), RecyclerView.class).get(0);
        // Measures and lays out the list at a fixed 720x1280 so that it binds its rows; isShown
        // below then leaves out views that are not visible.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        List<String> texts = new ArrayList<>();
        for (TextView t : views(list, TextView.class)) {
            if (t.isShown()) {
                texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void aTextSentShowsInTheChatAndInTheRecentChats() throws Exception {
        P2PMessageActivity chat = openChat("1245_lina");
        View root = chat.getWindow().getDecorView();
        views(root, EditText.class).get(0).setText("下午三点会诊");
        button(root, "发送").performClick();

        assertTrue(shownTexts(chat).toString(), waitFor(() -> shownTexts(chat).contains("下午三点会诊")));
        assertTrue(shownTexts(chat).toString(), shownTexts(chat).contains("张伟")); // titled with the user's own name
        RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact("1245_lina", SessionTypeEnum.P2P);
        assertEquals("下午三点会诊", recent.getContent());
        // Sending clears the input field.
        assertEquals("", views(root, EditText.class).get(0).getText().toString());
    }

    @Test
    public void aPictureChosenFromTheGalleryIsSentAsAnImage() throws Exception {
        P2PMessageActivity chat = openChat("1245_lina");
        View root = chat.getWindow().getDecorView();
        // Granted up front so that the photo entry can go on to the picker.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        button(root, "+").performClick();
        for (TextView t : views(root, TextView.class)) {
            // Matches the photo item's label and clicks its parent, the cell that holds the label.
            if (chat.getString(com.alleno.prototype.R.string.input_panel_photo).contentEquals(t.getText())) {
                ((View) t.getParent()).performClick();
            }
        }
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = null;
        // The picker is started later on the main thread, so the main looper is idled up to 50
        // times until its intent appears.
        for (int i = 0; i < 50 && pick == null; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            pick = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivityForResult();
        }
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // the gallery hands back a photo
        java.io.File photo = new java.io.File(chat.getCacheDir(), "ecg.png");
        // Writes a real 64x48 PNG so that the returned file decodes as an image.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        // Returns the file's uri as the picker's result, as a gallery would.
        org.robolectric.Shadows.shadowOf(chat).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));

        assertTrue(waitFor(() -> {
            RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact("1245_lina", SessionTypeEnum.P2P);
            return recent != null && recent.getMsgType() == com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.image;
        }));
        // Also checks the chat's own data: the first message in the adapter is an image.
        MessageFragment fragment = (MessageFragment) chat.getSupportFragmentManager().getFragments().get(0);
        assertEquals(com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.image,
                fragment.getMessageListPanel().getMsgAdapter().getData().get(0).getMsgType());
    }
}
