/*
 * Holds a three-level tree of plain values: an outer object with a type string and a DataBean, a
 * DataBean with string ids and one ConversationBean, and a ConversationBean with most of the
 * fields. No method computes or checks anything. Each getter returns the stored field and each
 * setter overwrites it. Callers read down the tree by chaining getData().getConversation(), so
 * they must handle null at each level, because nothing here builds the nested objects on its own.
 * String fields start as null and int fields as 0, except remind_num, which starts at 10.
 */
package com.alleno.txutils.network.model;

/**
 * IM群组额外信息
 */

public class IMGroupExtraBean {

    /**
     * Null until setData assigns it or a field-based filler such as a JSON parser does. getData()
     * then returns this same object, so changes made through it show up here.
     */
    private DataBean data;
    /**
     * Kept as free text; no value is checked or compared in this class.
     */
    private String type;

    public DataBean getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested, so it can be created without an outer IMGroupExtraBean instance, for example
     * with new IMGroupExtraBean.DataBean(), and then attached with setData.
     */
    public static class DataBean {

        private String agent_id;
        private String charge_doctor_id;
        /**
         * The only nested object at this level; getConversation() returns null until one is set.
         */
        private ConversationBean conversation;
        private String patient_id;
        private String patient_username;
        private String section_id;
        private String team_id;

        public String getAgent_id() {
            return agent_id;
        }

        public String getCharge_doctor_id() {
            return charge_doctor_id;
        }

        public ConversationBean getConversation() {
            return conversation;
        }

        public String getPatient_id() {
            return patient_id;
        }

        public String getPatient_username() {
            return patient_username;
        }

        public String getSection_id() {
            return section_id;
        }

        public String getTeam_id() {
            return team_id;
        }

        public void setAgent_id(String agent_id) {
            this.agent_id = agent_id;
        }

        public void setCharge_doctor_id(String charge_doctor_id) {
            this.charge_doctor_id = charge_doctor_id;
        }

        public void setConversation(ConversationBean conversation) {
            this.conversation = conversation;
        }

        public void setPatient_id(String patient_id) {
            this.patient_id = patient_id;
        }

