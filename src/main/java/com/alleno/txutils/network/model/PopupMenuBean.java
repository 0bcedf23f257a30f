/*
 * Holds a list of menu entries. Each entry is built with a title and a router, and its icon stays
 * null until setIcon is called.
 */
package com.alleno.txutils.network.model;

import java.util.List;

public class PopupMenuBean {

    private List<MenusBean> menus;

    public List<MenusBean> getMenus() {
        return menus;
    }

    public void setMenus(List<MenusBean> menus) {
        this.menus = menus;
    }

    public static class MenusBean {

        private String icon;
        private String router;
        private String title;

        /**
         * The only constructor, so every entry needs a title and a router up front; there is no
         * no-argument form.
         */
        public MenusBean(String title, String router) {
            this.title = title;
            this.router = router;
        }

        public String getIcon() {
            return icon;
        }

        public String getRouter() {
            return router;
        }

        public String getTitle() {
            return title;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * Returns this for chaining, unlike setIcon and setTitle.
         */
        public MenusBean setRouter(String router) {
            this.router = router;
            return this;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
