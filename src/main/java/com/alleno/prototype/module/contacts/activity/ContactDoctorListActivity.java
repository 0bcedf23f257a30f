/*
 * Lists the doctors of one department, taken from the Room database or from a JSON cache file. The
 * screen runs in one of three modes, set by intent extras. In browse mode a tap opens a doctor's
 * profile. In share mode a tap sends a sticky PatientMessage, received over EventBus, to that
 * doctor. In select mode the screen keeps single or multi selection and returns the chosen doctors
 * as the activity result. doctorList is what the adapter shows, and the search box rebuilds it
 * from loadedDoctorCopy. Both lists hold the same ContactDoctor objects, so checked flags survive
 * filtering. setTitleName reads the mode extras, and initView must build contactAdapter before
 * setupSelectMode, which registers a listener on it.
 */
package com.alleno.prototype.module.contacts.activity;


import com.blankj.utilcode.util.FileIOUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rongcloud.contactcard.patient.PatientMessage;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.module.contacts.model.ContactDept;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.recyclerview.DebouncedItemClickListener;
import com.alleno.prototype.room.RoomDbApp;
import com.alleno.prototype.widget.SimpleSearchView;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.MediaFileUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import app.common.ContactRepository;
import app.common.KeyboardHelper;
import app.contacts.dao.ContactDao;
import patient.share.PatientShareDialog;

import app.contacts.adapter.SearchResultAdapter;
import app.contacts.adapter.SelectedDoctorAdapter;

import app.adapter.BaseAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one department's doctors for browsing, sharing or selection, and returns a selection
 * through setResult.
 */
public class ContactDoctorListActivity extends BaseTitleActivity implements SearchResultAdapter.ContactClickListener {


    /**
     * These views are looked up in initView, and everything that touches them runs after that.
     */
    XRecyclerView recyclerView;
    View selectShowView;
    TextView selectCountText;
    RecyclerView selectRecyclerView;
    SimpleSearchView searchView;

    /**
     * Set from the "dept" extra in setTitleName, then passed to loadDoctors. Its dept code picks
     * the Room query and, for cache-prefixed codes, the cache file.
     */
    private ContactDept dept;
    /**
     * Backs contactAdapter and is changed in place by the search listener and loadDoctors. Item
     * positions therefore index the current filtered contents.
     */
    private List<ContactDoctor> doctorList = new ArrayList<>();
    private boolean isSelectMode;
    private boolean isSingleSelect;
    /**
     * The "max_number" extra defaults to -1. Any value of 0 or below means unlimited
     * multi-selection.
     */
    private int maxNumber;
    private int selectedNumber;
    private SearchResultAdapter contactAdapter;
    /**
     * Created only in select mode by setupSelectMode, and shared with selectAdapter for the
     * horizontal strip of chosen doctors.
     */
    private ArrayList<ContactDoctor> selectedList;
    private String deptCode;
    private ContactDao roomDao;

    /**
     * Doctors passed in as already chosen. loadDoctors pre-checks matching rows and seeds
     * selectedList with the whole list.
     */
    private ArrayList<ContactDoctor> hasSelectedList;
    private SelectedDoctorAdapter selectAdapter;
    private boolean isShareTo;
    private PatientMessage patientMessage;
    /**
     * loadDoctors fills it with the same objects it adds to doctorList, so it is a second list of
     * references and not copies.
     */
    private ArrayList<ContactDoctor> loadedDoctorCopy; // 用于搜索
    private String sectionId;
    /**
     * Usernames allowed on screen. Null or empty lets every loaded doctor through.
     */
    private List<String> enableUserIds;