        public void setPatient_username(String patient_username) {
            this.patient_username = patient_username;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        /**
         * Static nested like DataBean, so it can be built on its own and attached with
         * setConversation. Four of its setters return this and can be chained, for example new
         * ConversationBean().setSku_name(s).setFinish_time(t). The other setters return void, so a
         * chain must end before them.
         */
        public static class ConversationBean {

            /**
             * Time values in this class are kept as strings; nothing here parses, formats or
             * compares them.
             */
            private String begin_time;
            private String device_token;
            private String finish_time;
            private String group_id;
            private String id;
            private String is_control;
            /**
             * is_evaluate, is_refund and status are ints, so they read 0 rather than null when
             * never set. A caller cannot tell an unset value from an explicit 0.
             */
            private int is_evaluate;
            private int is_refund;
            private String order_no;
            private String patient_id;
            private String patient_name;
            private String queue_id;
            private String reserve_order_status;
            private String server_dept_code;
            private String server_employee_id;
            private String server_id;
            private String server_username;
            private String session_id;
            private String sku_name;
            private int status;
            private String subdivided_type;
            private String type;
            private String custom_first_send_time;
            /**
             * The custom_ counts are separate from left_message_num and default_message_num, and
             * nothing here copies one pair into the other. Only getters exist for the two custom_
             * counts, message_mode and server_dept_code. They therefore keep their initial 0 or
             * null unless a reflective field fill assigns them.
             */
            private int custom_left_message_num;
            private String message_limit;
            private String message_mode;
            private String max_time;
            private int custom_default_message_num;
            private String patient_username;
            /**
             * The field initializer gives every new instance 10. Nothing in this class assigns it
             * afterwards, so the getter reports 10 unless reflective field filling, as JSON
             * parsers do, overwrites it.
             */
            private int remind_num = 10;  // 换人提醒次数 默认10次

            /**
             * Any int is accepted, including negatives; no bound against default_message_num is
             * kept.
             */
            private int left_message_num;  // 剩余消息条数
            private int default_message_num;  // 默认消息条数
            private String last_send_time;  // 上次留言时间

            public String getBegin_time() {
                return begin_time;
            }

            public int getCustom_default_message_num() {
                return custom_default_message_num;
            }

            public String getCustom_first_send_time() {
                return custom_first_send_time;
            }

            public int getCustom_left_message_num() {
                return custom_left_message_num;
            }

            public int getDefault_message_num() {
                return default_message_num;
            }

            public String getDevice_token() {
                return device_token;
            }

            public String getFinish_time() {
                return finish_time;
            }

            public String getGroup_id() {
                return group_id;
            }

            public String getId() {
                return id;
            }

            public String getIs_control() {
                return is_control;
            }

            public int getIs_evaluate() {
                return is_evaluate;
            }

            public int getIs_refund() {
                return is_refund;
            }

            public String getLast_send_time() {
                return last_send_time;
            }

            public int getLeft_message_num() {
                return left_message_num;
            }

            public String getMax_time() {
                return max_time;
            }

            public String getMessage_limit() {
                return message_limit;
            }

            public String getMessage_mode() {
                return message_mode;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getPatient_id() {
                return patient_id;
            }

            public String getPatient_name() {
                return patient_name;
            }

            public String getPatient_username() {
                return patient_username;
            }

            public String getQueue_id() {
                return queue_id;
            }

            /**
             * Returns 10 on a fresh object, as set by the initializer above.
             */
            public int getRemind_num() {
                return remind_num;
            }

            public String getReserve_order_status() {
                return reserve_order_status;
            }

            public String getServer_dept_code() {
                return server_dept_code;
            }

            public String getServer_employee_id() {
                return server_employee_id;
            }

            public String getServer_id() {
                return server_id;
            }

            public String getServer_username() {
                return server_username;
            }

            public String getSession_id() {
                return session_id;
            }

            public String getSku_name() {
                return sku_name;
            }

            public int getStatus() {
                return status;
            }

            public String getSubdivided_type() {
                return subdivided_type;
            }

            public String getType() {
                return type;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            /**
             * Returns this so the call can be chained with the other fluent setters.
             */
            public ConversationBean setCustom_first_send_time(String custom_first_send_time) {
                this.custom_first_send_time = custom_first_send_time;

                return this;
            }

            public void setDefault_message_num(int default_message_num) {
                this.default_message_num = default_message_num;
            }

            public void setDevice_token(String device_token) {
                this.device_token = device_token;
            }

            /**
             * Same fluent form as setCustom_first_send_time: it assigns the value, then returns
             * this object.
             */
            public ConversationBean setFinish_time(String finish_time) {
                this.finish_time = finish_time;

                return this;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Also fluent. The value stays a string, while the neighbouring is_evaluate and
             * is_refund flags are ints.
             */
            public ConversationBean setIs_control(String is_control) {
                this.is_control = is_control;

                return this;
            }

            public void setIs_evaluate(int is_evaluate) {
                this.is_evaluate = is_evaluate;
            }

            public void setIs_refund(int is_refund) {
                this.is_refund = is_refund;
            }

            public void setLast_send_time(String last_send_time) {
                this.last_send_time = last_send_time;
            }

            /**
             * Overwrites the count as given; no decrement or limit logic lives here.
             */
            public void setLeft_message_num(int left_message_num) {
                this.left_message_num = left_message_num;
            }

            public void setMax_time(String max_time) {
                this.max_time = max_time;
            }

            public void setMessage_limit(String message_limit) {
                this.message_limit = message_limit;
            }
            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setPatient_id(String patient_id) {
                this.patient_id = patient_id;
            }

            public void setPatient_name(String patient_name) {
                this.patient_name = patient_name;
            }

            public void setPatient_username(String patient_username) {
                this.patient_username = patient_username;
            }

            public void setQueue_id(String queue_id) {
                this.queue_id = queue_id;
            }

            public void setReserve_order_status(String reserve_order_status) {
                this.reserve_order_status = reserve_order_status;
            }

            public void setServer_employee_id(String server_employee_id) {
                this.server_employee_id = server_employee_id;
            }

            public void setServer_id(String server_id) {
                this.server_id = server_id;
            }

            public void setServer_username(String server_username) {
                this.server_username = server_username;
            }

            public void setSession_id(String session_id) {
                this.session_id = session_id;
            }

            /**
             * The last of the four setters that return this.
             */
            public ConversationBean setSku_name(String sku_name) {
                this.sku_name = sku_name;

                return this;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
