/*
 * Lets the user pick members of one team and have the backend remove them in one batch. onCreate
 * reads the team id, derives a section id from the team's extra data, builds the views and then
 * loads data. Once ContactDeptManager reports back for that section, the team member list is
 * fetched and each member becomes a row named with its employee id from the local contact
 * database. allMembers keeps the full list, displayMembers is the filtered list backing
 * memberAdapter, and checkedMembers holds the ticked rows and drives the confirm button.
 * Confirming shows a dialog of names, then removeMembers posts a batch quit request answered by
 * RemoveMemberCallback.
 */
package com.alleno.prototype.module.message.activity;


import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.section.ContactDeptManager;

import app.adapter.TeamMemberRemoveAdapter;
import app.adapter.CheckedTeamMemberRemoveAdapter;

import app.contacts.dao.ContactDao;

import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.model.ContactDept;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.module.message.model.BatchQuitGroupParam;
import com.alleno.prototype.module.message.model.TeamMemberRemoveBean;
import com.alleno.prototype.room.RoomDbApp;
import com.alleno.txutils.network.model.IMGroupExtraBean;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.alleno.txutils.widget.CustomDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import com.alleno.txutils.log.Logger;

import app.network.HttpRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级群成员移除
 */
public class AdvancedTeamMemberRemoveActivity extends UI {

    /**
     * Starts empty and stays empty when parseIntent cannot read the team's extra data, so
     * loadDepts still receives a non-null section id.
     */
    private String sectionId = "";
    private String teamId;
    private TeamMemberRemoveAdapter memberAdapter;
    /**
     * allMembers is the unfiltered source for the search watcher; displayMembers is what
     * memberAdapter shows, and every change to it is followed by notifyDataSetChanged.
     */
    private List<TeamMemberRemoveBean> allMembers = new ArrayList<>();
    private List<TeamMemberRemoveBean> displayMembers = new ArrayList<>();
    private CheckedTeamMemberRemoveAdapter checkedAdapter;
    /**
     * Holds the same bean objects taken from displayMembers, so the check flag set on a bean and
     * its presence here stay in step.
     */
    private List<TeamMemberRemoveBean> checkedMembers = new ArrayList<>();
    private Button confirmButton;
    private ContactDao contactDao = RoomDbApp.Companion.getDatabase().getContactDeptDao();

    /**
     * The team id travels under the "param" key, which parseIntent reads back.
     */
    public static void start(Activity context, String tid) {
        Intent intent = new Intent(context, AdvancedTeamMemberRemoveActivity.class);
        intent.putExtra("param", tid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_advanced_team_member_remove_layout);
        // Must run before initData, because loadTeamInfo and the member fetch use teamId and
        // sectionId.
        parseIntent();
        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.team_member_manager;
        setToolBar(R.id.toolbar, options);
        // initView comes before initData because the fetch callback calls
        // memberAdapter.notifyDataSetChanged, and memberAdapter is only created in initView.
        initView();
        initData();
    }

