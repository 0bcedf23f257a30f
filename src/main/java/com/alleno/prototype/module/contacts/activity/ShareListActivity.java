/*
 * Lists the current section's departments below a fixed group row, and in share mode forwards a
 * patient card to a chosen doctor or group. initView binds the views, sets up two adapters and the
 * listeners, then loads departments from the local database on a worker thread. Typing in the
 * search box swaps the list for a doctor search adapter, and clearing the box restores the
 * department list. setTitleName reads the intent flags. In share mode the sticky PatientMessage
 * from EventBus is kept, so tapping a search hit opens PatientShareDialog for that target.
 */
package com.alleno.prototype.module.contacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rongcloud.contactcard.patient.PatientMessage;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseRxTitleActivity;
import com.alleno.prototype.module.contacts.model.ContactDept;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.module.contacts.model.ShareTalkItem;
import com.alleno.prototype.module.message.activity.GroupListActivity;
import com.alleno.prototype.recyclerview.DebouncedItemClickListener;
import com.alleno.prototype.room.RoomDbApp;
import com.alleno.prototype.widget.LoadingDialog;
import com.alleno.prototype.widget.SimpleSearchView;
import com.alleno.txutils.widget.SideBar;
import com.netease.nim.uikit.business.model.SectionBean;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import app.search.adapter.SearchResultAdapter;

import app.contacts.adapter.ContactDeptAdapter;
import app.contacts.adapter.GroupAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.contacts.dao.ContactDao;
import app.contacts.dao.ContactDeptDao;
import app.contacts.dao.GroupDao;
import app.common.ContactRepository;
import app.adapter.BaseAdapter;
import patient.share.PatientShareDialog;

public class ShareListActivity extends BaseRxTitleActivity {
    View selectShowView;
    TextView selectCountView;
    RecyclerView selectRecyclerView;
    SimpleSearchView searchView;
    SideBar sideBar;
    TextView sectionPopupView;
    RecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager;

    private boolean selectMode;
    private String groupId;
    private List<ContactDept> deptList = new ArrayList<>();
    private List<ContactDept> loadedDepts;

    private Activity hostActivity;
    private Items displayItems;
    private MultiTypeAdapter multiTypeAdapter;
    private ContactDeptAdapter deptAdapter;
    private GroupDao roomDb;
    private SearchResultAdapter searchResultAdapter;
    /**
     * In loadData, contactDao supplies doctors by department code and deptDao supplies departments
     * by section id.
     */
    private ContactDao contactDao = RoomDbApp.Companion.getDatabase().getContactDeptDao();
    private ContactDeptDao deptDao = RoomDbApp.Companion.getDatabase().getMultiSearchInfoDao();
    private boolean isShareTo;
    /**
     * Row 0 of displayItems is the group entry, so each department sits one row below its index in
     * deptList. For example, deptList index 0 is shown at row 1.
     */
    private int sectionIndexOffset = 1;
    private PatientMessage patientMessage;

    /**
     * This list holds the current search hits and is the same list object searchResultAdapter was
     * built with. Clearing or filling it changes what that adapter shows after a notify.
     */
    private List<ShareTalkItem> selectedTalkItems = new ArrayList<>();


