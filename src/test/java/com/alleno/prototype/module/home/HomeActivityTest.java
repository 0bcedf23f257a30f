/*
 * Tests HomeActivity after sign-in: its top TabLayout lists the doctor's sections, its ViewPager
 * holds one MainFragment per section, and each MainFragment has its own bottom TabLayout. openHome
 * signs in, builds home and polls until there are tabs and the first section page exists;
 * tabTitles, mainFragment, bottomTabs and emergencyButton then read the screen. MessageDataEx is
 * cleared before each test and read back to see which section id is current.
 * HomeRoutes.setSectionIds narrows the server's sections before sign-in, to test home without the
 * emergency section.
 */
package com.alleno.prototype.module.home;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alleno.prototype.R;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.main.fragment.MainFragment;
import com.google.android.material.tabs.TabLayout;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.netease.nim.uikit.utils.MessageDataEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.HomeRoutes;
import server.ServerTestRunner;

/** Home signed in: the doctor's sections as tabs, each section's bottom tabs, switching, the emergency button. */
@RunWith(ServerTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        // a new process: no sections kept in memory from an earlier sign-in
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    /**
     * Package-private for other tests in this package; waiting for both the tabs and page 0 lets
     * callers read either at once.
     */
    static HomeActivity openHome(String account, String password) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn(account, password)).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab);
        assertTrue(waitFor(() -> tabs.getTabCount() > 0 && mainFragment(home, 0) != null));
        return home;
    }

    static List<String> tabTitles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf gives the text "null" for a tab without text instead of throwing.
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /** The section page at the position, once the pager has made it. */
    static MainFragment mainFragment(HomeActivity home, int position) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The pager adapter's instantiateItem supplies the fragment for the position, and only
            // that same instance is returned, if it has a view and arguments. Null until the page
            // is made, which the polling in openHome and switchingSections relies on.
            if (f instanceof MainFragment && f.getView() != null && f.getArguments() != null
                    && pager.getAdapter() != null
                    && f == pager.getAdapter().instantiateItem(pager, position)) {
                return (MainFragment) f;
            }
        }
        return null;
    }

    /** The bottom tabs' texts (tv_text of each tab's view) of a section page. */
    static List<String> bottomTabs(MainFragment page) {
        TabLayout tabs = page.getView().findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The label comes from each tab's custom view, not from the tab's own text.
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_text)).getText().toString());
        }
        return titles;
    }

    static FloatingMagnetView emergencyButton(HomeActivity home) {
        // Idling first lets posted work add the floating button before the content view is
        // searched.
        ShadowLooper.idleMainLooper();
        return find((ViewGroup) home.findViewById(android.R.id.content));
    }

    private static FloatingMagnetView find(ViewGroup group) {
        // Gives null when no FloatingMagnetView is under the group, which
        // noEmergencyButtonWithoutIt asserts.
        return (FloatingMagnetView) Screens.first(group, v -> v instanceof FloatingMagnetView);
    }

    @Test
    public void sectionsAreTheTopTabs() throws Exception {
        HomeActivity home = openHome("zhangwei", "heart2024");
        TabLayout tabs = home.findViewById(R.id.tab);
        assertEquals(List.of("医护工作者", "心内科团队", "急诊"), tabTitles(tabs));
        assertEquals(0, tabs.getSelectedTabPosition());
        // Position 0 is 医护工作者, whose section id is 1, so opening home also makes it the current
        // section in MessageDataEx.
        assertEquals("1", MessageDataEx.getCurrentTabPos().getId());
    }

    @Test
    public void eachSectionHasItsBottomTabs() throws Exception {
        HomeActivity home = openHome("zhangwei", "heart2024");
        List<String> expected = List.of(home.getString(R.string.notification_title), home.getString(R.string.contact_list_title),
                home.getString(R.string.patient_title), home.getString(R.string.function_title), home.getString(R.string.personal_title));
        assertEquals(expected, bottomTabs(mainFragment(home, 0)));
    }

    @Test
    public void switchingSections() throws Exception {
        HomeActivity home = openHome("zhangwei", "heart2024");
        TabLayout tabs = home.findViewById(R.id.tab);
        ViewPager pager = home.findViewById(R.id.viewPager);

        // Selecting a tab moves the pager and changes the current section; idling the looper lets
        // that happen before the assertions.
        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        // The third section's id is 9, not 3, so section ids are not positions.
        assertEquals("9", MessageDataEx.getCurrentTabPos().getId());
        // Page 2 may not be made right after the switch, hence the wait before its bottom tabs are
        // read.
        assertTrue(waitFor(() -> mainFragment(home, 2) != null));
        // The 急诊 section has the same five bottom tabs as the first section.
        assertEquals(5, bottomTabs(mainFragment(home, 2)).size());

        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2", MessageDataEx.getCurrentTabPos().getId());
    }

    @Test
    public void emergencyButtonForTheEmergencySection() throws Exception {
        HomeActivity home = openHome("zhangwei", "heart2024");
        // The button may appear only after loading, so the test polls; with the default sections,
        // 急诊 among them, it must appear and be visible.
        assertTrue(waitFor(() -> emergencyButton(home) != null));
        assertEquals(View.VISIBLE, emergencyButton(home).getVisibility());
    }

    @Test
    public void noEmergencyButtonWithoutIt() throws Exception {
        // Leaves only section 1 on the server for this account before sign-in, so home has a
        // single tab and no 急诊 section.
        HomeRoutes.setSectionIds(ServerTestRunner.server(), "zhangwei", "1");
        HomeActivity home = openHome("zhangwei", "heart2024");
        assertEquals(List.of("医护工作者"), tabTitles(home.findViewById(R.id.tab)));
        assertNull(emergencyButton(home));
        // Even with one section the page is made and home stays open.
        assertNotNull(mainFragment(home, 0));
        assertFalse(home.isFinishing());
    }
}
