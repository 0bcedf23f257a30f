/*
 * Caches department rows per section and reads them back as a tree. A section's top-level
 * departments come first, then children by parent ID within that section. Writes are upserts.
 * Deletes are per section or for the whole table. Name lookups pass the LIKE pattern through
 * unchanged. Each default method forwards to one abstract method.
 */
package app.contacts.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import com.alleno.prototype.module.contacts.model.ContactDept;

import java.util.List;

/**
 * 通讯录科室表。科室按分区（section_id）缓存，parent_dept_id 指向同一分区内上级科室的 dept_id。
 * 默认方法是调用方使用的其他名字。
 */
@Dao
public interface ContactDeptDao {

    /**
     * An upsert updates a row whose primary key already exists and inserts the others, so saving
     * the same department twice leaves one row.
     */
    @Upsert
    void upsertAll(List<? extends ContactDept> depts);

    /**
     * There is no section filter, so this can return one row for each section that caches this
     * department.
     */
    @Query("select * from contactdept where dept_code = :deptCode")
    List<ContactDept> getByDeptCode(String deptCode);

    @Query("select * from contactdept where section_id = :sectionId")
    List<ContactDept> getBySectionId(String sectionId);

    @Query("delete from contactdept where section_id = :sectionId")
    void deleteBySectionId(String sectionId);

    @Query("delete from contactdept")
    void deleteAll();

    /**
     * deptName 原样交给 LIKE，通配符由调用方加。
     */
    @Query("select * from contactdept where dept_name like :deptName")
    List<ContactDept> getByDeptNameLike(String deptName);

    /**
     * 分区内的顶级科室：没有上级，或上级不在这个分区里。
     */
    @Query("select * from contactdept where section_id = :sectionId and (parent_dept_id isnull or (parent_dept_id not in (select dept_id from contactdept where section_id = :sectionId)))")
    List<ContactDept> getTopLevelBySectionId(String sectionId);

    /**
     * The section filter keeps out children of the same parent ID that are cached under other
     * sections.
     */
    @Query("select * from contactdept where parent_dept_id = :parentDeptId and section_id = :sectionId")
    List<ContactDept> getByParentDeptIdAndSectionId(String parentDeptId, String sectionId);

    @Query("select * from contactdept")
    List<ContactDept> getAll();

    /**
     * There is no section filter, so children from every section are returned together.
     */
    @Query("select * from contactdept where parent_dept_id = :parentDeptId")
    List<ContactDept> getByParentDeptId(String parentDeptId);

    default void insertAll(List<ContactDept> depts) {
        upsertAll(depts);
    }

    default void deleteBySection(String sectionId) {
        deleteBySectionId(sectionId);
    }

    default List<ContactDept> queryBySection(String sectionId) {
        return getBySectionId(sectionId);
    }

    default List<ContactDept> findBySection(String sectionId) {
        return getBySectionId(sectionId);
    }

    default List<ContactDept> getDeptsBySection(String sectionId) {
        return getBySectionId(sectionId);
    }

    default List<ContactDept> queryDepts(String deptCode) {
        return getByDeptCode(deptCode);
    }

    default List<ContactDept> getTopDepts(String sectionId) {
        return getTopLevelBySectionId(sectionId);
    }

    default List<ContactDept> getChildDepts(String parentDeptId, String sectionId) {
        return getByParentDeptIdAndSectionId(parentDeptId, sectionId);
    }

    default List<ContactDept> queryByName(String deptName) {
        return getByDeptNameLike(deptName);
    }
}
