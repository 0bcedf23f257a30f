/*
 * Checks the patients tab that Home shows as a web page. patientTab searches the fragment tree for
 * the tab once it has a view, and page reaches the WebView of the HybridWebFragment inside the
 * tab's container. One test checks the URL the page loaded, built from server.url, and that five
 * taps on the title copy it. The other calls the page's sendPatients bridge method, follows the
 * share through ShareListActivity and the share dialog, and hands the result back to Home so the
 * page's callback is evaluated.
 */
package com.alleno.prototype.module.contacts;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.contacts.activity.ShareListActivity;
import com.alleno.prototype.module.contacts.fragment.PatientListWebFragment;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.mdt.HybridWebFragment;
import com.alleno.prototype.module.mdt.MDTWebActivityTest;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.blankj.utilcode.util.ClipboardUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.rongcloud.contactcard.patient.PatientMessage;
import patient.share.PatientShareDialog;
import server.ServerTestRunner;

/**
 * The patients tab of an H5 section: the section's patient page, five taps on the title copy its address, and the page hears
 * when the patients it sends reach a chat.
 */
@RunWith(ServerTestRunner.class)
public class PatientListWebFragmentTest {

    /**
     * Depth first: each fragment is checked, then its children, so a tab nested in another
     * fragment is found. Tabs without a view yet are passed over, and null means none is ready.
     */
    static PatientListWebFragment patientTab(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof PatientListWebFragment && f.getView() != null) {
                return (PatientListWebFragment) f;
            }
            PatientListWebFragment inner = patientTab(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static WebView page(PatientListWebFragment tab) {
        // Null until the tab has placed a HybridWebFragment in its container, which both tests
        // wait for.
        Fragment web = tab.getChildFragmentManager().findFragmentById(R.id.container);
        return web instanceof HybridWebFragment ? ((HybridWebFragment) web).getBridgeView() : null;
    }

    @Test
    public void showsThePatientPageAndFiveTapsOnTheTitleCopyItsAddress() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        assertTrue(waitFor(() -> patientTab(home.getSupportFragmentManager()) != null
                && page(patientTab(home.getSupportFragmentManager())) != null));
        PatientListWebFragment tab = patientTab(home.getSupportFragmentManager());
        // The expected address is the server.url property followed by the hospital-patients path.
        String url = System.getProperty("server.url") + "front/hospital-patients/";
        assertEquals(url, shadowOf(page(tab)).getLastLoadedUrl());
        View title = tab.requireView().findViewById(R.id.tv_title);
        // Five taps in a row copy the address and raise the toast checked below.
        for (int i = 0; i < 5; i++) {
            title.performClick();
        }
        assertEquals("URL已复制到剪贴板", Screens.latestToast());
        assertEquals(url, ClipboardUtils.getText().toString());
    }

    @Test
    public void thePageThatSendsPatientsHearsOnceTheCardIsSent() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        assertTrue(waitFor(() -> patientTab(home.getSupportFragmentManager()) != null
                && page(patientTab(home.getSupportFragmentManager())) != null));
        WebView page = page(patientTab(home.getSupportFragmentManager()));
        // Sends one patient and names cb1 as the callback; the answer must come back as JavaScript
        // that calls cb1.
        MDTWebActivityTest.call(page, "sendPatients", new JSONArray().put(new JSONObject().put("name", "孙丽")), "cb1");
        // The bridge call opens ShareListActivity for a result from Home.
        ShadowActivity.IntentForResult sendTo = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ShareListActivity.class.getName(), sendTo.intent.getComponent().getClassName());
        ShareListActivity share = Robolectric.buildActivity(ShareListActivity.class, sendTo.intent).setup().get();

        // The chat picker opens the dialog on the chosen chat.
        PatientShareDialog.showShareDialog(share, EventBus.getDefault().getStickyEvent(PatientMessage.class), SessionTypeEnum.P2P, "1245_lina");
        ShadowDialog.getLatestDialog().findViewById(R.id.send).performClick();
        assertTrue(waitFor(share::isFinishing));
        // The share screen's result code and intent are passed to Home by hand, as Robolectric
        // does not deliver results between separately built activities.
        shadowOf(home).receiveResult(sendTo.intent, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        assertTrue(waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != null));
        String answer = shadowOf(page).getLastEvaluatedJavascript();
        // The answer must start with try{cb1( and contain success; the message shows the full
        // script when it fails.
        assertTrue(answer, answer.startsWith("try{cb1(") && answer.contains("success"));
    }
}
