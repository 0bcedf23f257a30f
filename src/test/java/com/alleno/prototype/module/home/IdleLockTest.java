package com.alleno.prototype.module.home;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alleno.prototype.R;
import com.alleno.prototype.module.login.LoginActivity;
import com.alleno.prototype.module.login.SplashActivity;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.security_verify.LockActivity;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.account.UserUtils;
import app.network.HttpRequests;
import server.ServerTestRunner;

/**
 * The idle rule: the app left in the background past the idle time (IdleTimer's task then calls
 * HttpRequests.handleIdleTimeout) shows the gesture lock when the doctor comes back; a shorter
 * absence shows nothing.
 */
@RunWith(ServerTestRunner.class)
public class IdleLockTest {

    @Before
    public void setUp() throws Exception {
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
        newProcessForeground();
    }

    /**
     * A new process as blankj's utils see it: no activities and none in the foreground (other
     * tests leave their activities started, and this count is kept across tests).
     */
    private static void newProcessForeground() throws Exception {
        Class<?> impl = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
        Field instance = impl.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        Object lifecycle = instance.get(null);
        Field activities = impl.getDeclaredField("mActivityList");
        activities.setAccessible(true);
        ((List<?>) activities.get(lifecycle)).clear();
        for (String count : new String[]{"mForegroundCount", "mConfigCount"}) {
            Field f = impl.getDeclaredField(count);
            f.setAccessible(true);
            f.setInt(lifecycle, 0);
        }
    }

    /** Home signed in with a gesture pattern set; the screens it opened at start are passed over. */
    private static ActivityController<HomeActivity> homeWithPattern() throws Exception {
        Intent intent = signIn("zhangwei", "heart2024");
        Application app = RuntimeEnvironment.getApplication();
        UserUtils.setLockPassword(app, "[0, 1, 2, 5]");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        TabLayout tabs = home.get().findViewById(R.id.tab);
        assertTrue(waitFor(() -> tabs.getTabCount() > 0)); // the sections came: the page's start checks have run
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // passed over
        }
        return home;
    }

    /** As Screens.signIn, but Splash and Login end (are stopped and destroyed) once they open the next screen. */
    private static Intent signIn(String account, String password) throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent loginIntent = nextScreen(splash.get());
        splash.pause().stop().destroy();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup();
        ((EditText) login.get().findViewById(R.id.edit_account)).setText(account);
        ((EditText) login.get().findViewById(R.id.edit_pwd)).setText(password);
        login.get().findViewById(R.id.tv_activity_next).performClick();
        Intent home = nextScreen(login.get());
        login.pause().stop().destroy();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    private static Intent nextStarted() {
        ShadowLooper.idleMainLooper();
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void backSoonShowsNoLock() throws Exception {
        ActivityController<HomeActivity> home = homeWithPattern();
        home.pause().stop();
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        home.restart().resume();
        assertNull(nextStarted());
        assertFalse(home.get().isFinishing());
    }

    @Test
    public void backAfterTheIdleTimeShowsTheLock() throws Exception {
        ActivityController<HomeActivity> home = homeWithPattern();
        home.pause().stop();
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        // what IdleTimer's task does when it finds a signed-in app in the background
        HttpRequests.handleIdleTimeout();
        assertNull(nextStarted());

        home.restart().resume();
        Intent lock = nextStarted();
        assertTrue(lock != null);
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        assertFalse(lock.getBooleanExtra("is_setting", false));
    }

    @Test
    public void noPatternNoLock() throws Exception {
        ActivityController<HomeActivity> home = homeWithPattern();
        UserUtils.setLockPassword(RuntimeEnvironment.getApplication(), "");
        home.pause().stop();
        HttpRequests.handleIdleTimeout();
        home.restart().resume();
        assertNull(nextStarted());
    }
}
