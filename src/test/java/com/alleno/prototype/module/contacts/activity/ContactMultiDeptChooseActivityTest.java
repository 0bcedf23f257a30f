/*
 * Covers the cross-department picker. One test starts launchPicker with scope "1" and a list of
 * two enabled doctor ids; pickDepartment follows the launch through the UtilsTransActivity host,
 * which opens ContactMultiDeptChooseActivity for a result. It selects a department row, confirms,
 * and passes the result back to the host, which invokes the callback. The other test calls the
 * repository's scoped keyword search directly with the same enabled list.
 */
package com.alleno.prototype.module.contacts.activity;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.contacts.fragment.ContactFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.common.ContactRepository;

import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.fragment.ContactFragmentTest;
import com.alleno.prototype.module.contacts.helper.ContactSelectMultiDeptHelper;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.netease.nim.uikit.utils.MessageDataEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import server.ServerTestRunner;

/** The picker across departments through launchPicker: only the enabled doctors can be picked, and they come back. */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ContactMultiDeptChooseActivityTest {

    @Before
    public void setUp() throws Exception {
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the first direct child whose department text contains the text, or null; only rows
     * already laid out as children are searched.
     */
    private static View row(View list, String text) {
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View child = ((ViewGroup) list).getChildAt(i);
            if (texts(child, R.id.tv_contact_dept).contains(text)) {
                return child;
            }
        }
        return null;
    }

    /** In the picker that the activity launched (through its result host), picks the department and confirms. */
    public static void pickDepartment(Activity from, String dept) throws Exception {
        // The host must be the next screen started from `from`; the host in turn started the
        // picker for a result.
        UtilsTransActivity host = Robolectric.buildActivity(UtilsTransActivity.class, nextScreen(from)).setup().get();
        ShadowActivity.IntentForResult forPicker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ContactMultiDeptChooseActivity.class.getName(), forPicker.intent.getComponent().getClassName());
        ContactMultiDeptChooseActivity picker = Robolectric.buildActivity(ContactMultiDeptChooseActivity.class, forPicker.intent).setup().get();
        View list = picker.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> row(list, dept) != null));

        // Selects the department's radio button, then confirms with rl_select_show, which must set
        // RESULT_OK.
        row(list, dept).findViewById(R.id.rbt_select).performClick();
        picker.findViewById(R.id.rl_select_show).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Hands the picker's result to the host by hand; the host then delivers the picked doctors
        // to the launchPicker callback.
        shadowOf(host).receiveResult(forPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void pickingADepartmentReturnsItsEnabledDoctors() throws Exception {
        ContactFragmentTest.openTab();
        List<ArrayList<ContactDoctor>> results = new ArrayList<>();
        ArrayList<String> enabled = new ArrayList<>(List.of("1245_zhaolei", "1245_lina"));
        // results::add collects each list the picker returns; -1 and the null argument are passed
        // as they stand.
        ContactSelectMultiDeptHelper.INSTANCE.launchPicker("1", null, enabled, -1, results::add);

        pickDepartment(ContactFragmentTest.openedFrom, "心内科");
        // One callback with one doctor: picking the department returns only one of its doctors,
        // and not both enabled ids.
        assertEquals(1, results.size());
        assertEquals(1, results.get(0).size());
        assertEquals("赵磊", results.get(0).get(0).getName());
    }

    @Test
    public void aSearchInThePickerFindsOnlyTheEnabledDoctors() throws Exception {
        ContactFragmentTest.openTab();
        ArrayList<String> enabled = new ArrayList<>(List.of("1245_zhaolei", "1245_lina"));
        List<String> found = new ArrayList<>();
        // Keyword "l" in scope "1", limited to the enabled ids.
        for (ContactDoctor doctor : ContactRepository.getInstance().searchDoctorsByKeywordInScope("l", "1", enabled)) {
            found.add(doctor.getName());
        }
        // Sorted, because the test does not depend on the order the search returns.
        found.sort(null);
        assertEquals(List.of("李娜", "赵磊"), found);
    }
}
