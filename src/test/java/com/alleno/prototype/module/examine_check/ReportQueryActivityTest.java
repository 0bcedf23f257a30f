/*
 * Drives the report query flow under Robolectric: a bare host activity holds a FunctionFragment, a
 * tap on its report query entry yields the intent for ReportQueryActivity, and that screen's check
 * query entry yields the intent for CheckQueryActivity. Each test signs in, builds this chain
 * afresh through checkQuery and then works the check query form. One test fills a number, taps
 * tv_right and searches, expecting CheckListActivity with a CT row. The other searches with no
 * number and expects a toast and no new screen.
 */
package com.alleno.prototype.module.examine_check;

import static com.alleno.prototype.Screens.latestToast;
import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.module.case_history.RecordScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.examine_check.activity.CheckListActivity;
import com.alleno.prototype.module.examine_check.activity.CheckQueryActivity;
import com.alleno.prototype.module.examine_check.activity.ReportQueryActivity;
import com.alleno.prototype.module.main.fragment.FunctionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import server.ServerTestRunner;

/** Report query (报告查询) from the functions page: a stay's number and a date range open its check reports. */
@RunWith(ServerTestRunner.class)
public class ReportQueryActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so every chain starts from a signed-in session; the returned
        // intent is not needed, because checkQuery builds its own host.
        Screens.signIn("zhangwei", "heart2024");
    }

    /** The check query screen, opened from the functions page's report query. */
    private static CheckQueryActivity checkQuery() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FunctionFragment functions = new FunctionFragment();
        // commitNow attaches the fragment synchronously, so its view exists when requireView runs
        // on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, functions).commitNow();
        functions.requireView().findViewById(R.id.ll_report_query).performClick();
        // nextScreen(host) reads the intent the click really started, so each screen is built from
        // what its predecessor sent, not from a hand-made intent.
        ReportQueryActivity query = Robolectric.buildActivity(ReportQueryActivity.class, nextScreen(host)).setup().get();
        query.findViewById(R.id.ll_check_query).performClick();
        return Robolectric.buildActivity(CheckQueryActivity.class, nextScreen(query)).setup().get();
    }

    @Test
    public void numberAndRangeOpenTheChecks() throws Exception {
        CheckQueryActivity query = checkQuery();
        ((EditText) query.findViewById(R.id.et_num)).setText("ZY000000002001");
        // The test expects this tap to set the date range; the start_time extra checked below must
        // then be 2013-01-01.
        query.findViewById(R.id.tv_right).performClick();
        query.findViewById(R.id.btn_search).performClick();
        Intent intent = nextScreen(query);
        assertEquals(CheckListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2013-01-01", intent.getStringExtra("start_time"));
        CheckListActivity list = Robolectric.buildActivity(CheckListActivity.class, intent).setup().get();
        // row finds the list entry by its title inside xrv; non-null means the check 胸部CT平扫 is
        // listed for this number and range.
        assertNotNull(row(list.findViewById(R.id.xrv), "胸部CT平扫"));
    }

    @Test
    public void emptyNumberIsRefused() throws Exception {
        CheckQueryActivity query = checkQuery();
        // No number has been typed, so the search must stop at the toast.
        query.findViewById(R.id.btn_search).performClick();
        assertEquals("住院号不能为空", latestToast());
        // Null here means the refused search started no screen at all.
        assertNull(shadowOf(query).getNextStartedActivity());
    }
}
