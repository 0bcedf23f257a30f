/*
 * Shows the settings screen for one peer-to-peer chat: a panel with the app's icon, name and intro
 * fetched from the server, a pin-to-top switch and a do-not-disturb switch. setTitleName reads
 * sessionId from the launch intent, and initData, initView and the enter button all use that id,
 * so they rely on setTitleName having run first. The notice switch is checked when notifications
 * are off, so every value sent to or read from the chat SDK is inverted. Failed notice changes go
 * to NoticeCallback, which puts the switch back; updateNoticeSwitch then sees the stored setting
 * and sends nothing.
 */
package com.alleno.prototype.module.function.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityMessageSetBinding;
import com.alleno.prototype.module.function.model.FuncInforBean;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.api.AppApi;

import app.image.ImageLoader;

public class MessageSetActivity extends BaseTitleActivity {

    /**
     * Set in getViewByBinding and also read by NoticeCallback through getBinding.
     */
    private ActivityMessageSetBinding binding;
    /**
     * Account id of the other side of the chat, taken from the "sessionId" extra; null if the
     * extra is absent.
     */
    private String sessionId;
    /**
     * Kept so a successful info request can replace the default title with the app name.
     */
    TextView titleView;
    /**
     * Stays null until a request returns code 0 with data; while null the enter button falls back
     * to opening the chat.
     */
    private FuncInforBean funcInfo;

    /**
     * The extra key must match the one read in setTitleName.
     */
    public static void start(Context context, String sessionId){
        Intent intent=new Intent();
        intent.putExtra("sessionId",sessionId);
        intent.setClass(context, MessageSetActivity.class);
        context.startActivity(intent);
    }

    // Gives the notification callback access to the view binding
    static ActivityMessageSetBinding getBinding(MessageSetActivity activity) {
        return activity.binding;
    }

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityMessageSetBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initClick() {
        super.initClick();
        // A non-empty home_url wins and opens the web page; otherwise the chat opens; with
        // neither, the click does nothing.
        binding.btMessageSetEnter.setOnClickListener(v -> {
            if (funcInfo != null&&!TextUtils.isEmpty(funcInfo.getHome_url())) {
                MDTWebActivity.start(MessageSetActivity.this, new HybridActivityParams().setUrl(funcInfo.getHome_url()));
                return;
            }
            if(!TextUtils.isEmpty(sessionId)){
                NimUIKit.startP2PSession(this, sessionId);
            }
        });
    }

    @Override
    public void initData() {
        mCall = ServiceProvider.getService(AppApi.class).getFuncInfoByUsername(sessionId);
        mCall.enqueue(new LoadingCallback<HttpResultNew<FuncInforBean>>(this) {
            @Override
            public void onError(TxException e) {
                // Also reached for replies with a non-zero code, which onSuccess turns into a
                // TxException.
                binding.llImAppInfo.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(HttpResultNew<FuncInforBean> hrn) {
                if (hrn.getCode()==0) {
                    funcInfo = hrn.getData();
                    // With code 0 but no data, the panel keeps whatever visibility it already had.
                    if(funcInfo==null)return;
                    binding.llImAppInfo.setVisibility(View.VISIBLE);
                    ImageLoader.load(MessageSetActivity.this, binding.ivMessageSetHead, funcInfo.getIcon());
                    binding.tvMessageSetName.setText(funcInfo.getName());
                    binding.tvMessageSetIntroduction.setText(funcInfo.getIntro());
                    // Replaces the default title set in setTitleName.
                    titleView.setText(funcInfo.getName());
                } else {
                    onError(new TxException(hrn.getMessage()));
                }
            }
        });
    }

    @Override
    public void initView() {
        //设置是否开启消息置顶
        RecentContact recentContact = NIMClient.getService(MsgService.class).queryRecentContact(sessionId, SessionTypeEnum.P2P);
        // Tag 1 marks a pinned chat; with no recent contact there is nothing pinned, so the switch
        // starts off.
        boolean isTop = recentContact != null && CommonUtil.isTagSet(recentContact, 1);
        binding.scMessageSetTop.setChecked(isTop);

        boolean isNeedMessageNotify = NIMClient.getService(FriendService.class).isNeedMessageNotify(sessionId);
        // Checked means notifications are off, so the SDK flag is inverted.
        binding.scMessageSetNotice.setChecked(!isNeedMessageNotify);
        // The listeners are attached after the initial setChecked calls, so showing the stored
        // state sends no update.
        binding.scMessageSetNotice.setOnCheckedChangeListener((compoundButton, isCheck) -> updateNoticeSwitch(compoundButton, isCheck));
        binding.scMessageSetTop.setOnCheckedChangeListener((compoundButton, isCheck) -> updateTopSwitch(compoundButton, isCheck));
    }

    @Override
    protected void setTitleName(TextView mTitleName) {
        this.titleView = mTitleName;
        titleView.setText("应用详情");
        // initData and initView read this field, so it has to be set before they run.
        sessionId = getIntent().getStringExtra("sessionId");
    }

    /**
     * Sends the inverse of the switch: turning it on sends setMessageNotify(false), and
     * NoticeCallback gets true as mute so it can restore false on failure.
     */
    private void updateNoticeSwitch(CompoundButton checkBox, boolean isCheckSwitch) {
        // A switch put back after a failed change shows the stored setting again: nothing to send
        if (isCheckSwitch == !NIMClient.getService(FriendService.class).isNeedMessageNotify(sessionId)) return;
        //设置是否开启消息通知
        NIMClient.getService(FriendService.class).setMessageNotify(sessionId, !isCheckSwitch).setCallback(new NoticeCallback(this, isCheckSwitch));
    }

    /**
     * Pinning is stored as tag 1 on the recent contact of this session.
     */
    private void updateTopSwitch(CompoundButton checkBox, boolean isCheckSwitch) {
        //是否需要开启消息置顶
        RecentContact recentContact = NIMClient.getService(MsgService.class).queryRecentContact(sessionId, SessionTypeEnum.P2P);
        if (isCheckSwitch) {// 置顶该单聊
            // With no contact yet, an empty one is created with tag 1 already set, and unlike the
            // other branch no toast is shown.
            if (recentContact == null) {
                //创建一个空白会话，用于设置top的tag字段
                NIMClient.getService(MsgService.class).createEmptyRecentContact(sessionId, SessionTypeEnum.P2P, 1, System.currentTimeMillis(), true);
            } else {
                CommonUtil.addTag(recentContact, 1);
                NIMClient.getService(MsgService.class).updateRecentAndNotify(recentContact);
                toast("已置顶");
            }
        } else {// 取消置顶
            // Unpinning with no recent contact does nothing, because without a contact nothing is
            // pinned.
            if (recentContact != null) {
                CommonUtil.removeTag(recentContact, 1);
                NIMClient.getService(MsgService.class).updateRecentAndNotify(recentContact);
                toast("已取消置顶");
            }
        }
    }
}
