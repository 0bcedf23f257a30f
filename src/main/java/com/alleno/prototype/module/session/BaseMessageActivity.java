/*
 * Chat screen base that reads the session id and customization from the intent, builds the
 * subclass's layout and toolbar, mounts the subclass's message fragment and records the open
 * session in DemoCache. The proximity listener is registered only between onResume and onPause,
 * and only when the subclass enables it and the device has a proximity sensor. Back presses and
 * activity results go to the fragment first; results then also reach the customization.
 */
package com.alleno.prototype.module.session;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Base of the chat screens (P2P and team). Subclasses supply the layout, the toolbar, the message
 * fragment and whether the proximity sensor switches audio to the earpiece. Extras: "account" (the
 * session id) and "customization". The open session is kept in DemoCache while the screen is in
 * front, so actions and helpers know where they work.
 */
public abstract class BaseMessageActivity extends UI {

    /**
     * Set by parseIntent and null when the extra is absent; every title bar button click receives
     * it.
     */
    protected String sessionId;

    private SessionCustomization customization;

    private MessageFragment messageFragment;

    private SensorManager sensorManager;
    private Sensor sensor;

    /**
     * Only a reading of exactly 0.0 counts as near, so any positive distance restores the stored
     * earpiece preference.
     */
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // 靠近时听筒播放，离开时恢复用户的设置
            if (0.0 == event.values[0]) {
                MessageAudioControl.getInstance(BaseMessageActivity.this).setEarPhoneModeEnable(true);
            } else {
                MessageAudioControl.getInstance(BaseMessageActivity.this).setEarPhoneModeEnable(UserPreferences.isEarPhoneModeEnable());
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    protected abstract MessageFragment fragment();

    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    protected abstract boolean enableSensor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent runs before initToolBar and fragment(), so both see the session id and
        // customization of this intent.
        parseIntent();
        setContentView(getContentViewId());
        initToolBar();
        if (customization != null) {
            addRightCustomViewOnActionBar(customization.buttons);
        }
        // The fragment returned here is kept so back presses and results can be forwarded.
        // keepSession runs after this line because it reads the fragment's "type" argument.
        messageFragment = (MessageFragment) switchContent(fragment());
        keepSession();
        // The sensor is looked up once here. With no sensor service or no proximity sensor, sensor
        // stays null and onResume and onPause skip registration.
        if (enableSensor()) {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            }
        }
    }

    private void parseIntent() {
        sessionId = getIntent().getStringExtra("account");
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
    }

    /** Another session opened on this screen (single top): it takes the new one's fragment. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so parseIntent reads the new extras instead of
        // those the screen was first started with.
        setIntent(intent);
        parseIntent();
        messageFragment = (MessageFragment) switchContent(fragment());
        keepSession();
    }

    /**
     * The session id is written even when it is null. The session type is written only when the
     * fragment has a non-null "type" argument, so an earlier type can stay in DemoCache.
     */
    private void keepSession() {
        DemoCache.setSessionId(sessionId);
        if (messageFragment != null && messageFragment.getArguments() != null) {
            SessionTypeEnum type = (SessionTypeEnum) messageFragment.getArguments().getSerializable("type");
            if (type != null) {
                DemoCache.setSessionTypeEnum(type);
            }
        }
    }

    /** The customization's title bar buttons, at the right of the toolbar. */
    private void addRightCustomViewOnActionBar(java.util.List<SessionCustomization.OptionsButton> buttons) {
        Toolbar toolbar = getToolBar();
        // Nothing is added for a null or empty button list, or when the subclass provides no
        // toolbar.
        if (CommonUtil.isEmpty(buttons) || toolbar == null) {
            return;
        }
        LinearLayout rightLayout = new LinearLayout(this);
        for (final SessionCustomization.OptionsButton button : buttons) {
            ImageView item = new ImageView(this);
            item.setImageResource(button.iconId);
            item.setPadding(ScreenUtil.dip2px(10), 0, ScreenUtil.dip2px(10), 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.onClick(BaseMessageActivity.this, v, sessionId);
                }
            });
            rightLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The row of icons, each with 10dp side padding, sits right-aligned and vertically
        // centered in the toolbar.
        toolbar.addView(rightLayout, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session is recorded again on every resume, so coming back from another chat screen
        // puts this one back in DemoCache.
        keepSession();
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null && sensor != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance; when it consumes the press by closing its actions
        // row, the screen stays open.
        if (messageFragment != null && messageFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the fragment, which routes it to the action that asked for it, and
        // then to the customization, so both can react to the same result.
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }
}
