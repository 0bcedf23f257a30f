/*
 * Walks the section tab editor from load to save. After sign-in and home, EditHeaderTagActivity
 * shows two grids, rcv_edit for the sections in use and rcv_more for the others. grid lays a grid
 * out at a fixed size so its cells exist, names reads their labels in order, and item finds a cell
 * by label or fails listing the labels shown. The test removes and re-adds sections, saves, checks
 * the ids the server stored, then waits for the screen to finish and scans the started intents for
 * SplashActivity.
 */
package com.alleno.prototype.module.home;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.latestToast;
import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.login.SplashActivity;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.main.activity.editHeaderTag.EditHeaderTagActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.HomeRoutes;
import server.ServerTestRunner;

/** Editing the section tabs: my sections and the others, remove and add, saved, then a fresh start. */
@RunWith(ServerTestRunner.class)
public class EditHeaderTagActivityTest {

    /** The grid laid out on a phone-sized screen. */
    private static RecyclerView grid(EditHeaderTagActivity activity, int id) {
        RecyclerView rcv = activity.findViewById(id);
        // A RecyclerView with no layout has no children; 1080 by 800 gives room for these few
        // cells.
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 1080, 800);
        return rcv;
    }

    private static List<String> names(RecyclerView rcv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rcv.getChildCount(); i++) {
            names.add(((TextView) rcv.getChildAt(i).findViewById(R.id.item_list_text_textView)).getText().toString());
        }
        return names;
    }

    private static View item(RecyclerView rcv, String name) {
        for (int i = 0; i < rcv.getChildCount(); i++) {
            View child = rcv.getChildAt(i);
            // Labels must match exactly; the first matching cell is returned.
            if (name.equals(((TextView) child.findViewById(R.id.item_list_text_textView)).getText().toString())) {
                return child;
            }
        }
        // Failing with the visible labels makes a wrong order or a missing cell readable in the
        // test report.
        throw new AssertionError(name + " not shown in " + names(rcv));
    }

    @Test
    public void removeAndAddThenSaveRestartsTheApp() throws Exception {
        Intent homeIntent = Screens.signIn("zhangwei", "heart2024");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        EditHeaderTagActivity edit = Robolectric.buildActivity(EditHeaderTagActivity.class,
                new Intent(home, EditHeaderTagActivity.class)).setup().get();
        // Both grids are looked up once, but grid is called again before every read, because each
        // tap changes the adapters and children appear only after a layout.
        RecyclerView mine = edit.findViewById(R.id.rcv_edit);
        RecyclerView more = edit.findViewById(R.id.rcv_more);
        // The adapters are set once the section data arrives, so the test polls for both before
        // reading.
        assertTrue(waitFor(() -> mine.getAdapter() != null && more.getAdapter() != null));
        assertEquals(Arrays.asList("医护工作者", "心内科团队", "急诊"), names(grid(edit, R.id.rcv_edit)));
        // All three sections are in use at first, so the other grid starts empty.
        assertEquals(0, names(grid(edit, R.id.rcv_more)).size());

        // 医护工作者 cannot be removed; 心内科团队 is removed, then added back at the end
        assertEquals(View.GONE, item(grid(edit, R.id.rcv_edit), "医护工作者").findViewById(R.id.iv_right_top_corner).getVisibility());
        // The corner icon removes a section, which then moves to the end of the other grid.
        item(grid(edit, R.id.rcv_edit), "心内科团队").findViewById(R.id.iv_right_top_corner).performClick();
        assertEquals(Arrays.asList("医护工作者", "急诊"), names(grid(edit, R.id.rcv_edit)));
        assertEquals(Arrays.asList("心内科团队"), names(grid(edit, R.id.rcv_more)));
        // 急诊 is removed and 心内科团队 is tapped in the other grid, which appends it after 医护工作者; 急诊 is
        // then alone among the others.
        item(grid(edit, R.id.rcv_edit), "急诊").findViewById(R.id.iv_right_top_corner).performClick();
        item(grid(edit, R.id.rcv_more), "心内科团队").performClick();
        assertEquals(Arrays.asList("医护工作者", "心内科团队"), names(grid(edit, R.id.rcv_edit)));
        assertEquals(Arrays.asList("急诊"), names(grid(edit, R.id.rcv_more)));

        edit.findViewById(R.id.tv_right).performClick();
        assertTrue(waitFor(() -> "提交成功".equals(latestToast())));
        // The saved ids follow the grid order; HomeActivityTest shows 医护工作者 as id 1 and 心内科团队 as
        // id 2.
        assertEquals(Arrays.asList("1", "2"), HomeRoutes.sectionIds(ServerTestRunner.server(), "zhangwei"));

        assertTrue(waitFor(() -> {
            // Each poll idles the main looper by 100 ms, so delayed work after the save can run
            // until the screen finishes.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return edit.isFinishing();
        }));
        Intent splash = nextScreen(edit);
        // Several screens may be started on the way out; the loop skips intents until one names
        // SplashActivity, and null means they ran out without one.
        while (splash != null && !SplashActivity.class.getName().equals(splash.getComponent().getClassName())) {
            splash = nextScreen(edit);
        }
        assertTrue(splash != null);
    }
}
