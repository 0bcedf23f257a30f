/*
 * Opens a patient's detail by in-hospital serial and taps the right title icon to open the search
 * result screen. It then clicks the row showing the same serial and checks that the detail screen
 * is launched again with that serial as its extra.
 */
package com.alleno.prototype.module.patient.activity;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.patient.activity.Rows.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ServerTestRunner;

/** The patient detail's "…" searches the patient's in-hospital number; the result opens the patient. */
@RunWith(ServerTestRunner.class)
public class SearchResultAcitivityTest {

    @Test
    public void detailsSearchFindsAndOpensThePatient() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        // in_hospital_sn is the only extra given; the same key is expected on the relaunch below.
        PatientDetailActivity detail = Robolectric.buildActivity(PatientDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PatientDetailActivity.class).putExtra("in_hospital_sn", "ZY000000002001")).setup().get();
        TextView name = detail.findViewById(R.id.tv_patient_detail_name);
        // The name appears only once the detail has loaded, so the icon is clicked after it.
        assertTrue(waitFor(() -> "赵强".equals(name.getText().toString())));

        detail.findViewById(R.id.iv_right).performClick();
        // Built from the intent the icon click recorded on the detail activity.
        SearchResultAcitivity result = Robolectric.buildActivity(SearchResultAcitivity.class, nextScreen(detail)).setup().get();
        RecyclerView list = result.findViewById(R.id.xrv);
        // Rows are matched by their serial label rather than by name.
        assertTrue(waitFor(() -> rowWith(list, R.id.tv_search_in_hospital_sn, "ZY000000002001") != null));
        rowWith(list, R.id.tv_search_in_hospital_sn, "ZY000000002001").performClick();

        Intent opened = nextScreen(result);
        assertEquals(PatientDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ZY000000002001", opened.getStringExtra("in_hospital_sn"));
    }
}