    /**
     * Hides the top-right button and the selection bar outside select mode. In select mode it
     * builds the selected-strip adapter and wires select-all and confirm.
     */
    private void setupSelectMode() {
        tvRight.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        selectShowView.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        if (isSelectMode) {
            selectedList = new ArrayList<>();
            selectAdapter = new SelectedDoctorAdapter(selectedList);
            selectRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            selectRecyclerView.setItemAnimator(null);
            selectRecyclerView.setAdapter(selectAdapter);
            tvRight.setText("全选");
            // Select-all is offered only for unlimited multi-selection, because it could not
            // respect a single pick or a maximum count.
            if (isSingleSelect || maxNumber > 0) {
                tvRight.setVisibility(View.GONE);
            } else {
                tvRight.setVisibility(View.VISIBLE);
            }
            // The button text doubles as the toggle state. "全选" selects every doctor currently in
            // doctorList, which after a search is only the filtered subset. The other label clears
            // all checks and the selection.
            tvRight.setOnClickListener(v -> {
                if (tvRight.getText().equals("全选")) {
                    tvRight.setText("取消全选");
                    if (doctorList.size() == 0) return;
                    for (ContactDoctor doctor : doctorList) {
                        doctor.setChecked(true);
                    }
                    selectedList.clear();
                    selectedList.addAll(doctorList);
                    updateConfirmText();
                } else {
                    tvRight.setText("全选");
                    for (ContactDoctor doctor : doctorList) {
                        doctor.setChecked(false);
                    }
                    selectedList.clear();
                    updateConfirmText();
                }
                selectAdapter.notifyDataSetChanged();
                contactAdapter.notifyDataSetChanged();
            });
            // Lets the adapter report checkbox changes through onContactChecked. This needs
            // contactAdapter to exist already.
            contactAdapter.setContactClickListener(this);
            // The count text acts as the confirm button. It returns selectedList and closes, or
            // shows a toast when nothing is chosen.
            selectCountText.setOnClickListener(view -> {
                if (selectedList != null && selectedList.size() > 0) {
                    setResultSelected(selectedList);
                    finish();
                } else {
                    ToastHelper2.showShortToast("请选择联系人");
                }
            });
        }
    }

    /**
     * Closes this screen without an exit animation when the matching string event arrives. Other
     * strings posted on the bus are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareFinish(String event) {
        if ("damowang_h_hh".equals(event)) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Receives the sticky message to share. It is kept only in share mode, where the item click
     * uses it to open the share dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageSticky(PatientMessage message) {
        if (isShareTo) {
            this.patientMessage = message;
        }
    }

    /**
     * Reads the mode extras before the list is built. Here title.setText shows the department
     * name, and in share mode the event bus is enabled so the two subscribers above receive
     * events.
     */
    @Override
    protected void setTitleName(TextView title) {
        dept = getIntent().getParcelableExtra("dept");
        isSelectMode = getIntent().getBooleanExtra("is_select", false);
        isSingleSelect = getIntent().getBooleanExtra("single_select", false);
        maxNumber = getIntent().getIntExtra("max_number", -1);
        selectedNumber = getIntent().getIntExtra("selected_number", -1);
        isShareTo = getIntent().getBooleanExtra("is_share_to", false);
        // May be null when the launcher did not pass a list. loadDoctors treats null and empty the
        // same way.
        hasSelectedList = getIntent().getParcelableArrayListExtra("has_selected");
        if (dept != null) {
            deptCode = dept.getDept_code();
            title.setText(dept.getDept_name());
        }
        if (isShareTo) {
            setEventBusEnabled();
        }
    }

    @Override
    public int getViewByXml() {
        return R.layout.fragment_contact;
    }

