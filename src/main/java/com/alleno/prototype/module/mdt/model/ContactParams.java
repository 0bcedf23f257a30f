package com.alleno.prototype.module.mdt.model;

import java.util.List;

/**
 * Holds options for picking contacts: a single-select flag, a limit, a section id, and two lists
 * of user ids marked enabled or selected. All setters except setSection_id return the object for
 * chaining.
 */
public class ContactParams {
    /**
     * Defaults to false, which leaves multiple selection on.
     */
    private boolean singleSelect = false;
    /**
     * Defaults to -1 until setLimit is called.
     */
    private int limit = -1;

    private String section_id;

    /**
     * Both lists are null until set, and the getters return the stored lists themselves.
     */
    private List<String> enableUserIds;
    private List<String> selectedUserIds;

    public List<String> getEnableUserIds() {
        return enableUserIds;
    }

    public int getLimit() {
        return limit;
    }

    public String getSection_id() {
        return section_id;
    }

    public List<String> getSelectedUserIds() {
        return selectedUserIds;
    }

    public boolean isSingleSelect() {
        return singleSelect;
    }

    public ContactParams setEnableUserIds(List<String> enableUserIds) {
        this.enableUserIds = enableUserIds;
        return this;
    }

    public ContactParams setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Returns void, so it cannot be chained.
     */
    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public ContactParams setSelectedUserIds(List<String> selectedUserIds) {
        this.selectedUserIds = selectedUserIds;
        return this;
    }

    public ContactParams setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
        return this;
    }
}
