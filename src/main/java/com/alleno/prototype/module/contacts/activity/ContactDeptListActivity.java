/*
 * Shows the departments of one section and lets the user open a department's doctor list, search
 * doctors by keyword and, in select mode, tick whole departments or single doctors to build a
 * selection. Launch extras set the mode: plain browsing, inviting people into an existing group,
 * creating a group chat, returning a selection to the caller, or sharing a patient message to a
 * doctor. The selection lives in selectedDoctors, which is shared by the department check handler,
 * the doctor check handler, the select-all button, the doctor-list result handler and the
 * preselection restore. The confirm button then returns that selection, adds it to a group or
 * creates a new group from it. Loading and filtering run off the main thread and hand their
 * results back through runOnUiThread or an Rx main-thread observer.
 */
package com.alleno.prototype.module.contacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rongcloud.contactcard.patient.PatientMessage;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseRxTitleActivity;
import com.alleno.prototype.module.contacts.model.ContactDept;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.module.message.activity.GroupListActivity;
import com.alleno.prototype.module.message.model.ActionEvent;
import com.alleno.prototype.module.message.model.Group;
import com.alleno.prototype.module.message.model.GroupCreateRequest;
import com.alleno.prototype.module.message.model.GroupDeleteRequest;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.prototype.room.RoomDbApp;
import com.alleno.prototype.widget.SimpleSearchView;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.ThreadPoolUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.alleno.txutils.widget.SideBar;
import com.alleno.prototype.recyclerview.DebouncedItemClickListener;
import app.adapter.BaseAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import app.contacts.adapter.DeptAdapter;
import app.contacts.adapter.SearchResultAdapter;
import app.contacts.adapter.SelectedDoctorAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.contacts.dao.ContactDao;
import app.contacts.dao.ContactDeptDao;

import app.common.AvatarHelper;
import app.common.ContactRepository;
import app.common.StringHelper;

import app.contacts.section.ContactDeptManager;

import patient.share.PatientShareDialog;

import session.UserSession;

import com.alleno.prototype.module.message.GroupRepository;
import com.alleno.prototype.module.message.GroupApi;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.ServiceProvider;
import app.network.adapter.CancelableCall;

/**
 * @desc 科室列表, 直接查询本地数据库
 */
public class ContactDeptListActivity extends BaseRxTitleActivity {

    /**
     * Views are looked up in initView, so they stay null until it runs.
     */
    XRecyclerView recyclerView;
    View          selectBar;
    TextView      confirmButton;
    RecyclerView selectRecyclerView;
    private LinearLayoutManager manager;
    private DeptAdapter deptAdapter;
    private SearchResultAdapter doctorAdapter;
    private SelectedDoctorAdapter selectedAdapter;
    /**
     * The list the department adapter shows. showDepts clears it and refills it in place, so the
     * adapter keeps the same list object.
     */
    private List<ContactDept> deptList    = new ArrayList<>();
    /**
     * Every department delivered by the loader, after filtering when enableUserIds is set. The
     * doctor check handler searches it to mark a department as fully checked.
     */
    private List<ContactDept> allDepts;           // 缓存科室关联用户数据
    SimpleSearchView          searchView;
    /**
     * Doctor queries by section, department or username all go through this DAO.
     */
    private            ContactDao     contactDao        = RoomDbApp.Companion.getDatabase().getContactDeptDao();
    private            ContactDeptDao cacheDao          = RoomDbApp.Companion.getDatabase().getMultiSearchInfoDao();
    /**
     * The running selection. setupSelectedBar creates it only in select mode, and restoreSelection
     * creates it if it is still null; outside those cases it stays null.
     */
    private ArrayList<ContactDoctor> selectedDoctors;
    /**
     * Holds the rows the doctor adapter shows while searching. When a department is opened it
     * instead holds the already-selected doctors of that department, which are passed to the
     * doctor list screen.
     */
    private ArrayList<ContactDoctor> pickedDoctors    = new ArrayList<>();
    // 记录选中科室位置
    private int                      deptPosition;
    /**
     * Added to the adapter position when the side bar scrolls, to skip the rows the list view puts
     * ahead of the adapter's items. It is 1 by default and 2 in share mode, where a group entry
     * header may be added.
     */
    private              int                                 sectionOffset     = 1;
    SideBar                                                  sideBar;
    TextView                                                 popupView;
    private              Activity                            hostActivity;
    /**
     * Set once a group has been created, so that onPause closes this screen after the team session
     * opens.
     */
    private              boolean                             finishOnPause     = false;
    private              String                              sectionId         = null;
    /**
     * A value of zero or less means no limit on how many doctors can be picked.
     */
    private              int                                 maxNumber         = -1;
    private              boolean                             singleSelect;
    ///////////////////分享/////////////////////
    private              boolean                             isSelect;
    private              boolean                             isShareTo;
    private              boolean                             isShareDoctor;
    /**
     * When true, the confirm button returns the selection to the caller through setResult instead
     * of acting on a group.
     */
    private              boolean                             forResult;        //  for back result
    private              List<String>                        selectUserIds;
    /**
     * When non-null, only doctors whose username is in this list are shown. An empty list lets
     * everyone through (see isEnabledDoctor).
     */
    private              ArrayList<String>                   enableUserIds;    // 可查看用户,重要
    /**
     * For invites this holds "id,memberCount". addUsersToGroup splits it on the comma.
     */
    private              String                              groupId;
    private              PatientMessage                      patientMessage;

