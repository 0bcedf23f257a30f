/*
 * Holds the fields of one outgoing chat message: a sender, a single recipient or a list of
 * recipients, a channel type, and content fields for text, files, images, locations, links and
 * timed media. Every field is optional and nothing checks which ones belong together, so the
 * caller decides which to fill. The fields have no access modifier, so code in this package can
 * set them without the setters.
 */
package com.alleno.ccvideolibrary.network.model;

import java.util.List;

public class SendMessageParams {
    String from_id;

    /**
     * Kept alongside the single to_id; both can be set at once and neither takes precedence here.
     */
    List<String> to_ids;

    String to_id;

    String channel_type;

    String content;

    String file_url;

    String img_url;

    /**
     * Size, coordinates and duration are strings, not numbers, so no unit or format is enforced.
     */
    String size;

    String latitude;

    String longitude;

    String poi;

    String url;

    String title;

    String duration;

    String file_type;

    String filename;

    /**
     * Free-form extra data as a string; its format is left to the caller.
     */
    String extra;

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

    public String getSize() {
        return size;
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

    public void setSize(String size) {
        this.size = size;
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
