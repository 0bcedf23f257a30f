/*
 * Routes to the middleware debug path, then checks that KotlinTestActivity starts and that its
 * buttons change the rows it builds from a Room table. The click helper searches only the direct
 * children of the binding's container for a button with exactly the given text. The rows sit in
 * the container's first child. After each button the test waits, because the rows follow the table
 * only after the change is read back.
 */
package com.alleno.prototype.module.debug;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.config.RouterHelper;
import server.ServerTestRunner;

/** The middleware debug route opens the Kotlin playground, whose "+" and "-" fill and clear its Room table. */
@RunWith(ServerTestRunner.class)
public class KotlinTestActivityTest {

    /**
     * Looks one level deep: a button nested inside another child is not found, and the helper then
     * throws an AssertionError naming the text.
     */
    private static void click(ViewGroup container, String text) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void middlewareRouteOpensThePlaygroundAndItsRoomListFollowsTheTable() throws Exception {
        // The router starts the activity from the application, so its intent is read back from the
        // application's shadow rather than from a parent activity.
        RouterHelper.navigate("/debug/MiddlerWareActivity");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KotlinTestActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<KotlinTestActivity> controller = Robolectric.buildActivity(KotlinTestActivity.class, started).setup();
        KotlinTestActivity activity = controller.get();

        LinearLayout container = activity.getBinding().llContainer;
        // Depends on the row list being the container's first child; placing another view ahead of
        // it in the layout breaks this cast.
        LinearLayout rows = (LinearLayout) container.getChildAt(0);
        click(container, "+");
        // the entry with a null id is left out; the three others are rows
        assertTrue(waitFor(() -> rows.getChildCount() == 3));
        // The first row shows two values split by a newline, both 0 for this entry.
        assertEquals("0\n0", ((TextView) rows.getChildAt(0)).getText().toString());

        click(container, "-");
        assertTrue(waitFor(() -> rows.getChildCount() == 0));
        // Taking the activity through to destroy ends it before the next test runs.
        controller.pause().stop().destroy();
    }
}
