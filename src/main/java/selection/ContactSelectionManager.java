package selection;

import android.text.TextUtils;

import com.alleno.prototype.module.contacts.model.ContactDept;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.room.RoomDbApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.contacts.dao.ContactDao;
import app.contacts.dao.ContactDeptDao;

/**
 * The doctors picked across the pages of the multi-level contact chooser. Every page shares this
 * one list; the top page clears it when it closes.
 */
public class ContactSelectionManager {

    private static final ArrayList<ContactDoctor> selectedDoctors = new ArrayList<>();

    /**
     * The live list of picked doctors (the same list on every call).
     */
    public static ArrayList<ContactDoctor> getSelectedDoctors() {
        return selectedDoctors;
    }

    public static void addDoctor(ContactDoctor doctor) {
        if (doctor != null && !selectedDoctors.contains(doctor)) {
            selectedDoctors.add(doctor);
        }
    }

    public static void addDoctors(List<ContactDoctor> doctors) {
        if (doctors == null) {
            return;
        }
        // A copy, since the caller may pass the selected list itself.
        for (ContactDoctor doctor : new ArrayList<>(doctors)) {
            addDoctor(doctor);
        }
    }

    public static void removeDoctor(ContactDoctor doctor) {
        selectedDoctors.remove(doctor);
    }

    public static void removeDoctors(List<ContactDoctor> doctors) {
        if (doctors == null) {
            return;
        }
        selectedDoctors.removeAll(new ArrayList<>(doctors));
    }

    public static void clearSelected() {
        selectedDoctors.clear();
    }

    /**
     * Every doctor of the department in the section, its sub-departments included. A non-empty
     * enabledUserIds keeps only the doctors whose username is in it.
     */
    public static List<ContactDoctor> getDeptDoctors(String deptCode, String deptId, List<String> enabledUserIds, String sectionId) {
        RoomDbApp db = RoomDbApp.Companion.getDatabase();
        List<ContactDoctor> out = new ArrayList<>();
        collectDoctors(db.getContactDeptDao(), db.getMultiSearchInfoDao(), deptCode, deptId, enabledUserIds, sectionId, out, new HashSet<String>());
        return out;
    }

    private static void collectDoctors(ContactDao contactDao, ContactDeptDao deptDao, String deptCode, String deptId,
                                       List<String> enabledUserIds, String sectionId, List<ContactDoctor> out, Set<String> visited) {
        if (!TextUtils.isEmpty(deptCode)) {
            List<ContactDoctor> doctors = enabledUserIds != null && !enabledUserIds.isEmpty()
                    ? contactDao.getEnabledInSectionDept(enabledUserIds, sectionId, deptCode)
                    : contactDao.getDoctorsInSection(sectionId, deptCode);
            if (doctors != null) {
                for (ContactDoctor doctor : doctors) {
                    if (!out.contains(doctor)) {
                        out.add(doctor);
                    }
                }
            }
        }
        if (TextUtils.isEmpty(deptId) || !visited.add(deptId)) {
            return;
        }
        List<ContactDept> children = deptDao.getChildDepts(deptId, sectionId);
        if (children != null) {
            for (ContactDept child : children) {
                collectDoctors(contactDao, deptDao, child.getDept_code(), child.getDept_id(), enabledUserIds, sectionId, out, visited);
            }
        }
    }
}
