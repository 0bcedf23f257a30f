/*
 * Tells the user that their account has logged in on another device, using a dialog over a
 * transparent, untitled window. "退出登录" logs the account out. "重新登录" reconnects the IM SDK, but
 * only when running in the app's main process, and then closes this screen. A bus subscription
 * also closes the dialog and the activity when an ActionEvent carrying one fixed id is posted, so
 * other code can dismiss the prompt from outside.
 */
package com.alleno.prototype.module.message.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import app.account.AccountApi;

import com.alleno.prototype.CustomApplication;
import com.alleno.prototype.common.base.BaseActivity;
import com.alleno.prototype.module.message.model.ActionEvent;
import com.alleno.prototype.module.session.tools.IMTools;
import com.alleno.txutils.widget.CustomDialog;

import com.alleno.prototype.rxbus.EventConsumer;

import com.alleno.prototype.rxbus.RxBus;

public class OfflineDialogActivity extends BaseActivity {
    private CustomDialog dialog;
    /**
     * Held as a field so the bus callback can finish this activity from inside the anonymous
     * consumer.
     */
    private Activity activity = OfflineDialogActivity.this;


    @Override
    public int getTransBarId() {
        return 0;
    }

    @Override
    public int getViewByXml() {
        return 0;
    }

    @Override
    public void initData() {

        addSubscription(RxBus.getDefault().toObservable(ActionEvent.class).subscribe(new EventConsumer<ActionEvent>() {
            @Override
            public void call(ActionEvent actionEvent) {
                // Only an event whose id matches this exact fixed string closes the prompt; all
                // other ActionEvents are ignored.
                if (TextUtils.equals("2h2y345k6k6j722", actionEvent.id) && activity != null) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    activity.finish();
                }
            }
        }));
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background makes only the dialog visible over the previous screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showLogoutDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    void showLogoutDialog() {
        dialog = new CustomDialog(this).setTitleText("提示").setContent("该帐号已在其他设备登录")
                .setCancelButton("退出登录", new CustomDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CustomDialog clickedDialog, View view) {
                        clickedDialog.dismiss();
                        // The logout path does not call finish() here; closing the screen is left
                        // to AccountApi.logout.
                        AccountApi.logout(OfflineDialogActivity.this);
                    }
                }).setConfirmButton("重新登录", new CustomDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, View view) {
                        dialog.dismiss();
                        // The reconnect happens before finish() so it is started while this
                        // activity is still a valid context.
                        OfflineDialogActivity.this.connectNimIfMainProcess();
                        OfflineDialogActivity.this.finish();
                    }
                });
        dialog.present(false);
    }

    private void connectNimIfMainProcess() {
        String mainProcessName = getApplicationInfo().packageName;
        String curProcessName = CustomApplication.getCurProcessName(getApplicationContext());
        // The main process is the one named after the package; a secondary process, whose name has
        // a ':' suffix, fails this test and skips the reconnect.
        if (mainProcessName.equals(curProcessName)) {
            IMTools.connectNIM(this, true);
        }
    }
}
