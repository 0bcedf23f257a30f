/*
 * Sends the section (channel) requests through SectionService. It reads all sections, reads the
 * user's own sections, and saves the user's chosen sections with their order. Each call is
 * enqueued with the caller's callback before it is returned. Results therefore arrive through the
 * callback, and the returned call is only for cancelling. getSections and fetchSections forward to
 * getAllSections and getMySections.
 */
package app.contacts.section;

import com.alleno.prototype.module.main.model.ModifySectionParams;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.JsonUtils;
import com.netease.nim.uikit.business.model.SectionBean;

import java.util.List;

import app.network.adapter.CancelableCall;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 分区请求。每个方法立即发出请求，并返回 call 供调用方取消。
 */
public class SectionApi {

    /**
     * 全部分区，用于按 ID 查分区。
     */
    public static CancelableCall getSections(HttpCallback<HttpResultNew<List<SectionBean>>> callback) {
        return getAllSections(callback);
    }

    /**
     * 首页 tab 用的当前用户分区。
     */
    public static CancelableCall fetchSections(HttpCallback<HttpResultNew<List<SectionBean>>> callback) {
        return getMySections(callback);
    }

    /**
     * 我的频道
     */
    public static CancelableCall getMySections(HttpCallback<HttpResultNew<List<SectionBean>>> callback) {
        // The service proxy is fetched from ServiceProvider on every call.
        CancelableCall<HttpResultNew<List<SectionBean>>> call = ServiceProvider.getService(SectionService.class).getUserSections();
        call.enqueue(callback);
        return call;
    }

    /**
     * 全部频道
     */
    public static CancelableCall getAllSections(HttpCallback<HttpResultNew<List<SectionBean>>> callback) {
        CancelableCall<HttpResultNew<List<SectionBean>>> call = ServiceProvider.getService(SectionService.class).getAllSections();
        call.enqueue(callback);
        return call;
    }

    /**
     * 提交我的频道及顺序
     */
    public static CancelableCall modifySections(List<ModifySectionParams> params, HttpCallback<HttpResultNew> callback) {
        // The list is serialized to JSON as the PUT body, one entry per section in the {id,
        // orders} shape SectionService describes.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(params));
        CancelableCall<HttpResultNew> call = ServiceProvider.getService(SectionService.class).modifyUserSections(body);
        call.enqueue(callback);
        return call;
    }
}
