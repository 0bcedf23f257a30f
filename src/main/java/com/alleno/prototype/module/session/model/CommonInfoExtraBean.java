package com.alleno.prototype.module.session.model;

/**
 * 自定义IM卡片的 extra 内容
 */
public class CommonInfoExtraBean {
    private FromBean cardInfo;

    public FromBean getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(FromBean cardInfo) {
        this.cardInfo = cardInfo;
    }

    public static class FromBean {
        private String image;//图片
        private String title;//标题（html）
        private String content;//内容（html）
        private String des;//描述（html）
        private String url;//点击卡片打开的页面
        private String api;//查询按钮最新状态的接口
        private BtBean btL;//左按钮
        private BtBean btR;//右按钮

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDes() {
            return des;
        }

        public String getUrl() {
            return url;
        }

        public String getApi() {
            return api;
        }

        public BtBean getBtL() {
            return btL;
        }

        public void setBtL(BtBean btL) {
            this.btL = btL;
        }

        public BtBean getBtR() {
            return btR;
        }

        public void setBtR(BtBean btR) {
            this.btR = btR;
        }

        public static class BtBean {
            private StatusBean statusNormal;//当前状态
            private StatusBean statusClick;//点击后的状态

            public StatusBean getStatusNormal() {
                return statusNormal;
            }

            public void setStatusNormal(StatusBean statusNormal) {
                this.statusNormal = statusNormal;
            }

            public StatusBean getStatusClick() {
                return statusClick;
            }

            public static class StatusBean {
                private String text;
                private String themeType;//primary / default / disable
                private int clearOtherBt;//1：点击后去掉另一个按钮
                private ActionBean action;

                public String getText() {
                    return text;
                }

                public String getThemeType() {
                    return themeType;
                }

                public int getClearOtherBt() {
                    return clearOtherBt;
                }

                public ActionBean getAction() {
                    return action;
                }

                public static class ActionBean {
                    private String type;//URL / API / ALERT
                    private String url;
                    private String value;//API 请求体，ALERT 时 @%s%s%s%s@ 替换为输入内容
                    private String title;//ALERT 标题
                    private String placeholder;//ALERT 输入提示
                    private int isRequired;//ALERT 是否必填

                    public String getType() {
                        return type;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public String getValue() {
                        return value;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getPlaceholder() {
                        return placeholder;
                    }

                    public int getIsRequired() {
                        return isRequired;
                    }
                }
            }
        }
    }
}