    private void initData() {
        // Runs alongside the member load; if the team cannot be found it finishes the activity.
        loadTeamInfo();
        ContactDeptManager.getInstance().loadDepts(this, sectionId, new ContactDeptManager.DeptListCallback() {
            @Override
            public void onDeptsLoaded(List<ContactDept> depts) {
                NimUIKit.getTeamProvider().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
                    @Override
                    public void onResult(boolean success, List<TeamMember> result, int code) {
                        // A failed or empty fetch leaves the list empty and shows no message.
                        if (success && result != null && !result.isEmpty()) {
                            for (TeamMember member : result) {
                                List<ContactDoctor> contactDoctorList = contactDao.getDoctorsByAccount(member.getAccount());
                                // Only the first doctor matching the account is used; with no
                                // match the bean keeps no employee id and its plain display name.
                                ContactDoctor contactDoctor = contactDoctorList != null && contactDoctorList.size() > 0 ? contactDoctorList.get(0) : null;
                                TeamMemberRemoveBean bean = new TeamMemberRemoveBean();
                                bean.setAccount(member.getAccount());
                                bean.setTeamId(member.getTid());
                                String name = TeamHelper.getTeamMemberDisplayName(member.getTid(), member.getAccount());
                                bean.setName(name);
                                if (contactDoctor != null) {
                                    bean.setEmployeeId(contactDoctor.getEmployee_id());
                                    // Example: display name "Ann" with employee id "1024" becomes
                                    // "Ann(1024)", and the search filter matches against this
                                    // combined text.
                                    bean.setName(String.format("%s(%s)",name, contactDoctor.getEmployee_id()));
                                }
                                displayMembers.add(bean);
                                memberAdapter.notifyDataSetChanged();
                            }
                            // allMembers is filled once, after the loop, from whatever
                            // displayMembers holds at that moment.
                            allMembers.addAll(displayMembers);
                        }
                    }
                });
            }
        });
    }


    private void parseIntent() {
        teamId = getIntent().getStringExtra("param");
        try {
            // Any exception here, such as a missing extra, is caught and only printed, leaving
            // sectionId empty.
            sectionId = MessageDataEx.getIMExtra(teamId).getData().getSection_id();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        confirmButton = ((Button) findView(R.id.bt_confirm));
        // Builds two things from checkedMembers in the same order: the account list sent to the
        // server and the names shown in the dialog.
        confirmButton.setOnClickListener(view -> {
            Logger.log(JsonUtils.toJson(checkedMembers));
            final List<String> userNameList = new ArrayList();
            StringBuffer nameBuffer = new StringBuffer();
            for(int i =0;i<checkedMembers.size();i++){
                TeamMemberRemoveBean teamMemberRemoveBean = checkedMembers.get(i);
                userNameList.add(teamMemberRemoveBean.getAccount());
                // The "、" separator goes only between names, so checking A then B yields "A、B".
                if (i>0){
                    nameBuffer.append("、");
                }
                nameBuffer.append(String.format("%s",teamMemberRemoveBean.getName()));

            }
            new CustomDialog(this)
                    .setTitleText("提示")
                    .setContent(String.format("您确定要移除%s吗？",nameBuffer))
                    .setCancelButton("取消", null)
                    .setConfirmButton("确定", (customDialog, view1) -> {
                        // userNameList was built when the button was clicked, so toggling members
                        // while the dialog is open does not change what is sent.
                        removeMembers(userNameList,customDialog, view1);
                    }).present(false);
        });
        setupSearchWatcher();
        RecyclerView rv = (RecyclerView) findView(R.id.rv_member);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        memberAdapter = new TeamMemberRemoveAdapter(this.displayMembers);
        // position indexes displayMembers, the filtered list, not allMembers.
        memberAdapter.setOnItemClickListener((view, position) -> {
            onMemberClicked(view, position);
        });
        rv.setAdapter(memberAdapter);

        RecyclerView rvChecked = (RecyclerView) findView(R.id.rv_member_checked);
        rvChecked.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        checkedAdapter = new CheckedTeamMemberRemoveAdapter(checkedMembers);
        rvChecked.setAdapter(checkedAdapter);
    }

    private void setupSearchWatcher() {
        ((EditText) findView(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Filtering is a case-sensitive substring match on the name, so typing "1024"
                // finds "Ann(1024)"; an empty query restores every member. Check marks live on the
                // beans, so they survive filtering.
                String searchString = charSequence.toString();
                displayMembers.clear();
                if (StringUtils.isEmpty(searchString)) {
                    displayMembers.addAll(allMembers);
                } else {
                    for (TeamMemberRemoveBean member : allMembers) {
                        if (member.getName().contains(searchString)) {
                            displayMembers.add(member);
                        }
                    }
                }
                memberAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Flips the bean's check flag, redraws the list, then syncs checkedMembers and the confirm
     * button.
     */
    private void onMemberClicked(View view, int position) {
        TeamMemberRemoveBean bean = displayMembers.get(position);
        bean.setCheck(!bean.isCheck());
        memberAdapter.notifyDataSetChanged();
        updateCheckedState(bean);
    }

    /**
     * Adds or removes the bean according to its new flag; after that, the button is enabled with
     * the primary background when anything is checked, and disabled and grey when nothing is.
     */
    private void updateCheckedState(TeamMemberRemoveBean bean) {
        if (bean.isCheck()) {
            checkedMembers.add(bean);
        } else {
            checkedMembers.remove(bean);
        }
        checkedAdapter.notifyDataSetChanged();
        if (CollectionUtils.isEmpty(checkedMembers)) {
            confirmButton.setEnabled(false);
            confirmButton.setBackgroundResource(R.drawable.bt_solid_gray);
        } else {
            confirmButton.setEnabled(true);
            confirmButton.setBackgroundResource(R.drawable.bt_solid_prime);
        }
    }

    /**
     * Uses the locally cached team when present; otherwise fetches it, and a failed or empty fetch
     * shows a toast and closes the screen.
     */
    private void loadTeamInfo() {
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        if (team != null) {
            updateTeamInfo(team);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(teamId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        updateTeamInfo(result);
                    } else {
                        onGetTeamInfoFailed();
                    }
                }
            });
        }
    }

    private void onGetTeamInfoFailed() {
        ToastHelper.showToast(this, getString(R.string.team_not_exist));
        finish();
    }

    /**
     * Replaces the toolbar's resource title with the team's name.
     */
    private void updateTeamInfo(final Team team) {
        if (team == null) {
            ToastHelper.showToast(this, getString(R.string.team_not_exist));
            finish();
        } else {
            setTitle(team.getName());
        }
    }

    private void removeMembers(List<String> userNameList, CustomDialog customDialog, View view) {
        // The dialog is dismissed first, whatever happens next.
        customDialog.dismiss();
        // The backend's team id comes from the group extra data, while the local team id is sent
        // as the conversation id. If the extra data or its data part is null, no request is sent
        // and no toast appears.
        IMGroupExtraBean groupExtraBean = MessageDataEx.getIMGroupExtra(teamId);
        if (groupExtraBean!=null && groupExtraBean.getData()!=null){
            String Id = groupExtraBean.getData().getTeam_id();
            if (!TextUtils.isEmpty(Id)){
                BatchQuitGroupParam param = new BatchQuitGroupParam();
                param.setTeam_id(Id);
                param.setConversation_id(teamId);
                param.setUsernames(userNameList);
                // On a zero result code the callback closes this activity.
                HttpRequests.batchQuitGroup(param, new RemoveMemberCallback(this, this));
            }else {
                ToastHelper2.showShortToast("缺少参数");
            }
        }
    }
}
