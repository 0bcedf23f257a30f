/*
 * Each test opens the department list in sharing mode, types an in-hospital number into the search
 * screen and follows the launches to the patient list showing the result. The first test picks the
 * single match and confirms, which finishes both the result list and the department list with an
 * OK result carrying a patient card. The second searches an unknown number and expects the no-data
 * row.
 */
package com.alleno.prototype.module.patient.activity;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.patient.activity.Rows.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.rongcloud.contactcard.patient.PatientMessage;
import server.ServerTestRunner;

/**
 * Picking a patient to share into a chat, as the chat's patient actions open the department list: search by the
 * ten-digit in-hospital number, choose, and the card goes back to the chat.
 */
@RunWith(ServerTestRunner.class)
public class SearchPatientAcitivityTest {
    /**
     * Built fresh in setUp for each test; it starts the search and is the activity on which the
     * final result is set.
     */
    private DeptListActivity depts;

    @Before
    public void setUp() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        // Opens the list with is_share set true, the mode in which the first test expects a result
        // back on this activity.
        depts = Robolectric.buildActivity(DeptListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DeptListActivity.class).putExtra("is_share", true)).setup().get();
    }

    /**
     * Clicking the search field starts the search screen; tapping its search icon starts the
     * patient list with the results, and each launch is checked by class name before it is built.
     */
    private DeptPatientListAcitvity search(String number) throws Exception {
        depts.findViewById(R.id.et_search).performClick();
        Intent searchIntent = nextScreen(depts);
        assertEquals(SearchPatientAcitivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchPatientAcitivity search = Robolectric.buildActivity(SearchPatientAcitivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.tv_search_in_hospital_no)).setText(number);
        search.findViewById(R.id.iv_search).performClick();
        Intent resultIntent = nextScreen(search);
        assertEquals(DeptPatientListAcitvity.class.getName(), resultIntent.getComponent().getClassName());
        return Robolectric.buildActivity(DeptPatientListAcitvity.class, resultIntent).setup().get();
    }

    @Test
    public void foundPatientIsSharedBackToTheChat() throws Exception {
        // A ten-digit number; the serial checked on the card at the end, ZY000000002001, ends with
        // these digits.
        DeptPatientListAcitvity result = search("0000002001");
        RecyclerView list = result.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> rowWith(list, R.id.tv_list_my_patient_name, "赵强") != null));
        // Exactly one patient is listed for this number.
        assertEquals(1, list.getAdapter().getItemCount());
        // The main looper is advanced one second before the row is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        rowWith(list, R.id.tv_list_my_patient_name, "赵强").performClick();
        // Clicking the row selects the patient; the right title action then confirms the choice.
        result.findViewById(R.id.tv_right).performClick();

        // Confirming finishes the result list and the department list together, with the result
        // set on the department list.
        assertTrue(result.isFinishing());
        assertTrue(depts.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(depts).getResultCode());
        // The result's patient extra is a parcelable PatientMessage card.
        PatientMessage card = shadowOf(depts).getResultIntent().getParcelableExtra("patient");
        assertEquals("赵强", card.getName());
        // The card's extra text must include the serial; on failure the whole extra is printed.
        assertTrue(card.getExtra(), card.getExtra().contains("ZY000000002001"));
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        DeptPatientListAcitvity result = search("0000009999");
        String noData = result.getString(R.string.no_data);
        // The error row is found like a patient row, by its tv_error label equal to the no-data
        // string.
        assertTrue(waitFor(() -> rowWith(result.findViewById(R.id.recycler_view), R.id.tv_error, noData) != null));
    }
}
