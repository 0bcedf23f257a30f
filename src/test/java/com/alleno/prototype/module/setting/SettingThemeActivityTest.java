/*
 * Tests the theme setting reached from the Me page. After sign-in it opens the debug Compose
 * screen, clicks the Me tab and the theme row, and builds SettingThemeActivity from the started
 * intent. While the setting follows the system, the dark choice is absent. Switching that off
 * stores Light and reveals the manual choices, and picking dark stores Dark. The stored value is
 * read through ThemeKt.getStoredMode and compared with each ThemeMode's mode. The fixed screen
 * qualifiers give the Compose layout a size to measure in.
 */
package com.alleno.prototype.module.setting;

import static com.alleno.prototype.ComposeScreens.click;
import static com.alleno.prototype.ComposeScreens.clickBeside;
import static com.alleno.prototype.ComposeScreens.node;
import static com.alleno.prototype.ComposeScreens.shown;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alleno.prototype.ComposeScreens;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.debug.ComposeTestActivity;
import com.alleno.prototype.module.setting.activity.SettingThemeActivity;
import com.alleno.txutils.ui.theme.ThemeKt;
import com.alleno.txutils.ui.theme.ThemeMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.ServerTestRunner;

/** The theme setting, opened from the Me page: leaving "follow the system" shows the manual choices, and the one picked is stored for AppTheme. */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SettingThemeActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so every test starts with its own Compose UI dispatcher from
        // ComposeScreens.
        ComposeScreens.freshUiDispatcher();
    }

    @Test
    public void darkModePickedByHandIsStoredForTheAppTheme() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        ActivityController<ComposeTestActivity> controller = Robolectric.buildActivity(ComposeTestActivity.class).setup();
        ComposeTestActivity debug = controller.get();
        // Half a second of main-looper time lets the Compose screen compose and lay out before its
        // nodes are searched.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        click(debug.getWindow().getDecorView(), "我的");
        click(debug.getWindow().getDecorView(), "主题");
        // The theme screen's start is read from the application's queue of started activities.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingThemeActivity.class.getName(), started.getComponent().getClassName());

        SettingThemeActivity activity = Robolectric.buildActivity(SettingThemeActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View screen = activity.getWindow().getDecorView();
        // While the theme follows the system, the dark choice is not in the semantics tree at all.
        assertNull(node(screen, "深色模式"));

        // Clicks the control beside the label, which turns following the system off.
        clickBeside(screen, "跟随系统");
        // Turning off following the system first stores Light, before any manual pick.
        assertTrue(waitFor(() -> ThemeKt.getStoredMode() == ThemeMode.Light.getMode()));
        assertTrue(waitFor(() -> shown(screen, "深色模式")));
        click(screen, "深色模式");
        assertTrue(waitFor(() -> ThemeKt.getStoredMode() == ThemeMode.Dark.getMode()));
        // Only the debug screen's controller is destroyed here.
        controller.pause().stop().destroy();
    }
}
