/*
 * Routes a tap on a message notification. If no HomeActivity is in the activity stack, the app is
 * started through the splash screen. Otherwise the serialized message list in the notify-content
 * extra is read; for a single message, both kinds of chat activity are closed and a P2P or team
 * session is opened for its session id. The activity finishes itself on every path, and any
 * exception while reading or routing is only printed.
 */
package com.alleno.prototype.module.personal.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alleno.prototype.module.login.SplashActivity;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.session.P2PMessageActivity;
import com.alleno.prototype.module.session.SessionHelper;
import com.alleno.prototype.module.session.activity.TeamMessageActivity;
import com.alleno.txutils.util.ActivityStack;
import com.alleno.txutils.util.JsonUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.alleno.txutils.log.Logger;

import java.util.ArrayList;

/**
 * 云信消息通知栏点击界面
 */
public class RouterActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ActivityStack.getInstance().findActivityByClass(HomeActivity.class) == null) {
            //启动首页
            SplashActivity.start();
        } else {
            try {
                Intent intent = getIntent();
                if (intent != null && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                    ArrayList<IMMessage> data = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                    // Lists of two or more messages are skipped. An empty list reaches data.get(0)
                    // and throws, and the catch below prints it, so nothing opens.
                    if (data != null && data.size() <= 1) {
                        // Chat activities of both kinds are closed before either session type is
                        // started.
                        ActivityStack.getInstance().finishActivitiesBySimpleName(P2PMessageActivity.class);
                        ActivityStack.getInstance().finishActivitiesBySimpleName(TeamMessageActivity.class);
                        IMMessage imMessage = data.get(0);
                        Logger.info("通知栏点击：" + JsonUtils.toJson(imMessage));
                        switch (imMessage.getSessionType()) {
                            case P2P:
                                SessionHelper.startP2PSession(this, imMessage.getSessionId());
                                break;
                            case Team:
                                SessionHelper.startTeamSession(this, imMessage.getSessionId());
                                break;
                            // Session types other than P2P and Team open nothing.
                            default:
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
