/*
 * Shows one section's team contacts as a pull-to-refresh list with a "群组" header, a letter side
 * bar and an inline search. loadContacts sends two requests. Group users are rewritten into the
 * group table on an IO thread. The section's doctors are wrapped into one department and passed to
 * handleDeptResponse, which gives each department a pinyin letter, replaces the section's
 * department and doctor rows under LOCK, then swaps deptList and items on the main thread and
 * calls updateViews. The ContactSyncTime loading flag is raised when a load starts and cleared in
 * updateViews, and search is refused while it is raised.
 */
package com.alleno.prototype.module.contacts.fragment;


import com.blankj.utilcode.util.CollectionUtils;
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
import com.alleno.txutils.util.ToastHelper2;
import com.alleno.txutils.widget.SideBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.netease.nim.uikit.business.model.SectionBean;

import app.common.AvatarHelper;
import app.common.ContactRepository;
import app.common.ContactSyncTime;
import app.contacts.dao.ContactDao;
import app.contacts.dao.ContactDeptDao;
import app.contacts.dao.GroupDao;
import app.contacts.section.ContactDeptManager;
import app.network.adapter.CancelableCall;

import contactapi.ContactApi;

import app.contacts.adapter.ContactItemAdapter;
import app.contacts.adapter.SearchResultAdapter;

import com.alleno.prototype.rxbus.EventConsumer;

import app.adapter.BaseAdapter;

import com.alleno.prototype.rxbus.RxBus;

import retrofit2.Call;

import session.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 团队
 */
public class ContactTeamFragment extends BaseTitleFragment {
    /**
     * Main list adapter built in initView over items. It stays null before that, which is why
     * notifyAdapterChanged checks it.
     */
    private ContactItemAdapter contactAdapter;
    /**
     * Adapter over searchResults. It replaces contactAdapter on the recycler view only while the
     * search text is at least 3 bytes long.
     */
    private SearchResultAdapter searchAdapter;
    /**
     * Top-level departments. The code-0 path fills it with the departments that have no parent in
     * the response; the 304 path fills it with every stored department of the section.
     */
    private List<ContactDept> deptList = new ArrayList<>();
    /**
     * Static, so it is shared by every instance. It keeps the delete-then-insert table rewrite in
     * handleDeptResponse from interleaving with the 304 path reading the same tables.
     */
    private static final Object LOCK = new Object();
    /**
     * Room DAO for ContactDoctor rows, keyed by section and dept_code.
     */
    private ContactDao doctorDao = RoomDbApp.Companion.getDatabase().getContactDeptDao();
    /**
     * Room DAO for ContactDept rows, keyed by section.
     */
    private ContactDeptDao deptDao = RoomDbApp.Companion.getDatabase().getMultiSearchInfoDao();
    /**
     * Passed to searchAdapter by reference, so it is always cleared and refilled in place and
     * never reassigned.
     */
    private CopyOnWriteArrayList<ContactDoctor> searchResults = new CopyOnWriteArrayList<>();
    private CancelableCall groupCall;

    /**
     * Section read from the "param1" argument. Its id scopes every request, query and delete here,
     * so readArguments must run before loadContacts.
     */
    private SectionBean section;
    /**
     * Set true by pull-to-refresh. onStart then skips the full-screen loading indicator.
     */
    private boolean refreshing = false;
    private LinearLayoutManager layoutManager;
    /**
     * Row list shared by reference with contactAdapter. The click handler indexes into it by
     * adapter position, so it may only change together with a notify.
     */
    private List<Object> items = new ArrayList<>();

    public ContactTeamFragment() {
    }

    /**
     * Bound in initView through findView; null until then, hence the null checks in callbacks.
     */
    XRecyclerView recyclerView;
    SimpleSearchView searchView;
    SideBar sideBar;
    TextView popupText;
    View loadingIndicatorView;

