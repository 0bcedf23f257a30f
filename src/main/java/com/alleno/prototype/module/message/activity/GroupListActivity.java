/*
 * Shows the current user's groups in a pull-to-refresh list, and a tap either opens that group's
 * team chat or shares a patient message to it. Each onResume and each pull refresh calls loadData,
 * which fetches groups for the current username and tab id, replaces groupList in place and
 * redraws through GroupAdapter, which holds that same list. After a non-empty result, a background
 * IO task flattens each group's members and rewrites the local group table. Share mode comes from
 * the "is_share_to" extra, the message to share comes from a sticky EventBus event, and a matching
 * String event closes the screen.
 */
package com.alleno.prototype.module.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.account.AccountApi;

import cn.rongcloud.contactcard.patient.PatientMessage;

import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityGroupListBinding;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.module.message.GroupApi;
import com.alleno.prototype.module.message.model.Group;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.room.RoomDbApp;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.JsonUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.contacts.dao.ContactDao;
import app.contacts.dao.GroupDao;

import app.common.AvatarHelper;
import app.common.ContactSyncTime;

import app.image.ImageLoader;

import patient.share.PatientShareDialog;

import session.UserSession;

public class GroupListActivity extends BaseTitleActivity {


    /**
     * The one list instance handed to GroupAdapter; loadData uses clear and addAll instead of
     * reassigning it, so the adapter always reads the current rows.
     */
    private List<Group> groupList = new ArrayList<>();
    private GroupAdapter adapter;
    private ActivityGroupListBinding binding;

    /**
     * True only when the screen was started with "is_share_to" set; with a non-null sharedMessage
     * it turns item taps into a share instead of opening a chat.
     */
    private boolean  shareTo ;
    /**
     * Set only by onMessageSticky and only in share mode; while it stays null, taps open the team
     * chat even in share mode.
     */
    private PatientMessage sharedMessage;

    /**
     * The flag is stored under the same key that setTitleName reads back, with false as the
     * default.
     */
    public static void start(Activity context,boolean flag){
        Intent intent = new Intent(context,GroupListActivity.class);
        intent.putExtra("is_share_to",flag);
        context.startActivity(intent);
    }


    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityGroupListBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void setTitleName(TextView tv_name) {
        tv_name.setText("群组列表");
        // An intent without the extra gives false, which means normal chat mode.
        shareTo = getIntent().getBooleanExtra("is_share_to",false);
        setEventBusEnabled();
    }

