/*
 * Carries a signature type and the list of unique ids that a sign request covers. type has a
 * getter but no setter, and getUniqueIds returns the stored list itself.
 */
package com.alleno.prototype.module.mdt.model;

import java.util.ArrayList;

/**
 * @Description: StartSign Param
 */
public class CAStartSignParams {
    private String type; //签名类型
    private ArrayList<String> uniqueIds;

    public String getType() {
        return type;
    }

    public ArrayList<String> getUniqueIds() {
        return uniqueIds;
    }

    public void setUniqueIds(ArrayList<String> uniqueIds) {
        this.uniqueIds = uniqueIds;
    }
}
