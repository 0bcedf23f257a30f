/*
 * Opens a hybrid web screen from a url or a HybridActivityParams object. The start methods put the
 * params in an Intent under "activity_params" and launch this activity. initView takes either a
 * plain url from "router_param" or the serialized params and first offers them to
 * HybridSchemeParser.routeUrl. Only when that returns false does it create a HybridWebFragment and
 * place it in R.id.container. Otherwise the activity finishes itself. The fragment is kept in a
 * field so that activity results and back presses can be forwarded to it.
 */
package com.alleno.prototype.module.mdt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseActivity;
import com.alleno.prototype.module.hybrid.HybridSchemeParser;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;

/**
 * 通用的跳转Activity
 */
public class MDTWebActivity extends BaseActivity {
    /**
     * Web框架
     */
    private HybridWebFragment webFragment;

    @Override
    public int getTransBarId() {
        return 0;
    }

    /**
     * Wraps the url in fresh params whose nested Params is null, so this path never finishes the
     * caller.
     */
    public static void start(Context mContext, String url) {
        start(mContext, new HybridActivityParams().setUrl(url));
    }

    /**
     * The caller is finished only when the nested Params exists with closeCurrentWindow set and
     * the context is an Activity. finish() runs after startActivity so the new screen is already
     * requested. Null params still launch the activity, with a null extra.
     */
    public static void start(Context mContext, HybridActivityParams params) {

        Intent intent = new Intent(mContext, MDTWebActivity.class);
        intent.putExtra("activity_params", params);
        mContext.startActivity(intent);
        if (params != null && params.getParams() != null && params.getParams().isCloseCurrentWindow()) {
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        }
    }


    /**
     * The bundle must hold the params under "activity_params", the same key initView reads. A null
     * bundle throws at putExtras or getSerializable. If the key is missing, the activity starts
     * but the caller is not finished.
     */
    public static void start(Context mContext, Bundle bundle) {
        Intent intent = new Intent(mContext, MDTWebActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        HybridActivityParams params = (HybridActivityParams) bundle.getSerializable("activity_params");
        if (params != null && params.getParams() != null && params.getParams().isCloseCurrentWindow()) {
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        }
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_mdt_web;
    }

    @Override
    public void initView() {

        // A non-empty router_param takes priority, and any "activity_params" extra is then
        // ignored.
        String router_param = getIntent().getStringExtra("router_param");
        if (!TextUtils.isEmpty(router_param)) {  //只有router_param,值为url

            HybridActivityParams params = new HybridActivityParams();
            params.setUrl(router_param);
            // A true result means routeUrl dealt with the url itself, so no fragment is created.
            if (!HybridSchemeParser.routeUrl(this, params)) {
                webFragment = HybridWebFragment.newInstance(params);
            }
        } else {//带参数model
            // This is null when neither extra was supplied, and it is passed to routeUrl as is.
            HybridActivityParams params = (HybridActivityParams) getIntent().getSerializableExtra("activity_params");
            if (!HybridSchemeParser.routeUrl(this, params)) {
                webFragment = HybridWebFragment.newInstance(params);
            }
        }
        // A null fragment here means the request was routed elsewhere, so this empty screen
        // closes.
        if (webFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, webFragment).commit();
        } else {
            finish();

        }
    }

    /**
     * Both branches keep IMMERSIVE_STICKY and LAYOUT_STABLE. LAYOUT_FULLSCREEN and FULLSCREEN are
     * added only when the argument is false.
     */
    public void setFullScreen(boolean isFullScreen) {

        if (isFullScreen) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); // status bar visible
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN); // status bar hidden
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then the fragment receives the same requestCode, resultCode and data
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the fragment alone decides whether the screen closes. With no
        // fragment, back does nothing.
        if (webFragment != null) {
            webFragment.triggerBackClick();
        }
    }

}
