/*
 * Drives the contacts tab from a signed-in home screen into one department, then checks the screen
 * that department opens. ContactFragmentTest.openTab records the home screen in
 * ContactFragmentTest.openedFrom. nextScreen reads that field to get the intent the department row
 * started, so openTab must run before it. The activity is built from that intent, and the test
 * waits for its list to load before comparing texts.
 */
package com.alleno.prototype.module.contacts.activity;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.contacts.fragment.ContactFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.fragment.ContactFragmentTest;
import com.netease.nim.uikit.utils.MessageDataEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.ServerTestRunner;

/** One department from the contacts tab: its sub-departments and its doctors, read from Room. */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ContactMultiDeptListActivityTest {

    @Before
    public void setUp() throws Exception {
        // Empties the application's stored tab info before each test, so no earlier test's tabs
        // feed this one's lists.
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    @Test
    public void departmentShowsSubDepartmentsThenDoctors() throws Exception {
        View list = ContactFragmentTest.openTab().requireView().findViewById(R.id.recycler_view);
        ContactFragmentTest.clickRow(list, "心内科");
        Intent intent = nextScreen(ContactFragmentTest.openedFrom);
        assertEquals(ContactMultiDeptListActivity.class.getName(), intent.getComponent().getClassName());
        ContactMultiDeptListActivity screen = Robolectric.buildActivity(ContactMultiDeptListActivity.class, intent).setup().get();
        // The list fills in the background, so this polls until exactly two labelled rows exist.
        // The next assertion then fixes their order: the sub-department row comes before the
        // doctor row.
        assertTrue(waitFor(() -> screen.findViewById(R.id.recycler_view) != null
                && texts(screen.findViewById(R.id.recycler_view), R.id.tv_contact_dept).size() == 2));
        assertEquals(List.of("心血管介入组", "张伟"), texts(screen.findViewById(R.id.recycler_view), R.id.tv_contact_dept));
    }
}
