/*
 * Tests the Compose tab strip CusTabLayout, hosted on CertActivity added as extra content. The
 * test sets two tabs through the itemsShow LiveData and waits for composition. It checks that the
 * unread count 3 appears as a node, and that tapping the second tab reports index 1 to the
 * onSelected listener.
 */
package com.alleno.prototype.widget.compose;

import static com.alleno.prototype.ComposeScreens.click;
import static com.alleno.prototype.ComposeScreens.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import com.alleno.prototype.module.debug.CertActivity;
import com.alleno.prototype.ComposeScreens;
import com.alleno.prototype.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import server.ServerTestRunner;

/** The tab strip in Compose: tabs from the list with their unread counts; a tap tells the listener its index. */
@RunWith(ServerTestRunner.class)
public class CusTabLayoutTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh UI dispatcher before any Compose view is created.
        ComposeScreens.freshUiDispatcher();
    }

    @Test
    public void tabsShowTheirUnreadCountAndReportTheTappedOne() {
        // the certificate debug screen opens (its layout is its content) and hosts the strip
        CertActivity host = Robolectric.buildActivity(CertActivity.class).setup().get();
        // Confirms the host's own layout inflated before the strip is added over it.
        assertNotNull(host.findViewById(R.id.id_et_cert_phone));
        CusTabLayout tabs = new CusTabLayout(host, null);
        host.addContentView(tabs, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A one-element array, so the lambda can write the reported index; -1 means nothing was
        // reported.
        int[] selected = {-1};
        tabs.setOnSelected(index -> {
            selected[0] = index;
            // The listener is a Kotlin function type returning Unit, so the Java lambda must
            // return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        // First tab: unread count 3, title 待接诊. Second tab: count 0, title 已完成.
        tabs.getItemsShow().setValue(Arrays.asList(new CusTabBean(3, "待接诊"), new CusTabBean(0, "已完成")));
        // Advances the main looper 500 ms so the LiveData update recomposes the strip.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        assertNotNull(node(tabs, "3"));
        click(tabs, "已完成");
        // 已完成 is the second bean in the list, so its tap reports index 1.
        assertEquals(1, selected[0]);
    }
}
