package app.contacts.section;

import com.alleno.txutils.network.model.HttpResultNew;
import com.netease.nim.uikit.business.model.SectionBean;

import java.util.List;

import app.network.adapter.CancelableCall;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

/**
 * 分区（频道）接口，由 SectionApi 调用。
 */
public interface SectionService {
    //说明 全部分区
    @GET("section")
    CancelableCall<HttpResultNew<List<SectionBean>>> getAllSections();

    //说明 当前用户的分区（首页 tab），按用户排序
    @GET("section/user")
    CancelableCall<HttpResultNew<List<SectionBean>>> getUserSections();

    //说明 修改当前用户的分区及顺序，body 为 [{id, orders}]
    @PUT("section/user")
    CancelableCall<HttpResultNew> modifyUserSections(@Body RequestBody body);
}
