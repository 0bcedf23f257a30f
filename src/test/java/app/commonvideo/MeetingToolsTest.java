/*
 * Drives one meeting from the home screen against the test server, with overlay drawing allowed.
 * Entering must fetch a video sign and start the room screen, and a second entry while that room
 * is open must start nothing. Back must start the floating-window service, whose window shows an
 * mm:ss timer. A tap on the float restarts the same room, and hanging up finishes it and stops the
 * service. The started helper polls the app's queue of started activities, consuming intents for
 * other screens as it goes.
 */
package app.commonvideo;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.view.View;
import android.widget.TextView;

import com.alleno.prototype.Screens;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.tencent.liteav.tuiroom.R;
import com.tencent.liteav.tuiroom.ui.RoomMainActivity;
import com.tencent.liteav.tuiroom.ui.float_window.TUIRoomFloatVideoWindowService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

import server.ServerTestRunner;

/** Meetings (TUIRoom): entering one with the doctor's meeting identity, one at a time, its floating window, hanging up. */
@RunWith(ServerTestRunner.class)
public class MeetingToolsTest {

    @Before
    public void setUp() throws Exception {
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
        // Makes Settings.canDrawOverlays report true, so the floating window can be put on screen.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** The next started screen of the class (others skipped), letting time pass; null if none. */
    private static Intent started(Class<?> screen) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array, because the lambda can only capture effectively final locals; it keeps
        // the match across polls.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so delayed posts and server callbacks
            // get to run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next;
            // Drains the queue until the first match; skipped intents are gone for later calls,
            // while intents after the match stay queued.
            while (found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null) {
                // An intent without a component gives null here, which never equals a class name,
                // so it is skipped.
                if (screen.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        // Null when waitFor gives up after its 200 polls.
        return found[0];
    }

    @Test
    public void enteringAMeetingOpensItsRoomOnceItFloatsOnBackAndHangingUpEndsTheFloat() throws Exception {
        // signIn goes through Splash and Login and returns the home intent; setup creates, starts
        // and resumes the home screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        MeetingTools.getInstance().enterRoom(home, "8001", "多学科会诊", true, false);
        Intent intent = started(RoomMainActivity.class);
        assertNotNull(intent);
        // The server log shows that entering fetched the video sign before the room was opened.
        assertTrue(ServerTestRunner.server().log.contains("GET /user/param/video/sign"));
        ActivityController<RoomMainActivity> roomScreen = Robolectric.buildActivity(RoomMainActivity.class, intent).setup();
        RoomMainActivity room = roomScreen.get();
        // The title reads as the meeting name, a middle dot, then the room number.
        assertEquals("多学科会诊 · 8001", firstText(room));

        // a second meeting while this one is open
        MeetingTools.getInstance().enterRoom(home, "8002", "另一个会", true, false);
        // started waits its full time and returns null: the open room blocks a second one from
        // starting.
        assertNull(started(RoomMainActivity.class));

        // Back: the meeting goes on in a floating window with its timer
        room.onBackPressed();
        // The started-services queue can hold other services first, so it is read until the
        // float's service comes up.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (service != null && !TUIRoomFloatVideoWindowService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals(TUIRoomFloatVideoWindowService.class.getName(), service.getComponent().getClassName());
        // Creating the service puts up the float; the last view in the shadow window manager is
        // taken to be it.
        Robolectric.buildService(TUIRoomFloatVideoWindowService.class, service).create();
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        TextView time = windows.get(windows.size() - 1).findViewById(R.id.tv_time);
        // Polls until the timer shows two digits, a colon, two digits, such as 00:01.
        assertTrue(waitFor(() -> time.getText().toString().matches("\\d\\d:\\d\\d")));

        // a tap on the float: the system hands the start to the running room screen (its launch mode)
        windows.get(windows.size() - 1).findViewById(R.id.fl_root).performClick();
        Intent back = started(RoomMainActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        // With singleTask the system hands the start to the running room through onNewIntent;
        // Robolectric does not route it, so the test delivers it itself.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        roomScreen.newIntent(back);
        // Still meeting 8001, so the float led back to the first room, not to 8002.
        assertEquals("多学科会诊 · 8001", firstText(room));

        // hanging up closes the room, and no float is left
        Screens.findText(room.getWindow().getDecorView(), "挂断").performClick();
        assertTrue(room.isFinishing());
        Intent stopped;
        // Stopped services are read until the float's one; reaching null means it was never
        // stopped, and the assertion below fails.
        do {
            stopped = shadowOf(app).getNextStoppedService();
        } while (stopped != null && !TUIRoomFloatVideoWindowService.class.getName().equals(stopped.getComponent().getClassName()));
        assertNotNull(stopped);
    }

    private static String firstText(RoomMainActivity room) {
        // The title is taken as the first child of the content view, which must be a TextView for
        // this cast to work.
        return ((TextView) ((android.view.ViewGroup) room.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }
}