    /**
     * Order matters: views first, then intent extras and the DAO. The adapter must be created
     * before setupSelectMode, and loadDoctors runs last, once listeners and adapters are in place.
     */
    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        selectShowView = findViewById(R.id.rl_select_show);
        selectCountText = findViewById(R.id.tv_select_count);
        selectRecyclerView = findViewById(R.id.recycler_select_view);
        searchView = findViewById(R.id.sv_simple);
        parseIntent();
        roomDao = RoomDbApp.Companion.getDatabase().getContactDeptDao();
        contactAdapter = new SearchResultAdapter(doctorList, isSelectMode);
        setupSelectMode();
        contactAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseAdapter adapter, View view, int position) {
                // Share mode wins only once a PatientMessage has arrived. Otherwise a tap toggles
                // selection in select mode or opens the profile.
                if (isShareTo && patientMessage != null) {
                    final ContactDoctor doctor = doctorList.get(position);
                    PatientShareDialog patientShareDialog = new PatientShareDialog(ContactDoctorListActivity.this, patientMessage, SessionTypeEnum.P2P, doctor.getUsername());
                    patientShareDialog.show();
                } else if (isSelectMode) {
                    ContactDoctor doctor = doctorList.get(position);
                    boolean isChecked = !doctor.isChecked();
                    doctor.setChecked(isChecked);
                    ContactDoctorListActivity.this.onContactChecked(doctor, isChecked);
                    // Refreshes the whole list because single selection may have unchecked other
                    // rows.
                    adapter.notifyDataSetChanged();
                } else {
                    ContactInfoActivity.start(ContactDoctorListActivity.this, doctorList.get(position));
                }
            }
        });
        // Pull-to-refresh is disabled because the list is loaded once, from local data, in
        // loadDoctors.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(contactAdapter);
        recyclerView.setItemAnimator(null);
        recyclerView.setPullRefreshEnabled(false);
        loadDoctors(dept);
    }

    /**
     * Applies a check change to selectedList and refreshes the strip and confirm label. In
     * single-select mode isCheck is ignored: the tapped doctor always ends up checked and as the
     * only entry.
     */
    @Override
    public void onContactChecked(ContactDoctor doctor, boolean isCheck) {
        if (isSingleSelect) {
            for (ContactDoctor d : doctorList) {
                if (doctor == d) {
                    doctor.setChecked(true);
                } else {
                    d.setChecked(false);
                }
            }
            contactAdapter.notifyDataSetChanged();
            selectedList.clear();
            selectedList.add(doctor);
        } else {
            // With a limit, e.g. maxNumber 3 and three already chosen, a fourth check is undone on
            // the doctor object and a toast shows the limit.
            if (isCheck) {
                if (maxNumber > 0) {
                    if (selectedList.size() < maxNumber) {
                        selectedList.add(doctor);
                    } else {
                        doctor.setChecked(false);
                        ToastHelper2.showShortToast(String.format("最多可选择%d个", maxNumber));
                    }
                } else {
                    selectedList.add(doctor);
                }
            } else {
                // Removal relies on List.contains and remove, so ContactDoctor's equals decides
                // which entry matches.
                if (selectedList.contains(doctor)) {
                    selectedList.remove(doctor);
                }
            }
        }
        selectAdapter.notifyDataSetChanged();
        updateConfirmText();
    }

    /**
     * Shows "确定" when nothing is chosen, and otherwise appends the count, e.g. 2 chosen gives
     * "确定(2)".
     */
    private void updateConfirmText() {
        if (selectedList.size() == 0) {
            selectCountText.setText("确定");
        } else {
            selectCountText.setText("确定" + "(" + selectedList.size() + ")");
        }
    }

    /**
     * Installs the search listener, which filters loadedDoctorCopy into doctorList on each text
     * change.
     */
    @Override
    public void initData() {
        searchView.setOnTextChangeListener(s -> {
            // Length is counted in bytes of the default charset. Under UTF-8 one CJK character (3
            // bytes) starts a search, while ASCII text needs three characters. Shorter text
            // restores the full list.
            if (!TextUtils.isEmpty(s) && s.toString().getBytes().length >= 3) {
                List<ContactDoctor> doctorSearchList = new ArrayList<>();
                for (ContactDoctor doctor : loadedDoctorCopy) {
                    // Username and pinyin must match as a prefix, and name and employee id may
                    // match anywhere. Each continue stops at the first match, so a doctor is added
                    // at most once.
                    if (doctor.getUsername() != null && doctor.getUsername().startsWith((String) s)) {
                        doctorSearchList.add(doctor);
                        continue;
                    }
                    if (doctor.getPinyin() != null && doctor.getPinyin().startsWith((String) s)) {
                        doctorSearchList.add(doctor);
                        continue;
                    }
                    if (doctor.getName() != null && doctor.getName().contains(s)) {
                        doctorSearchList.add(doctor);
                        continue;
                    }
                    if (doctor.getEmployee_id() != null && doctor.getEmployee_id().contains(s)) {
                        doctorSearchList.add(doctor);
                    }
                }
                // Refills the shared list in place so the adapter, which holds doctorList, sees
                // the result.
                doctorList.clear();
                doctorList.addAll(doctorSearchList);
                contactAdapter.notifyDataSetChanged();
            } else {
                doctorList.clear();
                doctorList.addAll(loadedDoctorCopy);
                contactAdapter.notifyDataSetChanged();
            }
        });
        // The title back arrow and the system back key both go through backClick.
        ivLeft.setOnClickListener(v -> backClick());
    }

    /**
     * Cancels the inherited pending mCall if there is one, and hides the keyboard before closing
     * so it does not linger over the previous screen.
     */
    private void backClick() {
        if (mCall != null) {
            mCall.cancel();
        }
        KeyboardHelper.hideKeyboard(ContactDoctorListActivity.this);
        finish();
    }

    @Override
    public void onBackPressed() {
        backClick();
    }

    /**
     * Puts the chosen doctors under "selected" with RESULT_OK. It must run before finish so the
     * caller receives it.
     */
    private void setResultSelected(ArrayList<ContactDoctor> selected) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("selected", selected);
        setResult(Activity.RESULT_OK, data);
    }

    /**
     * Runs at the start of initView, before loadDoctors, which needs sectionId and enableUserIds.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        sectionId = intent.getStringExtra("section_id");
        // The launcher writes a String ArrayList, which is Serializable, so reading it back this
        // way returns that list.
        enableUserIds = (List<String>) intent.getSerializableExtra("enable_user_ids");
        // An empty or missing section id falls back to the id of the current tab from
        // MessageDataEx.
        if (TextUtils.isEmpty(sectionId)) sectionId = MessageDataEx.getCurrentTabPos().getId();
    }

    // 过滤一下
    private List<ContactDoctor> filterByEnableIds(List<ContactDoctor> doctors) {
        // Walks backwards so that removing index i never shifts entries not yet visited. The
        // passed list is changed in place and returned.
        for (int i = doctors.size() - 1; i >= 0; i--) {
            if (!isEnabledDoctor(doctors.get(i))) {
                doctors.remove(i);
            }
        }
        return doctors;
    }

    private boolean isEnabledDoctor(ContactDoctor contactDoctor) {
        // A null or empty id list admits everyone, so an empty "enable_user_ids" extra shows all
        // doctors.
        if (enableUserIds == null || enableUserIds.size() == 0) return true;
        for (String enId : enableUserIds) {
            if (TextUtils.equals(enId, contactDoctor.getUsername())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills doctorList from up to three sources in order. First the section-and-dept Room query.
     * If the dept code has the cache prefix and its file reads, that file's JSON replaces the
     * earlier result. If the list is still null, a dept-code-only Room query is tried.
     */
    private void loadDoctors(ContactDept dept) {
        doctorList.clear();
        List<ContactDoctor> doctorDBList = roomDao.queryDoctors(sectionId, dept.getDept_code());
        // The filter runs only on the first query's result. A list read from the cache file or
        // from the fallback query is not filtered.
        if (enableUserIds != null) {
            doctorDBList = filterByEnableIds(doctorDBList);
        }
        // The cache file lives in the cache subdirectory of the same prefix and is named by the
        // full dept code.
        if (!TextUtils.isEmpty(dept.getDept_code()) && dept.getDept_code().startsWith("cache_group_cache_")) {
            File mainDir = MediaFileUtils.getCacheSubDir("cache_group_cache_");
            File cacheFile = new File(mainDir, dept.getDept_code());
            byte[] bytes = FileIOUtils.readFile2BytesByStream(cacheFile);
            if (bytes != null) {
                // Decodes the bytes with the platform default charset.
                String jsonStr = new String(bytes, 0, bytes.length);
                doctorDBList = JsonUtils.fromJson(jsonStr, new TypeToken<List<ContactDoctor>>() {
                });
            }
        }

        if (doctorDBList == null) doctorDBList = roomDao.queryDoctorsByDeptCode(dept.getDept_code());
        // When every source gave null, the list stays empty because it was cleared at the top.
        if (doctorDBList == null) {
            contactAdapter.notifyDataSetChanged();
        } else {
            // Duplicates are removed before the checked flags are set, so each doctor gets one
            // row.
            doctorDBList = ContactRepository.getInstance().removeDuplicateDoctors(doctorDBList);
            // Without a preselection every flag is reset, which clears any stale checked state on
            // objects that were reused.
            if (hasSelectedList == null || hasSelectedList.size() == 0) {
                for (ContactDoctor doctor : doctorDBList) {
                    doctor.setChecked(false);
                    doctorList.add(doctor);
                }
            } else {
                for (ContactDoctor doctor : doctorDBList) {
                    if (hasSelectedList.contains(doctor)) {
                        doctor.setChecked(true);
                    } else {
                        doctor.setChecked(false);
                    }
                    doctorList.add(doctor);
                }
                // Seeds the selection with every passed doctor, including any not present in this
                // department's list.
                selectedList.addAll(hasSelectedList);
                updateConfirmText();
            }
            contactAdapter.notifyDataSetChanged();
            // Snapshot for the search listener. It holds the same objects as doctorList, so search
            // filtering never loses checked state.
            loadedDoctorCopy = new ArrayList<>();
            loadedDoctorCopy.addAll(doctorList);// 为搜索做准备
            // Writes the shown list back to Room, which also stores rows that came from the JSON
            // cache file.
            roomDao.saveDoctors(doctorList);
            // Switches the select-all button to its cancel label when the preselection count
            // equals the loaded count, e.g. 5 of 5.
            if (isSelectMode && selectedList != null && selectedList.size() == doctorDBList.size()) {
                tvRight.setText("取消全选");
            }
        }
    }

    /**
     * Opens browse mode: only the dept is passed, so the section falls back to the current tab.
     */
    public static void start(Activity activity, ContactDept dept) {
        Intent intent = new Intent(activity, ContactDoctorListActivity.class);
        intent.putExtra("dept", dept);
        activity.startActivity(intent);
    }

    /**
     * Opens the list with the share flag and section id. With isShareTo true, taps share the
     * sticky PatientMessage.
     */
    public static void start(Context context, ContactDept dept, boolean isShareTo, String sectionId) {
        Intent intent = new Intent(context, ContactDoctorListActivity.class);
        intent.putExtra("dept", dept);
        intent.putExtra("is_share_to", isShareTo);
        intent.putExtra("section_id", sectionId);
        context.startActivity(intent);
    }

    /**
     * Select mode without single-select, limit or allowed-id list, so maxNumber stays -1, meaning
     * unlimited.
     */
    public static void startForResult(int requestCode, Activity activity, ContactDept dept, ArrayList<ContactDoctor> list, boolean isSelect, String sectionId) {
        Intent intent = new Intent(activity, ContactDoctorListActivity.class);
        intent.putExtra("dept", dept);
        intent.putParcelableArrayListExtra("has_selected", list);
        intent.putExtra("is_select", isSelect);
        intent.putExtra("section_id", sectionId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Full select-mode launch. selectedNumber is passed through but is not read by this activity
     * beyond storing it.
     */
    public static void startForResult(int requestCode, Activity activity, ContactDept dept, ArrayList<ContactDoctor> list, boolean isSelect, String sectionId
            , boolean isSingle, int maxNumber, int selectedNumber, ArrayList<String> enableIds) {
        Intent intent = new Intent(activity, ContactDoctorListActivity.class);
        intent.putExtra("dept", dept);
        intent.putParcelableArrayListExtra("has_selected", list);
        intent.putExtra("is_select", isSelect);
        intent.putExtra("single_select", isSingle);
        intent.putExtra("section_id", sectionId);
        intent.putExtra("max_number", maxNumber);
        intent.putExtra("selected_number", selectedNumber);
        intent.putStringArrayListExtra("enable_user_ids", enableIds);
        activity.startActivityForResult(intent, requestCode);
    }
}
