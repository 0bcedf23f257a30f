/*
 * Tests the functions tab inside HomeActivity against the test server. functionTab walks the
 * fragment tree depth first until it finds the tab with a view, card lays out the all_view list at
 * a fixed size and picks a card by title and occurrence, and names reads every card title in
 * layout order. Each test first polls until the menu has loaded. One edits the common apps and
 * checks the success toast, the PUT request and the new order. The other opens a secure app and
 * follows the gesture password prompt to the web page it starts.
 */
package com.alleno.prototype.module.function;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.mdt.MDTWebActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import server.ServerTestRunner;

/** The functions tab of the home screen: the menu from the server, editing the common apps, opening an app. */
@RunWith(ServerTestRunner.class)
public class NewFunctionFragmentTest {
    /**
     * Built fresh for each test by setUp, from the intent the sign-in returns.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
    }

    /**
     * Depth-first search: a NewFunctionFragment counts only once its view exists, otherwise every
     * child fragment manager is searched too. Null means no such tab is ready yet, which lets the
     * waitFor calls in the tests keep polling.
     */
    static NewFunctionFragment functionTab(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof NewFunctionFragment && f.getView() != null) {
                return (NewFunctionFragment) f;
            }
            NewFunctionFragment inner = functionTab(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The card of the app named name at index (0: the first one shown, in "常用" if it is there). */
    private View card(String name, int index) {
        RecyclerView list = functionTab(home.getSupportFragmentManager()).requireView().findViewById(R.id.all_view);
        // A RecyclerView makes children only for the space it is given, so measuring and laying
        // out at 1080 by 4000 makes the cards exist before getChildAt is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(io.dcloud.base.R.id.tv_name);
            // index drops only on a title match, so index 1 skips the first match and returns the
            // second, e.g. 排班查询 listed both in 常用 and in its group.
            if (title != null && name.contentEquals(title.getText()) && index-- == 0) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private List<String> names() {
        // Called only for the layout it performs; its result is ignored.
        card("", 0);
        RecyclerView list = functionTab(home.getSupportFragmentManager()).requireView().findViewById(R.id.all_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(io.dcloud.base.R.id.tv_name);
            if (title != null) {
                names.add(title.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void addsAnAppToTheCommonOnesAndSavesTheOrder() throws Exception {
        // The menu arrives asynchronously, so the test polls until the tab exists and the card is
        // shown.
        assertTrue(waitFor(() -> functionTab(home.getSupportFragmentManager()) != null && card("会诊申请", 0) != null));
        assertNotNull(card("排班查询", 1));
        View tabView = functionTab(home.getSupportFragmentManager()).requireView();
        // This first tap on tv_right is followed by an iv_edit tap on a card, and the second by
        // the success toast and a PUT /app/common, so the one button both starts and ends the
        // edit.
        tabView.findViewById(R.id.tv_right).performClick();
        card("会诊申请", 0).findViewById(R.id.iv_edit).performClick();
        tabView.findViewById(R.id.tv_right).performClick();
        assertTrue(waitFor(() -> "更新成功".equals(Screens.latestToast())));
        assertTrue(ServerTestRunner.server().log.contains("PUT /app/common"));
        // the menu as the server now keeps it: the common apps in the order saved, then the groups
        assertTrue(waitFor(() -> names().equals(List.of("排班查询", "会诊申请", "会诊申请", "排班查询", "处方审核", "随访助手"))));
    }

    @Test
    public void secureAppWithoutAGestureLockAsksFirstThenOpensWithTheSection() throws Exception {
        // 处方审核 is awaited like the other card, since the menu may not be loaded yet.
        assertTrue(waitFor(() -> functionTab(home.getSupportFragmentManager()) != null && card("处方审核", 0) != null));
        card("处方审核", 0).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否需要设置手势密码?", ((TextView) ask.findViewById(R.id.tv_custom_dialog_content)).getText().toString());
        // Cancelling the gesture password prompt does not stop the app from opening; the web page
        // is still started.
        ask.findViewById(R.id.tv_custom_dialog_cancel).performClick();
        Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MDTWebActivity.class.getName(), page.getComponent().getClassName());
        // router_param carries the page route with the current section's id, 1 here, as a query
        // parameter.
        assertEquals("https://portal.example:29081/front/ehospital-doctor-front/#/prescription?section_id=1", page.getStringExtra("router_param"));
    }
}
