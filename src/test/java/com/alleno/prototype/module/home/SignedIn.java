package com.alleno.prototype.module.home;

import static com.alleno.prototype.Screens.nextScreen;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.alleno.prototype.R;
import com.alleno.prototype.module.login.LoginActivity;
import com.alleno.prototype.module.login.SplashActivity;
import com.alleno.prototype.module.main.activity.HomeActivity;

import org.robolectric.Robolectric;

/** A doctor signed in the way the app does it: Splash → Login → the home screen's intent. */
final class SignedIn {
    private SignedIn() {
    }

    /** Signs in with the password and returns the intent of the home screen that opens. */
    static Intent signIn(String account, String password) throws Exception {
        Intent loginIntent = nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.edit_account)).setText(account);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        login.findViewById(R.id.tv_activity_next).performClick();
        Intent home = nextScreen(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }
}
