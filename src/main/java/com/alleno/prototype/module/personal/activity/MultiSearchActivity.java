/*
 * Runs one keyword search over recent chat sessions, teams, departments and doctors, and lists the
 * hits together in one result list. Recent sessions and teams are loaded once into fields when the
 * screen starts, while departments and doctors are queried on every search. Every submitted
 * keyword is stored as a history record and shown as tappable chips, newest first. A row of filter
 * buttons narrows later searches to one source through searchType, and the back arrow first clears
 * that filter before it closes the screen. Tapping a result opens a department list, a contact
 * card, a web page or a chat session, depending on the hit's type.
 */
package com.alleno.prototype.module.personal.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityMultiSearchBinding;
import com.alleno.prototype.module.contacts.activity.ContactInfoActivity;
import com.alleno.prototype.module.contacts.activity.ContactMultiDeptListActivity;
import com.alleno.prototype.module.contacts.model.ContactDept;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.module.function.model.FuncItem;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.module.message.model.Group;
import com.alleno.prototype.module.personal.model.MultiSearchInfo;
import com.alleno.prototype.module.personal.model.MultiSearchResult;
import com.alleno.prototype.room.RoomDbApp;
import app.search.adapter.SearchHistoryAdapter;
import app.search.adapter.MultiSearchAdapter;
import app.contacts.dao.ContactDoctorDao;
import app.contacts.dao.ContactDao;
import app.contacts.dao.ContactDeptDao;
import app.common.ContactRepository;
import app.common.SessionNameHelper;
import com.alleno.prototype.recyclerview.DebouncedItemClickListener;
import com.alleno.txutils.adapter.base.BaseQuickAdapter;
import app.adapter.BaseAdapter;
import com.alleno.txutils.util.KeyboardUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.model.SectionBean;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * desc: 多类型搜索页面
 */
public class MultiSearchActivity extends BaseTitleActivity implements TextView.OnEditorActionListener {


    private ActivityMultiSearchBinding binding;

    /**
     * Backs historyAdapter; loadHistory refills it with the newest records first.
     */
    private List<MultiSearchInfo> historyList = new ArrayList<>();

    /**
     * Backs resultAdapter; searchAll clears and rebuilds it on every search, so click positions
     * always index the current hits.
     */
    private List<MultiSearchResult> resultList = new ArrayList<>();

    private SearchHistoryAdapter historyAdapter;
    private MultiSearchAdapter resultAdapter;
    private Activity activity = MultiSearchActivity.this;
    /**
     * The last keyword passed to searchAll, or read from the editor on the search key, so
     * restoreSearch can run it again when the filter changes.
     */
    private String searchKeyword;
    private final ContactDoctorDao historyDao = RoomDbApp.Companion.getDatabase().getGroupDao();
    private ContactDao contactDao = RoomDbApp.Companion.getDatabase().getContactDeptDao();
    private ContactDeptDao deptDao = RoomDbApp.Companion.getDatabase().getMultiSearchInfoDao();

    private SectionBean currentTab;
    private List<RecentContact> recentContacts;
    private List<Team> teams;

    private final int typeSession = 1;//查找会话;
    private final int typeGroup = 2;//查找群组
    private final int typeDept = 3;//查找人员
    private final int typeDoctor = 4;
    private final int typeFuncItem = 5;
    private final int typeOther = 6;
    /**
     * -1 means every source is searched; otherwise it holds one of the type constants above, and
     * searchAll adds only the sections whose check matches it.
     */
    private int searchType = -1;//是否是搜索全部;

    /**
     * -1 turns the cap off in loadHistory.
     */
    private int maxHistoryCount = 100; // 最大历史搜索条数

    private void loadHistory() {
        // Each call reads every stored record again, so the chips always match the database after
        // inserts and deletes.
        List historyDbList = historyDao.getAll();
        if (historyDbList != null && historyDbList.size() > 0) {
            // Reverses the order that getAll returns, so the first chip is the last record in that
            // order.
            Collections.reverse(historyDbList);
            // Keeps only the first maxHistoryCount entries after reversing; with 120 records and a
            // cap of 100, the 20 records that ended up last are dropped from the view but stay in
            // the database.
            if (-1 != maxHistoryCount && historyDbList.size() > maxHistoryCount) {
                historyDbList = historyDbList.subList(0, maxHistoryCount);
            }
            binding.llHistory.setVisibility(View.VISIBLE);
        } else {
            binding.llHistory.setVisibility(View.GONE);
        }
        // notifyDataSetChanged needs historyAdapter, so this method relies on initView having
        // created it before it is called.
        historyList.clear();
        historyList.addAll(historyDbList);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityMultiSearchBinding.inflate(getLayoutInflater());

        return binding;
    }