    @Override
    public void initView() {
        adapter = new GroupAdapter(groupList);
        binding.xrecyclerview.setAdapter(adapter);
        binding.xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.xrecyclerview.setRefreshProgressStyle(7);
        // loadData takes no page argument and returns every group at once, so load-more is
        // switched off and onLoadMore is empty.
        binding.xrecyclerview.setLoadingMoreEnabled(false);
        // With no item animator, notifyDataSetChanged redraws the rows without change animations.
        binding.xrecyclerview.setItemAnimator(null);
        binding.xrecyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        binding.xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Drops the "no data" header an earlier load may have added, so a reload that
                // returns groups shows only the rows.
                binding.xrecyclerview.removeAllHeaderView();
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void initData() {

    }

    private void loadData(){
        // The request is keyed by the session user's username and the id of the current tab, so
        // the list changes with the selected tab.
        mCall = ServiceProvider.getService(GroupApi.class).getUserGroups(UserSession.getUserAs(User.class).getUsername(), MessageDataEx.getCurrentTabPos().getId());
        mCall.enqueue(new LoadingCallback<HttpResultNew<List<Group>>>() {
            @Override
            public void onError(TxException ex) {
                // On failure, groupList and the local cache are left untouched; the old rows stay
                // visible under a "no data" header, and the error detail is toasted.
                if (binding.xrecyclerview != null){
                    binding.xrecyclerview.refreshComplete();
                    binding.xrecyclerview.addSingleHeaderView(createErrorView("暂无相关数据"));
                    toast(ex.getDetailMessage());
                }
            }

            @Override
            public void onSuccess(HttpResultNew<List<Group>> httpResult) {
                // Only code 0 with non-null data changes the list; any other code skips to the
                // refreshComplete call at the end with the rows unchanged.
                if(httpResult.getCode() == 0) {
                    if (httpResult.getData() != null) {
                        List<Group> data = httpResult.getData();
                        groupList.clear();
                        groupList.addAll(data);
                        adapter.notifyDataSetChanged();
                        // An empty result clears the rows, shows the header and returns before the
                        // caching task, so the local group table keeps its previous contents.
                        if (data.size() == 0){
                            binding.xrecyclerview.addSingleHeaderView(createErrorView("暂无相关数据"));
                            binding.xrecyclerview.refreshComplete();
                            return;
                        }
                        // The Group objects edited in this task are the same instances now held in
                        // groupList, so an avatar default set here also shows on those rows when
                        // they are next bound.
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                            @Override
                            public Object doInBackground() throws Throwable {
                                AccountApi.bindAnalyticsUser(GroupListActivity.this);
                                ContactSyncTime.saveContactTeamUpdateTime(GroupListActivity.this);

                                GroupDao groupDao = RoomDbApp.Companion.getDatabase().getContactDoctorDao();
                                ContactDao contactDao = RoomDbApp.Companion.getDatabase().getContactDeptDao();
                                // For each group that has members, usernames and names go into two
                                // parallel JSON arrays in member order; for example, members (a1,
                                // Ann) and (b2, Bob) give ["a1","b2"] and ["Ann","Bob"]. Groups
                                // with null members keep the fields as received and get no default
                                // avatar.
                                for (Group group : data) {
                                    List<ContactDoctor> members = group.getMembers();
                                    if (members != null) {
                                        List<String> ids = new ArrayList<>();
                                        List<String> names = new ArrayList<>();
                                        for (ContactDoctor member : members) {
                                            ids.add(member.getUsername());
                                            names.add(member.getName());
                                            // 成员也缓存到表
                                            contactDao.insert(member);
                                        }
                                        group.setMemberIds(JsonUtils.toJson(ids));
                                        group.setMemberNames(JsonUtils.toJson(names));
                                        // 群组默认头像
                                        if (TextUtils.isEmpty(group.getAvatar())) {
                                            group.setAvatar(AvatarHelper.getDefaultAvatar());
                                        }
                                    }
                                }
                                // Either branch leaves the table holding exactly the fetched
                                // groups; the empty check only decides whether deleteAll runs
                                // first.
                                List<Group> groups = groupDao.getAll();
                                // 把远程的数据更新到本地缓存
                                if (groups == null || groups.size() == 0) {
                                    groupDao.insertAll(data);
                                }else {
                                    groupDao.deleteAll();
                                    groupDao.insertAll(data);
                                }
                                return null;
                            }

                            @Override
                            public void onSuccess(Object result) {

                            }
                        });

                    }
                }
                // Ends the pull-refresh spinner on every path that did not return early, including
                // a non-zero result code.
                if (binding.xrecyclerview != null){
                    binding.xrecyclerview.refreshComplete();
                }

            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first show and each return from a chat, so the
        // list never stays stale.
        loadData();
    }

    /**
     * Inflates against the list's parent with attachToRoot false, so layout params resolve while
     * the caller decides where to add the view; the text is 16sp on a white background.
     */
    protected View createErrorView(String message) {
        View view = LayoutInflater.from(this).inflate(R.layout.tx_error_view, ((ViewGroup) binding.xrecyclerview.getParent()), false);
        TextView tvErro = view.findViewById(R.id.tv_error);
        //设置下字体大小
        tvErro.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvErro.setBackgroundColor(Color.WHITE);
        tvErro.setText(message);
        return view;
    }

    /**
     * Rows reuse the contact-doctor item layout and show only the avatar and the group name.
     */
    private class GroupAdapter extends BaseAdapter<Group> {

        public GroupAdapter(List<Group> list) {
            super(R.layout.item_contact_doctor, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Group data) {
            // Hides the selection control that the shared row layout contains.
            helper.setGone(R.id.rbt_select,false);
            ImageView iv = helper.getView(R.id.iv_avatar);
            // An empty avatar string falls back to the bundled group placeholder image; otherwise
            // the avatar value is loaded as an image source.
            if (TextUtils.isEmpty(data.getAvatar())) {
                ImageLoader.getInstance().load(GroupListActivity.this,iv, R.mipmap.ic_group_item_header);
            } else {
                ImageLoader.getInstance().load(GroupListActivity.this, iv, data.getAvatar());
            }
            helper.setText(R.id.tv_contact_doctor,data.getName());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sharing needs both share mode and a received message; in every other case
                    // the tap opens the team session, with the numeric id passed as a string.
                    if (shareTo && sharedMessage != null){
                        PatientShareDialog.showShareDialog(GroupListActivity.this,sharedMessage,SessionTypeEnum.Team,data.getId());
                    }else {
                        NimUIKit.startTeamSession(GroupListActivity.this, String.valueOf(data.getId()));
                    }
                }
            });

        }
    }

    /**
     * Being sticky, this handler also receives a message posted before the screen subscribed;
     * outside share mode the message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onMessageSticky(PatientMessage message){
        if (shareTo) {
            sharedMessage = message;
        }
    }

    /**
     * Takes any String posted on the bus; empty strings and every value except one specific flag
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareFinish(String flag){
        if (TextUtils.isEmpty(flag)){
            return;
        }
        if ("damowang_h_hh".equals(flag)){
            finish();
            // Zero animation resources make the screen close without an exit transition.
            overridePendingTransition(0,0);
        }
    }

}
