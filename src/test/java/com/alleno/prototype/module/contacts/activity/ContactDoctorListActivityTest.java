/*
 * Opens the contacts tab, starts the share list in share mode from the activity the tab was opened
 * from, and taps a department once its name has loaded. The doctor list it opens must carry
 * is_share_to and show exactly one doctor.
 */
package com.alleno.prototype.module.contacts.activity;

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

/** A department's doctors in share mode, opened from "send to", read from Room. */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ContactDoctorListActivityTest {

    @Before
    public void setUp() throws Exception {
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    @Test
    public void departmentFromSendToListsItsDoctors() throws Exception {
        // openTab also sets openedFrom, the activity the share list is started from on the next
        // line.
        ContactFragmentTest.openTab();
        // true starts the share list in share mode.
        ShareListActivity.start(true, ContactFragmentTest.openedFrom);
        ShareListActivity share = Robolectric.buildActivity(ShareListActivity.class, ContactFragmentTest.nextScreenOf(ShareListActivity.class)).setup().get();
        View depts = share.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> texts(depts, R.id.tv_contact_dept).contains("心血管介入组")));
        ContactFragmentTest.clickRow(depts, "心血管介入组");

        Intent intent = ContactFragmentTest.nextScreenOf(ContactDoctorListActivity.class);
        // Share mode must pass to the doctor list, whose extra defaults to false when it is
        // missing.
        assertTrue(intent.getBooleanExtra("is_share_to", false));
        ContactDoctorListActivity doctors = Robolectric.buildActivity(ContactDoctorListActivity.class, intent).setup().get();
        View list = doctors.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> !texts(list, R.id.tv_contact_doctor).isEmpty()));
        // The list must hold exactly one doctor's name, not only contain it.
        assertEquals(List.of("赵磊"), texts(list, R.id.tv_contact_doctor));
    }
}