    @Override
    protected void initClick() {
        super.initClick();
        binding.tvTagHistoryClear.setOnClickListener(v -> {
            // After deleteAll, loadHistory finds no records and hides the history block.
            historyDao.deleteAll();
            historyList.clear();
            loadHistory();
        });

        binding.ivLeftBack.setOnClickListener(v -> {
            // With no filter active the back arrow leaves the screen; with a filter active it only
            // calls showTools, which resets searchType to -1, so a second press is needed to
            // finish.
            if (searchType == -1) {
                finish();
            } else {
                showTools();
            }
        });
    }

    @Override
    protected void setTitleName(TextView tvTitle) {
        rlTitle.setVisibility(View.GONE);
        tvTitle.setText("");
    }

    @Override
    public void initData() {
        // Order matters for searching: loadContacts fills the session and team lists that
        // searchRecentContacts and searchTeams filter.
        loadHistory();
        loadContacts();
        loadData();
    }

    @Override
    public void initView() {
        initKeyListeners();
        binding.cetSearch.setOnEditorActionListener(this);

        binding.cetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box calls searchAll with an empty word, which empties the results,
                // brings back the tool row and shows no toast.
                if (TextUtils.isEmpty(s.toString())) {
                    searchAll("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        historyAdapter = new SearchHistoryAdapter(historyList);
        binding.rcvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rcvSearch.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Runs the chosen word as a new search, so submitSearch stores it again as a new
                // history record.
                String inputWord = historyList.get(position).getInputWord();
                if (!TextUtils.isEmpty(inputWord)) {
                    binding.cetSearch.setText(inputWord);
                    submitSearch(inputWord);
                }
            }
        });

