package api;

import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.IMSystemAppInfo;
import com.alleno.txutils.network.model.ResultPhraseBean;
import com.alleno.txutils.network.model.SetTreatStateBean;

import java.util.List;

import app.network.adapter.CancelableCall;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 常用语、申请与接诊状态接口（PhraseManager 使用）
 */
public interface PhraseApi {
    //说明 获取申请详情
    @GET("custom/apply/{apply_id}")
    CancelableCall<HttpResultNew> getApplyDetail(@Path("apply_id") String applyId);

    //说明 获取常用语组详情
    @GET("custom/phrase/group/{id}")
    CancelableCall<HttpResultNew> getPhraseDetail(@Path("id") String id);

    //说明 获取模板常用语
    @GET("custom/phrase")
    CancelableCall<HttpResultNew<List<ResultPhraseBean>>> getPhrases(@Query("client_token") String clientToken);

    //说明 处理申请（同意/拒绝）
    @POST("custom/apply/operation")
    CancelableCall<HttpResultNew> submitApplyOperation(@Body RequestBody body);

    //说明 保存整个自定义常用语列表
    @POST("custom/phrase/batch")
    CancelableCall<HttpResultNew<List<ResultPhraseBean>>> savePhrases(@Body RequestBody body);

    //说明 获取分组常用语
    @GET("custom/phrase/type")
    CancelableCall<HttpResultNew<List<ResultPhraseBean>>> getPhrasesByType(@Query("patient_id") String patientId, @Query("type") String type);

    //说明 获取 IM 系统应用信息
    @GET("custom/system/app/{id}")
    CancelableCall<HttpResultNew<IMSystemAppInfo>> getImSystemAppInfo(@Path("id") String id);

    //说明 保存一条常用语
    @POST("custom/phrase")
    CancelableCall<HttpResultNew<List<ResultPhraseBean>>> savePhrase(@Body RequestBody body);

    //说明 获取常用语分组
    @GET("custom/phrase/group")
    CancelableCall<HttpResultNew<List<ResultPhraseBean>>> getPhraseGroup(@Query("parent_id") String parentId);

    //说明 添加快捷回复
    @POST("custom/phrase/quick")
    CancelableCall<HttpResultNew<List<ResultPhraseBean>>> postQuickReply(@Body RequestBody body);

    //说明 删除常用语，返回剩余的自定义常用语
    @DELETE("custom/phrase/{id}")
    CancelableCall<HttpResultNew<List<ResultPhraseBean>>> deletePhrase(@Path("id") String id);

    //说明 获取接诊状态
    @GET("custom/treat/state")
    CancelableCall<HttpResultNew<SetTreatStateBean>> getTreatState(@Query("patient_id") String patientId);
}
