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
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 常用语、申请与接诊状态接口（PhraseManager 使用）
 */
public interface PhraseApi {
    //说明 取消接诊
    @PUT("conversation/{conversation_id}/cancel")
    CancelableCall<HttpResultNew> cancelAccept(@Path("conversation_id") String conversationId);

    //说明 结束会话
    @PUT("conversation/{conversation_id}/close")
    CancelableCall<HttpResultNew> closeConversation(@Path("conversation_id") String conversationId);

    //说明 重新打开会话
    @PUT("conversation/{conversation_id}/restart")
    CancelableCall<HttpResultNew> restartConversation(@Path("conversation_id") String conversationId);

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

    //说明 修改一条常用语，返回全部自定义常用语
    @POST("custom/phrase")
    CancelableCall<HttpResultNew<List<ResultPhraseBean>>> savePhrase(@Body RequestBody body);

    //说明 添加一条自定义常用语，返回全部自定义常用语
    @POST("custom/phrase/quick")
    CancelableCall<HttpResultNew<List<ResultPhraseBean>>> postQuickReply(@Body RequestBody body);

    //说明 删除常用语，返回剩余的自定义常用语
    @DELETE("custom/phrase/{id}")
    CancelableCall<HttpResultNew<List<ResultPhraseBean>>> deletePhrase(@Path("id") String id);

    //说明 获取接诊状态
    @GET("custom/treat/state")
    CancelableCall<HttpResultNew<SetTreatStateBean>> getTreatState(@Query("patient_id") String patientId);
}