    /**
     * @param groupId 群组id
     */
    public static void start(Activity activity, String groupId) {
        // A non-empty groupId makes setTitleName switch on select mode, and the confirm button
        // then invites the picked users into that group.
        Intent intent1 = new Intent(activity, ContactDeptListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        intent1.putExtras(bundle);
        activity.startActivity(intent1);
    }

    public static void start(Activity activity, boolean isSelect) {
        Intent intent1 = new Intent(activity, ContactDeptListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_select", isSelect);
        intent1.putExtras(bundle);
        activity.startActivity(intent1);
    }

    /**
     * 分享
     *
     * @param isShareDoctor 分享时不显示群组入口
     */
    public static void start(boolean isShareTo, boolean isShareDoctor, Activity activity) {
        // Share mode titles the screen "send to". isShareDoctor hides the group entry header that
        // showDepts would otherwise add.
        Intent intent = new Intent(activity, ContactDeptListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_share_to", isShareTo);
        bundle.putBoolean("is_share_doctor", isShareDoctor);
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }

    /**
     * 分享
     */
    public static void start(boolean isShareTo, Activity activity) {
        Intent intent1 = new Intent(activity, ContactDeptListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_share_to", isShareTo);
        intent1.putExtras(bundle);
        activity.startActivity(intent1);
    }

    /**
     * 选择联系人并返回结果
     */
    public static void startSelectForResult(Activity activity, int requestCode) {
        // Select mode with for_result set, so confirming returns the chosen contacts to the caller
        // under the given request code.
        Intent intent1 = new Intent(activity, ContactDeptListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_select", true);
        bundle.putBoolean("for_result", true);
        intent1.putExtras(bundle);
        activity.startActivityForResult(intent1, requestCode);
    }

    /**
     * 选择联系人并返回结果
     *
     * @param sectionId     用户角色ID
     * @param selectUserIds 已经选中的用户Id集合
     * @param singleSelect  false:多选，true:单选
     * @param maxNumber     <=0不限制， 最多可选人数
     */
    public static void contactDeptListForResult(Activity activity, int requestCode, String sectionId,
                                                final ArrayList<String> selectUserIds,
                                                boolean singleSelect, int maxNumber,
                                                final ArrayList<String> enableUserIds) {
        // select_user_ids is restored as a preselection after the departments load, and
        // enable_user_ids limits which doctors can appear.
        Intent intent1 = new Intent(activity, ContactDeptListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_select", true);
        bundle.putBoolean("for_result", true);
        bundle.putSerializable("select_user_ids", selectUserIds);
        bundle.putSerializable("enable_user_ids", enableUserIds);
        bundle.putString("section_id", sectionId);
        bundle.putBoolean("single_select", singleSelect);
        bundle.putInt("max_number", maxNumber);
        intent1.putExtras(bundle);
        activity.startActivityForResult(intent1, requestCode);
    }

    @Override
    public int getViewByXml() {
        return R.layout.fragment_contact;
    }

    @Override
    public void initData() {

    }

    /**
     * A sticky subscription, so a patient message posted before this screen registered is still
     * delivered. It is kept only in share mode, where a doctor click sends it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageSticky(PatientMessage message) {
        if (isShareTo) {
            this.patientMessage = message;
        }
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        selectBar = findViewById(R.id.rl_select_show);
        confirmButton = findViewById(R.id.tv_select_count);
        selectRecyclerView = findViewById(R.id.recycler_select_view);
        searchView = findViewById(R.id.sv_simple);
        sideBar = findViewById(R.id.rc_sidebar);
        popupView = findViewById(R.id.tv_rc_popup_bg);

        // parseIntent reads section and limit extras here. The mode flags (isSelect, isShareTo and
        // the rest) are read in setTitleName and must already be set for the branches below.
        parseIntent();
        hostActivity = this;

        if (isShareTo) {
            sectionOffset = 2;
        }

        // Department checkboxes are turned off when one pick or a maximum is enforced, because
        // ticking a whole department adds all of its users at once and would bypass that limit.
        if (singleSelect || maxNumber > 0) {
            // 单选或限制人数时科室不可勾选
            deptAdapter = new DeptAdapter(deptList, false);
        } else {
            deptAdapter = new DeptAdapter(deptList, isSelect);
        }

        // 科室点击跳医生列表
        deptAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseAdapter adapter, View view, int position) {
                selectDept(position);
            }
        });
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(deptAdapter);
        recyclerView.setRefreshProgressStyle(7);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setItemAnimator(null);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setPullRefreshEnabled(false);
        // The doctor adapter and search must exist before loadData, and the selected bar must
        // exist before bindConfirmButton reads selectedDoctors.
        setupDoctorList();
        setupSelectedBar();
        // 加载数据
        loadData();
        bindConfirmButton();
        ivLeft.setOnClickListener(v -> onBackPressed());

    }

    /**
     * Resolves the section in this order: the extra, then the current tab's id, then "1". Any
     * exception from the tab lookup is printed and leaves sectionId at whatever it held so far.
     */
    private void parseIntent() {
        String extra = getIntent().getStringExtra("section_id");
        singleSelect = getIntent().getBooleanExtra("single_select", false);
        maxNumber = getIntent().getIntExtra("max_number", -1);

        try {
            if (!TextUtils.isEmpty(extra)) {
                sectionId = extra;
            } else {
                sectionId = MessageDataEx.getCurrentTabPos().getId();
            }
            if (TextUtils.isEmpty(sectionId)) {
                sectionId = "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupDoctorList() {
        doctorAdapter = new SearchResultAdapter(pickedDoctors, isSelect);
        doctorAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseAdapter adapter, View view, int position) {
                // In share mode a click opens the share dialog for a one-to-one session with the
                // tapped doctor, instead of toggling it.
                if (isShareTo && patientMessage != null) {
                    ContactDoctor toDoctor = pickedDoctors.get(position);
                    PatientShareDialog.showShareDialog(hostActivity, patientMessage,
                            SessionTypeEnum.P2P, toDoctor.getUsername());
                } else {
                    if (isSelect) {
                        // 医生反选
                        ContactDoctor doctor = pickedDoctors.get(position);
                        // Toggles the doctor, then calls the same check listener that the
                        // adapter's checkbox uses, so both paths update the selection the same
                        // way.
                        boolean checked = !doctor.isChecked();
                        doctor.setChecked(checked);
                        // 更改科室选择结果
                        doctorAdapter.getItemCheckListener().onDoctorChecked(doctor, checked);
                        doctorAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
        doctorAdapter.setOnDoctorCheckedListener(new SearchResultAdapter.OnDoctorCheckedListener() {
            @Override
            public void onDoctorChecked(ContactDoctor doctor, boolean checked) {
                // In single-select mode exactly one doctor stays checked: the tapped one is set
                // and every other search row is cleared, and the selection is replaced by that
                // doctor.
                if (singleSelect) {
                    // 单选， 只能选择一个医生
                    for (ContactDoctor searchResult : pickedDoctors) {
                        if (doctor == searchResult) {
                            doctor.setChecked(true);
                        } else {
                            searchResult.setChecked(false);
                        }
                    }
                    doctorAdapter.notifyDataSetChanged();
                    selectedDoctors.clear();
                    selectedDoctors.add(doctor);
                    selectedAdapter.notifyDataSetChanged();
                    confirmButton.setText("确定(" + selectedDoctors.size() + ")");
                } else {
                    if (checked) {
                        // This rejects the new check once the selection has already reached
                        // maxNumber. For example, with maxNumber 3 and 3 already selected, the
                        // doctor is unchecked again and a toast shows the limit.
                        if (maxNumber > 0 && (maxNumber <= 0 || selectedDoctors.size() >= maxNumber)) {
                            doctor.setChecked(false);
                            ToastHelper2.showShortToast(String.format("最多可选择%d个", maxNumber));
                        } else {
                            if (!selectedDoctors.contains(doctor)) {
                                selectedDoctors.add(doctor);
                                // The department is looked up through the repository and then
                                // matched in allDepts by equality, so the flag is set on the
                                // object this screen holds.
                                ContactDept dept = ContactRepository.getInstance()
                                        .findDept(doctor.getDept_code());
                                ContactDept temp = allDepts.get(allDepts.indexOf(dept));
                                if (temp.getUsers() != null) {
                                    // The department is marked checked only when every one of its
                                    // loaded users is now in the selection. If its users were
                                    // never loaded, it is left unchanged.
                                    boolean isAllSelected = true;
                                    for (ContactDoctor u : temp.getUsers()) {
                                        if (!selectedDoctors.contains(u)) {
                                            isAllSelected = false;
                                            break;
                                        }
                                    }
                                    if (isAllSelected) {
                                        temp.setChecked(true);
                                    }
                                }
                            }
                        }
                    } else {
                        if (selectedDoctors.contains(doctor)) {
                            selectedDoctors.remove(doctor);
                            // Unchecking one doctor clears the check on the first checked
                            // department that has the same code, since that department is no
                            // longer fully selected.
                            for (ContactDept dept : allDepts) {
                                if (dept.isChecked() && dept.getDept_code().equals(doctor.getDept_code())) {
                                    dept.setChecked(false);
                                    break;
                                }
                            }
                        }
                    }
                    selectedAdapter.notifyDataSetChanged();
                    confirmButton.setText("确定(" + selectedDoctors.size() + ")");
                }
            }
        });

        searchView.setOnTextChangeListener(new SimpleSearchView.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
                // Search starts at three bytes in the platform's default encoding, UTF-8 on
                // Android: one Chinese character (3 bytes) or three ASCII letters. Shorter input
                // brings back the department list.
                if (!TextUtils.isEmpty(s) && s.toString().getBytes().length >= 3) {
                    sideBar.setVisibility(View.GONE);
                    // The adapter is swapped only when the department adapter is showing, so
                    // typing more letters just refreshes the rows.
                    if (!(recyclerView.getAdapter() instanceof SearchResultAdapter)) {
                        doctorAdapter.setDoctors(pickedDoctors);
                        recyclerView.setAdapter(doctorAdapter);
                    }
                    if (pickedDoctors == null) {
                        pickedDoctors = new ArrayList<>();
                    }
                    pickedDoctors.clear();
                    List<ContactDoctor> results = ContactRepository.getInstance()
                            .searchDoctorsByKeywordInDept((String) s, sectionId);
                    if (enableUserIds != null) {
                        // 数据过滤
                        results = filterDoctors(results);
                    }
                    if (results != null) {
                        pickedDoctors.addAll(results);
                        for (ContactDoctor doctor : results) {
                            // Search results are new row objects, so each one is checked by
                            // equality against the running selection to keep its checkbox state.
                            if (selectedDoctors != null && selectedDoctors.contains(doctor)) {
                                doctor.setChecked(true);
                            }
                        }
                    }
                    doctorAdapter.notifyDataSetChanged();
                } else {
                    sideBar.setVisibility(View.VISIBLE);
                    pickedDoctors.clear();
                    if (!(recyclerView.getAdapter() instanceof DeptAdapter)) {
                        deptAdapter.setDepts(deptList);
                        recyclerView.setAdapter(deptAdapter);
                    }
                    deptAdapter.notifyDataSetChanged();
                }
            }
        });

        // 绑定sidebar
        sideBar.setVisibility(View.VISIBLE);
        sideBar.setIndexCharColor(getResources().getColor(R.color.colorPrimary));
        sideBar.setTextView(popupView);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.LetterChangeListener() {
            @Override
            public void onLetterChanged(String s) {
                // "@" is the side bar's top entry and scrolls straight to the start of the list.
                if (s.equals("@")) {
                    recyclerView.scrollToPosition(0);
                    return;
                }
                // A return of -1 means no department starts with that letter, and the list does
                // not move.
                int position = deptAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position + sectionOffset, 0);
                }
            }
        });

    }

    /**
     * A null or empty allow-list admits every doctor. Otherwise the doctor's username must equal
     * one of the ids exactly.
     */
    private boolean isEnabledDoctor(ContactDoctor doctor) {
        if (enableUserIds == null || enableUserIds.size() == 0) {
            return true;
        }
        for (String id : enableUserIds) {
            if (TextUtils.equals(id, doctor.getUsername())) {
                return true;
            }
        }
        return false;
    }

    private void setupSelectedBar() {
        selectBar.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        if (isSelect) {
            // The selection list and the horizontal strip of picked doctors are created only in
            // select mode. Every other path that uses selectedDoctors assumes select mode or
            // checks it for null.
            selectedDoctors = new ArrayList<>();
            selectedAdapter = new SelectedDoctorAdapter(selectedDoctors);
            selectRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            selectRecyclerView.setAdapter(selectedAdapter);
            tvRight.setText("全选");
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The right button's label holds the toggle state. "全选" ticks every department
                    // and adds all of its users; the other label clears every department and the
                    // whole selection.
                    if (tvRight.getText().equals("全选")) {
                        tvRight.setText("取消全选");
                        if (deptList.size() == 0) {
                            return;
                        }
                        for (ContactDept dept : deptList) {
                            dept.setChecked(true);
                            // Department users are loaded lazily on first use, filtered by section
                            // and by the allow-list.
                            if (dept.getUsers() == null || dept.getUsers().size() == 0) {
                                dept.setUsers(loadDeptUsers(dept));
                            }
                            if (dept.getUsers() != null) {
                                selectedDoctors.addAll(dept.getUsers());
                            }
                        }
                    } else {
                        tvRight.setText("全选");
                        for (ContactDept dept : deptList) {
                            dept.setChecked(false);
                        }
                        selectedDoctors.clear();
                    }
                    confirmButton.setText("确定(" + selectedDoctors.size() + ")");
                    selectedAdapter.notifyDataSetChanged();
                    deptAdapter.notifyDataSetChanged();
                }
            });
            deptAdapter.setOnDeptCheckedListener(new DeptAdapter.OnDeptCheckedListener() {
                @Override
                public void onDeptChecked(ContactDept dept, boolean checked) {
                    if (dept.getUsers() == null || dept.getUsers().size() == 0) {
                        dept.setUsers(loadDeptUsers(dept));
                    }
                    if (dept.getUsers() != null) {
                        // 先移除，然后再根据情况添加
                        for (int i = selectedDoctors.size() - 1; i >= 0; i--) {
                            ContactDoctor doctor = selectedDoctors.get(i);
                            if (dept.getUsers().contains(doctor)) {
                                selectedDoctors.remove(i);
                            }
                        }
                        if (checked) {
                            selectedDoctors.addAll(dept.getUsers());
                        }
                        selectedAdapter.notifyDataSetChanged();
                        confirmButton.setText("确定(" + selectedDoctors.size() + ")");
                    }
                }
            });
        }
    }

    /**
     * 确定按钮处理
     */
    private void bindConfirmButton() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (forResult) {
                    confirmSelection();
                    return;
                }
                if (selectedDoctors.size() > 0) {
                    ArrayList<String> usernames = new ArrayList<>();
                    // The signed-in user's username is compared with the picks to keep the creator
                    // from being the only member.
                    String currentUsername = UserSession.getUserAs(User.class).getUsername();
                    if (selectedDoctors.size() == 1 && selectedDoctors.get(0)
                            .getUsername().equals(currentUsername)) {
                        // select himself
                        Toast.makeText(ContactDeptListActivity.this,
                                "请选择其他联系人", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // check self
                    for (int i = selectedDoctors.size() - 1; i >= 0; i--) {
                        if (currentUsername.equals(selectedDoctors.get(i).getUsername())) {
                            selectedDoctors.remove(i);
                            break;
                        }
                    }
                    // Slot 0 is kept for the current user's name, so picked names fill from index
                    // 1. For example, 2 picks give an array of length 3.
                    String[] names = new String[selectedDoctors.size() + 1];
                    int index_ = 0;
                    for (ContactDoctor doctor : selectedDoctors) {
                        usernames.add(doctor.getUsername());
                        names[++index_] = doctor.getName();
                    }
                    if (!TextUtils.isEmpty(groupId)) {
                        // 邀请人进群
                        addUsersToGroup(usernames);
                        return;
                    }
                    // 新建群聊
                    usernames.add(0, currentUsername);
                    names[0] = UserSession.getUserAs(User.class).getName();
                    String groupName;
                    // A group name is built from at most four names: the creator plus the first
                    // three picks. With 5 picks, names has 6 entries and only the first 4 are
                    // joined.
                    if (names.length > 4) {
                        groupName = StringHelper.join("、", Arrays.copyOf(names, 4));
                    } else {
                        groupName = StringHelper.join("、", names);
                    }
                    createGroup(groupName, usernames);
                } else {
                    Toast.makeText(ContactDeptListActivity.this, "请选择联系人", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 拉人进群
     */
    private void addUsersToGroup(final ArrayList<String> userIds) {
        GroupDeleteRequest request = new GroupDeleteRequest();
        // The group id must split into exactly two parts, id and current member count, or the
        // invite is silently dropped.
        String str[] = groupId.split(",");
        if (str.length != 2) {
            return;
        }
        int count = 0;
        try {
            count = Integer.valueOf(str[1]);
        } catch (NumberFormatException e) {
            // 解析失败时按0人处理
        }

        // The total is capped at 3000 members. For example, "abc,2990" with 11 new users gives
        // 3001, which is rejected with a toast.
        if (count + userIds.size() > 3000) {
            toast("群组人数超过上限，请重新选择");
            return;
        }

        final String gid = groupId.split(",")[0];
        request.setGroup_id(gid);
        request.setUser_ids(userIds);
        request.setUser_id(UserSession.getUserAs(User.class).getUsername());
        // The call is stored in mCall, and the callback shows any error detail or server message
        // as a toast.
        mCall = GroupRepository.addToGroup(RequestBody.create(MediaType.parse("application/json"),
                JsonUtils.toJson(request)),
                new LoadingCallback<HttpResultNew>(this) {
                    @Override
                    public void onError(TxException e) {
                        ContactDeptListActivity.this.toast(e.getDetailMessage());
                    }

                    @Override
                    public void onSuccess(HttpResultNew hrn) {
                        // Only code 0 counts as success. The screen then finishes and posts an
                        // ActionEvent carrying the bare group id.
                        if (hrn.getCode() == 0) {

                            ContactDeptListActivity.this.toast("加入成功");
                            ContactDeptListActivity.this.finish();
                            org.greenrobot.eventbus.EventBus.getDefault()
                                    .post(new ActionEvent("a113e2fe09a26502",
                                            gid));
                            return;

                        } else {
                            ContactDeptListActivity.this.toast(hrn.getMessage());

                        }
                    }
                });
    }

    private void createGroup(String groupName, final List<String> usernames) {
        GroupApi service = ServiceProvider.getService(GroupApi.class);
        GroupCreateRequest requestBody = new GroupCreateRequest(groupName, usernames);
        String apiInput = JsonUtils.toJson(requestBody);
        CancelableCall<HttpResultNew<Group>> call = service.createGroup(RequestBody.create(MediaType.parse("application/json"),
                apiInput), sectionId);
        // Registering the call lets the base activity handle it together with the screen's other
        // calls.
        addCall(call);

        call.enqueue(new LoadingCallback<HttpResultNew<Group>>(this) {
            @Override
            public void onSuccess(HttpResultNew<Group> response) {
                // Success needs code 0 and a non-null group. Anything else is passed to onError as
                // a TxException built from the response.
                if (response.getCode() == 0
                        && response.getData() != null) {
                    Group group = response.getData();
                    String avatar;
                    // A group without an avatar gets the default one before it is stored locally.
                    if (TextUtils.isEmpty(group.getAvatar())) {
                        avatar = AvatarHelper.getDefaultAvatar();
                        group.setAvatar(avatar);
                    }


                    // A failure to cache the group locally is only printed and does not stop the
                    // chat from opening.
                    try {
                        RoomDbApp.Companion.getDatabase().getContactDoctorDao().insert(group);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The flag is set before the session starts so that the resulting onPause
                    // closes this screen.
                    finishOnPause = true;
                    NimUIKit.startTeamSession(hostActivity, group.getId());
                } else {
                    onError(new TxException(response));
                }
            }

            @Override
            public void onError(TxException e) {
                ContactDeptListActivity.this.toast(e.getDetailMessage());
            }

        });
    }

    /**
     * Without an allow-list the departments are shown at once. With one, filtering runs database
     * queries for each department, so it moves to the thread pool, and showDepts switches back to
     * the UI thread.
     */
    private void loadData() {
        ContactDeptManager.DeptListCallback callback = new ContactDeptManager.DeptListCallback() {
            @Override
            public void onDeptsLoaded(List<ContactDept> depts) {
                allDepts = depts;
                if (enableUserIds != null) {
                    ThreadPoolUtils.getInstance().execute(this::filterAndShow);
                } else showDepts(allDepts);
            }

            private void filterAndShow() {
                allDepts = filterDeptsWithUsers(allDepts);
                showDepts(allDepts);
            }
        };

        ContactDeptManager.getInstance().loadDepts(this, sectionId, callback);
    }

    /**
     * Keeps only departments that have at least one allowed doctor in this section, and attaches
     * those doctors as each department's users. Null departments and departments without a code
     * are dropped.
     */
    private List<ContactDept> filterDeptsWithUsers(List<ContactDept> depts) {
        List<ContactDept> result = new ArrayList<>();
        for (ContactDept dept : depts) {
            if (dept == null || dept.getDept_code() == null) {
                continue;
            }
            List<ContactDoctor> doctors = contactDao
                    .getDoctorsInSection(sectionId, dept.getDept_code());
            if (doctors == null || doctors.size() <= 0) {
                continue;
            }
            // The loop runs backward so that removing by index does not skip elements.
            for (int index = doctors.size() - 1; index >= 0; index--) {
                ContactDoctor current = doctors.get(index);
                if (!isEnabledDoctor(current)) {
                    doctors.remove(index);
                }
            }
            if (doctors.size() <= 0) {
                continue;
            }
            dept.setUsers(doctors);
            result.add(dept);
        }
        return result;
    }

    /**
     * Filters the given list in place and returns that same list, not a copy.
     */
    private List<ContactDoctor> filterDoctors(List<ContactDoctor> doctors) {
        for (int index = doctors.size() - 1; index >= 0; index--) {
            ContactDoctor current = doctors.get(index);
            if (!isEnabledDoctor(current)) {
                doctors.remove(index);
            }
        }
        return doctors;
    }


    /**
     * A null query result stays null, so callers can tell that nothing was loaded.
     */
    private List<ContactDoctor> loadDeptUsers(ContactDept dept) {
        List<ContactDoctor> users = contactDao.getDoctorsInSection(sectionId, dept.getDept_code());
        return users == null ? null : filterDoctors(users);
    }

    private View createGroupEntryView() {
        View item = View.inflate(this, R.layout.item_contact_dept, null);
        TextView title = (TextView) item.findViewById(R.id.tv_contact_dept);
        ImageView avatarImage = (ImageView) item.findViewById(R.id.iv_header);

        avatarImage.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
        avatarImage.setImageResource(R.drawable.ic_group_tag);
        title.setText("群组");

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到分享群组选择界面
                GroupListActivity.start(hostActivity, true);
            }
        });

        return item;
    }

    /**
     * An empty section id counts the department's users across all sections; otherwise only users
     * in this section are counted.
     */
    public long getDeptUserCount(String dept_code) {
        if (TextUtils.isEmpty(sectionId)) {
            //如果sectionId为空就代表查询全部科室
            return contactDao.countByDept(dept_code);
        } else {
            return contactDao.countByDeptInSection(sectionId, dept_code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23333 is the request code selectDept uses to open the doctor list, so only that screen's
        // result is handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == 23333) {
            // 选择确定后，更新ui
            if (data != null) {
                // The doctors that were passed in for this department are unchecked and removed
                // first; the returned list then replaces them entirely.
                if (pickedDoctors.size() > 0) {
                    for (ContactDoctor doctor : pickedDoctors) {
                        doctor.setChecked(false);
                    }
                    selectedDoctors.removeAll(pickedDoctors);
                }
                pickedDoctors = data.getParcelableArrayListExtra("selected");
                // In single-select mode the returned pick is final and goes straight back to the
                // caller.
                if (singleSelect) {
                    if (pickedDoctors != null) {
                        selectedDoctors.addAll(pickedDoctors);
                        confirmSelection();
                    }
                } else {
                    if (pickedDoctors != null) {
                        for (ContactDoctor doctor : pickedDoctors) {
                            if (maxNumber <= 0) {
                                selectedDoctors.add(doctor);
                            } else if (maxNumber > 0 && selectedDoctors.size() < maxNumber) {
                                selectedDoctors.add(doctor);
                            } else {
                                ToastHelper2.showShortToast(String.format("最多可选择%d个", maxNumber));
                            }
                        }
                        // 处理科室状态
                        ContactDept dept = deptList.get(deptPosition);
                        long userCount = getDeptUserCount(dept.getDept_code());
                        if (pickedDoctors.size() < userCount) {
                            // 更新科室状态
                            dept.setChecked(false);
                            deptAdapter.notifyDataSetChanged();
                        } else if (pickedDoctors.size() == userCount) {
                            dept.setChecked(true);
                            deptAdapter.notifyDataSetChanged();
                        }
                    } else {
                        pickedDoctors = new ArrayList<>();
                    }
                    selectedAdapter.notifyDataSetChanged();
                    confirmButton.setText("确定(" + selectedDoctors.size() + ")");
                }
            }
        }
    }

    @Override
    protected void setTitleName(TextView title) {
        // The mode flags are read here from the launch extras, and initView and parseIntent's
        // caller rely on them.
        groupId = getIntent().getStringExtra("groupId");
        if (!TextUtils.isEmpty(groupId)) {
            isSelect = true;
        } else {
            isSelect = getIntent().getBooleanExtra("is_select", false);
        }
        isShareTo = getIntent().getBooleanExtra("is_share_to", false);
        isShareDoctor = getIntent().getBooleanExtra("is_share_doctor", false);
        forResult = getIntent().getBooleanExtra("for_result", false);

        selectUserIds = (List<String>) getIntent().getSerializableExtra("select_user_ids");
        enableUserIds = (ArrayList<String>) getIntent().getSerializableExtra("enable_user_ids");
        // Share mode turns on event delivery for the sticky patient message and turns the right
        // button into a cancel that clears the sticky events before closing.
        if (isShareTo) {
            setEventBusEnabled();
            title.setText("发送到");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("取消");
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(PatientMessage.class) != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
                    }
                    finish();
                }
            });
        } else {
            title.setText("科室列表");
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports a cancelled result, so a caller waiting for a result gets no
        // selection.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void confirmSelection() {

        Intent intent = new Intent();
        // The result carries the full doctor objects and, separately, their non-empty usernames.
        intent.putParcelableArrayListExtra("select_contact", selectedDoctors);
        ArrayList<String> usernames = new ArrayList<>();
        for (ContactDoctor doctor : selectedDoctors) {
            if (!TextUtils.isEmpty(doctor.getUsername())) {
                usernames.add(doctor.getUsername());
            }
        }
        intent.putStringArrayListExtra("select_contact_usernames", usernames);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    private void selectDept(int position) {
        ContactDept dept = deptList.get(position);
        List<ContactDoctor> userList = dept.getUsers();
        // Users are loaded from the department code if none are cached. Unlike the select paths,
        // this query is not limited to the section or to the allow-list.
        if (userList == null || userList.size() == 0) {
            userList = contactDao.getDoctorsByDept(dept.getDept_code());
            dept.setUsers(userList);
        }
        if (null != userList) {
            // 记录当前选择位置
            deptPosition = position;

            if (pickedDoctors == null) {
                pickedDoctors = new ArrayList<>();
            }
            // pickedDoctors 手动填充
            pickedDoctors.clear();
            // 需要把当前已经选择的医生传入，否则已经选择的医生全丢
            if (selectedDoctors != null) {
                for (ContactDoctor selected : selectedDoctors) {
                    if (userList.contains(selected)) {
                        pickedDoctors.add(selected);
                    }
                }
            }
            ContactDept selected = deptList.get(position);
            // The same department object has its cached users cleared before it is passed on, so
            // later checks load them again.
            selected.setUsers(null);
            // 进入后需要处理选中的信息
            if (isSelect) {
                ContactDoctorListActivity.startForResult(23333, hostActivity,
                        selected, pickedDoctors, true, sectionId,
                        singleSelect, maxNumber, selectedDoctors.size(), enableUserIds);
            } else if (isShareTo) {
                ContactDoctorListActivity.start(hostActivity, selected, true, sectionId);
            }
        }
    }

    /**
     * 显示科室列表
     *
     * @param list 科室列表
     */
    private void showDepts(final List<ContactDept> list) {
        // A null list leaves the screen unchanged, and the refresh is not completed.
        if (list != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    deptList.clear();
                    deptList.addAll(list);
                    // Sorting uses the departments' own ordering, which the side bar's section
                    // lookup relies on.
                    Collections.sort(deptList);
                    searchView.setVisibility(View.VISIBLE);
                    deptAdapter.notifyDataSetChanged();
                    // The preselection is restored only after the list is filled, because marking
                    // departments as checked searches deptList.
                    restoreSelection(selectUserIds);
                    if (isShareTo && !isShareDoctor) {
                        recyclerView.addSingleHeaderView(createGroupEntryView());
                    }
                    recyclerView.refreshComplete();
                }
            });
        }
    }

