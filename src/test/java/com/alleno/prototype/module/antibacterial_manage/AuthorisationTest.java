/*
 * Opens the authorisation screens the way the functions page does: fromFunctions hosts
 * FunctionFragment in a bare AppCompatActivity, taps a tile and returns the intent that the tap
 * starts. One test refuses an antibacterial request through the reason popup, then opens the
 * history list from the detail's right-hand button. The other picks a grade from the bottom list
 * dialog of an antibiotic's detail. No sign-in is done here.
 */
package com.alleno.prototype.module.antibacterial_manage;

import static com.alleno.prototype.Screens.latestToast;
import static com.alleno.prototype.Screens.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.antibacterial_manage.activity.AntibacterialDetailActivity;
import com.alleno.prototype.module.antibacterial_manage.activity.AntibacterialHistoryActivity;
import com.alleno.prototype.module.antibiotic_manage.activity.AntibioticDetailActivity;
import com.alleno.prototype.module.case_history.RecordScreens;
import com.alleno.prototype.module.main.fragment.FunctionFragment;
import com.alleno.txutils.util.SafeCheckConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ServerTestRunner;

/** The authorisation screens of the functions page: refusing with a reason, the history, an antibiotic's grade. */
@RunWith(ServerTestRunner.class)
public class AuthorisationTest {

    @Before
    public void setUp() {
        // Turns off the environment check before any screen is built.
        SafeCheckConfig.Flags.skipCheck = true;
    }

    /** The screen that the functions page's tile opens. */
    private static Intent fromFunctions(int tile) throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FunctionFragment functions = new FunctionFragment();
        // commitNow attaches the fragment at once, so requireView has a view on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, functions).commitNow();
        functions.requireView().findViewById(tile).performClick();
        // nextScreen waits up to 4 s and gives null if the tile started nothing.
        return nextScreen(host);
    }


    @Test
    public void refusingAsksForAReason() throws Exception {
        Intent intent = fromFunctions(R.id.ll_medicine_manage);
        // each opening shows one of three tab sets; two of them have 拒绝
        View refuse = null;
        AntibacterialDetailActivity detail = null;
        // Opens the screen up to 30 times until a tab set with 拒绝 appears; after 30 misses refuse
        // stays null and the click below throws.
        for (int i = 0; i < 30 && refuse == null; i++) {
            detail = Robolectric.buildActivity(AntibacterialDetailActivity.class, intent).setup().get();
            refuse = Screens.findText(detail.findViewById(R.id.tl_antibiotic_detail), "拒绝");
        }
        refuse.performClick();
        // The latest popup window of the app is taken to be the refuse dialog.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_refuse_dialog_reason)).setText("指征不足");
        popup.getContentView().findViewById(R.id.et_refuse_dialog_confirm).performClick();
        // Confirming with a reason shows the toast 拒绝.
        assertEquals("拒绝", latestToast());
        // The popup closes once the refusal is confirmed.
        assertFalse(popup.isShowing());

        detail.findViewById(R.id.tv_right).performClick();
        Activity history = Robolectric.buildActivity(AntibacterialHistoryActivity.class, nextScreen(detail)).setup().get();
        RecyclerView rows = RecordScreens.firstList(history);
        // The history shows the 10 rows the test server serves.
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    @Test
    public void antibioticGradeIsPickedFromTheList() throws Exception {
        AntibioticDetailActivity detail = Robolectric.buildActivity(AntibioticDetailActivity.class,
                fromFunctions(R.id.ll_antibiotic_manage)).setup().get();
        // Tapping the grade row opens a dialog with the list of grades.
        detail.findViewById(R.id.ll_antibiotic_detail_degree).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView grades = dialog.findViewById(R.id.rv_bottom_list_pop);
        // Checked first, so a missing row fails with an assertion rather than a
        // NullPointerException on the next line.
        assertNotNull(RecordScreens.row(grades, "二级"));
        RecordScreens.row(grades, "二级").performClick();
        // The chosen grade is then shown on the detail screen.
        assertEquals("二级", ((TextView) detail.findViewById(R.id.tv_antibiotic_detail_degree)).getText().toString());
    }
}
