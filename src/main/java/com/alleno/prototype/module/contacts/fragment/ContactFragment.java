/*
 * Shows the departments of one section, passed in as a SectionBean argument, in a letter-indexed
 * list headed by a group-chat entry, and keeps them in sync with the server. Each load marks the
 * contacts as loading, starts a group sync that rewrites the group table in the background, and
 * then fills the list from the Room cache before requesting departments. A successful department
 * response is flattened into department and doctor rows for the section on a pool thread; only
 * top-level departments are then shown, swapped in on the main thread. Typing switches the list to
 * a doctor search adapter, and the side bar jumps by initial letter. The static lock, the depts
 * list and the loading flag in ContactSyncTime are shared between the main thread and these
 * background tasks.
 */
package com.alleno.prototype.module.contacts.fragment;

import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleFragment;
import com.alleno.prototype.module.contacts.activity.ContactInfoActivity;
import com.alleno.prototype.module.contacts.activity.ContactMultiDeptListActivity;
import com.alleno.prototype.module.contacts.model.ContactDept;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.module.contacts.model.RefreshOnlineStateEvent;
import com.alleno.prototype.module.message.AddMenuPopup;
import com.alleno.prototype.module.message.GroupApi;
import com.alleno.prototype.module.message.activity.GroupListActivity;
import com.alleno.prototype.module.message.model.Group;
import com.alleno.prototype.module.personal.activity.MultiSearchActivity;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.recyclerview.DebouncedItemClickListener;
import com.alleno.prototype.room.RoomDbApp;
import com.alleno.prototype.rxbus.model.EventAction;
import com.alleno.prototype.widget.SimpleSearchView;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.SessionResult;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.PinyinHelper;
import com.alleno.txutils.util.ThreadPoolUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.alleno.txutils.widget.SideBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.netease.nim.uikit.business.model.SectionBean;

