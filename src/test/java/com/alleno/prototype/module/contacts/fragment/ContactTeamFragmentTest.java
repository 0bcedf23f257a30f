package com.alleno.prototype.module.contacts.fragment;

import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.contacts.fragment.ContactFragmentTest.texts;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.utils.MessageDataEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.ServerTestRunner;

/** The contacts tab of a team section ("心内科团队"): the section's doctors from the server, kept in Room. */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ContactTeamFragmentTest {

    @Before
    public void setUp() throws Exception {
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listsTheSectionsDoctors() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        TabLayout sections = home.findViewById(R.id.tab);
        assertTrue(waitFor(() -> sections.getTabCount() == 3));
        sections.getTabAt(1).select();
        // the section's page: its contacts tab is a ContactTeamFragment (the emergency section has one too)
        assertTrue(waitFor(() -> lists(home.getSupportFragmentManager()).contains(List.of("群组", "张伟", "赵磊"))));
        // to the emergency section and back: the first section's page is made again, and its contacts load while the pages are laid out
        sections.getTabAt(2).select();
        assertTrue(waitFor(() -> lists(home.getSupportFragmentManager()).contains(List.of("群组", "张伟"))));
        sections.getTabAt(1).select();
        assertTrue(waitFor(() -> lists(home.getSupportFragmentManager()).contains(List.of("群组", "张伟", "赵磊"))));
    }

    private static List<List<String>> lists(FragmentManager manager) {
        List<List<String>> out = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            if (f instanceof ContactTeamFragment && f.getView() != null) {
                out.add(texts(f.requireView().findViewById(R.id.recycler_view), R.id.tv_contact_dept));
            }
            out.addAll(lists(f.getChildFragmentManager()));
        }
        return out;
    }
}
