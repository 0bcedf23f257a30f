package com.alleno.prototype.module.main.model;

import java.util.List;

/**
 * Function menu response: the middle block lists the function entries shown with an icon, a
 * name and an intro.
 */
public class FunctionMenuModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MiddleBean> middle;

        public List<MiddleBean> getMiddle() {
            return middle;
        }

        public static class MiddleBean {
            private int id;
            private String name;
            private String intro;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIntro() {
                return intro;
            }
        }
    }
}
