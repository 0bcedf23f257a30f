/*
 * Decides where a launch goes: it may load app config first, then opens the home or login screen
 * based on the stored session, putting the statement screen first while the stored flag is false.
 * onCreate reads the launch extra, then checkStatementAndStart reads the flag and either routes at
 * once or goes through fetchAppConfig, whose callbacks route later. Both fields must be set before
 * routing, because goToMain and goToLogin read statementAgreed, even on the asynchronous path.
 */
package com.alleno.prototype.module.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.setting.activity.StatementActivity;
import com.alleno.txutils.network.model.APPConfigParam;
import com.alleno.txutils.util.DisplayUtils;
import com.alleno.txutils.util.SafeChecker;
import com.alleno.txutils.util.SpUtils;
import com.alleno.txutils.widget.CustomDialog;

import java.util.List;

import session.BooleanConstants;
import session.UserSession;

import app.config.AppConfigCallback;
import app.config.AppConfigManager;

public class SplashActivity extends Activity {

    /**
     * Loaded from preference key "sp1" with a default of false, so a fresh install takes the
     * statement branch.
     */
    private boolean statementAgreed;
    /**
     * True only when the "key_launch" extra equals "app", as start() sets it; a missing extra
     * gives false.
     */
    private boolean launchedFromApp;


    private void checkStatementAndStart() {

        statementAgreed = SpUtils.get(this, "sp1", false);
        // The config fetch runs only when remote config is enabled and the launch did not come
        // from start().
        if (BooleanConstants.REMOTE_APP_CONFIG) {
            if (launchedFromApp) {
                routeByLoginState();
            } else {
                fetchAppConfig();
            }
        } else {
            // With remote config off, stored params are replaced with null before routing.
            AppConfigManager.replaceStoredParams(null);
            routeByLoginState();
        }
    }


    private void fetchAppConfig() {
        AppConfigManager.fetchRemoteConfig();
        AppConfigManager.loadConfigs(this, new AppConfigCallback() {
            @Override
            public void onLoaded(List<APPConfigParam> configParams) {
                routeByLoginState();
            }

            @Override
            public void onError(int code, String e) {
                // A 404 is not fatal and routes as if config loaded; any other code shows a dialog
                // offering exit or retry.
                if (code == 404) {
                    routeByLoginState();
                } else {
                    CustomDialog.create(SplashActivity.this).setTitleText("提示")
                                .setContent("初始化配置异常,请检查网络后重试")
                                .setCancelButton("退出", (build, clickView) -> {
                                    build.dismiss();
                                    SafeChecker.exitApp();
                                })
                                .setConfirmButton("重试", (build, clickView) -> {
                                    build.dismiss();
                                    // Retry runs the whole fetch and load again; there is no cap
                                    // on attempts.
                                    fetchAppConfig();
                                })
                                .present(false);
                }
            }
        });
    }

    private void routeByLoginState() {
        String nimAccount = UserSession.getInstance().getNimAccount(this);
        String nimToken = UserSession.getInstance().getNimToken(this);
        // All three must hold: a session user, a non-empty account and a non-empty token; if any
        // is missing, login opens.
        if (UserSession.hasUser() && !TextUtils.isEmpty(nimAccount) && !TextUtils.isEmpty(nimToken)) {
            goToMain();
        } else {
            goToLogin();
        }
    }

    private void readLaunchFlag() { launchedFromApp = TextUtils.equals(getIntent().getStringExtra("key_launch"), "app"); }

    private void goToMain() {
        if (statementAgreed) {
            HomeActivity.start(this, false, true);
            finish();
        } else {
            Intent intent = new Intent(this, StatementActivity.class);
            intent.putExtra("INTENT_KEY", "main");
            // Unlike the agreed branch, the splash is not finished here, so it stays under the
            // statement screen.
            startActivity(intent);
        }
        // Zero animation IDs remove the transition for both branches.
        overridePendingTransition(0, 0);
    }

    private void goToLogin() {
        if (statementAgreed) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            Intent intent = new Intent(this, StatementActivity.class);
            intent.putExtra("INTENT_KEY", "login");
            startActivity(intent);
        }
        overridePendingTransition(0, 0);
    }

    /**
     * Entry point for starting the splash from inside the app; the "app" extra makes onCreate skip
     * the config fetch.
     */
    public static void start() {
        Bundle extras = new Bundle();
        extras.putString("key_launch", "app");
        ActivityUtils.startActivity(extras, SplashActivity.class);
    }

    @Override
    public Resources getResources() {
        return DisplayUtils.resetFontScale(this, super.getResources());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent flagged as brought to front finishes at once, without reading the flag or
        // routing.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        readLaunchFlag();
        checkStatementAndStart();
    }
}
