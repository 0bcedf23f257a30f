package com.alleno.prototype.module.personal;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alleno.prototype.R;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.main.fragment.PersonalFragment;
import com.alleno.txutils.util.SafeCheckConfig;
import com.alleno.txutils.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import server.ServerTestRunner;

/** The Me tab of the home screen: its header shows the signed-in doctor. */
@RunWith(ServerTestRunner.class)
public class PersonalFragmentTest {

    @Before
    public void setUp() throws Exception {
        SafeCheckConfig.Flags.skipCheck = true;
        ServerTestRunner.server().reset();
        SpUtils.put(null, "sp1", true);
    }

    /** The first Me tab among the fragments of the home screen (its tabs keep every page alive). */
    public static PersonalFragment meTab(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof PersonalFragment && f.getView() != null) {
                return (PersonalFragment) f;
            }
            PersonalFragment inner = meTab(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void headerShowsTheSignedInDoctor() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        waitFor(() -> meTab(home.getSupportFragmentManager()) != null);
        PersonalFragment me = meTab(home.getSupportFragmentManager());
        assertNotNull(me);
        assertEquals("张伟", ((TextView) me.requireView().findViewById(R.id.tv_fm_personal_name)).getText().toString());
        assertEquals("工号：D1001", ((TextView) me.requireView().findViewById(R.id.tv_fm_personal_employee_id)).getText().toString());
    }
}
