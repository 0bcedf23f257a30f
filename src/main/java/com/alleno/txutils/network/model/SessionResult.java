/*
 * Session data returned by login or registration: access and refresh tokens, the access token's
 * lifetime, the nim_account and nim_token pair, and the signed-in user. UserBean extends TxUser
 * with the doctor's profile, privacy flag, details and roles. DetailBean and RolesBean are further
 * plain holders nested inside it. Every member is a plain getter or setter with no checks, so
 * lists and nested objects stay null until they are set.
 */
package com.alleno.txutils.network.model;

import java.util.List;

/**
 * 登录/注册返回的会话信息
 */
public class SessionResult {

    private String access_token;
    /**
     * NewTokenResult carries this same trio of token fields, which a token refresh returns.
     */
    private String refresh_token;
    /**
     * Lifetime of access_token in seconds, stored as given by UserSession.setExpiresIn.
     */
    private long expires_in;
    /**
     * nim_account and nim_token belong together and are stored unchanged; both are null until set.
     */
    private String nim_account;
    private String nim_token;
    /**
     * The signed-in user, or null if the reply had none.
     */
    private UserBean user;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getNim_account() {
        return nim_account;
    }

    public void setNim_account(String nim_account) {
        this.nim_account = nim_account;
    }

    public String getNim_token() {
        return nim_token;
    }

    public void setNim_token(String nim_token) {
        this.nim_token = nim_token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    ///////////////////////////////////////////////////////////////////////////
    // inner class
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 医生用户信息
     */
    public static class UserBean extends TxUser {
        /**
         * The user's id is kept as a string, like the other ids in this class.
         */
        private String id;
        private String username;
        private String name;
        private String nickname;
        private String avatar;
        /**
         * "0" is female, any other value male (see UserUtils.getGenderIcon).
         */
        private String gender;
        private String phone;
        /**
         * The fields from id_card to docLevel are plain strings with no format checks.
         */
        private String id_card;
        private String employee_id;
        private String dept_name;
        private String docLevel;
        /**
         * 1 when the privacy switch is on (hidden), 0 otherwise.
         */
        private int is_hide;
        /**
         * null until set, so reading the birthday means checking getDetail first.
         */
        private DetailBean detail;
        /**
         * The user's roles: null until set, possibly empty, and with no order implied.
         */
        private List<RolesBean> roles;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Returns the raw code, not a display value. Under the rule on the field, "1" and "" both
         * count as male; only "0" is female.
         */
        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getEmployee_id() {
            return employee_id;
        }

        public void setEmployee_id(String employee_id) {
            this.employee_id = employee_id;
        }

        public String getDept_name() {
            return dept_name;
        }

        public void setDept_name(String dept_name) {
            this.dept_name = dept_name;
        }

        public String getDocLevel() {
            return docLevel;
        }

        public void setDocLevel(String docLevel) {
            this.docLevel = docLevel;
        }

        /**
         * Returns the raw int. An unset flag is 0 because that is the int default, so it reads as
         * not hidden.
         */
        public int getIs_hide() {
            return is_hide;
        }

        public void setIs_hide(int is_hide) {
            this.is_hide = is_hide;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<RolesBean> getRoles() {
            return roles;
        }

        public void setRoles(List<RolesBean> roles) {
            this.roles = roles;
        }

        /**
         * One role of the user; value is the role code compared by UserUtils.hasRole.
         */
        public static class RolesBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * 用户详细资料
     */
    public static class DetailBean {
        /**
         * Kept as the string sent, in whatever format that is; nothing here parses it.
         */
        private String birthday;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }
}
