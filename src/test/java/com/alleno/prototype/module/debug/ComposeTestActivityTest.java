/*
 * Drives the Compose debug activity through its bottom pages by clicking semantics nodes found by
 * their text. Each test builds the activity through open(), which stores the controller that
 * tearDown later pauses, stops and destroys. The first test puts a config row into Room before
 * opening, so the home page lists it; it then checks that row's dialog and the Fun page's network
 * result. The second test signs in first and follows the Me page's About link to a started intent.
 */
package com.alleno.prototype.module.debug;

import static com.alleno.prototype.ComposeScreens.click;
import static com.alleno.prototype.ComposeScreens.node;
import static com.alleno.prototype.ComposeScreens.shown;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alleno.prototype.AboutActivityCompose;
import com.alleno.prototype.ComposeScreens;
import com.alleno.prototype.Screens;
import com.alleno.txutils.db.room.RoomDb;
import com.alleno.txutils.network.model.APPConfigParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import server.ServerTestRunner;

/** The Compose debug screen: the home page lists the stored configs, the Fun page calls the version API, the Me page's links open their screens. */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ComposeTestActivityTest {

    @Before
    public void setUp() throws Exception {
        ComposeScreens.freshUiDispatcher();
    }

    /**
     * Set by open() and read by tearDown; each test here calls open() so that tearDown has a
     * controller to shut down.
     */
    private ActivityController<ComposeTestActivity> controller;

    /** The pages' view models count time in the background until the screen is gone. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private ComposeTestActivity open() {
        controller = Robolectric.buildActivity(ComposeTestActivity.class).setup();
        // Advances the main looper's clock by half a second after setup, so the first composition
        // and its effects have run before nodes are queried.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return controller.get();
    }

    @Test
    public void homeListsTheStoredConfigsAndFunCallsTheVersionApi() throws Exception {
        APPConfigParam param = new APPConfigParam();
        param.setName("debug.flag");
        param.setValue("on");
        // Inserted before open(), so the home page's first read of the config table already
        // includes it.
        RoomDb.Companion.getDatabase().getConfigDao().insertAll(Collections.singletonList(param));
        ComposeTestActivity activity = open();
        View screen = activity.getWindow().getDecorView();

        click(screen, "debug.flag");
        // The dialog shows the name and value joined by a newline, so the node is looked up by
        // both together.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(node(dialog.getWindow().getDecorView(), "debug.flag\non"));
        click(dialog.getWindow().getDecorView(), "确定");

        click(screen, "功能");
        click(screen, "fetchData");
        // fetchData calls the version API on the test server. The wait ends once the response
        // text, containing a code of 0, appears on the Fun page.
        assertTrue(waitFor(() -> shown(screen, "{\"code\":0")));
    }

    @Test
    public void mePageOpensAbout() throws Exception {
        // The sign-in runs before the activity is built, so the Me page is composed for a
        // signed-in session.
        Screens.signIn("zhangwei", "heart2024");
        ComposeTestActivity activity = open();
        View screen = activity.getWindow().getDecorView();

        click(screen, "我的");
        assertNotNull(node(screen, "主题"));
        click(screen, "关于");
        // Reads the next intent the application recorded as started, which must be the About
        // screen opened by the link.
        Intent about = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutActivityCompose.class.getName(), about.getComponent().getClassName());
    }
}
