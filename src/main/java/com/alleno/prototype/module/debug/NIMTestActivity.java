/*
 * Screen whose public View handlers each drive one NIM SDK or UIKit call using ids typed into the
 * text fields. initView binds the inputs and two output text views that the handlers share, so
 * they must not run before it. Opening chats hands the id to NimUIKit. Team lookups either show
 * JSON in a dialog or write the team's server extension JSON into an output view and copy it to
 * the clipboard. getNimLog shares the SDK log file through the system chooser.
 */
package com.alleno.prototype.module.debug;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.FileUtils;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.module.session.tools.NimSDKOptionConfig;
import com.alleno.txutils.util.StringUtils;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import com.alleno.txutils.log.Logger;

import java.io.File;
import java.util.List;

public class NIMTestActivity extends BaseTitleActivity {

    /**
     * p2pIdEdit feeds openP2PChat, and teamIdEdit feeds openTeamChat, queryMemberList and
     * queryTeamBlock.
     */
    private EditText p2pIdEdit;
    private EditText teamIdEdit;
    /**
     * Output targets: queryTeamBlock writes into queryTeamBlockView, and searchTeam's success
     * callback writes into searchTeamView.
     */
    private TextView queryTeamBlockView;
    private TextView searchTeamView;

    @Override
    public int getViewByXml() {
        return R.layout.activity_nimtest;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        p2pIdEdit = findViewById(R.id.et_p2p_id);
        teamIdEdit = findViewById(R.id.et_team_id);
        queryTeamBlockView = findViewById(R.id.et_queryTeamBlock);
        searchTeamView = findViewById(R.id.et_searchTeam);
    }

    @Override
    protected void setTitleName(TextView tv_title) {
        tv_title.setText("NIMDemo");
    }

    public void getNimLog(View view) {
        // The log path is the SDK storage root from NimSDKOptionConfig plus /log/nim_sdk.log; for
        // example, a root of /sdcard/app gives /sdcard/app/log/nim_sdk.log.
        String PREFIX = NimSDKOptionConfig.getSDKOptions(this).sdkStorageRootPath
                + "/log/" + "nim_sdk.log";

        // Only when FileUtils.isFileExists accepts the path is the log shared; otherwise a toast asks the
        // user to retry later.
        if(FileUtils.isFileExists(PREFIX)){
            File file = FileUtils.getFileByPath(PREFIX);
            // The File is turned into a Uri for EXTRA_STREAM, and the wildcard MIME type lets any
            // app that accepts ACTION_SEND appear in the chooser.
            Uri uri = UriUtils.file2Uri(file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("*/*");
            startActivity(Intent.createChooser(intent, "Share"));
            return;
        }
        ToastHelper2.showShortToast("未识别到日志文件，请稍后再试");
    }

    public void openP2PChat(View view) {
        String account = p2pIdEdit.getText().toString();
        // An empty field stops here with a toast. Otherwise the text goes to NimUIKit untrimmed,
        // so a leading space becomes part of the account id.
        if (TextUtils.isEmpty(account)) {
            toast("input account");
            return;
        }
        NimUIKit.startP2PSession(this, account);
    }

    public void openTeamChat(View view) {
        String teamId = teamIdEdit.getText().toString();
        // This is the same empty check as openP2PChat, including the same toast text.
        if (TextUtils.isEmpty(teamId)) {
            toast("input account");
            return;
        }
        NimUIKit.startTeamSession(this, teamId);
    }

    public void queryMemberList(View view) {
        // There is no empty check in this handler, so whatever the field holds, including an empty
        // string, is passed to queryMemberList.
        final String teamId = teamIdEdit.getText().toString();
        // RequestCallbackWrapper delivers success and failure through the single onResult. This
        // one ignores code and throwable and always opens a dialog with the list serialized as
        // JSON, so the dialog shows whatever list arrives.
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> teamMembers, Throwable throwable) {
                Logger.debug("queryMemberList-onResult "+ JsonUtils.toJson(teamMembers));
                AlertDialog.Builder builder = new AlertDialog.Builder(NIMTestActivity.this);
                builder.setMessage(JsonUtils.toJson(teamMembers));
                builder.show();
            }
        });
    }

    public void queryTeamBlock(View view) {
        String teamId = teamIdEdit.getText().toString();
        if(TextUtils.isEmpty(teamId)){
            return;
        }
        // The Team is returned directly instead of through a callback. A null result is treated as
        // no local record for this id.
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        String msg;
        if(team != null){
            // Only the team's server extension string is shown, pretty-printed by
            // StringUtils.formatJson.
            msg = StringUtils.formatJson(team.getExtServer());
            Logger.debug("IM-DEBUG-queryTeamBlock:"+msg);
        }else {
            msg = "本地无此群信息";
        }
        queryTeamBlockView.setText(msg);
        // The toast and the copy run in both branches, so the not-found message is copied to the
        // clipboard too.
        ToastHelper2.showShortToast("已复制到剪贴板");
        ClipboardUtils.copyText(msg);
    }

    public void searchTeam(View view) {
        // The team id is read through a fresh findViewById on et_team_id instead of the teamIdEdit
        // field; both point at the same view id.
        String teamId = ((EditText) findViewById(R.id.et_team_id)).getText().toString();
        if(TextUtils.isEmpty(teamId)){
            return;
        }
        // searchTeam reports asynchronously through three paths: onSuccess with the team, onFailed
        // with an error code and onException. Each path here puts its result on screen.
        NIMClient.getService(TeamService.class).searchTeam(teamId).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                String msg;
                if(team != null){
                    msg = StringUtils.formatJson(team.getExtServer());
                    Logger.debug("IM-DEBUG-searchTeam:"+msg);
                }else {
                    msg = "本地无此群信息";
                }
                searchTeamView.setText(msg);
                ToastHelper2.showShortToast("已复制到剪贴板");
                ClipboardUtils.copyText(msg);
            }

            @Override
            public void onFailed(int i) {
                // Failures show in a non-cancelable platform dialog that only the ok button
                // closes; for example, code 408 displays onFailed:408.
                new android.app.AlertDialog.Builder(NIMTestActivity.this)
                        .setTitle("searchTeam")
                        .setMessage("onFailed:"+i)
                        .setPositiveButton("ok", null)
                        .setCancelable(false)
                        .show();
            }

            @Override
            public void onException(Throwable throwable) {
                // This path shows the exception's own message instead of an error code.
                new android.app.AlertDialog.Builder(NIMTestActivity.this)
                        .setTitle("searchTeam")
                        .setMessage(throwable.getMessage())
                        .setPositiveButton("ok", null)
                        .setCancelable(false)
                        .show();
            }
        });
    }
}
