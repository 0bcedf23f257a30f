/*
 * Signs in and walks three screens in order: the department list, one department's patients, and
 * one patient's detail. At each step it finds a row by its label with Rows.rowWith, clicks it,
 * takes the launched intent with nextScreen and builds the next activity from it. Along the way it
 * checks class names, the row count and the detail fields.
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

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.ServerTestRunner;

/** Departments → a department's patients → one patient's detail, from the stand-in's demo hospital. */
@RunWith(ServerTestRunner.class)
public class DeptListActivityTest {

    @Test
    public void departmentToPatientDetail() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        DeptListActivity depts = Robolectric.buildActivity(DeptListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeptListActivity.class)).setup().get();
        // rowWith measures and lays out this list at 600 by 1200 on every call, so rows are bound
        // even though the activity is never drawn.
        RecyclerView deptList = depts.findViewById(R.id.xrv);
        // Rows exist only once the department data is bound, so the test waits for the department
        // row before reading it.
        assertTrue(waitFor(() -> rowWith(deptList, R.id.tv_dept0, "心内科") != null));
        // The count label shows the number of patients followed by a unit, 2 here.
        assertEquals("2人", ((TextView) rowWith(deptList, R.id.tv_dept0, "心内科").findViewById(R.id.tv_dept_count)).getText().toString());

        // The main looper is advanced one second before the department click; the patient click
        // below is preceded by the same step.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        rowWith(deptList, R.id.tv_dept0, "心内科").performClick();
        Intent patientsIntent = nextScreen(depts);
        assertEquals(DeptPatientListAcitvity.class.getName(), patientsIntent.getComponent().getClassName());
        DeptPatientListAcitvity patients = Robolectric.buildActivity(DeptPatientListAcitvity.class, patientsIntent).setup().get();
        RecyclerView patientList = patients.findViewById(R.id.recycler_view);
        // Waits for one known patient; the row count is checked only after that row is bound.
        assertTrue(waitFor(() -> rowWith(patientList, R.id.tv_list_my_patient_name, "孙丽") != null));
        // 周明 has been discharged; 吴佳 lies in another department.
        assertEquals(2, patientList.getAdapter().getItemCount());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        rowWith(patientList, R.id.tv_list_my_patient_name, "赵强").performClick();
        Intent detailIntent = nextScreen(patients);
        assertEquals(PatientDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The detail fields fill once its data arrives, so the name is awaited before the other
        // fields are read.
        PatientDetailActivity detail = Robolectric.buildActivity(PatientDetailActivity.class, detailIntent).setup().get();
        TextView name = detail.findViewById(R.id.tv_patient_detail_name);
        assertTrue(waitFor(() -> "赵强".equals(name.getText().toString())));
        assertEquals("冠状动脉粥样硬化性心脏病", ((TextView) detail.findViewById(R.id.tv_patient_detail_diagnosis)).getText().toString());
        // The admission field joins the date, three spaces, the admission label and the day count
        // in parentheses, 14 days here.
        assertEquals("2026-12-01   入院 (14天)", ((TextView) detail.findViewById(R.id.tv_patient_detail_in_time)).getText().toString());
        // Attending doctors are joined with a space, a slash and a space.
        assertEquals("张伟 / 陈静", ((TextView) detail.findViewById(R.id.tv_patient_detail_attend_doctor)).getText().toString());
    }
}
