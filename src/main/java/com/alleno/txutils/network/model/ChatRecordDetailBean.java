/*
 * Holds one chat message record: channel type, content, creation time, extra data, sender and
 * receiver ids, a group user id string, a numeric id, a message id, an object name, a sensitive
 * type code and a source. Each accessor just reads or writes one field, and none of the string
 * values is parsed or checked.
 */
package com.alleno.txutils.network.model;

public class ChatRecordDetailBean {
    private String channel_type;
    private String content;
    private String create_time;
    /**
     * extra and content are kept as raw strings; nothing in this class decodes them.
     */
    private String extra;
    private String from_id;
    /**
     * group_user_ids is a single String, not a list, so any splitting into separate ids is left to
     * the caller.
     */
    private String group_user_ids;
    /**
     * id is an int while msg_id is a String, so the two identifiers are stored and compared
     * separately.
     */
    private int id;
    private String msg_id;
    private String object_name;
    /**
     * An int code that reads as 0 until set; this class gives its values no meaning and checks no
     * range.
     */
    private int sensitive_type;
    private String source;
    private String to_id;

    public String getChannel_type() {
        return channel_type;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getExtra() {
        return extra;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getGroup_user_ids() {
        return group_user_ids;
    }

    public int getId() {
        return id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getObject_name() {
        return object_name;
    }

    public int getSensitive_type() {
        return sensitive_type;
    }

    public String getSource() {
        return source;
    }

    public String getTo_id() {
        return to_id;
    }

    public void setChannel_type(String channel_type) {
        this.channel_type = channel_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setGroup_user_ids(String group_user_ids) {
        this.group_user_ids = group_user_ids;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setObject_name(String object_name) {
        this.object_name = object_name;
    }

    public void setSensitive_type(int sensitive_type) {
        this.sensitive_type = sensitive_type;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }
}
