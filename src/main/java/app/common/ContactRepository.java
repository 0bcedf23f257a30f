/*
 * Reads doctors and departments from the Room database and post-processes doctor lists. A lazily
 * created singleton holds the contact DAO, taken from the database once. Lookups return the first
 * matching row or null. Keyword searches lowercase the keyword and wrap it in % for a LIKE
 * substring match; an empty keyword returns null rather than an empty list. The two de-duplication
 * helpers work on lists the caller already holds: one removes repeated ids in place, the other
 * builds a new list with one doctor per username, sorted by username.
 */
package app.common;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.alleno.prototype.module.contacts.model.ContactDept;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.room.RoomDbApp;

import app.contacts.dao.ContactDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Title : ContactRepository
 * Desc : 通讯录仓库
 */
public class ContactRepository {

    /**
     * Fetched once in the constructor, so findDoctor and every search use the same DAO instance
     * for the life of the process.
     */
    private final ContactDao contactDao;

    private ContactRepository() {
        contactDao = RoomDbApp.Companion.getDatabase().getContactDeptDao();
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, when the JVM initializes this
     * nested class, which also serializes construction across threads.
     */
    private static class SingletonHolder {
        private static final ContactRepository INSTANCE = new ContactRepository();

        static ContactRepository getInstance() {
            return INSTANCE;
        }
    }

    public static ContactRepository getInstance() {
        return SingletonHolder.getInstance();
    }


    private static boolean hasUsername(ContactDoctor doctor) {
        return !TextUtils.isEmpty(doctor.getUsername());
    }
    /**
     * Mutates and returns the same list, keeping the first doctor of each id. j walks down from
     * the end so a removal never shifts an element that is still to be checked. Example: ids
     * [1,2,1,3,2] become [1,2,3,2] after i=0 and [1,2,3] after i=1.
     */
    public List<ContactDoctor> removeDuplicateDoctors(List<ContactDoctor> contacts) {
        if (CollectionUtils.isNotEmpty(contacts)) {
            for (int i = 0; i < contacts.size() - 1; i++) {
                for (int j = contacts.size() - 1; j > i; j--) {
                    if (contacts.get(j).getId() == contacts.get(i).getId()) {
                        contacts.remove(j);
                    }
                }
            }
        }
        return contacts;
    }

    public List<ContactDoctor> distinctByUsername(List<ContactDoctor> contacts) {
        // Drops doctors with a null or empty username first, so the comparator below never calls
        // compareTo on null.
        Collection<ContactDoctor> filteredContacts = CollectionUtils.select(contacts, ContactRepository::hasUsername);
        Set<ContactDoctor> setContacts = new TreeSet<>(new Comparator<ContactDoctor>() {
            @Override
            public int compare(ContactDoctor o1, ContactDoctor o2) {
                return o1.getUsername().compareTo(o2.getUsername());
            }
        });
        // A TreeSet ignores an element that compares equal to one already present, so the first
        // doctor per username wins and the output is sorted by username: b1, a, b2 yields a, b1.
        setContacts.addAll(filteredContacts);
        return new ArrayList<>(setContacts);
    }

    public ContactDept findDept(String deptId) {
        // Departments come from a different DAO than the doctors do.
        List<ContactDept> depts = RoomDbApp.Companion.getDatabase().getMultiSearchInfoDao().queryDepts(deptId);
        if (depts != null && depts.size() > 0) {
            return depts.get(0);
        }

        return null;
    }

    public ContactDoctor findDoctor(String id) {
        List<ContactDoctor> doctors = contactDao.queryDoctorsByAccount(id);
        if (doctors != null && doctors.size() > 0) {
            return doctors.get(0);
        }

        return null;
    }


    public List<ContactDoctor> searchDoctorsByKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        keyword = keyword.toLowerCase();
        return contactDao.searchDoctors("%" + keyword + "%");
    }


    public List<ContactDoctor> searchDoctorsByKeywordInDept(String keyword, String deptId) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        keyword = keyword.toLowerCase();
        return contactDao.searchDoctorsInDept(deptId, "%" + keyword + "%");
    }


    public List<ContactDoctor> searchDoctorsByKeywordInDeptAndGroup(String keyword, String deptId, String groupId) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        keyword = keyword.toLowerCase();
        return contactDao.searchDoctorsInDeptAndGroup(deptId, groupId, "%" + keyword + "%");
    }

    /**
     * Passes no group ids, so only the department filter applies.
     */
    public List<ContactDoctor> searchDoctorsByKeywordAndScope(String keyword, String dept_ids) {
        return searchDoctorsByKeywordInScope(keyword, dept_ids, null);
    }
    public List<ContactDoctor> searchDoctorsByKeywordInScope(String keyword, String dept_ids, List<String> groupIds) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        keyword = keyword.toLowerCase();
        List<ContactDoctor> doctors = contactDao.searchDoctorsInDept(dept_ids, "%" + keyword + "%");
        if (doctors != null && CollectionUtils.isNotEmpty(groupIds)) {
            // Keeps only doctors whose username appears in groupIds; a null or empty groupIds
            // skips this filter entirely.
            doctors.removeIf(doctor -> !groupIds.contains(doctor.getUsername()));
        }
        return doctors;
    }
}
