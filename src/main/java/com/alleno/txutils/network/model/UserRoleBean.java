/*
 * A mutable pair of two Strings, name and show_name, each with a plain getter and setter; both
 * stay null until set.
 */
package com.alleno.txutils.network.model;

public class UserRoleBean {

    private String name;
    private String show_name;

    public String getName() {
        return name;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }
}
