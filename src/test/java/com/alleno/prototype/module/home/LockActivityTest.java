/*
 * Tests the gesture lock screen in its two modes: setting, which Home opens after sign-in when no
 * pattern is saved, and verifying, which opens from a plain intent. draw turns a list of dot
 * indices into a single touch gesture on the lock view. setPatternFromHome runs the setting flow
 * to the end, so the verify tests begin with a saved pattern. Sign-out after five wrong draws, and
 * sign-out through the forgot action, are checked against UserSession and against the Login screen
 * that is started.
 */
package com.alleno.prototype.module.home;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.login.LoginActivity;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.security_verify.LockActivity;
import com.andrognito.patternlockview.PatternLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.account.UserUtils;
import server.ServerTestRunner;
import session.UserSession;

/** The gesture lock: set from Home when none is set, then checked; five wrong tries sign out. */
@RunWith(ServerTestRunner.class)
public class LockActivityTest {
    /**
     * Dots are numbered row * 3 + column, so this pattern crosses the top row and then moves to
     * the right end of the middle row.
     */
    private static final int[] PATTERN = {0, 1, 2, 5};
    /**
     * Shares only its first dot with PATTERN, so drawing it never matches.
     */
    private static final int[] WRONG = {0, 3, 6, 7};

    /** Draws through the dots (row * 3 + column) with one finger, as a user does. */
    private static void draw(Activity activity, int... dots) {
        PatternLockView view = activity.findViewById(R.id.pattern_lock_view);
        // Under Robolectric the view may not be laid out yet; a 600 × 600 layout gives each of the
        // 3 × 3 cells 200 px.
        if (view.getWidth() == 0) {
            view.layout(0, 0, 600, 600);
        }
        float cw = view.getWidth() / 3f;
        float ch = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Touch lands in the middle of the dot's cell: dot 5 has column 5 % 3 = 2 and row 5 /
            // 3 = 1, so x = 200 × 2.5 = 500 and y = 200 × 1.5 = 300.
            float x = cw * (dots[i] % 3 + 0.5f);
            float y = ch * (dots[i] / 3 + 0.5f);
            // The first point is a down and the rest are moves, with event times 1 ms apart so the
            // points stay in order within one stroke.
            MotionEvent e = MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0);
            view.onTouchEvent(e);
            e.recycle();
        }
        // The finger lifts at the last dot, so the pattern ends there and the view treats the
        // drawing as complete.
        float x = cw * (dots[dots.length - 1] % 3 + 0.5f);
        float y = ch * (dots[dots.length - 1] / 3 + 0.5f);
        MotionEvent up = MotionEvent.obtain(t, t + dots.length, MotionEvent.ACTION_UP, x, y, 0);
        view.onTouchEvent(up);
        up.recycle();
    }

    /** Home opens the lock in setting mode when no pattern is set; the pattern is drawn twice and saved. */
    private static void setPatternFromHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        // nextScreen is called again until the lock screen turns up; a null result means the queue
        // ran out first.
        Intent lock = nextScreen(home);
        while (lock != null && !LockActivity.class.getName().equals(lock.getComponent().getClassName())) {
            lock = nextScreen(home);
        }
        // The is_setting extra being true is what puts the lock screen into setting mode rather
        // than verifying.
        assertTrue(lock != null && lock.getBooleanExtra("is_setting", false));

        LockActivity setting = Robolectric.buildActivity(LockActivity.class, lock).setup().get();
        draw(setting, PATTERN);
        // The first draw records the pattern and the second must repeat it; only then is commit
        // enabled.
        draw(setting, PATTERN);
        assertTrue(setting.findViewById(R.id.tv_commit).isEnabled());
        setting.findViewById(R.id.tv_commit).performClick();
        // Commit saves the pattern and closes the setting screen, which is what leaves a non-empty
        // lock password for the verify tests.
        assertTrue(setting.isFinishing());
    }

    private static LockActivity openVerify() {
        // An intent without is_setting opens the lock in verify mode.
        Intent verify = new Intent(RuntimeEnvironment.getApplication(), LockActivity.class);
        return Robolectric.buildActivity(LockActivity.class, verify).setup().get();
    }

    @Test
    public void setThenVerify() throws Exception {
        setPatternFromHome();
        assertFalse(UserUtils.getLockPassword(RuntimeEnvironment.getApplication()).isEmpty());

        LockActivity verify = openVerify();
        draw(verify, PATTERN);
        assertTrue(verify.isFinishing());
        // A correct draw closes the lock with RESULT_OK, which the screen that opened it receives.
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }

    @Test
    public void mismatchedSecondDrawIsNotSaved() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        LockActivity setting = Robolectric.buildActivity(LockActivity.class,
                new Intent(home, LockActivity.class).putExtra("is_setting", true)).setup().get();
        draw(setting, PATTERN);
        draw(setting, WRONG);
        // After a second draw that differs from the first, commit stays disabled and the tip asks
        // the user to draw again.
        assertFalse(setting.findViewById(R.id.tv_commit).isEnabled());
        assertEquals("与上次绘制不一致，请重试", ((TextView) setting.findViewById(R.id.tv_tips)).getText().toString());
    }

    @Test
    public void fiveWrongTriesSignOut() throws Exception {
        setPatternFromHome();
        LockActivity verify = openVerify();
        // left is the number of tries the tip should report: 4 after the first wrong draw, down to
        // 1 after the fourth; during all of this the user stays signed in.
        for (int left = 4; left >= 1; left--) {
            draw(verify, WRONG);
            assertFalse(verify.isFinishing());
            assertEquals(verify.getString(R.string.finger_not_match, left),
                    ((TextView) verify.findViewById(R.id.tv_tips)).getText().toString());
            assertTrue(UserSession.hasUser());
        }
        draw(verify, WRONG);
        // The fifth wrong draw clears the signed-in user and starts Login.
        assertFalse(UserSession.hasUser());
        Intent login = nextScreen(verify);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void forgotPatternSignsOut() throws Exception {
        setPatternFromHome();
        LockActivity verify = openVerify();
        // The title bar's right-hand text is the forgot action; clicking it signs out in the same
        // way as running out of tries.
        TextView forgot = verify.findViewById(R.id.tv_right);
        assertEquals("忘记手势", forgot.getText().toString());
        forgot.performClick();
        assertFalse(UserSession.hasUser());
        assertEquals(LoginActivity.class.getName(), nextScreen(verify).getComponent().getClassName());
    }
}
