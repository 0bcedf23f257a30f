/*
 * Builds the department list for a section and stores departments and their contacts in Room
 * through two DAOs. loadDepts is the entry point: it answers from the cache when it can, and
 * otherwise resolves the section through SectionManager. For one section alias the full department
 * tree comes from getDepts; every other section gets its contacts from getSectionDoctors, wrapped
 * in a single synthetic department. Both network paths clear the section's stored rows and then
 * insert the new ones. They report through the callback field that loadDepts last set, and they
 * close the shared loading dialog.
 */
package app.contacts.section;


import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alleno.prototype.module.contacts.model.ContactDept;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.room.RoomDbApp;
import com.alleno.prototype.widget.LoadingDialog;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.PinyinHelper;
import com.alleno.txutils.util.ThreadPoolUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.business.model.SectionBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import contactapi.ContactApi;
import app.contacts.dao.ContactDao;
import app.contacts.dao.ContactDeptDao;

/**
 * Caches departments and their contacts per section in Room. Fetches from the server only when the
 * cached list for a section is not accepted by CollectionUtils.isNotEmpty, and reports through the last registered
 * DeptListCallback.
 */
public class ContactDeptManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ContactDeptManager instance;

    /**
     * Overwritten by each loadDepts call. A request still in flight therefore delivers its result
     * to whichever callback was registered last.
     */
    private DeptListCallback sectionManager;
    /**
     * The dialog from the most recent uncached loadDepts call. It is kept after dismissal and
     * replaced on the next uncached load.
     */
    private LoadingDialog loadingDialog;

    private ContactDeptDao deptDao;
    private ContactDao doctorDao;

    /**
     * deptDao comes from getMultiSearchInfoDao and doctorDao from getContactDeptDao. Every cache
     * read and write in this class goes through these two DAOs.
     */
    public ContactDeptManager() {
        deptDao = RoomDbApp.Companion.getDatabase().getMultiSearchInfoDao();
        doctorDao = RoomDbApp.Companion.getDatabase().getContactDeptDao();
    }


    /**
     * Returns the entry in orilist whose dept_id equals item's parent_dept_id. It returns null
     * when either argument is null, when the parent id is empty, or when no entry matches. For
     * example, a parent id of "5" with no department "5" in the list counts as a root.
     */
    @Nullable
    public static ContactDept findParentDept(ContactDept item, List<ContactDept> orilist) {

        if (item == null || orilist == null)
            return null;

        if (TextUtils.isEmpty(item.getParent_dept_id())) {
            return null;
        }

        for (ContactDept dept : orilist) {
            if (TextUtils.equals(item.getParent_dept_id(), dept.getDept_id())) {
                return dept;
            }
        }
        return null;
    }

    /**
     * The instance is created lazily with no locking. It is shared by every caller.
     */
    public static ContactDeptManager getInstance() {
        if (instance == null) {
            instance = new ContactDeptManager();
        }
        return instance;
    }


    /**
     * Fetches the section's contacts and stores them under one made-up department named
     * sessionName. The result is not grouped by real departments.
     */
    private void requestDoctors(Context context, String section_id, String sessionName) {

        ServiceProvider.getService(ContactApi.class)
                .getSectionDoctors(section_id)
                .enqueue(new LoadingCallback<HttpResultNew<List<ContactDoctor>>>() {
                    @Override
                    public void onError(TxException e) {
                        // Toast 异常信息
                        ToastHelper2.showShortToast(e.getDetailMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(HttpResultNew<List<ContactDoctor>> httpResult) {
                        // Any non-zero code goes to onError, which shows a toast and closes the
                        // dialog. No rows are changed in that case.
                        if (httpResult.getCode() == 0) {
                            // 获取联系人列表
                            final List<ContactDoctor> data = httpResult.getData();

                            // Both the id and the code are "1111" followed by the section id. For
                            // section "42" both become "111142".
                            ContactDept dept = new ContactDept();
                            dept.setDept_code("1111" + section_id);
                            dept.setDept_id("1111" + section_id);
                            dept.setDept_name(sessionName);
                            dept.setUsers(data);


                            final List<ContactDept> deptList = new ArrayList<>();

                            deptList.clear();
                            deptList.add(dept);


                            HttpResultNew<List<ContactDept>> deptListHttpResult = new HttpResultNew<>();
                            deptListHttpResult.setCode(httpResult.getCode());
                            deptListHttpResult.setData(deptList);

                            // step 1 更新部门数据
                            ArrayList<ContactDept> sdepts = new ArrayList<>();
                            for (ContactDept sdept : deptList) {
                                String deptName = sdept.getDept_name();
                                String pinyin = PinyinHelper.getInstance().toPinyin(deptName);
                                // The letter is the uppercased first pinyin character. It stays
                                // "#" when pinyin is null or empty, and it becomes "#" when it is
                                // not A to Z. For example, pinyin "zhang" gives "Z", and pinyin
                                // "1abc" gives "#".
                                String letter = "#";
                                // 正则表达式，判断首字母是否是英文字母
                                if (pinyin != null) {
                                    if (pinyin.length() > 0) {
                                        letter = pinyin.substring(0, 1).toUpperCase();
                                    }
                                    sdept.setPinyin(pinyin);
                                }

                                if (letter.matches("[A-Z]")) {
                                    sdept.setLetter(letter.toUpperCase());
                                } else {
                                    sdept.setLetter("#");
                                }
                                sdept.setSection_id(section_id);
                                sdepts.add(sdept);
                            }
                            Collections.sort(sdepts);
                            // Deleting the section's rows before inserting replaces the whole
                            // cached set, so departments dropped by the server do not linger.
                            deptDao.deleteBySection(section_id);
                            deptDao.insertAll(sdepts);



                            // step 2 更新联系人数据
                            doctorDao.deleteBySection(section_id);
                            List<ContactDoctor> sdoctors = new ArrayList<>();
                            sdoctors.clear();
                            // Each contact is stamped with the section id and with the synthetic
                            // dept_code, so its row links to the single department stored above.
                            for (int i = 0; i < sdepts.size(); i++) {
                                ContactDept dept1 = sdepts.get(i);
                                final List<ContactDoctor> sdoctors1 = dept1.getUsers() != null ? dept1.getUsers() : new ArrayList<>();
                                for (ContactDoctor cd : sdoctors1) {
                                    cd.setSection_id(dept1.getSection_id());
                                    cd.setDept_code(dept1.getDept_code());
                                    sdoctors.add(cd);
                                }
                            }
                            doctorDao.insertAll(sdoctors);

                            // The callback receives the one-element list. This work runs directly
                            // inside onSuccess and is not handed to the thread pool.
                            sectionManager.onDeptsLoaded(sdepts);

                            dismissLoadingDialog();
                        } else {
                            onError(new TxException(httpResult.getMessage()));
                        }
                    }
                });
    }

    /**
     * Fetches the whole department tree, stores every department and contact for the section, and
     * reports only the root departments.
     */
    private void requestDepts(Context context, String section_id) {
        // This local doctorDao uses the same getter as the field and hides it inside this method.
        final ContactDao doctorDao = RoomDbApp.Companion.getDatabase().getContactDeptDao();
        ServiceProvider.getService(ContactApi.class)
                .getDepts("")
                .enqueue(new LoadingCallback<HttpResultNew<List<ContactDept>>>() {
                    @Override
                    public void onError(TxException e) {
                        // Toast 异常信息
                        ToastHelper2.showShortToast(e.getDetailMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(HttpResultNew<List<ContactDept>> httpResult) {
                        if (httpResult.getCode() == 0 && httpResult.getData() != null) {
                            // The parsing and database writes run on ThreadPoolUtils. As a result,
                            // the callback and the dialog dismissal also happen on that pool
                            // thread.
                            Runnable runnable = () -> {
                                try {
                                    ArrayList<ContactDept> sdepts = new ArrayList<>();
                                    ArrayList<ContactDept> sdeptsf = new ArrayList<>();
                                    if (httpResult.getData() != null) {
                                        for (ContactDept sdept : httpResult.getData()) {
                                            String deptName = sdept.getDept_name();
                                            String pinyin = PinyinHelper.getInstance().toPinyin(deptName);
                                            String letter = "#";
                                            if (pinyin != null) {
                                                // 正则表达式，判断首字母是否是英文字母

                                                if (pinyin.length() > 0) {
                                                    letter = pinyin.substring(0, 1).toUpperCase();
                                                }
                                                sdept.setPinyin(pinyin);
                                            }

                                            if (letter.matches("[A-Z]")) {
                                                sdept.setLetter(letter.toUpperCase());
                                            } else {
                                                sdept.setLetter("#");
                                            }

                                            // A department counts as a root when no parent is
                                            // found within this same response. Every department is
                                            // stored, but only roots go into sdeptsf.
                                            final ContactDept res = findParentDept(sdept, httpResult.getData());
                                            if (res == null) {
                                                sdeptsf.add(sdept);
                                            }
                                            sdept.setSection_id(section_id);
                                            sdepts.add(sdept);
                                        }
                                    }
                                    Collections.sort(sdepts);
                                    Collections.sort(sdeptsf);
                                    deptDao.deleteBySection(section_id);
                                    deptDao.insertAll(sdepts);

                                    // Contacts here get only the section id. Their dept_code is
                                    // left as the server sent it.
                                    doctorDao.deleteBySection(section_id);
                                    List<ContactDoctor> sdoctors = new ArrayList<>();
                                    sdoctors.clear();
                                    for (int i = 0; i < sdepts.size(); i++) {
                                        final List<ContactDoctor> sdoctors1 = sdepts.get(i).getUsers() != null ? sdepts.get(i).getUsers() : new ArrayList<>();
                                        for (ContactDoctor cd : sdoctors1) {
                                            cd.setSection_id(section_id);
                                            sdoctors.add(cd);
                                        }
                                    }
                                    doctorDao.insertAll(sdoctors);

                                    // The full list is cleared after insertion. The callback
                                    // receives only the sorted roots.
                                    sdepts.clear();

                                    sectionManager.onDeptsLoaded(sdeptsf);

                                    dismissLoadingDialog();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            };
                            // 异步执行耗时操作
                            ThreadPoolUtils.getInstance().execute(runnable);
                        } else if (httpResult.getCode() != 304) {
                            // This line is reached for any code other than 0 and 304, and also for
                            // code 0 with null data. A 304 reply leads to no call at all, so the
                            // dialog remains shown.
                            onError(new TxException(httpResult));
                        }
                    }
                });
    }


    /**
     * The callback is stored before either path. A cached list accepted by CollectionUtils.isNotEmpty is returned at
     * once; otherwise a loading dialog is shown, the section is resolved, and the server is
     * queried.
     */
    private void dismissLoadingDialog() {
        // Dismisses only a dialog that is showing. The reference is kept for reuse checks.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * When the cache has rows for the section, roots are computed against the cached list and
     * delivered synchronously, with no dialog. Otherwise the server path runs asynchronously.
     */
    public void loadDepts(Context context, String sectionId, DeptListCallback callback) {
        sectionManager = callback;
        List<ContactDept> arrays = deptDao.queryBySection(sectionId);
        if (CollectionUtils.isNotEmpty(arrays)) {
            List<ContactDept> roots = new ArrayList<>();
            for (ContactDept dept : arrays) {
                if (findParentDept(dept, arrays) == null) {
                    roots.add(dept);
                }
            }
            Collections.sort(roots);
            callback.onDeptsLoaded(roots);
        } else {
            // Any earlier dialog is closed before a new one replaces the field, so two dialogs
            // never remain tracked at once.
            dismissLoadingDialog();
            loadingDialog = new LoadingDialog.Builder(context).create();
            loadingDialog.show();
            // The section is looked up with isNeedToast false. If findSection finds no matching
            // id, neither request is made.
            SectionManager.getInstance().findSection(context, sectionId, false, new SectionManager.SectionCallback() {
                @Override
                public void onSectionFound(SectionBean sectionBean) {
                    // The alias "yhgzz" selects the full department tree. Every other alias uses
                    // the flat contact list.
                    if (TextUtils.equals("yhgzz", sectionBean.getAlias())) {

                        requestDepts(context, sectionId);
                    } else {
                        // Uses "通讯录" as the department name when StringUtils.isEmpty accepts the section name.
                        String sessionName = StringUtils.isEmpty(sectionBean.getName()) ? "通讯录" : sectionBean.getName();

                        requestDoctors(context, sectionId, sessionName);
                    }
                }
            });
        }
    }

    public interface DeptListCallback {

        void onDeptsLoaded(List<ContactDept> orgs);
    }
}
