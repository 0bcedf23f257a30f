/*
 * Models a group of home-screen apps: the outer HomeAppsBean holds group-level values such as ids,
 * a URL, intro, name, order, push and agent ids, a secret, a secure flag, state and type, plus a
 * list of AppsBean entries and an icon of any type. AppsBean implements Parcelable, so individual
 * app entries can be written to and rebuilt from an Android Parcel, while the outer class does not
 * implement it. Parceling depends on writeToParcel and the Parcel constructor handling the same
 * twenty fields in the same order.
 */
package com.alleno.txutils.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeAppsBean {

    private int group_id;
    private String home_url;
    private String intro;
    private String name;
    private int orders;
    private String push_id;
    private String secret;
    private int secure;
    /**
     * state is a String here but an int in AppsBean, so the two are not interchangeable without
     * conversion.
     */
    private String state;
    private String type;
    private String agent_id;
    /**
     * Set and returned by reference with no copy, and null until setApps is called, so callers
     * should check before iterating.
     */
    private ArrayList<AppsBean> apps;
    /**
     * Typed Object, unlike AppsBean's String icon, so it holds whatever the caller passes and
     * readers must test its runtime type before use.
     */
    private Object icon;

    /**
     * The only constructor, so every instance starts with a name and icon and all other fields at
     * 0 or null until their setters run; there is no no-argument form.
     */
    public HomeAppsBean(String name, Object icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public ArrayList<AppsBean> getApps() {
        return apps;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getHome_url() {
        return home_url;
    }

    public Object getIcon() {
        return icon;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public int getOrders() {
        return orders;
    }

    public String getPush_id() {
        return push_id;
    }

    public String getSecret() {
        return secret;
    }

    public int getSecure() {
        return secure;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public void setApps(ArrayList<AppsBean> apps) {
        this.apps = apps;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setHome_url(String home_url) {
        this.home_url = home_url;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setSecure(int secure) {
        this.secure = secure;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }


    ///////////////////////////////////////////////////////////////////////////
    // inner class
    ///////////////////////////////////////////////////////////////////////////

    public static class AppsBean implements Parcelable {

        /**
         * Each of these twenty fields is written by writeToParcel and read back by the Parcel
         * constructor; adding a field means adding it to both at matching positions.
         */
        private String agent_id;
        private String create_time;
        private String domain_name;
        private int group_id;
        private String group_name;
        private String home_url;
        private String icon;
        private int id;
        private String intro;
        private String name;
        private int orders;
        private String push_id;
        private String router_android;
        private String router_h5;
        private String router_ios;
        private String secret;
        private int secure;
        private int state;
        private String type;
        private String update_time;

        /**
         * Reads fields in exactly the order writeToParcel writes them, ints with readInt and
         * strings with readString; Parcel values carry no names, so reading secret before id would
         * shift every later value into the wrong field. It is protected and no other constructor
         * is declared, so code outside the package and subclasses gets instances through CREATOR.
         */
        protected AppsBean(Parcel in) {
            id = in.readInt();
            secret = in.readString();
            name = in.readString();
            type = in.readString();
            icon = in.readString();
            intro = in.readString();
            orders = in.readInt();
            state = in.readInt();
            secure = in.readInt();
            agent_id = in.readString();
            push_id = in.readString();
            group_id = in.readInt();
            group_name = in.readString();
            home_url = in.readString();
            router_android = in.readString();
            router_ios = in.readString();
            router_h5 = in.readString();
            domain_name = in.readString();
            create_time = in.readString();
            update_time = in.readString();
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild AppsBean objects from
         * a Parcel, so renaming it or making it non-static breaks unparceling.
         */
        public static final Creator<AppsBean> CREATOR = new Creator<AppsBean>() {
            @Override
            public AppsBean createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, which consumes the next twenty values from
                // in.
                return new AppsBean(in);
            }

            @Override
            public AppsBean[] newArray(int size) {
                // Returns an array of the given size filled with nulls, used when a Parcel holds
                // an array of these entries.
                return new AppsBean[size];
            }
        };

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

        public String getName() {
            return name;
        }

        public int getOrders() {
            return orders;
        }

        public String getPush_id() {
            return push_id;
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

        /**
         * Takes a String, unlike the outer class's Object icon, so a value from
         * HomeAppsBean.getIcon needs a cast or conversion before it can be stored here.
         */
        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }

        public void setPush_id(String push_id) {
            this.push_id = push_id;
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

        /**
         * state is an int here, so 0 is both the default and a value that can be set.
         */
        public void setState(int state) {
            this.state = state;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        @Override
        public int describeContents() {
            // Zero tells Android the parceled data holds no file descriptors or other special
            // objects.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the same order the Parcel constructor reads: id, secret, name, type, icon,
            // intro, orders, state, secure, agent_id, push_id, group_id, group_name, home_url,
            // router_android, router_ios, router_h5, domain_name, create_time, update_time; flags
            // is not used.
            dest.writeInt(id);
            dest.writeString(secret);
            dest.writeString(name);
            dest.writeString(type);
            // writeString accepts null and readString returns it, so unset string fields come back
            // as null after the round trip.
            dest.writeString(icon);
            dest.writeString(intro);
            dest.writeInt(orders);
            dest.writeInt(state);
            dest.writeInt(secure);
            dest.writeString(agent_id);
            dest.writeString(push_id);
            dest.writeInt(group_id);
            dest.writeString(group_name);
            dest.writeString(home_url);
            dest.writeString(router_android);
            dest.writeString(router_ios);
            dest.writeString(router_h5);
            dest.writeString(domain_name);
            dest.writeString(create_time);
            dest.writeString(update_time);
        }
    }
}
