/*
 * Opens the doctor's schedule from the Me tab of a signed-in home screen and checks that it lists
 * a week starting today. The screen's intent is taken from the home screen's queue of started
 * screens, and the activity is then built from that intent on its own.
 */
package com.alleno.prototype.module.schedule;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.case_history.RecordScreens;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.main.fragment.PersonalFragment;
import com.alleno.prototype.module.schedule.activity.ScheduleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import server.ServerTestRunner;

/** The doctor's week of duties (排班情况), opened from the Me tab. */
@RunWith(ServerTestRunner.class)
public class ScheduleActivityTest {

    /**
     * Depth-first search through the fragment tree. A PersonalFragment counts only once its view
     * exists. Any other fragment has its child manager searched, and null means none was found
     * yet.
     */
    private static PersonalFragment meTab(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            PersonalFragment me = f instanceof PersonalFragment && f.getView() != null ? (PersonalFragment) f : meTab(f.getChildFragmentManager());
            if (me != null) {
                return me;
            }
        }
        return null;
    }

    @Test
    public void showsTheWeekFromToday() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        // The Me tab appears only after the home screen has attached its fragments, so it is
        // polled.
        assertTrue(waitFor(() -> meTab(home.getSupportFragmentManager()) != null));
        meTab(home.getSupportFragmentManager()).requireView().findViewById(R.id.ll_personal_schedule).performClick();
        Intent intent = nextScreen(home);
        // Started screens other than ScheduleActivity are skipped until its intent comes up.
        while (intent != null && !ScheduleActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = nextScreen(home);
        }
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        RecyclerView days = schedule.findViewById(R.id.rv_schedule);
        // One row per day gives seven, and the row labelled 今天 shows that the week starts with
        // today.
        assertEquals(7, days.getAdapter().getItemCount());
        assertTrue(RecordScreens.row(days, "今天") != null);
    }
}
