/*
 * Holds one application record whose menu arrives as JSON text. That text becomes a list of
 * MenuList objects only when getMenu() is called. getMenu() rewrites the menu field in place
 * before parsing, so calling it changes what later reads of the field see. setMenu(String)
 * supplies new raw text. The remaining members store and return values as given: ints default to
 * 0, and strings and lists to null. VisibleDeptsBean and VisibleUsersBean are static nested
 * holders for the list fields, while MenuList and its ChildBean are inner classes that serve as
 * the parse target of getMenu().
 */
package com.alleno.txutils.network.model;

import android.text.TextUtils;

import com.alleno.txutils.util.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class IMSystemAppInfo {

    private String agent_id;
    private String create_time;
    private String domain_name;
    private int group_id;
    private String group_name;
    private String home_url;
    private String icon;
    private int id;
    private String intro;
    /**
     * Raw JSON text, not a list; the typed view comes only from getMenu().
     */
    private String menu;
    private String name;
    private String oauth_client_details;
    private int orders;
    private String router_android;
    private String router_h5;
    private String router_ios;
    private String secret;
    private int secure;
    private int state;
    private String type;
    private String update_time;
    private List<VisibleDeptsBean> visible_depts;
    /**
     * The element type is left open as List<?>, so callers must check or cast each element
     * themselves.
     */
    private List<?> visible_tags;
    private List<VisibleUsersBean> visible_users;


    public String getAgent_id() {
        return agent_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDomain_name() {
        return domain_name;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getHome_url() {
        return home_url;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Parses on every call and returns a new list each time, so callers should keep the result
     * rather than call again. Returns null for null or empty text and also when parsing throws, so
     * a null result alone does not tell which case happened.
     */
    public List<MenuList> getMenu() {
        if (TextUtils.isEmpty(menu)) {
            return null;
        } else {
            try {
                // 去掉转义引号并保存回字段
                menu = menu.replace("\\\"", "\"");
                // The anonymous TypeToken subclass keeps the generic type List<MenuList> at
                // runtime, so the parser knows the element class.
                List<MenuList> menusBeans = JsonUtils.fromJson(menu, new TypeToken<List<MenuList>>() {
                });

                return menusBeans;
            } catch (Exception e) {
                // Any exception from the replace or the parse is printed and swallowed; control
                // then falls through to return null.
                e.printStackTrace();
            }

            return null;
        }
    }

    public String getName() {
        return name;
    }

    public String getOauth_client_details() {
        return oauth_client_details;
    }

    public int getOrders() {
        return orders;
    }

    public String getRouter_android() {
        return router_android;
    }

    public String getRouter_h5() {
        return router_h5;
    }

    public String getRouter_ios() {
        return router_ios;
    }

    public String getSecret() {
        return secret;
    }

    public int getSecure() {
        return secure;
    }

    public int getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public List<VisibleDeptsBean> getVisible_depts() {
        return visible_depts;
    }

    public List<?> getVisible_tags() {
        return visible_tags;
    }

    public List<VisibleUsersBean> getVisible_users() {
        return visible_users;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDomain_name(String domain_name) {
        this.domain_name = domain_name;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setHome_url(String home_url) {
        this.home_url = home_url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Returns this so it can be chained. It takes the raw text that getMenu() later parses.
     */
    public IMSystemAppInfo setMenu(String menu) {
        this.menu = menu;

        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOauth_client_details(String oauth_client_details) {
        this.oauth_client_details = oauth_client_details;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setRouter_android(String router_android) {
        this.router_android = router_android;
    }

    public void setRouter_h5(String router_h5) {
        this.router_h5 = router_h5;
    }

    public void setRouter_ios(String router_ios) {
        this.router_ios = router_ios;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setSecure(int secure) {
        this.secure = secure;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setVisible_depts(List<VisibleDeptsBean> visible_depts) {
        this.visible_depts = visible_depts;
    }

    public void setVisible_tags(List<?> visible_tags) {
        this.visible_tags = visible_tags;
    }

    public void setVisible_users(List<VisibleUsersBean> visible_users) {
        this.visible_users = visible_users;
    }

    /**
     * Non-static inner class, so an instance made with new is tied to an enclosing
     * IMSystemAppInfo.
     */
    public class MenuList {

        private String name;
        private String router;
        /**
         * Null unless it is set or present in the parsed text; check before iterating.
         */
        private List<ChildBean> child;

        public List<ChildBean> getChild() {
            return child;
        }

        public String getName() {
            return name;
        }

        public String getRouter() {
            return router;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRouter(String router) {
            this.router = router;
        }

        /**
         * Inner class of MenuList with no child list of its own, so these classes describe menus
         * at most two levels deep.
         */
        public class ChildBean {

            private String name;
            private String router;

            public String getName() {
                return name;
            }

            public String getRouter() {
                return router;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRouter(String router) {
                this.router = router;
            }
        }
    }

    /**
     * Static nested, so it can be created without an IMSystemAppInfo instance. parent_id is a
     * string while id is an int.
     */
    public static class VisibleDeptsBean {

        private String dept_code;
        private String dept_name;
        private int id;
        private String parent_id;

        public String getDept_code() {
            return dept_code;
        }

        public String getDept_name() {
            return dept_name;
        }

        public int getId() {
            return id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setDept_code(String dept_code) {
            this.dept_code = dept_code;
        }

        public void setDept_name(String dept_name) {
            this.dept_name = dept_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }
    }

    /**
     * Static nested holder with one int id and two strings.
     */
    public static class VisibleUsersBean {

        private int id;
        private String name;
        private String username;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
