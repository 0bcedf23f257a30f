/*
 * Menu data made of named groups, each with its own FuncItem list, plus a separate list of common
 * apps. Setters return this so they can be chained, and lists are stored as passed, with no null
 * checks.
 */
package com.alleno.prototype.module.function.model;

import java.util.List;

public class FuncMenuBean {

    List<FuncMenu> app_groups;
    List<FuncItem> common_apps;

    public List<FuncMenu> getApp_groups() {
        return app_groups;
    }

    public List<FuncItem> getCommon_apps() {
        return common_apps;
    }

    public FuncMenuBean setApp_groups(List<FuncMenu> app_groups) {
        this.app_groups = app_groups;
        return this;
    }

    public FuncMenuBean setCommon_apps(List<FuncItem> common_apps) {
        this.common_apps = common_apps;
        return this;
    }

    /**
     * One named group and the apps listed under it.
     */
    public static class FuncMenu {
        List<FuncItem> apps;
        String group_name;

        public List<FuncItem> getApps() {
            return apps;
        }

        public String getGroup_name() {
            return group_name;
        }

        public FuncMenu setApps(List<FuncItem> apps) {
            this.apps = apps;
            return this;
        }

        public FuncMenu setGroup_name(String group_name) {
            this.group_name = group_name;
            return this;
        }
    }
}
