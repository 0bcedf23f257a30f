/*
 * Carries the values for sending one message, mostly as string fields, with a getter and setter
 * for each and no logic. The fields are package-private, so code in this package may assign them
 * without the setters. Numeric-looking values such as duration, size, latitude and longitude are
 * kept as text, so any parsing or formatting happens outside this class.
 */
package com.alleno.txutils.network.model;

import java.util.List;

/**
 * 发送消息参数
 */
public class SendMessageParams {
    String channel_type;

    String content;

    String duration;

    /**
     * A plain string, so any structured payload has to be turned into text before setExtra.
     */
    String extra;

    String file_type;

    String file_url;

    String filename;

    String from_id;

    String img_url;

    String latitude;

    String longitude;

    String poi;

    String size;

    String title;

    /**
     * to_id and to_ids are independent fields; nothing here keeps them consistent or prefers one
     * over the other.
     */
    String to_id;

    /**
     * Stored by reference: setTo_ids keeps the caller's list, not a copy.
     */
    List<String> to_ids;

    String url;

    public String getChannel_type() {
        return channel_type;
    }

    public String getContent() {
        return content;
    }

    public String getDuration() {
        return duration;
    }

    public String getExtra() {
        return extra;
    }

    public String getFile_type() {
        return file_type;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getFilename() {
        return filename;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPoi() {
        return poi;
    }

    public String getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getTo_id() {
        return to_id;
    }

    public List<String> getTo_ids() {
        return to_ids;
    }

    public String getUrl() {
        return url;
    }

    public void setChannel_type(String channel_type) {
        this.channel_type = channel_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public void setTo_ids(List<String> to_ids) {
        this.to_ids = to_ids;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
