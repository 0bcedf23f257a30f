/*
 * End-to-end tests of the avatar change, checked against the test server's request log and its
 * stored doctor record. The first test opens the Me tab, then drives PersonalInfoActivity, its
 * popup and EditPhotoActivity by hand. It passes the editor's result back with receiveResult. It
 * then checks the server calls, the AvatarChangedEvent, the session user, the served file, the
 * toast and the Me tab's image. The second test stores hard-signing config rows in Room, turns on
 * the HARD_SIGN build switch and calls AccountApi.uploadAvatar directly.
 */
package com.alleno.prototype.module.personal.activity;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alleno.prototype.R;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.main.fragment.PersonalFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.prototype.rxbus.RxBus;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.account.AccountApi;
import com.alleno.txutils.db.room.RoomDb;
import com.alleno.txutils.network.callback.SimpleCallback2;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.APPConfigParam;
import event.AvatarChangedEvent;
import rx.Subscription;
import server.HospitalServer;
import server.ServerTestRunner;
import session.UserSession;

/** Personal info → avatar popup → crop → upload: the file reaches the server and the avatar changes. */
@RunWith(ServerTestRunner.class)
public class AvatarChangeTest {

    /**
     * Looks for an exact entry such as "POST /file/upload" while holding the log list's own
     * monitor, because the test thread polls this list repeatedly.
     */
    private static boolean logged(HospitalServer server, String request) {
        synchronized (server.log) {
            return server.log.contains(request);
        }
    }

    /** The Me tab among the home screen's fragments. */
    private static PersonalFragment meTab(FragmentManager manager) {
        // This is the same depth-first search as PersonalFragmentTest.meTab. A fragment without a
        // view is passed over, and null means the tab is not found yet.
        for (Fragment f : manager.getFragments()) {
            if (f instanceof PersonalFragment && f.getView() != null) {
                return (PersonalFragment) f;
            }
            PersonalFragment inner = meTab(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void croppedPhotoIsUploadedAndBecomesTheAvatar() throws Exception {
        HospitalServer server = ServerTestRunner.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        waitFor(() -> meTab(home.getSupportFragmentManager()) != null);
        PersonalFragment me = meTab(home.getSupportFragmentManager());
        assertNotNull(me);
        // The subscription is made before the photo flow starts, so the event is collected into
        // events. It is removed at the unsubscribe once one event has arrived.
        List<String> events = new ArrayList<>();
        Subscription subscription = RxBus.getInstance().toObservable(AvatarChangedEvent.class)
                .subscribe(e -> events.add(e.avatar));
        PersonalInfoActivity personal = Robolectric.buildActivity(PersonalInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class)).setup().get();

        // Tapping the avatar row is expected to show a PopupWindow. Its tvEditPhoto entry starts
        // the crop screen.
        personal.findViewById(R.id.ll_chang_avatar).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        popup.getContentView().findViewById(R.id.tvEditPhoto).performClick();

        // Robolectric only records the start, so the test reads the intent and request code 102
        // and then builds EditPhotoActivity itself from that same intent.
        ShadowActivity.IntentForResult crop = shadowOf(personal).getNextStartedActivityForResult();
        assertNotNull(crop);
        assertEquals(EditPhotoActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(102, crop.requestCode);
        EditPhotoActivity edit = Robolectric.buildActivity(EditPhotoActivity.class, crop.intent).setup().get();
        ImageView picture = edit.findViewById(com.edmodo.cropper.R.id.ImageView_image);
        // Finish is pressed only after the cropper's ImageView has a drawable.
        assertTrue(waitFor(() -> picture.getDrawable() != null));
        edit.findViewById(R.id.tv_edit_photo_finish).performClick();
        assertTrue(waitFor(edit::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The result is passed back with the recorded intent, so PersonalInfoActivity receives it
        // under request code 102.
        shadowOf(personal).receiveResult(crop.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        // The test waits for the profile update first. After that the upload entry is expected to
        // be in the log already.
        assertTrue(waitFor(() -> logged(server, "PUT /user/info")));
        assertTrue(logged(server, "POST /file/upload"));
        assertTrue(waitFor(() -> !events.isEmpty()));
        subscription.unsubscribe();
        String avatar = events.get(0);
        assertTrue(avatar, avatar.startsWith("http://127.0.0.1:") && avatar.contains("/file/"));
        assertEquals(avatar, UserSession.getUserAs(User.class).getAvatar());
        // The server's doctor record (its JSON types belong to the server's class loader).
        Object doctor = server.getClass().getMethod("doctorById", String.class)
                .invoke(server, UserSession.getUserAs(User.class).getId());
        // The record's JSON text must contain the exact pair "avatar":"<address>".
        assertTrue(doctor.toString().contains("\"avatar\":\"" + avatar + "\""));
        // A plain GET on the address must return 200 with a non-empty body, which shows that the
        // uploaded file is served.
        HttpURLConnection get = (HttpURLConnection) new URL(avatar).openConnection();
        assertEquals(200, get.getResponseCode());
        try (InputStream in = get.getInputStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        assertEquals("头像修改成功", Screens.latestToast());
        // The Me tab loads the new avatar (Glide keeps its request on the image view).
        ImageView meAvatar = me.requireView().findViewById(R.id.iv_avatar);
        // The Me tab has reloaded once the string form of Glide's request tag on the image view
        // contains the new address.
        assertTrue(waitFor(() -> String.valueOf(meAvatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains(avatar)));
    }

    /**
     * Two config rows, caring.safe.sign.enabled=true and caring.safe.sign.mode=hard, are written
     * to Room, and then HARD_SIGN is turned on. The callback may run off the test thread, so
     * results go into a CopyOnWriteArrayList. The finally block turns the switch off even when the
     * wait fails.
     */
    @Test
    public void underHardSigningTheUploadKeepsItsFile() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        List<APPConfigParam> hard = new ArrayList<>();
        for (String[] p : new String[][]{{"caring.safe.sign.enabled", "true"}, {"caring.safe.sign.mode", "hard"}}) {
            APPConfigParam param = new APPConfigParam();
            param.setName(p[0]);
            param.setValue(p[1]);
            hard.add(param);
        }
        RoomDb.Companion.getDatabase().getConfigDao().insertAll(hard);
        // The temp file holds the UTF-8 bytes of "picture" under a .jpg name. The test checks only
        // that an address comes back for it.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "picture".getBytes(StandardCharsets.UTF_8));
        List<String> got = new CopyOnWriteArrayList<>();
        Screens.setBuildSwitch("HARD_SIGN", true);
        try {
            AccountApi.uploadAvatar(Uri.fromFile(photo), new SimpleCallback2<String>() {
                @Override
                public void onError(TxException e) {
                    got.add("error");
                }

                @Override
                public void onSuccess(String address) {
                    got.add(address);
                }
            });
            assertTrue(waitFor(() -> !got.isEmpty()));
        } finally {
            Screens.setBuildSwitch("HARD_SIGN", false);
        }
        // An error callback adds "error", so the assertion message shows either that marker or the
        // returned address.
        assertTrue(got.get(0), got.get(0).contains("/file/"));
    }
}
