/*
 * Tests the privacy terms screen, reached by signing in and tapping the statement entry on
 * PrivateActivity. The hosted HybridWebFragment must load a fixed news route on the server URL
 * taken from the server.url system property. Revoking consent through the right-hand button and
 * its confirm dialog opens StatementActivity. It also clears the session and stores sp1 as false.
 */
package com.alleno.prototype.module.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.mdt.HybridWebFragment;
import com.alleno.prototype.module.personal.activity.PrivateActivity;
import com.alleno.txutils.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.ServerTestRunner;
import session.UserSession;

/** The privacy terms page (Me → privacy settings): the terms from the H5 server; revoking consent signs out. */
@RunWith(ServerTestRunner.class)
public class StatementInfoActivityTest {

    @Test
    public void showsTheTermsAndRevokingConsentSignsOut() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        PrivateActivity privacy = Robolectric.buildActivity(PrivateActivity.class).setup().get();
        privacy.findViewById(R.id.ll_private_statement).performClick();
        // Built from the intent that the privacy screen started.
        StatementInfoActivity terms = Robolectric.buildActivity(StatementInfoActivity.class, Screens.nextScreen(privacy)).setup().get();
        HybridWebFragment web = (HybridWebFragment) terms.getSupportFragmentManager().findFragmentById(R.id.container);
        // The expected URL is the server.url system property followed by the hash route for news
        // id 76409.
        assertEquals(System.getProperty("server.url") + "#/newsDetail?id=76409", shadowOf(web.getBridgeView()).getLastLoadedUrl());

        terms.findViewById(R.id.tv_right).performClick();
        // Revoking consent needs the confirm button of the dialog that the tap opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_dialog_confirm).performClick();
        Intent next = Screens.nextScreen(terms);
        assertEquals(StatementActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserSession.hasUser());
        // The default given is true, so only a stored false passes.
        assertFalse(SpUtils.get(null, "sp1", true));
    }
}