    /**
     * Stores the section as a Serializable under "param1", the key readArguments reads back.
     */
    public static ContactTeamFragment newInstance(SectionBean section) {
        ContactTeamFragment fragment = new ContactTeamFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", section);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves section unchanged when no arguments were set.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            section = (SectionBean) args.getSerializable("param1");
        }
    }

    @Override
    protected void setTitleName(TextView tvTitle) {
        tvTitle.setText("通讯录");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

    private void notifyAdapterChanged() {
        if (contactAdapter == null) {
            return;
        }
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // 刷新通讯录在线状态图标
        addSubscription(RxBus.getInstance().toObservable(RefreshOnlineStateEvent.class)
                .subscribe(new EventConsumer<RefreshOnlineStateEvent>() {
                    @Override
                    public void call(RefreshOnlineStateEvent event) {
                        notifyAdapterChanged();
                    }
                }));
        addSubscription(RxBus.getInstance().toObservable(EventAction.class)
                .subscribe(new EventConsumer<EventAction>() {
                    @Override
                    public void call(EventAction eventAction) {
                        // Reloads only on a repeat tap of tab 1 while that tab is already shown.
                        // For example, current 1 and click 1 refreshes, but current 0 and click 1
                        // does nothing.
                        if (TextUtils.equals("EventHomeTabPos", eventAction.id)) {
                            int currentPos = eventAction.currentPos;
                            int clickPos = eventAction.clickPos;
                            if (currentPos == 1 && clickPos == currentPos && recyclerView != null) {
                                recyclerView.refresh();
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
        // Must come before loadContacts below, which dereferences section.
        readArguments();
        ivLeft.setVisibility(View.GONE);
        // The fields can outlive a destroyed view, so the lists are emptied before a new adapter
        // is built over items.
        deptList.clear();
        items.clear();
        contactAdapter = new ContactItemAdapter(items, false, true);
        contactAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseAdapter adapter, View view, int position) {
                // A ContactDept row opens the department list for this section, and a
                // ContactDoctor row opens that contact. Any other row type is ignored.
                Object object = items.get(position);
                if (object != null) {
                    if (object instanceof ContactDept) {
                        ContactDept dept = (ContactDept) object;
                        ContactMultiDeptListActivity.start(getActivity(), dept, section);
                    } else if (object instanceof ContactDoctor) {
                        ContactDoctor infoBean = (ContactDoctor) object;
                        ContactInfoActivity.start(getActivity(), infoBean);
                    }
                }
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(contactAdapter);
        recyclerView.setRefreshProgressStyle(7);
        // The whole section arrives in one response, so paging is off and onLoadMore does nothing.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        // The first load is started directly; the listener registered below only covers later
        // refreshes and marks them as refreshing.
        loadContacts();
        // 每次进入通讯录，刷新一次列表
        recyclerView.refresh();
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                loadContacts();
            }

            @Override
            public void onLoadMore() {
            }
        });

        initSearch();

        sideBar.setIndexCharColor(getResources().getColor(R.color.colorPrimary));
        sideBar.setTextView(popupText);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.LetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                // "@" jumps to the top. Any other letter finds the adapter's first row for that
                // character, and -1 means no such row. The +2 skips the refresh header and the
                // group header that XRecyclerView puts before adapter rows, so a letter whose
                // first row is at adapter position 5 scrolls list position 7 to the top.
                if (letter.equals("@")) {
                    recyclerView.scrollToPosition(0);
                    return;
                }
                int position = contactAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position + 2, 0);
                }
            }
        });

        initTopButtons();
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        super.onConnected(networkType);
        if (recyclerView != null) {
            recyclerView.refresh();
        }
    }

    private void updateViews() {
        // Clears the loading flag before the attachment check, so search is unblocked even when
        // the fragment has already gone.
        ContactSyncTime.setContactLoading(getActivity(), false);
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // The view work runs on the UI thread because handleDeptResponse can reach here from a
        // background path. It re-enables pull refresh, hides the indicator and redraws the list.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingIndicatorView != null) {
                    if (recyclerView != null) {
                        recyclerView.setPullRefreshEnabled(true);
                    }
                    loadingIndicatorView.setVisibility(View.GONE);
                }
                if (contactAdapter != null) {
                    contactAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @NonNull
    private View createGroupHeaderView() {
        if (!isAdded()) {
            return null;
        }
        View headerView = View.inflate(getActivity(), R.layout.item_contact_dept, null);
        TextView groupText = headerView.findViewById(R.id.tv_contact_dept);
        ImageView headerImg = headerView.findViewById(R.id.iv_header);
        headerImg.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        headerImg.setImageResource(R.drawable.ic_group_tag);
        groupText.setText("群组");
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), GroupListActivity.class));
            }
        });
        return headerView;
    }

    private void handleDeptResponse(final HttpResultNew<List<ContactDept>> result) {
        // Code 0 with data: the section tables are rebuilt from the response on an IO thread. Code
        // 304: the lists are rebuilt from the database on the calling thread. Any other code
        // changes nothing.
        if (result.getCode() == 0 && result.getData() != null) {
            ThreadUtils.SimpleTask<Object> task = new ThreadUtils.SimpleTask<Object>() {
                @Override
                public Object doInBackground() throws Throwable {
                    synchronized (LOCK) {
                        try {
                            ContactSyncTime.saveContactUpdateTime(getActivity()); // 通讯录更新时间
                            List<ContactDept> allDepts = new ArrayList<>();
                            List<ContactDept> groups = new ArrayList<>();
                            if (result.getData() != null) {
                                for (ContactDept dept : result.getData()) {
                                    String pinyin;
                                    // Letter rule: the first pinyin character in upper case if it
                                    // is A–Z, otherwise "#". A name whose pinyin starts with
                                    // "zhang" gets "Z"; null or empty pinyin, or pinyin starting
                                    // with a digit, gets "#".
                                    String firstLetter = "#";
                                    String name = dept.getDept_name();
                                    pinyin = PinyinHelper.getInstance().toPinyin(name);
                                    if (null != pinyin) {
                                        if (pinyin.length() > 0) {
                                            firstLetter = pinyin.substring(0, 1).toUpperCase();
                                        }
                                        dept.setPinyin(pinyin);
                                    }
                                    if (firstLetter.matches("[A-Z]")) {
                                        dept.setLetter(firstLetter.toUpperCase());
                                    } else {
                                        dept.setLetter("#");
                                    }
                                    // A department without a parent in the same response counts as
                                    // top-level and later fills deptList.
                                    ContactDept parent = ContactDeptManager.findParentDept(dept, result.getData());
                                    if (parent == null) {
                                        groups.add(dept);
                                    }
                                    // Stamping the section id lets deleteBySection replace only
                                    // this section's rows.
                                    dept.setSection_id(section.getId());
                                    allDepts.add(dept);
                                }
                            }
                            // Sorting uses ContactDept's own ordering.
                            Collections.sort(allDepts);
                            Collections.sort(groups);

                            // Departments and doctors are deleted and re-inserted while LOCK is
                            // held, so the 304 path never reads a half-replaced table.
                            deptDao.deleteBySection(section.getId());
                            deptDao.insertAll(allDepts);
                            doctorDao.deleteBySection(section.getId());
                            List<ContactDoctor> contacts = new ArrayList<>();
                            contacts.clear();

                            // Each doctor is tagged with its department's section id and
                            // dept_code, the keys getDoctorsByDept queries by. Departments with
                            // null users add nothing.
                            for (int i = 0; i < allDepts.size(); i++) {
                                ContactDept dept = allDepts.get(i);
                                List<ContactDoctor> doctors = dept.getUsers();
                                if (doctors == null) {
                                    continue;
                                }
                                for (ContactDoctor doctor : doctors) {
                                    doctor.setSection_id(dept.getSection_id());
                                    doctor.setDept_code(dept.getDept_code());
                                    contacts.add(doctor);
                                }
                            }

                            doctorDao.insertAll(contacts);
                            // allDepts is only needed for the insert; groups and contacts stay
                            // alive for the UI swap.
                            allDepts.clear();
                            // The adapter's lists change on the main thread, with the notify, so a
                            // layout never reads them half swapped.
                            ThreadUtils.runOnUiThread(() -> {
                                deptList.clear();
                                deptList.addAll(groups);
                                items.clear();
                                items.addAll(contacts);
                                updateViews();
                            });
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                }

                // Redraws only while the hosting activity exists and is not finishing.
                @Override
                public void onSuccess(Object o) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        contactAdapter.notifyDataSetChanged();
                    }
                }
            };

            ThreadUtils.executeByIo(task);
        } else if (result.getCode() == 304) { // 刷新loading
            synchronized (LOCK) {
                deptList.clear();
                items.clear();
                List<ContactDept> dbDepts = deptDao.getDeptsBySection(section.getId());
                if (null != dbDepts) {
                    Collections.sort(dbDepts);
                    deptList.addAll(dbDepts);
                }

                // 初始化items数据
                if (dbDepts != null && dbDepts.size() > 0) {
                    ContactDept dept = dbDepts.get(0);
                    List<ContactDoctor> doctors = doctorDao.getDoctorsByDept(section.getId(), dept.getDept_code());
                    items.addAll(doctors);
                    // items already holds its own copies of the references, so clearing the DAO's
                    // list leaves the rows intact.
                    doctors.clear();
                }
                updateViews();
            }
        }
    }

    private void initTopButtons() {
        // The tag records which drawable the button shows.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setTag(R.mipmap.ic_search_white_q);
        ivRight.setImageResource(R.mipmap.ic_search_white_q);

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search is refused with a toast while a contact load is still running.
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
            public void onClick(View view) {
                // The add-menu popup is anchored to ivRight, not to the button that was tapped.
                new AddMenuPopup(getActivity()).showPopupWindow(ivRight);
            }
        });
    }

    private void initSearch() {
        // Results open the contact at the tapped index of searchResults, the same list the adapter
        // shows.
        searchAdapter = new SearchResultAdapter(searchResults, false);
        searchAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseAdapter adapter, View view, int position) {
                ContactInfoActivity.start(getActivity(), searchResults.get(position));
            }
        });
        searchView.setOnTextChangeListener(new SimpleSearchView.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
                // Non-empty text typed during a load shows a toast and leaves the list as it is.
                // Clearing the text is still allowed.
                if (!TextUtils.isEmpty(s) && ContactSyncTime.isContactLoading(getActivity())) {
                    showToast("通讯录尚未加载完成，请稍后");
                    return;
                }
                if (recyclerView == null) {
                    return;
                }
                // Texts shorter than 3 bytes in the default charset show the normal list. With
                // UTF-8, "ab" (2 bytes) stays on the contact list, while one Chinese character (3
                // bytes) starts a search.
                if (TextUtils.isEmpty(s) || s.toString().getBytes().length < 3) {
                    recyclerView.addSingleHeaderView(createGroupHeaderView());
                    sideBar.setVisibility(View.VISIBLE);
                    searchResults.clear();
                    // The adapter is swapped only when it differs, so pull refresh is re-enabled
                    // only when the list leaves search mode.
                    if (!(recyclerView.getAdapter() instanceof ContactItemAdapter)) {
                        recyclerView.setAdapter(contactAdapter);
                        recyclerView.setPullRefreshEnabled(true);

                    }
                } else {
                    sideBar.setVisibility(View.GONE);
                    recyclerView.removeAllHeaderView();
                    if (!(recyclerView.getAdapter() instanceof SearchResultAdapter)) {
                        recyclerView.setAdapter(searchAdapter);
                        recyclerView.setPullRefreshEnabled(false);
                    }
                    searchResults.clear();
                    // The search is limited to this section's id. A null result leaves the list
                    // empty before the notify.
                    List<ContactDoctor> results = ContactRepository.getInstance().searchDoctorsByKeywordInDept((String)s, section.getId());
                    if (null != results) {
                        searchResults.addAll(results);
                    }
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void loadContacts() {
        // Raises the loading flag that search checks. updateViews is the only place here that
        // lowers it.
        ContactSyncTime.setContactLoading(getActivity(), true);
        ContactSyncTime.getContactUpdateTime(getActivity());
        // An empty time asks for all groups. The saved team time is sent only when the group table
        // already has rows, which makes the fetch incremental.
        String lastGroupTime = "";
        if (CollectionUtils.isNotEmpty(RoomDbApp.Companion.getDatabase().getContactDoctorDao().getAll())) {
            lastGroupTime = ContactSyncTime.getContactTeamUpdateTime(getActivity());
        }

        GroupApi groupApi = ServiceProvider.getService(GroupApi.class);
        SessionResult.UserBean response = UserSession.getUserAs(User.class);
        // Without a logged-in username, neither request is sent.
        if (response == null || TextUtils.isEmpty(response.getUsername())) {
            return;
        }
        groupCall = groupApi.getGroupUsers(response.getUsername(), lastGroupTime);
        groupCall.enqueue(new LoadingCallback<HttpResultNew<List<Group>>>() {
            @Override
            public void onSuccess(HttpResultNew<List<Group>> result) {
                // Only code 0 with data is stored. Other codes and onError leave the group table
                // untouched.
                if (result.getCode() == 0 && result.getData() != null) {
                    ThreadUtils.SimpleTask<Object> task = new ThreadUtils.SimpleTask<Object>() {
                        @Override
                        public Object doInBackground() throws Throwable {
                            try {
                                // The team update time is saved before the rows are written, so
                                // the next load asks only for newer groups.
                                ContactSyncTime.saveContactTeamUpdateTime(getActivity()); // 群组数据更新时间
                                List<Group> saveGroup = result.getData();
                                if (saveGroup != null) {
                                    GroupDao groupDao = RoomDbApp.Companion.getDatabase().getContactDoctorDao();
                                    for (Group group : saveGroup) {
                                        // Members are flattened into two JSON string arrays in the
                                        // same order. For example, one member with username u1 and
                                        // name A gives memberIds ["u1"] and memberNames ["A"]. A
                                        // group with no members gets empty arrays.
                                        CopyOnWriteArrayList<String> memberIds = new CopyOnWriteArrayList<>();
                                        CopyOnWriteArrayList<String> memberNames = new CopyOnWriteArrayList<>();
                                        if (group.getMembers() != null && group.getMembers().size() > 0) {
                                            for (int i1 = 0; i1 < group.getMembers().size(); i1++) {
                                                ContactDoctor doctor = group.getMembers().get(i1);
                                                memberIds.add(doctor.getUsername());
                                                memberNames.add(doctor.getName());
                                            }
                                        }
                                        group.setMemberIds(JsonUtils.toJson(memberIds));
                                        group.setMemberNames(JsonUtils.toJson(memberNames));
                                        if (TextUtils.isEmpty(group.getAvatar())) {
                                            group.setAvatar(AvatarHelper.getDefaultAvatar());
                                        }
                                    }
                                    // Every group row is replaced with this response; no merge is
                                    // done.
                                    groupDao.deleteAll();
                                    groupDao.insertAll(saveGroup);
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (SQLiteConstraintException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        public void onSuccess(Object o) {

                        }
                    };
                    ThreadUtils.executeByIo(task);
                }
            }

            @Override
            public void onError(TxException e) {

            }
        });

        // 获取科室信息
        ContactApi systemApi = ServiceProvider.getService(ContactApi.class);
        List<ContactDept> dbDepts = deptDao.getAll();
        if (null != dbDepts) {
            dbDepts.size();
        }

        // Fetches the section's doctors. A successful response is turned into department form so
        // it can share handleDeptResponse with department data.
        request = systemApi.getSectionDoctors(section.getId());
        request.enqueue(new LoadingCallback<HttpResultNew<List<ContactDoctor>>>() {
            @Override
            public void onStart(Call<HttpResultNew<List<ContactDoctor>>> call) {
                super.onStart(call);
                if (!refreshing) {
                    if (recyclerView != null) {
                        recyclerView.setPullRefreshEnabled(false);
                    }
                    if (loadingIndicatorView != null) {
                        loadingIndicatorView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (ContactTeamFragment.this != null && recyclerView != null) {
                    recyclerView.refreshComplete();
                    recyclerView.removeAllHeaderView();
                    View headerView = createGroupHeaderView();
                    recyclerView.addSingleHeaderView(headerView);
                }
                updateViews();
            }

            // Shows the error text, empties the list data and rebuilds the header before
            // redrawing. onSuccess also routes non-zero codes here.
            @Override
            public void onError(TxException e) {
                ToastHelper2.showShortToast(e.getDetailMessage());
                if (ContactTeamFragment.this != null && recyclerView != null) {
                    items.clear();
                    deptList.clear();
                    recyclerView.refreshComplete();
                    recyclerView.removeAllHeaderView();
                    View headerView = createGroupHeaderView();
                    recyclerView.addSingleHeaderView(headerView);
                }
                contactAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(HttpResultNew<List<ContactDoctor>> result) {
                if (result.getCode() == 0) {
                    List<ContactDoctor> doctors = result.getData();

                    // Builds one department from the response: code and id are "1111" followed by
                    // the section id (section 42 gives "111142"), its name is the section's name,
                    // and its users are the returned doctors.
                    ContactDept dept = new ContactDept();
                    dept.setDept_code("1111" + section.getId());
                    dept.setDept_id("1111" + section.getId());
                    dept.setDept_name(section.getName());
                    dept.setUsers(doctors);

                    List<ContactDept> deptResultList = new ArrayList<>();
                    deptResultList.clear();
                    deptResultList.add(dept);
                    // This local variable shares the field's name, so the field deptList is not
                    // touched here. The result keeps code 0, which sends it down the rebuild path
                    // of handleDeptResponse.
                    HttpResultNew<List<ContactDept>> deptList = new HttpResultNew<>();
                    deptList.setCode(result.getCode());
                    deptList.setData(deptResultList);
                    handleDeptResponse(deptList);
                } else {
                    onError(new TxException(result.getMessage()));
                }
            }
        });
    }
}
