/*
 * Hosts a HybridWebFragment that shows a statement or agreement web page, and adds a title-bar
 * "撤销" action that revokes consent. The page comes either from a plain "router_param" URL extra or
 * from a serialized HybridActivityParams under "activity_params"; both static start methods put
 * the extra and can finish the calling activity. Revoking resets the "sp1" preference to false,
 * logs out through AccountApi, posts "logout" on EventBus and reopens StatementActivity. Activity
 * results and back presses are forwarded to the fragment.
 */
package com.alleno.prototype.module.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.account.AccountApi;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.module.mdt.HybridWebFragment;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.txutils.util.SpUtils;
import com.alleno.txutils.widget.CustomDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * ================================================
 * 隐私政策、用户协议等详情H5页面
 * <p>
 * ================================================
 */
public class StatementInfoActivity extends BaseTitleActivity {
    private HybridWebFragment webFragment;
    /**
     * Captured at construction so the anonymous click listeners can reach the activity without a
     * qualified this.
     */
    private Context context = this;


    @Override
    protected void setTitleName(TextView title) {
        title.setText("隐私条款");
        // Tapping the right title button opens a confirmation dialog; logout runs only after "撤销"
        // is confirmed, while "取消" just dismisses.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("撤销");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomDialog(context).setTitleText("提示")
                        .setContent("撤销授权将清空您在本设备上保存的数据，若需重新使用，需要重新授权登录，是否确认撤销？")
                        .setContentGravity("center")
                        .setConfirmButton("撤销", new CustomDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CustomDialog dialog, View v) {
                                dialog.dismiss();
                                logout();
                            }
                        })
                        .setCancelButton("取消", new CustomDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CustomDialog dialog, View v) {
                                dialog.dismiss();
                            }
                        }).present(true);
            }
        });
    }

    private void logout() {
        // Resets the same "sp1" preference that StatementActivity sets to true on acceptance.
        SpUtils.put(this, "sp1", false);

        AccountApi.logout(context);

        EventBus.getDefault().post("logout");
        // Sends the user back to the acceptance screen once logout has been requested.
        startAnimActivity(StatementActivity.class);
    }

    @Override
    public int getTransBarId() {
        return 0;
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_mdt_web;
    }

    @Override
    public void initView() {
        String router_param = getIntent().getStringExtra("router_param");
        // A non-empty router_param wins, and a fresh params object holding only that URL is built
        // for it.
        if (!TextUtils.isEmpty(router_param)) {
            HybridActivityParams params = new HybridActivityParams();
            params.setUrl(router_param);
            webFragment = HybridWebFragment.newInstance(params);
        } else {
            // Otherwise the params passed in by a start method are used as they are.
            webFragment = HybridWebFragment.newInstance((HybridActivityParams) getIntent().getSerializableExtra("activity_params"));
        }
        // replace rather than add keeps a single fragment in R.id.container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                webFragment).commit();
    }

    @Override
    public void initData() {

    }

    /**
     * data must not be null, since its "activity_params" entry is read after starting; e.g. params
     * with closeCurrentWindow set finish the calling activity right after the new one is launched.
     */
    public static void start(Context context, Bundle data) {
        Intent intent = new Intent(context, StatementInfoActivity.class);
        intent.putExtras(data);
        context.startActivity(intent);
        //是否关闭当前窗口
        HybridActivityParams hybridActivityParams = (HybridActivityParams) data.getSerializable("activity_params");
        if (hybridActivityParams != null) {
            HybridActivityParams.Params params = hybridActivityParams.getParams();
            if (params != null && params.isCloseCurrentWindow()) {
                // A context that is not an activity, such as the application, has nothing to
                // finish, so it is skipped.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }
    }

    /**
     * Same as the Bundle variant but puts only the params extra; null params start the page
     * without closing the caller.
     */
    public static void start(Context context, HybridActivityParams hybridActivityParams) {
        Intent intent = new Intent(context, StatementInfoActivity.class);
        intent.putExtra("activity_params", hybridActivityParams);
        context.startActivity(intent);
        //是否关闭当前窗口
        if(hybridActivityParams != null) {
            HybridActivityParams.Params params = hybridActivityParams.getParams();
            if (params != null && params.isCloseCurrentWindow()) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so results of activities launched from the web page reach the fragment.
        if (webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the fragment decides what back does; with no fragment, back does
        // nothing.
        if (webFragment != null) {
            webFragment.triggerBackClick();
        }
    }
}