    private void restoreSelection(final List<String> userIds) {
        // 转换成对象
        if (userIds == null || userIds.size() == 0) {
            return;
        }
        final List<String> fullDeptCodes = new ArrayList<>();
        addSubscription(rx.Observable.just(userIds).map(new rx.functions.Func1<List<String>, List<ContactDoctor>>() {
            @Override
            public List<ContactDoctor> call(List<String> s) {
                // Runs on the IO scheduler. It loads the preselected doctors, removes duplicates
                // and groups them by department so that each department is queried once instead of
                // once per doctor.
                List<ContactDoctor> doctors = contactDao.getDoctorsByUsernames(userIds);
                List<ContactDoctor> result = ContactRepository.getInstance()
                        .removeDuplicateDoctors(doctors);
                if (result != null) {
                    // 屏蔽掉内层循环查询
                    HashMap<String, List<ContactDoctor>> deptMapping = new HashMap<>();
                    for (ContactDoctor user : result) {
                        if (deptMapping.get(user.getDept_code()) == null) {
                            deptMapping.put(user.getDept_code(), new ArrayList<ContactDoctor>());
                        }
                        deptMapping.get(user.getDept_code())
                                .add(user);
                    }
                    // 全量查询
                    for (String deptCode : deptMapping.keySet()) {
                        List<ContactDoctor> deptDoctors = contactDao
                                .getDoctorsByDept(deptCode);
                        // A department counts as fully preselected when its full doctor list
                        // matches the number of preselected doctors in it. For example, 4 of 4
                        // checks it and 3 of 4 does not.
                        if (deptDoctors != null && deptDoctors
                                .size() == deptMapping.get(deptCode)
                                .size()) {
                            // 当前科室数据要改变为选择
                            fullDeptCodes.add(deptCode);
                        }
                    }
                }
                return result;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<List<ContactDoctor>>() {
                    @Override
                    public void call(List<ContactDoctor> doctors) {
                        // On the main thread the restored doctors join the selection, and every
                        // fully preselected department found in deptList is checked.
                        if (doctors != null) {
                            if (selectedDoctors == null) {
                                selectedDoctors = new ArrayList<>();
                            }
                            selectedDoctors.addAll(doctors);
                            for (String deptCode : fullDeptCodes) {
                                int index = deptList.indexOf(ContactRepository.getInstance()
                                        .findDept(deptCode));
                                if (index != -1) {
                                    deptList.get(index)
                                            .setChecked(true);
                                }
                            }
                            selectedAdapter.notifyDataSetChanged();
                            deptAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // When a patient message is still pending, every sticky event is cleared, not only that
        // message.
        if (org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(PatientMessage.class) != null) {
            org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        }
        super.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onShareFinish(String msg) {
        // Only this exact message string closes the screen, with no transition animation.
        if ("damowang_h_hh".equals(msg)) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();    // 创建群聊后离开时关闭本界面
        if (finishOnPause) {
            finish();
        }
    }
}
