/*
 * Tests the password change screen end to end. After the change the doctor is sent to
 * LoginActivity with the session cleared. Signing in again through signInThere with the old
 * password fails, and the new one reaches HomeActivity.
 */
package com.alleno.prototype.module.personal.activity;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.latestToast;
import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.alleno.prototype.R;
import com.alleno.prototype.module.login.LoginActivity;
import com.alleno.prototype.module.main.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ServerTestRunner;
import session.UserSession;

/** Me → change the password: the doctor is signed out; the old password is refused, the new one works. */
@RunWith(ServerTestRunner.class)
public class ModifyPasswdActivityTest {
    /**
     * The same value goes into both new-password fields.
     */
    private static final String NEW_PASSWORD = "Heart#2025Beat!";

    /**
     * Builds the login screen from the given intent, types the account and password, and taps
     * next. The result is the next started intent, which the caller treats as null when login does
     * not move on.
     */
    private static Intent signInThere(Intent loginIntent, String account, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.edit_account)).setText(account);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        login.findViewById(R.id.tv_activity_next).performClick();
        return nextScreen(login);
    }

    @Test
    public void changeThenOnlyTheNewPasswordWorks() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        ModifyPasswdActivity activity = Robolectric.buildActivity(ModifyPasswdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPasswdActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_oldPasswd)).setText("heart2024");
        ((EditText) activity.findViewById(R.id.et_newPasswd)).setText(NEW_PASSWORD);
        ((EditText) activity.findViewById(R.id.et_newPasswd2)).setText(NEW_PASSWORD);
        // tv_right is the save action of the password screen.
        activity.findViewById(R.id.tv_right).performClick();

        // After saving, the next screen must be LoginActivity with a success toast, and
        // UserSession must hold no user.
        Intent login = nextScreen(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("密码修改成功，请重新登录", latestToast());
        assertFalse(UserSession.hasUser());

        // The old password starts no screen. The error toast comes asynchronously, so the test
        // waits for it before asserting.
        assertNull(signInThere(login, "zhangwei", "heart2024"));
        waitFor(() -> "用户名或密码错误".equals(latestToast()));
        assertEquals("用户名或密码错误", latestToast());
        // The same login intent is reused, and the new password must lead to HomeActivity.
        assertEquals(HomeActivity.class.getName(), signInThere(login, "zhangwei", NEW_PASSWORD).getComponent().getClassName());
    }
}
