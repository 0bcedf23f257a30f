/*
 * Opens the H5 container with one of the app's own links in its "router_param" extra and checks
 * where each kind of link leads. An h5 link starts a new container for the target page and closes
 * the first. A route link starts the app screen mapped to that route and passes its query
 * parameters along. A tinyapp link starts the mini-program host, whose module calls go through the
 * app's messenger service and get the signed-in session's access token.
 */
package com.alleno.prototype.module.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.hybrid.ipc.MainMessengerService;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.module.session.activity.TeamMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import io.dcloud.feature.sdk.UniMPHostActivity;
import server.ServerTestRunner;
import session.UserSession;

/** The app's own links (alleno1245doctor://) as the H5 container gets them: pages, app screens, mini-programs. */
@RunWith(ServerTestRunner.class)
public class HybridSchemeParserTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the container on link the way RouterHelper.openWebActivity does. */
    private MDTWebActivity open(String link) {
        // Same extra that the app's router sets; the container reads the link from it when it is
        // created.
        Intent intent = new Intent(app, MDTWebActivity.class).putExtra("router_param", link);
        return Robolectric.buildActivity(MDTWebActivity.class, intent).setup().get();
    }

    @Test
    public void h5LinkOpensItsTargetPage() throws Exception {
        // The url query parameter is passed on unchanged as the new container's
        // HybridActivityParams url, and the container that handled the link finishes.
        MDTWebActivity container = open("alleno1245doctor://h5?url=https://portal.example:29081/front/chronic-doctor-front/#/articles");
        Intent page = Screens.nextScreen(container);
        assertEquals(MDTWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://portal.example:29081/front/chronic-doctor-front/#/articles",
                ((HybridActivityParams) page.getSerializableExtra("activity_params")).getUrl());
        assertTrue(container.isFinishing());
    }

    @Test
    public void otherLinkOpensTheScreenOfItsRoute() throws Exception {
        // The person/treatRecord route is mapped to TeamMessageActivity; section_id arrives as the
        // string "2", and a fixed tag extra marks the screen as opened from this route.
        open("alleno1245doctor://person/treatRecord?section_id=2");
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(TeamMessageActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("2", screen.getStringExtra("section_id"));
        assertEquals("tag_im_recode", screen.getStringExtra("key_tag_im_recode"));
    }

    @Test
    public void tinyAppLinkOpensTheMiniProgramWhoseCallsReachTheApp() throws Exception {
        // Sign-in is needed so that UserSession holds an access token for getToken to return.
        Screens.signIn("zhangwei", "heart2024");
        open("alleno1245doctor://tinyapp?appId=__UNI__CARE01&url=pages/visit/index");
        Intent started = shadowOf(app).getNextStartedActivity();
        UniMPHostActivity miniProgram = Robolectric.buildActivity(UniMPHostActivity.class, started).setup().get();
        // The host screen shows the app id and the page path joined by a newline in the first
        // child of its content view.
        assertEquals("__UNI__CARE01\npages/visit/index",
                ((TextView) ((ViewGroup) miniProgram.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
        // the system binds the app's messenger service for the mini-program's process
        Intent bind = new Intent(miniProgram, MainMessengerService.class);
        // Robolectric does not bind services itself, so the binder of a created
        // MainMessengerService is registered for this intent and bindService connects to it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, MainMessengerService.class),
                Robolectric.buildService(MainMessengerService.class).create().get().onBind(bind));
        AtomicReference<Object> answer = new AtomicReference<>();
        // callModule returns true once the call is sent; the answer arrives later through the
        // callback, so it is polled for.
        assertTrue(miniProgram.callModule("CaringUniModule", "getToken", new JSONObject(), answer::set));
        assertTrue(Screens.waitFor(() -> answer.get() != null));
        assertEquals(UserSession.getInstance().getAccessToken(app), ((JSONObject) answer.get()).getString("access_token"));
    }
}
