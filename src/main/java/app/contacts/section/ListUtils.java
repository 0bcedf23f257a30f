/*
 * A shared singleton with null-safe list checks and a factory for the fallback section used when
 * no section can be found.
 */
package app.contacts.section;

import com.netease.nim.uikit.business.model.SectionBean;

import java.util.List;

/**
 * 列表判空，以及取不到分区时使用的默认分区。
 */
public class ListUtils {
    private static final ListUtils instance = new ListUtils();

    public static ListUtils getInstance() {
        return instance;
    }

    /**
     * A null list and an empty list both count as empty.
     */
    public boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public boolean hasItems(List<?> list) {
        return isNotEmpty(list);
    }

    /**
     * 默认分区：医护工作者（alias "yhgzz"，ID "1" 即全部）。每次返回新对象，调用方可以修改。
     */
    public SectionBean defaultSection() {
        SectionBean section = new SectionBean();
        section.setId("1");
        section.setName("医护工作者");
        section.setAlias("yhgzz");
        return section;
    }
}