        resultAdapter = new MultiSearchAdapter(resultList, false, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        binding.rcvSearchResult.setLayoutManager(linearLayoutManager);
        binding.rcvSearchResult.setAdapter(resultAdapter);
        binding.rcvSearchResult.setHasFixedSize(true);
        resultAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseAdapter adapter, View view, int position) {
                // Each MultiSearchResult wraps one source object, and its runtime type decides
                // which screen opens; types not listed below do nothing.
                Object obj = resultList.get(position).getObject();
                if (obj instanceof ContactDept) {
                    ContactDept contactDept = (ContactDept) obj;
                    ContactMultiDeptListActivity.start(activity, contactDept, MessageDataEx.getCurrentTabPos());
                } else if (obj instanceof ContactDoctor) {
                    ContactDoctor contact = (ContactDoctor) obj;
                    ContactInfoActivity.start(activity, contact);
                } else if (obj instanceof FuncItem) {
                    FuncItem funcItem = (FuncItem) obj;
                    String str_url = funcItem.getHome_url();
                    if (TextUtils.isEmpty(str_url)) {
                        Toast.makeText(activity, "正在建设中，敬请期待", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A state of 0 blocks the item even when it has a URL; the empty-URL check
                    // runs first, so an item with neither gets the first toast.
                    if (funcItem.getState() == 0) {
                        Toast.makeText(activity, "该功能未启用", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //url以"="结尾时拼接当前tab的id
                    if (!TextUtils.equals("", (MessageDataEx.getCurrentTabPos().getAlias()))) {
                        // Appends the current tab's id only when the tab alias is non-empty and
                        // the URL ends with "="; for example "…?dept=" with tab id 7 becomes
                        // "…?dept=7".
                        if (str_url.endsWith("=")) {
                            str_url += MessageDataEx.getCurrentTabPos().getId();
                        }
                    }
                    MDTWebActivity.start(activity, new HybridActivityParams().setUrl(str_url));
                } else if (obj instanceof Group) {
                    Group group = (Group) obj;
                    NimUIKit.startTeamSession(activity, String.valueOf(group.getId()));
                } else if (obj instanceof RecentContact) {
                    RecentContact contact = (RecentContact) obj;
                    // Only team and one-to-one sessions open a chat; other session types are
                    // ignored.
                    if (contact.getSessionType() == SessionTypeEnum.Team) {
                        NimUIKit.startTeamSession(activity, contact.getContactId());
                    } else if (contact.getSessionType() == SessionTypeEnum.P2P) {
                        NimUIKit.startP2PSession(activity, contact.getContactId());
                    }
                }
            }
        });

    }

    private void searchAll(String searchWord) {
        // Stored even when empty, so restoreSearch has nothing to rerun after the box is cleared.
        searchKeyword = searchWord;
        resultList.clear();

        if (!TextUtils.isEmpty(searchWord)) {
            // Sections are appended in a fixed order (sessions, teams, departments, doctors), and
            // that order is what the list shows.
            List<RecentContact> search_contacts = searchRecentContacts(searchWord);
            // A null list means the cached sessions were missing or empty, which also happens
            // before the asynchronous recent-contact query has answered, so the section is simply
            // skipped.
            if (null != search_contacts) {
                if (searchType == -1 || searchType == typeSession) {
                    for (int i = 0; i < search_contacts.size(); i++) {
                        if (i == 0) {
                            MultiSearchResult searchResult = new MultiSearchResult(search_contacts.get(i), "");
                            resultList.add(searchResult);
                        } else {
                            MultiSearchResult searchResult = new MultiSearchResult(search_contacts.get(i), "");
                            resultList.add(searchResult);
                        }

                    }
                }
            }
            List<Group> search_teams = searchTeams(searchWord);
            if (null != search_teams) {
                if (searchType == -1 || searchType == typeGroup) {
                    for (int i = 0; i < search_teams.size(); i++) {
                        if (i == 0) {
                            MultiSearchResult searchResult = new MultiSearchResult(search_teams.get(i), "");
                            resultList.add(searchResult);
                        } else {
                            MultiSearchResult searchResult = new MultiSearchResult(search_teams.get(i), "");
                            resultList.add(searchResult);
                        }

                    }
                }
            }

            // Wraps the keyword in % on both sides before handing it to the department query, so
            // "card" becomes "%card%".
            List<ContactDept> search_depts = deptDao.queryByName("%" + searchWord + "%");
            if (null != search_depts) {
                if (searchType == -1 || searchType == typeDept) {
                    for (int i = 0; i < search_depts.size(); i++) {
                        if (i == 0) {
                            MultiSearchResult searchResult = new MultiSearchResult(search_depts.get(i), "");
                            resultList.add(searchResult);
                        } else {
                            MultiSearchResult searchResult = new MultiSearchResult(search_depts.get(i), "");
                            resultList.add(searchResult);
                        }

                    }
                }
            }

            // Doctors are added when searchType is -1 or typeDept, which is the same check the
            // department section uses.
            List<ContactDoctor> doctors = ContactRepository.getInstance().searchDoctorsByKeyword(searchWord);
            if (null != doctors) {
                if (searchType == -1 || searchType == typeDept) {
                    // Removes duplicate doctors with distinctByUsername before adding them, so
                    // each username appears at most once in the results.
                    List<ContactDoctor> distinct_doctors = ContactRepository.getInstance().distinctByUsername(doctors);
                    for (int i = 0; i < distinct_doctors.size(); i++) {
                        if (i == 0) {
                            MultiSearchResult searchResult = new MultiSearchResult(distinct_doctors.get(i), "");
                            resultList.add(searchResult);
                        } else {
                            MultiSearchResult searchResult = new MultiSearchResult(distinct_doctors.get(i), "");
                            resultList.add(searchResult);
                        }
                    }
                }
            }
        }

        // Any hit shows the result label and hides the tool row.
        if (resultList.size() > 0) {
            binding.tvTagResult.setVisibility(View.VISIBLE);
            binding.llTools.setVisibility(View.GONE);
        } else {
            // showTools also sets searchType back to -1, so a search with no hits drops the active
            // filter for the next search.
            showTools();
            //搜索为空时,不显示提示;
            binding.llTools.setVisibility(View.VISIBLE);
            binding.tvTagResult.setVisibility(View.GONE);
            // The toast appears only for a real keyword with no hits, not when the box was
            // cleared.
            if(!TextUtils.isEmpty(searchWord)){
                ToastHelper2.showShortToast("");
            }
        }
        resultAdapter.notifyDataSetChanged();
    }

    private void initKeyListeners() {
        // None of the filter listeners reads isChecked, so each one runs both when its button is
        // checked and when it is unchecked.
        binding.btKey0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets the filter, then restoreSearch reruns the current keyword under it.
                searchType = typeSession;
                binding.cetSearch.setHint("搜索最近会话");
                restoreSearch();
            }
        });

        binding.btKey1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                searchType = typeGroup;
                binding.cetSearch.setHint("搜索我的群组");
                restoreSearch();
            }
        });

        binding.btKey2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                searchType = typeDept;
                binding.cetSearch.setHint("");
                restoreSearch();
            }
        });

        binding.btKey3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This button opens a web page instead of setting a filter, so searchType and the
                // results stay as they are.
                MDTWebActivity.start(activity, new HybridActivityParams().setUrl("https://portal.example:29081/front/patients/#/patientSearch"));
            }
        });

        binding.btKey4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                searchType = typeFuncItem;
                binding.cetSearch.setHint("");
                restoreSearch();
            }
        });

        binding.btKey5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String str_url = String.format("https://portal.example:29081/front/chronic-doctor-front/#/articles?section_id=%s", "");
                MDTWebActivity.start(activity, new HybridActivityParams().setUrl(str_url));
            }
        });
    }

    private void restoreSearch() {
        // Hides the tool row even when there is no keyword to rerun, so the list area is left
        // empty until the user searches.
        binding.llTools.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(searchKeyword)) {
            submitSearch(searchKeyword);
        }
    }

    private void loadContacts() {
        // Recent sessions arrive through a callback, so recentContacts stays null until it runs; a
        // search made before then finds no sessions.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                recentContacts = recents;
            }

        });
        // The team list is read synchronously here, so teams is filled as soon as this method
        // returns.
        teams = NIMClient.getService(TeamService.class).queryTeamListBlock();
    }

    private void showTools() {
        searchType = -1;
        // Only resets the hint and shows the tool row; it does not clear the results already
        // shown.
        if (null != binding.cetSearch) {
            binding.cetSearch.setHint("");
            binding.llTools.setVisibility(View.VISIBLE);
        }
    }

    private void submitSearch(String searchKey) {
        //隐藏键盘
        if (KeyboardUtils.isSoftInputVisible(binding.cetSearch, this)) {
            // Hides the keyboard only when it is visible, so this call is skipped when the search
            // comes from a history chip with the keyboard already closed.
            KeyboardUtils.hideSoftInput(binding.cetSearch, this);
        }
        //条件搜索
        if (!TextUtils.isEmpty(searchKey)) {
            MultiSearchInfo multiSearchInfo = new MultiSearchInfo();
            multiSearchInfo.setInputWord(searchKey);
            // Inserts a record on every call, before the search, so the loadHistory call below
            // shows the new word at once.
            historyDao.insert(multiSearchInfo);
            searchAll(searchKey);
        }
        loadHistory();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //点击的search按钮
            String str_key_word = searchKeyword = v.getEditableText().toString();
            submitSearch(str_key_word);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    private void loadData() {
        binding.tvTagResult.setVisibility(View.GONE);
        // Caches the current tab when the screen opens.
        currentTab = MessageDataEx.getCurrentTabPos();
    }

    public List<Group> searchTeams(String str_key_word) {
        List<Group> team_result = new ArrayList<>();
        team_result.clear();
        // Returns null instead of an empty list when no teams are loaded; callers use null to skip
        // the whole section, while an empty list only means no name matched.
        if (null != teams && teams.size() > 0) {
            for (Team t : teams) {
                String teamName = t.getName();
                if (!TextUtils.isEmpty(teamName)) {
                    // A plain case-sensitive substring test: "Cardiology" matches "Cardio" but not
                    // "cardio".
                    if (teamName.contains(str_key_word)) {
                        // Copies only icon, id and name into a Group, which is the type the result
                        // click handler opens as a team chat.
                        Group group = new Group();
                        group.setAvatar(t.getIcon());
                        group.setId(t.getId());
                        group.setName(teamName);
                        team_result.add(group);
                    }
                }
            }
        } else {
            return null;
        }
        return team_result;
    }

    public List<RecentContact> searchRecentContacts(String str_key_word) {
        List<RecentContact> search_result = new ArrayList<>();
        search_result.clear();
        // Same null rule as searchTeams: null when there is nothing cached, otherwise a possibly
        // empty list of matches.
        if (null != recentContacts && recentContacts.size() > 0) {
            for (RecentContact c : recentContacts) {
                // Matches against the title that SessionNameHelper builds for the session, and
                // sessions with an empty title are never matched.
                String title = SessionNameHelper.getSessionTitle(c);
                if (!TextUtils.isEmpty(title)) {
                    if (title.contains(str_key_word)) {
                        search_result.add(c);
                    }
                }
            }
        } else {
            return null;
        }
        return search_result;
    }
}
