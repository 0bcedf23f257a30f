/*
 * Robolectric tests of the profile completion screen that follows login. Each test grants the
 * permissions, goes Splash → Login → sign in through open(), and then types the name, id card and
 * phone. The first test picks a gallery photo, runs it through EditPhotoActivity and commits. It
 * then checks the ProfileParams posted on RxBus and the doctor fields the server stored. The
 * second test commits without a photo and expects a toast and no profile request in the server
 * log.
 */
package com.alleno.prototype.module.personal.activity;

import static com.alleno.prototype.Screens.latestToast;
import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alleno.prototype.R;
import com.alleno.prototype.module.login.LoginActivity;
import com.alleno.prototype.module.login.SplashActivity;
import com.alleno.prototype.rxbus.RxBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import profile.ProfileParams;
import server.AccountRoutes;
import server.HospitalServer;
import server.ServerTestRunner;

/**
 * Profile completion after login: typed fields and a picked photo are stored, and nothing is sent
 * without a photo.
 */
@RunWith(ServerTestRunner.class)
public class CompleteIntroActivityTest {

    /**
     * Storage and camera permissions are granted before each test, so permission checks in the
     * photo flow pass.
     */
    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Signed in as zhangwei, then the profile screen. */
    private CompleteIntroActivity open() throws Exception {
        // Splash hands its next intent to LoginActivity. After the credentials are typed and next
        // is tapped, the following screen is consumed. The profile screen is then built without an
        // intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get())).setup().get();
        ((EditText) login.findViewById(R.id.edit_account)).setText("zhangwei");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("heart2024");
        login.findViewById(R.id.tv_activity_next).performClick();
        nextScreen(login);
        return Robolectric.buildActivity(CompleteIntroActivity.class).setup().get();
    }

    /**
     * Only the name, id card and phone are typed. The birthday is left for the screen to fill.
     */
    private static void type(CompleteIntroActivity activity) {
        ((EditText) activity.findViewById(R.id.et_name)).setText("张伟");
        ((EditText) activity.findViewById(R.id.et_id_card)).setText("110101198503071234");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000001");
    }

    @Test
    public void profileAndPhotoAreStored() throws Exception {
        CompleteIntroActivity activity = open();
        type(activity);
        // Only the id card holds a date, so the birthday shown is expected to match the date
        // digits in the typed id card, 19850307 → 1985-03-07.
        assertEquals("1985-03-07", ((android.widget.TextView) activity.findViewById(R.id.tv_birthday)).getText().toString());

        // The photo: from the gallery, through the editor.
        activity.findViewById(R.id.ll_pick_face).performClick();
        // The gallery entry of the latest popup must start an ACTION_PICK for result.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(com.netease.nim.uikit.R.id.tvPickFromGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 60×80 gray PNG is written to the cache directory. Its file Uri is returned as the pick
        // result.
        File photo = new File(activity.getCacheDir(), "face.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Accepting the picked photo makes the screen start EditPhotoActivity for result.
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditPhotoActivity.class.getName(), edit.intent.getComponent().getClassName());
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class, edit.intent).setup().get();
        // Finish is clicked again on every poll until the editor is finishing, so a click made
        // before the editor is ready gets repeated.
        assertTrue(waitFor(() -> {
            editor.findViewById(R.id.tv_edit_photo_finish).performClick();
            return editor.isFinishing();
        }));
        shadowOf(activity).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        // The subscription is made before the commit so the post is captured. Exactly one
        // ProfileParams must arrive.
        List<ProfileParams> posted = new ArrayList<>();
        RxBus.getInstance().toObservable(ProfileParams.class).subscribe(posted::add);
        activity.findViewById(R.id.tv_commit).performClick();
        assertTrue(waitFor(() -> posted.size() == 1));
        assertEquals("张伟", posted.get(0).name);
        HospitalServer server = ServerTestRunner.server();
        assertEquals("110101198503071234", AccountRoutes.doctorField(server, "zhangwei", "id_card"));
        assertEquals("1985-03-07", AccountRoutes.doctorField(server, "zhangwei", "birthday"));
        // The stored avatar is a JPEG data URI even though a PNG was picked, so the value comes
        // from the editor's output.
        assertTrue(AccountRoutes.doctorField(server, "zhangwei", "avatar").startsWith("data:image/jpeg;base64,"));
    }

    @Test
    public void withoutPhotoNothingIsSent() throws Exception {
        CompleteIntroActivity activity = open();
        type(activity);
        activity.findViewById(R.id.tv_commit).performClick();

        assertEquals("请选择照片", latestToast());
        assertFalse(ServerTestRunner.server().log.contains("PUT /user/profile"));
    }
}
