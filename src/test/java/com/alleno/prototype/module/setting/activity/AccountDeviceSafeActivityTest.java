/*
 * Tests the account and device safety screen reached from the settings. openFromSetting signs in,
 * opens SettingActivity, clicks the account-and-device-safety row and builds the safety screen
 * from the intent that row started. Each test then clicks one row and checks the class of the next
 * screen, and for the lock row also an extra.
 */
package com.alleno.prototype.module.setting.activity;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alleno.prototype.R;
import com.alleno.prototype.module.security_verify.LockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ServerTestRunner;

/** Setting → account and device safety: its rows open the devices list and the lock setting. */
@RunWith(ServerTestRunner.class)
public class AccountDeviceSafeActivityTest {

    /**
     * Checks the started class before building the screen, so a wrong row fails at this step and
     * not later.
     */
    private static AccountDeviceSafeActivity openFromSetting() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        setting.findViewById(R.id.ll_account_device_safe).performClick();
        Intent safe = nextScreen(setting);
        assertEquals(AccountDeviceSafeActivity.class.getName(), safe.getComponent().getClassName());
        return Robolectric.buildActivity(AccountDeviceSafeActivity.class, safe).setup().get();
    }

    @Test
    public void devicesRowOpensTheDevicesList() throws Exception {
        AccountDeviceSafeActivity safe = openFromSetting();
        safe.findViewById(R.id.ll_device_list).performClick();
        // The devices row must start DeviceListActivity as its next screen.
        assertEquals(DeviceListActivity.class.getName(), nextScreen(safe).getComponent().getClassName());
    }

    @Test
    public void lockRowOpensTheLockSetting() throws Exception {
        AccountDeviceSafeActivity safe = openFromSetting();
        safe.findViewById(R.id.ll_lock_view).performClick();
        Intent lock = nextScreen(safe);
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        // The lock screen receives is_setting as true, which marks it as opened from the settings;
        // without the extra it would read false.
        assertTrue(lock.getBooleanExtra("is_setting", false));
    }
}
