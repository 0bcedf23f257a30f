/*
 * Tests that personal info shows the employee id and department from the signed-in session right
 * away. The national doctor code is awaited from the server.
 */
package com.alleno.prototype.module.personal.activity;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alleno.prototype.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ServerTestRunner;

/** Personal info: the doctor's profile from the session and the national doctor code from the server. */
@RunWith(ServerTestRunner.class)
public class PersonalInfoActivityTest {

    /**
     * Reads a TextView's current text by id.
     */
    private static String text(PersonalInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDoctorAndTheNationalCode() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class)).setup().get();
        assertEquals("D1001", text(activity, R.id.tv_perInfo_employee_id));
        assertEquals("心内科", text(activity, R.id.tv_perInfo_dept_name));
        // The code comes from the server after the screen opens, so the test polls until the label
        // shows it.
        assertTrue(waitFor(() -> "H11010500101".equals(text(activity, R.id.tv_yibao_no))));
    }
}
