package com.alleno.prototype.module.contacts.fragment;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.netease.nim.uikit.utils.MessageDataEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.ServerTestRunner;

/** The contacts tab of the section "医护工作者": departments from the server, kept in Room, searched. */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ContactFragmentTest {

    @Before
    public void setUp() throws Exception {
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    /** The first fragment of the type among the home screen's fragments. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The texts of the views with the id under the root, in order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** Types into the screen's search field and lets its debounce pass. */
    public static void type(View root, String text) {
        ((EditText) root.findViewById(R.id.et_search)).setText(text);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /** Clicks the row (or header) of the list that shows the text. */
    public static void clickRow(View list, String text) {
        View row = Screens.findText(list, text);
        while (!row.hasOnClickListeners() && row.getParent() != list) {
            row = (View) row.getParent();
        }
        // the lists drop a click within 500 ms of the last one (and of the clock's start)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        row.performClick();
        ShadowLooper.idleMainLooper();
    }


    /** The next screen of the class that the app starts (screens of other classes, such as the idle lock, are passed over). */
    public static Intent nextScreenOf(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Intent next = Screens.nextScreen(openedFrom);
            if (next == null || type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** The home screen that the last openTab opened. */
    public static HomeActivity openedFrom;

    public static ContactFragment openTab() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        openedFrom = home;
        assertTrue(waitFor(() -> find(home.getSupportFragmentManager(), ContactFragment.class) != null));
        ContactFragment tab = find(home.getSupportFragmentManager(), ContactFragment.class);
        assertTrue(waitFor(() -> texts(tab.requireView().findViewById(R.id.recycler_view), R.id.tv_contact_dept).size() > 1));
        return tab;
    }

    @Test
    public void listsTopDepartmentsAndTheGroupsEntry() throws Exception {
        ContactFragment tab = openTab();
        assertEquals(List.of("群组", "儿科", "骨科", "呼吸内科", "心内科"), texts(tab.requireView().findViewById(R.id.recycler_view), R.id.tv_contact_dept));
    }

    @Test
    public void searchFindsDoctorsOrNothing() throws Exception {
        ContactFragment tab = openTab();
        type(tab.requireView(), "赵磊");
        assertTrue(waitFor(() -> texts(tab.requireView(), R.id.tv_contact_doctor).size() == 1));
        assertEquals(List.of("赵磊"), texts(tab.requireView(), R.id.tv_contact_doctor));
        type(tab.requireView(), "无此人");
        assertTrue(waitFor(() -> texts(tab.requireView(), R.id.tv_contact_doctor).isEmpty()));
    }
}
