/*
 * Abstract base for history chat screens: subclasses provide the layout, the toolbar setup, the
 * message fragment and whether the proximity sensor is used. onCreate runs in a fixed order:
 * content view, toolbar, intent parsing, record-audio permission request, fragment insertion, then
 * optional sensor setup. Intent parsing reads a router parameter and an optional
 * SessionCustomization, whose buttons are added to the toolbar unless the router parameter names a
 * system user fetched from the server. The sensor listener is registered in onResume and removed
 * in onPause, and it switches audio to the earpiece while something is near. Back presses and
 * activity results go to the fragment first.
 */
package com.alleno.prototype.module.message.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.alleno.prototype.R;
import com.alleno.prototype.module.message.fragment.HistoryMessageFragment;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.SysUserResult;
import com.alleno.txutils.util.PermissionRequester;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

import session.UserSession;

abstract public class HistoryBaseMessageActivity extends UI {

    /**
     * Read from the "router_param" extra; it is passed to every toolbar button click and compared
     * with the system usernames to decide whether the buttons appear.
     */
    protected String routerParam; // 路由携带参数进入

    private HistoryMessageFragment messageFragment;

    /**
     * Deserialized from the intent; when it is null, no toolbar buttons are added and activity
     * results are not forwarded to it.
     */
    private SessionCustomization customization;

    // 传感器相关
    private SensorManager sensorManager;
    /**
     * Stays null when enableSensor() is false or the device has no proximity sensor, and then
     * onResume and onPause skip the listener.
     */
    private Sensor sensor;

    private void initSensor(){
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
    }

    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // A reading of exactly 0.0 counts as near and forces earpiece mode; any other reading
            // restores the user's saved earpiece preference instead of forcing it off.
            if (0.0 == event.values[0]) {
                // 靠近
                MessageAudioControl.getInstance(HistoryBaseMessageActivity.this).setEarPhoneModeEnable(true);
            } else {
                // 离开
                MessageAudioControl.getInstance(HistoryBaseMessageActivity.this).setEarPhoneModeEnable(UserPreferences.isEarPhoneModeEnable());
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    abstract protected boolean enableSensor();

    abstract protected int getContentViewId();
    abstract protected void initToolBar();
    abstract protected HistoryMessageFragment createMessageFragment();

    private void parseIntent() {
        Intent intent = getIntent();
        routerParam = intent.getStringExtra("router_param");
        customization = (SessionCustomization) intent.getSerializableExtra("customization");
        if (customization != null) {
            // Buttons are added only after this asynchronous system-user lookup finishes; a failed
            // lookup still adds them, so only a confirmed match hides them.
            UserSession.getSysUsers(new HttpCallback<HttpResultNew<List<SysUserResult>>>(){
                @Override
                public void onError(TxException ex) {
                    addRightCustomViewOnActionBar(HistoryBaseMessageActivity.this,customization.buttons);
                }

                @Override
                public void onSuccess(HttpResultNew<List<SysUserResult>> httpResult) {
                    if (httpResult.getCode() == 0){
                        List<SysUserResult> data = httpResult.getData();
                        // If the router parameter equals any system user's username, the method
                        // returns and no buttons are added.
                        for (SysUserResult datum : data) {
                            // 系统用户不显示右侧按钮
                            if (TextUtils.equals(routerParam,datum.getUsername())){
                                return;
                            }
                        }
                        addRightCustomViewOnActionBar(HistoryBaseMessageActivity.this,customization.buttons);
                    }else {
                        // A non-zero code goes through the same path as a network error, so the
                        // buttons are added.
                        onError(new TxException(httpResult));
                    }
                }
            });
        }
    }

    private void requestRecordPermission(){
        PermissionRequester.with(Manifest.permission.RECORD_AUDIO)
                .setCallback(new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied() {
                        Toast.makeText(HistoryBaseMessageActivity.this,"权限被禁用,请到设置中打开对应权限", Toast.LENGTH_SHORT).show();
                    }
                }).request();
    }

    /**
     * Does nothing for an empty button list or a missing toolbar; otherwise it builds one image
     * per button with 10dp horizontal padding, inside a container aligned right and centred
     * vertically. Each call appends a new container.
     */
    public void addRightCustomViewOnActionBar(final UI ui, List<SessionCustomization.OptionsButton> buttons) {
        if (CommonUtil.isEmpty(buttons)) {
            return;
        }

        ViewGroup toolBar = (ViewGroup) this.getToolBar();
        if (toolBar == null) {
            return;
        }

        LinearLayout rightLayout = (LinearLayout) LayoutInflater.from(ui).inflate(R.layout.nim_action_bar_custom_view, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        for (final SessionCustomization.OptionsButton ob : buttons) {
            ImageView item = new ImageView(ui);

            item.setImageResource(ob.iconId);
            item.setBackgroundResource(R.drawable.nim_nim_action_bar_button_selector);
            item.setPadding(ScreenUtil.dip2px(10), 0, ScreenUtil.dip2px(10), 0);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click passes this activity, the tapped view and the current routerParam
                    // to the button's own handler.
                    ob.onClick(HistoryBaseMessageActivity.this, v, routerParam);
                }
            });

            rightLayout.addView(item, layoutParams);
        }

        Toolbar.LayoutParams barLayoutParams =
                new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                        , Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        toolBar.addView(rightLayout, barLayoutParams);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initToolBar();
        // initToolBar runs before parseIntent, whose callbacks add buttons to the toolbar returned
        // by getToolBar.
        parseIntent();
        requestRecordPermission();
        // 加载消息
        messageFragment = (HistoryMessageFragment) switchContent(createMessageFragment());
        // Sensor setup happens only for subclasses that return true; the listener is first
        // registered in the onResume that follows.
        if (enableSensor()) {
            initSensor();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the fragment is recreated; parseIntent does not run again, so routerParam,
        // customization and the toolbar buttons keep their earlier values.
        messageFragment = (HistoryMessageFragment) switchContent(createMessageFragment());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null && sensor != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first, and the activity closes only when the fragment does not
        // consume the press.
        if (messageFragment != null && messageFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go first to the fragment and then to the customization, so both can react to the
        // same request code.
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }
}
