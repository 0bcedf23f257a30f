/*
 * Shows a team chat history screen and keeps it in step with the chat SDK's team, member and
 * contact change notifications. start() packs the team id, customization, back target and optional
 * anchor message into an intent, and createMessageFragment() hands those same extras to a
 * HistoryTeamMessageFragment. The three observers are registered in onCreate and unregistered in
 * onDestroy. Each observer forwards changes to that fragment, either as new team data or as a list
 * refresh, so the fragment must exist before any notification arrives. On back, the screen can
 * route to a caller-chosen activity instead of simply returning.
 */
package com.alleno.prototype.module.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.message.fragment.HistoryTeamMessageFragment;
import com.alleno.txutils.util.SpUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

import app.common.KeyboardHelper;

/**
 * 群聊界面
 */
public class HistoryTeamMessageActivity extends HistoryBaseMessageActivity {
    private Team team;

    private boolean isActive = true;
    protected TextView leftText, rightText, titleText;
    protected ImageView leftIcon, rightIcon, rightSecondIcon;
    protected LinearLayout titleBar;

    private HistoryTeamMessageFragment messageFragment;
    /**
     * Activity class opened after back is pressed; read from the "backToClass" extra in onCreate,
     * and null means plain back behaviour.
     */
    private Class<? extends Activity> backToClass; // 目标类


    private void initCusTitleBar(){
        leftIcon = (ImageView) findViewById(R.id.iv_left);
        leftText = (TextView) findViewById(R.id.tv_left);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        rightText = (TextView) findViewById(R.id.tv_right);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleBar = (LinearLayout) findViewById(R.id.rl_title);
        rightSecondIcon = (ImageView) findViewById(R.id.iv_right2);


        // The title text comes from the team id in routerParam, the same id that start() stores
        // under "router_param".
        titleText.setText(UserInfoHelper.getTeamTitle(routerParam));

//        底部坐标重设
        LinearLayout.MarginLayoutParams params = new LinearLayout.LayoutParams(findViewById(R.id.message_fragment_container).getLayoutParams());
        params.setMargins(0, 0, 0, 0);

        findViewById(R.id.message_fragment_container).setLayoutParams(params);

        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before finish() so it does not stay open over the screen
                // underneath.
                KeyboardHelper.hideKeyboard(HistoryTeamMessageActivity.this);
                finish();
            }
        });

    }

    /**
     * ***************************************  群资料变动通知 *******************************************************
     */

    /**
     * 监听群解散、被踢出群、群资料变更
     */
    private void registerTeamUpdateObserver(boolean register) {
        // The same boolean registers or unregisters all three observers, so onCreate and onDestroy
        // stay symmetric; the same field instances must be passed both times for removal to match.
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
    }

    TeamDataChangedObserver teamObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            // 更新资料
            if (routerParam == null) {
                return;
            }
            // Only the first team whose id equals routerParam is applied; other teams in the batch
            // are ignored.
            for (Team t : teams) {
                if (t.getId().equals(routerParam)) {
                    updateTeamInfo(t);
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            if (team == null || routerParam == null) {
                return;
            }
            // A removed team, whether dissolved or left, is still pushed through updateTeamInfo so
            // the fragment and title reflect its final state.
            if (team.getId().equals(routerParam)) {
                updateTeamInfo(team);
            }
        }
    };

    private void updateTeamInfo(Team team) {
        if (team == null) {
            return;
        }
        // The fragment receives the team alongside the activity; this relies on
        // createMessageFragment having already assigned messageFragment.
        this.team = team;
        messageFragment.setTeam(team);
        // For a team named "Dev" with 5 members the title becomes "Dev(5人)"; a null team never
        // gets here because of the early return above.
        setTitle(this.team == null ? routerParam : team.getName() + "(" + team.getMemberCount() + "人)");
    }

    TeamMemberDataChangedObserver teamMemberObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            // Any member data change only triggers a full message list redraw, so updated names
            // and avatars are picked up without touching team info.
            messageFragment.refreshMessageList();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> members) {
        }
    };

    /**
     * 好友关系变动通知：增加好友、删除好友、增加黑名单、解除黑名单
     */
    ContactChangedObserver contactObserver = new ContactChangedObserver() {
        // Each friend and blacklist change below triggers the same list refresh; the affected
        // account lists are not inspected.
        @Override
        public void onAddedOrUpdatedFriends(List<String> account) {
            messageFragment.refreshMessageList();
        }

        @Override
        public void onDeletedFriends(List<String> account) {
            messageFragment.refreshMessageList();
        }

        @Override
        public void onAddUserToBlackList(List<String> accounts) {
            messageFragment.refreshMessageList();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            messageFragment.refreshMessageList();
        }
    };

    public static void start(Context context, String id, SessionCustomization customization, Class<? extends Activity> back, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("router_param", id);
        intent.putExtra("customization", customization);
        // The Class object travels as a Serializable extra and is read back by that cast in
        // onCreate.
        intent.putExtra("backToClass", back);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, HistoryTeamMessageActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an instance already on the stack and drops the
        // activities above it, instead of stacking a second chat screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();

        // The cast is unchecked; a missing extra yields null, which onBackPressed treats as "no
        // redirect".
        backToClass = (Class<? extends Activity>) getIntent().getSerializableExtra("backToClass");
        registerTeamUpdateObserver(true);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.im_team_session_activity;
    }

    @Override
    protected void initToolBar() {
        final ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "群聊";
        options.logoId = R.mipmap.read;
        setToolBar(R.id.toolbar, options);
    }

    protected void findViews() {
        initCusTitleBar();
    }

    @Override
    protected boolean enableSensor() {
        return true;
    }

    @Override
    protected HistoryTeamMessageFragment createMessageFragment() {
        Bundle extras = getIntent().getExtras();
        // The type tag is added to the launch extras so the fragment reads the team id, anchor and
        // session type from one bundle; this assumes the activity was started with extras, as
        // start() always does.
        extras.putSerializable("type", SessionTypeEnum.Team);
        messageFragment = new HistoryTeamMessageFragment();
        messageFragment.setArguments(extras);
        messageFragment.setContainerId(R.id.message_fragment_container);
        return messageFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Saves the open team id under "current_im_target_id" each time the screen comes to the
        // foreground.
        SpUtils.put(this, "current_im_target_id", routerParam);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, a non-null backToClass is brought forward with
        // CLEAR_TOP and SINGLE_TOP, so an existing instance of that screen is reused.
        super.onBackPressed();
        if (backToClass != null) {
            Intent intent = new Intent();
            intent.setClass(this, backToClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so notifications no longer
        // reach this activity or its fragment once it is destroyed.
        registerTeamUpdateObserver(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A repeat start() that reaches this instance only passes the intent to super; values
        // already read from the first intent stay as they were.
        super.onNewIntent(intent);
    }
}
