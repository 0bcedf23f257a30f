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
import com.alleno.prototype.module.contacts.fragment.PatientListWebFragment;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.mdt.HybridWebFragment;
import com.blankj.utilcode.util.ClipboardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import server.ServerTestRunner;

/** The patients tab of an H5 section: the section's patient page, and five taps on the title copy its address. */
@RunWith(ServerTestRunner.class)
public class PatientListWebFragmentTest {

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
        Fragment web = tab.getChildFragmentManager().findFragmentById(R.id.container);
        return web instanceof HybridWebFragment ? ((HybridWebFragment) web).getBridgeView() : null;
    }

    @Test
    public void showsThePatientPageAndFiveTapsOnTheTitleCopyItsAddress() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        assertTrue(waitFor(() -> patientTab(home.getSupportFragmentManager()) != null
                && page(patientTab(home.getSupportFragmentManager())) != null));
        PatientListWebFragment tab = patientTab(home.getSupportFragmentManager());
        String url = System.getProperty("server.url") + "front/hospital-patients/";
        assertEquals(url, shadowOf(page(tab)).getLastLoadedUrl());
        View title = tab.requireView().findViewById(R.id.tv_title);
        for (int i = 0; i < 5; i++) {
            title.performClick();
        }
        assertEquals("URL已复制到剪贴板", Screens.latestToast());
        assertEquals(url, ClipboardUtils.getText().toString());
    }
}
