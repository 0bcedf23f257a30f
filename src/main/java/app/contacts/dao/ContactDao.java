/*
 * Reads and writes the cached contact doctors through Room. Rows are written with
 * replace-on-conflict and removed per section or all at once. They are read by IM account,
 * department code, section, or a name/pinyin keyword. The enabled queries intersect a
 * caller-supplied set of usernames with a section or department filter. Each default method
 * forwards its arguments unchanged to one abstract query, so several names reach the same SQL.
 */
package app.contacts.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alleno.prototype.module.contacts.model.ContactDoctor;

import java.util.List;

/**
 * 通讯录医生表。同一个医生可在多个分区、科室各有一行，username 即 IM 账号。
 * 关键字参数原样交给 LIKE（调用方已包上 %），匹配姓名或拼音。默认方法是调用方使用的其他名字。
 */
@Dao
public interface ContactDao {

    /**
     * 已读出的行带着 key_id，再存时替换原行。
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ContactDoctor> doctors);

    /**
     * Uses the same replace rule as insertAll, for a single doctor.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ContactDoctor doctor);

    /**
     * Only rows of the given section are removed. Doctors cached for other sections keep their
     * rows.
     */
    @Query("delete from ContactDoctor where section_id = :sectionId")
    void deleteBySection(String sectionId);

    @Query("delete from ContactDoctor")
    void deleteAll();

    /**
     * Can return several rows for one account, one for each section and department that lists the
     * doctor.
     */
    @Query("select * from ContactDoctor where username = :account")
    List<ContactDoctor> queryDoctorsByAccount(String account);

    /**
     * A username can match several rows, so the result can be longer than the list passed in.
     */
    @Query("select * from ContactDoctor where username in (:usernames)")
    List<ContactDoctor> getDoctorsByUsernames(List<String> usernames);

    /**
     * There is no section filter, so the same doctor can appear once per section that holds this
     * department.
     */
    @Query("select * from ContactDoctor where dept_code = :deptCode")
    List<ContactDoctor> getDoctorsByDeptCode(String deptCode);

    @Query("select * from ContactDoctor where section_id = :sectionId and dept_code = :deptCode")
    List<ContactDoctor> getDoctorsInSection(String sectionId, String deptCode);

    /**
     * Counts rows, not distinct doctors, so a doctor listed under this department in two sections
     * counts twice.
     */
    @Query("select count(*) from ContactDoctor where dept_code = :deptCode")
    long countByDept(String deptCode);

    @Query("select count(*) from ContactDoctor where section_id = :sectionId and dept_code = :deptCode")
    long countByDeptInSection(String sectionId, String deptCode);

    /**
     * The same pattern is tested against both columns. For example, "%zh%" matches a name or a
     * pinyin containing zh.
     */
    @Query("select * from ContactDoctor where name like :keyword or pinyin like :keyword")
    List<ContactDoctor> searchDoctors(String keyword);

    /**
     * 在一个分区内搜索（调用方传入的是分区 ID）。
     */
    @Query("select * from ContactDoctor where section_id = :sectionId and (name like :keyword or pinyin like :keyword)")
    List<ContactDoctor> searchDoctorsInDept(String sectionId, String keyword);

    /**
     * 在一个分区的一个科室内搜索。
     */
    @Query("select * from ContactDoctor where dept_code = :deptCode and section_id = :sectionId and (name like :keyword or pinyin like :keyword)")
    List<ContactDoctor> searchDoctorsInDeptAndGroup(String deptCode, String sectionId, String keyword);

    /**
     * Returns only rows whose username is in enabledIds and whose department matches. A username
     * outside enabledIds is dropped even if its department fits.
     */
    @Query("select * from ContactDoctor where username in (:enabledIds) and dept_code = :deptCode")
    List<ContactDoctor> getEnabledByDept(List<String> enabledIds, String deptCode);

    /**
     * A row is returned only when both lists contain its username. For example, enabledIds {a, b}
     * and ids {b, c} return only b's rows.
     */
    @Query("select * from ContactDoctor where username in (:enabledIds) and username in (:ids)")
    List<ContactDoctor> getEnabledByIds(List<String> enabledIds, List<String> ids);

    /**
     * Filters the given usernames down to one section.
     */
    @Query("select * from ContactDoctor where username in (:ids) and section_id = :sectionId")
    List<ContactDoctor> getByIdsInSection(List<String> ids, String sectionId);

    /**
     * Applies all three filters together: enabled username, section and department.
     */
    @Query("select * from ContactDoctor where username in (:enabledIds) and section_id = :sectionId and dept_code = :deptCode")
    List<ContactDoctor> getEnabledInSectionDept(List<String> enabledIds, String sectionId, String deptCode);

    /**
     * Replaces rows that conflict, like insertAll.
     */
    default void saveDoctors(List<ContactDoctor> doctors) {
        insertAll(doctors);
    }

    default List<ContactDoctor> getDoctorsByAccount(String account) {
        return queryDoctorsByAccount(account);
    }

    default List<ContactDoctor> queryDoctorsByDeptCode(String deptCode) {
        return getDoctorsByDeptCode(deptCode);
    }

    default List<ContactDoctor> getByDeptCode(String deptCode) {
        return getDoctorsByDeptCode(deptCode);
    }

    default List<ContactDoctor> getByDept(String deptCode) {
        return getDoctorsByDeptCode(deptCode);
    }

    default List<ContactDoctor> getDoctorsByDept(String deptCode) {
        return getDoctorsByDeptCode(deptCode);
    }

    /**
     * This overload also takes a section, so it filters by section and department. The
     * one-argument getDoctorsByDeptCode filters by department only.
     */
    default List<ContactDoctor> getDoctorsByDeptCode(String sectionId, String deptCode) {
        return getDoctorsInSection(sectionId, deptCode);
    }

    default List<ContactDoctor> getDoctorsByDept(String sectionId, String deptCode) {
        return getDoctorsInSection(sectionId, deptCode);
    }

    default List<ContactDoctor> queryDoctors(String sectionId, String deptCode) {
        return getDoctorsInSection(sectionId, deptCode);
    }

    default List<ContactDoctor> getInSectionDept(String sectionId, String deptCode) {
        return getDoctorsInSection(sectionId, deptCode);
    }
}
