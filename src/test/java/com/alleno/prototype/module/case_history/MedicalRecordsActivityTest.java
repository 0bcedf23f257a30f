/*
 * Signs in, opens the front sheet for patient 2002 as built by RecordScreens.patient, waits for
 * the name to arrive from the server, then checks gender, diagnosis and discharge time.
 */
package com.alleno.prototype.module.case_history;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.case_history.activity.MedicalRecordsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import server.ServerTestRunner;

/** The stay's front sheet (病案首页), opened from the patient's detail with the patient. */
@RunWith(ServerTestRunner.class)
public class MedicalRecordsActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
    }

    @Test
    public void showsTheFrontSheet() throws Exception {
        MedicalRecordsActivity sheet = Robolectric.buildActivity(MedicalRecordsActivity.class,
                new Intent().putExtra("key1", RecordScreens.patient("2002"))).setup().get();
        TextView name = sheet.findViewById(R.id.tv_medical_name);
        // The name fills in when the server answers, so it is polled for up to 4 s; the other
        // fields are read after it.
        assertTrue(waitFor(() -> "孙丽".equals(name.getText().toString())));
        assertEquals("女", ((TextView) sheet.findViewById(R.id.tv_medical_gender)).getText().toString());
        assertEquals("心房颤动", ((TextView) sheet.findViewById(R.id.tv_medical_diagnosis)).getText().toString());
        // The discharge time field reads 暂无 for this patient.
        assertEquals("暂无", ((TextView) sheet.findViewById(R.id.tv_medical_out_time)).getText().toString());
    }
}
