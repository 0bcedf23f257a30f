/*
 * Opens a patient's detail screen for one stay, taps the grid entry for orders, and exercises the
 * orders list inside it. setUp signs in, waits for the patient's name to show that the detail has
 * loaded, then clicks the orders entry. Because a row opens only after a delay on the main
 * looper's clock, each test polls with waitWithClock. The tests cover paging through a long-term
 * order's days, keeping one order open at a time, and fetching executions once per order (counted
 * in the server's request log). They also cover switching to temporary orders and to another stay
 * posted on RxBus.
 */
package com.alleno.prototype.module.doctor_advice.fragment;

import static com.alleno.prototype.module.patient.activity.Rows.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.patient.activity.PatientDetailActivity;
import com.alleno.prototype.rxbus.RxBus;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.HospitalServer;
import server.ServerTestRunner;

/** A patient's orders, from the detail's grid: long-term and temporary tabs, rows that open on their executions. */
@RunWith(ServerTestRunner.class)
public class LongAdviceFragmentTest {
    /**
     * Built fresh in setUp for each test; orders() and shownDate() both read through it.
     */
    private PatientDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        detail = Robolectric.buildActivity(PatientDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PatientDetailActivity.class).putExtra("in_hospital_sn", "ZY000000002001")).setup().get();
        TextView name = detail.findViewById(R.id.tv_patient_detail_name);
        // The name appears only after the detail's data has loaded, so the grid entry is clicked
        // on a screen that has content.
        assertTrue(Screens.waitFor(() -> "赵强".equals(name.getText().toString())));
        rowWith(detail.findViewById(R.id.rv), R.id.tv_title, "医嘱信息").performClick();
    }

    /** Runs the main looper with its clock (rows open 50 ms after the tap) until the condition holds. */
    private static boolean waitWithClock(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each advancing the looper clock by 20 ms and sleeping 20 ms of real
        // time. That gives about 4 s of each before the method returns false.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            // The real sleep gives other threads, such as the server's, time to post their results
            // to the main looper.
            Thread.sleep(20);
        }
        return false;
    }

    private RecyclerView orders() {
        // The lookup is scoped to the orders container, so only the orders list is searched, not
        // the rest of the detail screen.
        return detail.findViewById(R.id.fl_patient_advice).findViewById(R.id.xrv);
    }

    private String shownDate() {
        // An expanded order is found by its description row. Null means no such row is open, which
        // the one-at-a-time test relies on.
        View row = rowWith(orders(), R.id.tv_advice_desc, "餐后服用");
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_advice_date)).getText().toString();
    }

    private static int requests(HospitalServer server, String request) {
        // The log is read under its own lock. count gives how many times exactly this request line
        // was logged.
        synchronized (server.log) {
            return (int) server.log.stream().filter(request::equals).count();
        }
    }

    @Test
    public void longOrderOpensOnItsDaysAndPages() throws Exception {
        assertTrue(waitWithClock(() -> rowWith(orders(), R.id.tv_advice_content, "阿司匹林肠溶片 100mg 口服 每日一次") != null));
        rowWith(orders(), R.id.tv_advice_content, "阿司匹林肠溶片 100mg 口服 每日一次").performClick();
        // Opening the order shows the day its executions start from; the arrows below page away
        // from that day.
        assertTrue(waitWithClock(() -> "2026-12-14".equals(shownDate())));

        // The left arrow goes back a day, up to the first day of the order; the right one forward again.
        rowWith(orders(), R.id.tv_advice_desc, "餐后服用").findViewById(R.id.iv_advice_left_arrow).performClick();
        // One tap of the left arrow moves one day back.
        assertEquals("2026-12-13", shownDate());
        rowWith(orders(), R.id.tv_advice_desc, "餐后服用").findViewById(R.id.iv_advice_left_arrow).performClick();
        rowWith(orders(), R.id.tv_advice_desc, "餐后服用").findViewById(R.id.iv_advice_left_arrow).performClick();
        // Two further taps move only one more day. The second tap does nothing because the order's
        // first day has been reached.
        assertEquals("2026-12-12", shownDate());
        rowWith(orders(), R.id.tv_advice_desc, "餐后服用").findViewById(R.id.iv_advice_right_arrow).performClick();
        // The right arrow moves forward one day again.
        assertEquals("2026-12-13", shownDate());
    }

    @Test
    public void oneOrderOpenAtATimeAndExecutionsFetchedOnce() throws Exception {
        HospitalServer server = ServerTestRunner.server();
        // Waiting for the later order's row ensures the whole long-term list has arrived before
        // either row is tapped.
        assertTrue(waitWithClock(() -> rowWith(orders(), R.id.tv_advice_content, "一级护理") != null));
        rowWith(orders(), R.id.tv_advice_content, "阿司匹林肠溶片 100mg 口服 每日一次").performClick();
        assertTrue(waitWithClock(() -> shownDate() != null));

        rowWith(orders(), R.id.tv_advice_content, "一级护理").performClick();
        // Opening a second order closes the first, whose description row disappears. The second
        // order's executions are requested exactly once.
        assertTrue(waitWithClock(() -> shownDate() == null && requests(server, "GET /orders/C2001-2") == 1));
        rowWith(orders(), R.id.tv_advice_content, "阿司匹林肠溶片 100mg 口服 每日一次").performClick();
        assertTrue(waitWithClock(() -> "2026-12-14".equals(shownDate())));
        // Reopening the first order shows its day again without a second request, so its
        // executions are reused rather than fetched again.
        assertEquals(1, requests(server, "GET /orders/C2001-1"));
    }

    @Test
    public void temporaryOrdersAndAnotherPatientThroughTheBus() throws Exception {
        assertTrue(waitWithClock(() -> rowWith(orders(), R.id.tv_advice_content, "一级护理") != null)); // the long orders came
        ((TextView) ((android.view.ViewGroup) detail.findViewById(R.id.tl_patient_advice)).getChildAt(1)).performClick();
        // The tab at index 1 replaces the long-term list with temporary orders, so the long-term
        // order checked next is absent.
        assertTrue(waitWithClock(() -> rowWith(orders(), R.id.tv_advice_content, "心电图检查") != null));
        assertNull(rowWith(orders(), R.id.tv_advice_content, "阿司匹林肠溶片 100mg 口服 每日一次"));
        rowWith(orders(), R.id.tv_advice_content, "心电图检查").performClick();
        // A temporary order expands too, showing its own description row.
        assertTrue(waitWithClock(() -> rowWith(orders(), R.id.tv_advice_desc, "床旁") != null));

        ((TextView) ((android.view.ViewGroup) detail.findViewById(R.id.tl_patient_advice)).getChildAt(0)).performClick();
        // Back on the tab at index 0, the long-term list is loaded again before the bus event, so
        // a later change follows the post.
        assertTrue(waitWithClock(() -> rowWith(orders(), R.id.tv_advice_content, "一级护理") != null));
        // Posting another stay's number on the default RxBus makes the open screen load that
        // stay's orders. The wait looks for an order that belongs to that stay.
        RxBus.getDefault().post("ZY000000002002");
        assertTrue(waitWithClock(() -> rowWith(orders(), R.id.tv_advice_content, "华法林钠片 2.5mg 口服 每日一次") != null));
    }
}
