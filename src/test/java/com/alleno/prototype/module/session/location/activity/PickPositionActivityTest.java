package com.alleno.prototype.module.session.location.activity;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.txutils.network.model.LocationInfoBean;
import com.alleno.txutils.util.LocationHelper;
import com.alleno.txutils.util.SafeCheckConfig;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.ServerTestRunner;

/** Picking a position for a location message: the device's place, sent back to the chat. */
@RunWith(ServerTestRunner.class)
public class PickPositionActivityTest {

    @Test
    public void sendsThePlaceWhereTheDeviceIs() throws Exception {
        SafeCheckConfig.Flags.skipCheck = true;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The helper is one for the process and keeps the first manager it was given: this device's.
        Field manager = LocationHelper.class.getDeclaredField("locationManager");
        manager.setAccessible(true);
        manager.set(LocationHelper.getInstance(), locationManager);

        // As NimSysLocationProvider opens it: no coordinates, so it locates the device.
        ActivityController<PickPositionActivity> controller = Robolectric.buildActivity(PickPositionActivity.class, new Intent(app, PickPositionActivity.class)).setup();
        PickPositionActivity page = controller.get();
        TextView label = page.findViewById(R.id.tv_address);
        assertEquals("位置：定位中", label.getText().toString());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.99);
        here.setLongitude(116.35);
        shadowOf(locationManager).simulateLocation(here);
        // The place has no street address here (no geocoder), so the address label goes.
        assertTrue(waitFor(() -> label.getVisibility() == View.GONE));

        com.alleno.prototype.module.session.Consultations.clickText(page.getWindow().getDecorView(), "发送");
        // The send button is debounced for the whole app: its second passes before the screen goes.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        LocationInfoBean sent = (LocationInfoBean) shadowOf(page).getResultIntent().getSerializableExtra("key_location");
        assertEquals(39.99, sent.getLat(), 1e-9);
        controller.pause().stop().destroy();
    }
}
