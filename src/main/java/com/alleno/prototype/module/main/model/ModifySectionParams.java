package com.alleno.prototype.module.main.model;

/**
 * One entry of the channel order sent when the user saves the section tabs: the section id and
 * its new position (same field names as SectionBean).
 */
public class ModifySectionParams {
    private String id;
    private int orders;

    public ModifySectionParams(String id, int orders) {
        this.id = id;
        this.orders = orders;
    }

    public String getId() {
        return id;
    }

    public int getOrders() {
        return orders;
    }
}