    @Override
    public int getViewByXml() {
        return R.layout.activity_share_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        hostActivity = this;

        recyclerView = findViewById(R.id.recycler_view);

        selectShowView = findViewById(R.id.rl_select_show);
        selectCountView = findViewById(R.id.tv_select_count);
        selectRecyclerView = findViewById(R.id.recycler_select_view);

        searchView = findViewById(R.id.sv_simple);
        sideBar = findViewById(R.id.rc_sidebar);
        sectionPopupView = findViewById(R.id.tv_rc_popup_bg);

        roomDb = RoomDbApp.Companion.getDatabase().getContactDoctorDao();


        initAdapters();
        initListeners();

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(multiTypeAdapter);
        recyclerView.setItemAnimator(null);


        LoadingDialog loadingDialog = new LoadingDialog.Builder(ShareListActivity.this).create();
        loadingDialog.show();

        // loadData reads the database off the main thread and fills displayItems and deptList on
        // the UI thread. The adapter is notified only afterwards, on the UI thread, and the
        // loading dialog is closed in the same step.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadData();
                // loadData posts its runnable to the main thread queue before this one is posted.
                // The items are therefore added before notifyDataSetChanged runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (multiTypeAdapter != null) {
                            multiTypeAdapter.notifyDataSetChanged();
                        }
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });

            }
        }).start();
    }

    private void initAdapters() {
        displayItems = new Items();
        multiTypeAdapter = new MultiTypeAdapter(displayItems);
        deptAdapter = new ContactDeptAdapter(deptList);
        // Items are matched to binders by class. ContactDept rows use deptAdapter, and the single
        // String row uses groupAdapter, whose click opens GroupListActivity.
        multiTypeAdapter.register(ContactDept.class, deptAdapter);
        GroupAdapter groupAdapter = new GroupAdapter();
        groupAdapter.setListener(new GroupAdapter.GroupClickListener() {
            @Override
            public void onClick(View view) {
                GroupListActivity.start(hostActivity, true);
            }
        });
        multiTypeAdapter.register(String.class, groupAdapter);
    }

    private void initListeners() {
        searchResultAdapter = new SearchResultAdapter(selectedTalkItems);
        searchResultAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            protected void onNoDoubleClick(BaseAdapter adapter, View view, int position) {
                //转发患者信息
                if (isShareTo) {
                    if (patientMessage == null) {
                        return;
                    }
                    ShareTalkItem item = selectedTalkItems.get(position);
                    if ("group".equals(item.getType())) {
                        PatientShareDialog.showShareDialog(hostActivity, patientMessage, SessionTypeEnum.Team, item.getTargetId());
                    } else if ("private".equals(item.getType())) {

                        PatientShareDialog.showShareDialog(hostActivity, patientMessage, SessionTypeEnum.P2P, item.getTargetId());

                    }
                }
            }
        });
        searchView.setOnTextChangeListener(new SimpleSearchView.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence text) {
                // Length is counted in bytes of the default charset, which is UTF-8 on Android.
                // One Chinese character (3 bytes) or three Latin letters start a search. Two
                // letters do not, and the department list is shown instead.
                if (!TextUtils.isEmpty(text) && text.toString().getBytes().length >= 3) {
                    selectedTalkItems.clear();
                    sideBar.setVisibility(View.GONE);
                    if (!(recyclerView.getAdapter() instanceof SearchResultAdapter)) {
                        recyclerView.setAdapter(searchResultAdapter);
                    }
                    // The search covers only the current tab's section. The side bar is hidden
                    // because its letters index the department list only.
                    SectionBean currentBean = MessageDataEx.getCurrentTabPos();
                    List<ContactDoctor> doctors = ContactRepository.getInstance().searchDoctorsByKeywordInDept((String) text, currentBean.getId());
                    if (doctors != null && doctors.size() > 0) {
                        for (int i = 0; i < doctors.size(); i++) {
                            ContactDoctor doctor = doctors.get(i);
                            selectedTalkItems.add(new ShareTalkItem().
                                    setShowIndex(i == 0)
                                    .setAvatar(doctor.getBitmapAvatar())
                                    .setName(doctor.getName())
                                    .setTargetId(doctor.getUsername())
                                    .setType("private")
                                    .setEmployee_id(doctor.getEmployee_id())
                                    .setDept_name(doctor.getDept_name())
                            );
                        }
                    }
                    searchResultAdapter.notifyDataSetChanged();
                } else {
                    sideBar.setVisibility(View.VISIBLE);
                    selectedTalkItems.clear();
                    if (!(recyclerView.getAdapter() instanceof MultiTypeAdapter)) {
                        recyclerView.setAdapter(multiTypeAdapter);
                    }
                }
            }

        });

        sideBar.setVisibility(View.VISIBLE);
        sideBar.setIndexCharColor(getResources().getColor(R.color.colorPrimary));
        // While a letter is being touched, the side bar shows it in sectionPopupView.
        sideBar.setTextView(sectionPopupView);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.LetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                //该字母首次出现的位置
                if (letter.equals("@")) {
                    recyclerView.scrollToPosition(0);
                    return;
                }
                int position = deptAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    linearLayoutManager.scrollToPositionWithOffset(position + sectionIndexOffset, 0);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onDestroy() {
        // removeAllStickyEvents clears every sticky event type, not only PatientMessage. It is
        // called here only when a PatientMessage is present.
        if (EventBus.getDefault().getStickyEvent(PatientMessage.class) != null) {
            EventBus.getDefault().removeAllStickyEvents();
        }
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageSticky(PatientMessage patientMessage) {

        // Outside share mode the message is dropped. isShareTo therefore has to be set in
        // setTitleName before the sticky event is delivered.
        if (isShareTo) {
            this.patientMessage = patientMessage;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareFinish(String key) {
        // Only this exact key (the card was sent) closes the screen, with RESULT_OK for a page
        // that waits for it. The zero transition ids remove the exit animation.
        if ("damowang_h_hh".equals(key)) {
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void setTitleName(TextView tvTitle) {
        groupId = getIntent().getStringExtra("groupId");
        // Select mode is on when a group id was passed or is_select is true. The three start
        // methods set groupId, is_select and is_share_to respectively.
        selectMode = !TextUtils.isEmpty(groupId) || getIntent().getBooleanExtra("is_select", false);
        isShareTo = getIntent().getBooleanExtra("is_share_to", false);
        if (isShareTo) {
            setupShareHeader(tvTitle);
        } else {
            tvTitle.setText("科室列表");
        }
    }

    private void setupShareHeader(TextView tvTitle) {

        setEventBusEnabled();

        tvTitle.setText("发送到");

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("取消");
        // Cancel clears a pending PatientMessage the same way onDestroy does, then closes without
        // setting a result.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EventBus.getDefault().getStickyEvent(PatientMessage.class) != null) {
                    EventBus.getDefault().removeAllStickyEvents();
                }
                finish();
            }
        });
    }

    public static void start(Activity context, boolean isSelect) {
        Intent intent = new Intent(context, ShareListActivity.class);
        intent.putExtra("is_select", isSelect);
        context.startActivity(intent);
    }

    private void loadData() {

        // sortedDepts is built off the main thread. It is handed to deptList only inside the
        // posted runnable, so the adapters' lists change only on the UI thread.
        final List<ContactDept> sortedDepts = new ArrayList<>();

        SectionBean currentTabPos = MessageDataEx.getCurrentTabPos();
        // With no current tab nothing is loaded, and the list still gets its group row.
        if (currentTabPos != null) {
            String sectionId = currentTabPos.getId();
            loadedDepts = deptDao.getBySectionId(sectionId);
            if (loadedDepts != null) {
                for (int i = 0; i < loadedDepts.size(); i++) {
                    ContactDept dept = loadedDepts.get(i);
                    List deptUsers = dept.getUsers();
                    // A department with no embedded users falls back to the doctors stored under
                    // its dept code. For example, null users with two matching doctors keeps the
                    // department, while no matches drops it.
                    if (deptUsers == null || deptUsers.size() < 1) {
                        String deptCode = dept.getDept_code();
                        List<ContactDoctor> deptDoctors = contactDao.getByDeptCode(deptCode);
                        deptUsers = new ArrayList<>();
                        deptUsers.addAll(deptDoctors);
                    }
                    if (deptUsers.size() > 0) {
                        sortedDepts.add(dept);
                    }
                }
                // Sorting uses ContactDept's natural ordering. deptList is given this order, and
                // deptAdapter was built with that list object, so its letter positions follow it.
                Collections.sort(sortedDepts);
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call appends to displayItems. loadData runs once, from initView, so the
                // group row appears once.
                displayItems.add("群组");
                deptList.clear();
                deptList.addAll(sortedDepts);
                displayItems.addAll(deptList);
            }
        });
    }

    public static void start(boolean isShareTo, Activity activity) {
        Intent intent = new Intent(activity, ShareListActivity.class);
        intent.putExtra("is_share_to", isShareTo);
        activity.startActivity(intent);
    }

    public static void start(Activity context, String groupId) {
        Intent intent = new Intent(context, ShareListActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }


}