import app.common.AvatarHelper;
import app.common.ContactRepository;
import app.common.ContactSyncTime;
import app.contacts.adapter.DeptAdapter;
import app.contacts.adapter.SearchResultAdapter;
import contactapi.ContactApi;
import app.contacts.section.ContactDeptManager;
import app.contacts.dao.ContactDao;
import app.contacts.dao.ContactDeptDao;
import app.contacts.dao.GroupDao;
import app.adapter.BaseAdapter;
import app.network.adapter.CancelableCall;
import retrofit2.Call;
import com.alleno.prototype.rxbus.EventConsumer;
import com.alleno.prototype.rxbus.RxBus;
import session.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContactFragment extends BaseTitleFragment {
    private LinearLayoutManager layoutManager;
    private List<ContactDept> depts = new ArrayList<>();
    private DeptAdapter deptAdapter;
    /**
     * Department and doctor rows are both stored per section, so a section's rows can be deleted
     * and replaced without touching other sections; both DAOs come from the Room singleton when
     * the fragment is built.
     */
    private ContactDao doctorDao = RoomDbApp.Companion.getDatabase().getContactDeptDao();
    private ContactDeptDao deptDao = RoomDbApp.Companion.getDatabase().getMultiSearchInfoDao();
    private SearchResultAdapter doctorAdapter;
    /**
     * Holds the current search results and is the list that doctorAdapter reads, so it is cleared
     * and refilled in place rather than replaced.
     */
    private CopyOnWriteArrayList<ContactDoctor> doctors = new CopyOnWriteArrayList<ContactDoctor>();
    XRecyclerView recyclerView;
    SimpleSearchView searchView;
    SideBar sideBar;
    TextView popupText;
    View loadingIndicatorView;
    /**
     * Set once a pull refresh starts; after that, onStart neither disables pull refresh nor shows
     * the loading indicator.
     */
    private boolean refreshing = false;
    /**
     * Static, so every instance of this fragment shares it; it serialises the cache read in
     * loadLocalData with the background rewrite of department and doctor rows.
     */
    private static final Object lock = new Object();
    private SectionBean section;
    private CancelableCall<HttpResultNew<List<Group>>> groupCall;//群聊
    /**
     * True when the cached list had departments. It decides whether the department request sends
     * the stored time or null, and whether the loading indicator is shown or hidden.
     */
    boolean hasDepts = false;

    /**
     * Clears the loading flag before the attachment check, so search is unblocked even when the
     * fragment has already been detached; the UI work is then posted to the main thread.
     */
    private void notifyAdapterChanged() {
        ContactSyncTime.setContactLoading(getActivity(), false);
        if (getActivity() == null || !isAdded()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!hasDepts) {
                    if (null != loadingIndicatorView)
                        loadingIndicatorView.setVisibility(View.GONE);
                }
                if (null != deptAdapter)
                    deptAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the group-chat row that tops the department list and opens the group list when
     * tapped; it returns null when the fragment is not added.
     */
    @NonNull
    private View createGroupHeader() {
        if (isAdded()) {
            View headerView = View.inflate(getActivity(), R.layout.item_contact_dept, null);
            TextView tvDept = (TextView) headerView.findViewById(R.id.tv_contact_dept);
            ImageView iv_header = (ImageView) headerView.findViewById(R.id.iv_header);
            iv_header.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            iv_header.setImageResource(R.drawable.ic_group_tag);
            tvDept.setText("群组");
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), GroupListActivity.class));
                }
            });
            return headerView;
        }
        return null;
    }

    /**
     * The search icon is refused while ContactSyncTime still marks the contacts as loading,
     * because search reads the local tables that the load is rewriting.
     */
    private void initRightIcons() {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setTag(R.mipmap.ic_search_white_q);
        ivRight.setImageResource(R.mipmap.ic_search_white_q);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContactSyncTime.isContactLoading(getActivity())) {
                    ToastHelper2.showShortToast("通讯录尚未加载完成，请稍后");
                    return;
                }
                openActivity(MultiSearchActivity.class);
            }
        });
        ivRight2.setVisibility(View.VISIBLE);
        ivRight2.setTag(R.mipmap.ic_plus_w);
        ivRight2.setImageResource(R.mipmap.ic_plus_w);
        ivRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddMenuPopup addMenuPopup = new AddMenuPopup(getActivity());
                addMenuPopup.showPopupWindow(ivRight);
            }
        });
    }

    private void initSearchListeners() {
        doctorAdapter = new SearchResultAdapter(doctors, false);
        //被搜索结果监听
        doctorAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseAdapter baseAdapter, View view, int i) {
                ContactDoctor doctor = doctors.get(i);
                ContactInfoActivity.start(getActivity(), doctor);
            }
        });
        searchView.setOnTextChangeListener(new SimpleSearchView.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence text) {
                if (!TextUtils.isEmpty(text) && ContactSyncTime.isContactLoading(getActivity())) {
                    showToast("通讯录尚未加载完成，请稍后");
                    return;
                }
                if (null == recyclerView)
                    return;
                // The length is counted in bytes of the platform charset, UTF-8 on Android, so
                // "ab" (2 bytes) keeps the department list while one Chinese character such as "张"
                // (3 bytes) or "abc" already starts a search.
                if (TextUtils.isEmpty(text) || text.toString().getBytes().length < 3) {
                    // Restores the group header that the search branch removes, and swaps back to
                    // the department adapter only if it is not already set.
                    recyclerView.addSingleHeaderView(createGroupHeader());
                    sideBar.setVisibility(View.VISIBLE);
                    doctors.clear();
                    if (!(recyclerView.getAdapter() instanceof DeptAdapter)) {
                        recyclerView.setAdapter(deptAdapter);
                        recyclerView.setPullRefreshEnabled(true);
                    }
                } else {
                    sideBar.setVisibility(View.GONE);
                    recyclerView.removeAllHeaderView();
                    // Pull refresh is turned off while search results are shown, so a pull cannot
                    // reload departments under the result list.
                    if (!(recyclerView.getAdapter() instanceof SearchResultAdapter)) {
                        recyclerView.setAdapter(doctorAdapter);
                        recyclerView.setPullRefreshEnabled(false);
                    }
                    doctors.clear();
                    // Searches only doctors stored under this fragment's section id.
                    List<ContactDoctor> doctorList = ContactRepository.getInstance().searchDoctorsByKeywordInDept((String) text, section.getId());
                    if (doctorList != null) {
                        doctors.addAll(doctorList);
                    }
                    doctorAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Holding the lock keeps a background rewrite from replacing rows while the cache is read.
     * fetchDepts is called before hasDepts is recomputed, so the request's choice between stored
     * time and null uses the value left by the previous load, which is false on the first load.
     */
    private void loadLocalData() {
        synchronized (lock) {
            depts.clear();
            List<ContactDept> deptCacheList = deptDao.findBySection(section.getId());
            if (CollectionUtils.isNotEmpty(deptCacheList)) {
                // ContactDept is sorted by its own compareTo, which gives the cached list the same
                // order as the list built from a server response.
                Collections.sort(deptCacheList);
                depts.addAll(deptCacheList);
                deptCacheList.clear();
            }
            fetchDepts();
            hasDepts = CollectionUtils.isNotEmpty(depts);
            deptAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询科室业务方法
     */
    private void fetchDepts() {
        // The depts have their own stored time: the group sync keeps the team time, so a group
        // sync does not advance the time that the next dept request sends.
        String timeStamp = ContactSyncTime.getContactUpdateTime(getActivity());
        // With cached departments the stored time is sent; with none, null is sent so the server
        // is asked without a time.
        request = ServiceProvider.getService(ContactApi.class).getDepts(hasDepts ? timeStamp : null);
        request.enqueue(new LoadingCallback<HttpResultNew<List<ContactDept>>>() {
            @Override
            public void onError(TxException e) {
                // On failure the refresh spinner is stopped and the group header is rebuilt, so
                // the list still shows the header and any cached departments.
                if (null != ContactFragment.this && null != recyclerView) {
                    recyclerView.refreshComplete();
                    recyclerView.removeAllHeaderView();
                    View header = createGroupHeader();
                    recyclerView.addSingleHeaderView(header);
                }
                notifyAdapterChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Also turns pull refresh back on, undoing the disable in onStart.
                if (null != ContactFragment.this && null != recyclerView) {
                    recyclerView.refreshComplete();
                    recyclerView.removeAllHeaderView();
                    View header = createGroupHeader();
                    recyclerView.addSingleHeaderView(header);
                    recyclerView.setPullRefreshEnabled(true);
                }
            }

            @Override
            public void onStart(Call<HttpResultNew<List<ContactDept>>> call) {
                super.onStart(call);
                // During the first automatic load pull refresh is blocked, and the indicator is
                // shown only when there is nothing cached to look at.
                if (!refreshing) {
                    if (null != recyclerView)
                        recyclerView.setPullRefreshEnabled(false);
                    if (!hasDepts) {
                        if (null != loadingIndicatorView)
                            loadingIndicatorView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSuccess(final HttpResultNew<List<ContactDept>> result) {
                // Any code other than 0, or missing data, only ends the loading state, and the
                // cached list stays on screen.
                if (result.getCode() == 0 && result.getData() != null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            new StringBuilder().append(Thread.currentThread()).append("");
                            synchronized (lock) {
                                try {
                                    ContactSyncTime.saveContactUpdateTime(getActivity());//更新时间
                                    List<ContactDept> deptList = new ArrayList<>();
                                    ArrayList<ContactDept> deptParentList = new ArrayList<>();
                                    if (result.getData() != null) {
                                        for (ContactDept dept : result.getData()) {
                                            // The index letter is the upper-cased first pinyin
                                            // character when it is A to Z, and "#" otherwise. A
                                            // name whose pinyin is "neike" gets "N"; an empty or
                                            // non-letter pinyin, or a null one (which also leaves
                                            // pinyin unset), gets "#".
                                            String key = "#";
                                            String name = dept.getDept_name();
                                            String pinyin = PinyinHelper.getInstance().toPinyin(name);
                                            if (pinyin != null) {
                                                if (pinyin.length() > 0) {
                                                    key = pinyin.substring(0, 1).toUpperCase();
                                                }
                                                dept.setPinyin(pinyin);
                                            }
                                            if (key.matches("[A-Z]")) {
                                                dept.setLetter(key.toUpperCase());
                                            } else {
                                                dept.setLetter("#");
                                            }
                                            // Parents are looked up within the same response.
                                            // Departments with no parent there are the only ones
                                            // shown at the top level, while every department is
                                            // saved.
                                            ContactDept parentDept = ContactDeptManager.findParentDept(dept, result.getData());
                                            if (parentDept == null) {
                                                deptParentList.add(dept);
                                            }
                                            // Stamping the section id is what lets deleteBySection
                                            // replace exactly this section's rows on the next
                                            // sync.
                                            dept.setSection_id(section.getId());
                                            deptList.add(dept);
                                        }
                                    }
                                    Collections.sort(deptList);
                                    Collections.sort(deptParentList);
                                    /*保存科室信息到本地*/
                                    deptDao.deleteBySection(section.getId());
                                    deptDao.insertAll(deptList);

                                    /*保存医生信息到本地*/
                                    doctorDao.deleteBySection(section.getId());
                                    List<ContactDoctor> doctorList = new ArrayList<>();
                                    doctorList.clear();
                                    // Doctors come only from each department's users list;
                                    // departments with a null list contribute none, and every
                                    // doctor is stamped with the section id.
                                    for (int index = 0; index < deptList.size(); index++) {
                                        ContactDept dept = deptList.get(index);
                                        List<ContactDoctor> users = dept.getUsers();
                                        if (users == null) continue;
                                        for (ContactDoctor doctor : users) {
                                            doctor.setSection_id(section.getId());
                                            doctorList.add(doctor);
                                        }
                                    }
                                    doctorDao.insertAll(doctorList);
                                    // deptList is no longer needed once inserted; the UI lambda
                                    // captures deptParentList instead, which is not cleared.
                                    deptList.clear();
                                    // The adapter's list changes on the main thread, with the
                                    // notify, so a layout never reads it half swapped.
                                    ThreadUtils.runOnUiThread(() -> {
                                        depts.clear();
                                        depts.addAll(deptParentList);
                                        notifyAdapterChanged();
                                    });
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    ContactSyncTime.setContactLoading(getActivity(), false);
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                deptAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    };
                    ThreadPoolUtils.getInstance().execute(runnable);
                } else {
                    int err_code = result.getCode();
                    notifyAdapterChanged();
                }
            }
        });
    }

    /**
     * Entry point for both the first load and each pull refresh. The group sync and the department
     * load run side by side, and neither waits for the other.
     */
    private void loadContacts() {
        ContactSyncTime.setContactLoading(getActivity(), true);/*用于标记通信录是否加载完成*/
        String groupTimeStamp = "";
        boolean hasData = CollectionUtils.isNotEmpty(RoomDbApp.Companion.getDatabase().getContactDoctorDao().getAll());//确保所有群都有数据，才判断更新群时间戳
        // With an empty group table the empty string is sent, so the full group list is requested
        // instead of changes since the stored team time.
        if (hasData) {
            groupTimeStamp = ContactSyncTime.getContactTeamUpdateTime(getActivity());
        }
        GroupApi apiService = ServiceProvider.getService(GroupApi.class);
        SessionResult.UserBean user = UserSession.getUserAs(User.class);
        // Without a logged-in username the method returns here, before the group request and
        // before loadLocalData.
        if (user == null || TextUtils.isEmpty(user.getUsername())) {
            return;
        }
        groupCall = apiService.getGroupUsers(user.getUsername(), groupTimeStamp);
        groupCall.enqueue(new LoadingCallback<HttpResultNew<List<Group>>>() {
            @Override
            public void onSuccess(final HttpResultNew<List<Group>> response) {
                if (response.getCode() == 0 && response.getData() != null) {
                    // The group rewrite runs on the IO pool, off the main thread, and its result
                    // is ignored.
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                        @Override
                        public Object doInBackground() throws Throwable {
                            try {
                                ContactSyncTime.saveContactTeamUpdateTime(getActivity());//更新时间
                                List<Group> groupList = response.getData();
                                if (groupList != null) {
                                    GroupDao groupDao = RoomDbApp.Companion.getDatabase().getContactDoctorDao();
                                    for (Group group : groupList) {
                                        // Each group's member usernames and names are stored as
                                        // two JSON arrays built in the same member order, so index
                                        // i in one matches index i in the other; a group without
                                        // members gets two empty arrays.
                                        List<String> userIdList = new CopyOnWriteArrayList<String>();
                                        List<String> userNameList = new CopyOnWriteArrayList<String>();
                                        if (group.getMembers() != null && group.getMembers().size() > 0) {
                                            for (ContactDoctor member : group.getMembers()) {
                                                String id = member.getUsername();
                                                userIdList.add(id);
                                                String name = member.getName();
                                                userNameList.add(name);
                                            }
                                        }
                                        group.setMemberIds(JsonUtils.toJson(userIdList));
                                        group.setMemberNames(JsonUtils.toJson(userNameList));
                                        // A group with no avatar gets the default avatar before
                                        // saving.
                                        if (TextUtils.isEmpty(group.getAvatar())) {
                                            group.setAvatar(AvatarHelper.getDefaultAvatar());
                                        }
                                    }
                                    /*清空数据*/
                                    groupDao.deleteAll();
                                    /*保存群数据*/
                                    groupDao.insertAll(groupList);
                                }
                            } catch (NullPointerException e) {
                                // The team update time was saved before processing, so it stays
                                // advanced even when this catch is reached.
                                e.printStackTrace();
                            } catch (SQLiteConstraintException e1) {
                                e1.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        public void onSuccess(Object result) {
                        }
                    });
                }
            }

            // Group sync failures are silent; departments still load because loadLocalData is
            // called regardless of this callback.
            @Override
            public void onError(TxException e) {
            }
        });
        // Runs right after the group request is queued, not after its response.
        loadLocalData();
    }

    /**
     * The section travels as a Serializable under "param1", the key that readArguments reads back.
     */
    public static ContactFragment newInstance(SectionBean section) {
        ContactFragment fragment = new ContactFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", section);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments the section stays null, and later calls that read section.getId() depend
     * on it being set.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            section = (SectionBean) args.getSerializable("param1");
        }
    }

    @Override
    public void initData() {
        // Online-state events are received here but not acted on.
        addSubscription(RxBus.getInstance().toObservable(RefreshOnlineStateEvent.class).subscribe(new EventConsumer<RefreshOnlineStateEvent>() {
            @Override
            public void call(RefreshOnlineStateEvent event) {
            }
        }));
        addSubscription(RxBus.getInstance().toObservable(EventAction.class).subscribe(new EventConsumer<EventAction>() {
            @Override
            public void call(EventAction eventAction) {
                // Only the home-tab event is handled: when position 1 is clicked while it is
                // already the current tab, the list refreshes.
                if (TextUtils.equals("EventHomeTabPos", eventAction.id)) {
                    int nowPos = eventAction.currentPos, clickPos = eventAction.clickPos;
                    if (nowPos == 1)
                        if (clickPos == nowPos) {
                            if (null != ContactFragment.this.recyclerView) {
                                ContactFragment.this.recyclerView.refresh();
                            }
                        }
                }
            }
        }));
    }

    @Override
    public void initView() {
        recyclerView = (XRecyclerView) findView(R.id.recycler_view);
        searchView = (SimpleSearchView) findView(R.id.sv_simple);
        sideBar = (SideBar) findView(R.id.rc_sidebar);
        popupText = (TextView) findView(R.id.tv_rc_popup_bg);
        loadingIndicatorView = findView(R.id.loading_indicatorview);
        // Must run before loadContacts below, which uses the section read here.
        readArguments();
        ivLeft.setVisibility(View.GONE);
        // The adapter keeps this same list instance, so later clear and addAll calls on depts
        // appear after a notify.
        depts.clear();
        deptAdapter = new DeptAdapter(depts, false);
        deptAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseAdapter baseAdapter, View view, int i) {
                ContactDept dept = depts.get(i);
                ContactMultiDeptListActivity.start(getActivity(), dept, section);
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(deptAdapter);
        recyclerView.setRefreshProgressStyle(7);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // The first load starts directly here, and refresh is called before the loading listener
        // is attached.
        loadContacts();
        recyclerView.refresh();
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            public void onRefresh() {
                // Marks pull refreshes, so onStart leaves the spinner as the only progress shown.
                refreshing = true;
                loadContacts();
            }

            public void onLoadMore() {
            }
        });
        initSearchListeners();
        sideBar.setVisibility(View.VISIBLE);
        sideBar.setIndexCharColor(getResources().getColor(R.color.colorPrimary));
        sideBar.setTextView(popupText);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.LetterChangeListener() {
            @Override
            public void onLetterChanged(String s) {
                // "@" jumps to the top. Other letters map to the first department with that
                // letter, and -1 means none, so nothing scrolls.
                if (s.equals("@"))
                    recyclerView.scrollToPosition(0);
                else {
                    int position = deptAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        // The offset of 2 skips the two rows above the department items, the
                        // pull-refresh header and the group header.
                        layoutManager.scrollToPositionWithOffset(position + 2, 0);
                    }
                }
            }
        });
        initRightIcons();
    }

    /**
     * When the network comes back, a refresh reloads groups and departments.
     */
    @Override
    public void onConnected(NetworkUtils.NetworkType type) {
        super.onConnected(type);
        if (null != recyclerView) {
            recyclerView.refresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void setTitleName(TextView tvTitleName) {
        tvTitleName.setText("通讯录");
    }
}
