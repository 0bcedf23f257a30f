package app.tinyapp;

import com.alleno.txutils.network.model.AboutTinyAppBatchBean;
import com.alleno.txutils.network.model.AboutTinyAppBean;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.QuestionInfoBean;

import java.util.List;

import app.network.adapter.CancelableCall;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 小程序与问卷接口。
 */
public interface TinyAppService {
    //说明 小程序批次
    @GET("tinyapp/batch")
    CancelableCall<HttpResultNew<List<AboutTinyAppBatchBean>>> getTinyAppBatches();

    //说明 小程序信息（关于页）
    @GET("tinyapp/info/{app_id}")
    CancelableCall<HttpResultNew<AboutTinyAppBean>> getTinyAppInfo(@Path("app_id") String appId);

    //说明 问卷信息
    @GET("questionnaire/{questionnaire_id}")
    CancelableCall<HttpResultNew<QuestionInfoBean>> getQuestionInfo(@Path("questionnaire_id") String questionnaireId);
}
