package com.alleno.prototype;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alleno.prototype.module.login.LoginActivity;
import com.alleno.prototype.module.login.SplashActivity;
import com.alleno.prototype.module.main.activity.HomeActivity;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What the tests see of the app's screens: the next screen, toasts, and time for the server to answer. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper (and lets the server answer) until the condition holds or 4 s pass. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The next screen that the activity starts (null if none within 4 s). */
    public static Intent nextScreen(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Signs in with the password the way the app does it (Splash → Login); the home screen's intent. */
    public static Intent signIn(String account, String password) throws Exception {
        Intent loginIntent = nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.edit_account)).setText(account);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        login.findViewById(R.id.tv_activity_next).performClick();
        Intent home = nextScreen(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /** The text of the latest toast, also when the toast shows its own view. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : firstText(toast.getView());
    }

    private static String firstText(View view) {
        View text = first(view, v -> v instanceof TextView);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** The first view under the root, itself included and depth first, that passes the test (null if none). */
    public static View first(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = first(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view under the root that shows exactly this text (null if none). */
    public static TextView findText(View root, String text) {
        return (TextView) first(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /**
     * Sets one of the app's build switches (session.BooleanConstants, static final and off as the
     * app is built) for a test that runs the part that the switch turns on.
     */
    public static void setBuildSwitch(String name, boolean on) throws Exception {
        java.lang.reflect.Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        java.lang.reflect.Field flag = session.BooleanConstants.class.getDeclaredField(name);
        unsafe.putObject(unsafe.staticFieldBase(flag), unsafe.staticFieldOffset(flag), on ? Boolean.TRUE : Boolean.FALSE);
    }
}
