/*
 * Starts tiny-app requests: the batch list, questionnaire info and one app's info. Each method
 * takes a call from TinyAppService, enqueues it with an HttpCallback rather than the
 * LoadingCallback used by the other account APIs, and returns it so the caller can cancel.
 */
package app.account;

import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.model.AboutTinyAppBatchBean;
import com.alleno.txutils.network.model.AboutTinyAppBean;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.QuestionInfoBean;

import java.util.List;

import app.network.adapter.CancelableCall;
import app.tinyapp.TinyAppService;

public class TinyAppApi {

    /**
     * Created once when the class loads, from ServiceProvider.
     */
    static TinyAppService tinyAppApi = ServiceProvider.getService(TinyAppService.class);

    /**
     * 获取小程序批次
     *
     * @param callback                  回调
     */
    public static CancelableCall  loadTinyAppBatch(HttpCallback<HttpResultNew<List<AboutTinyAppBatchBean>>>  callback){
        // The request takes no parameters; the callback receives the list inside the HttpResultNew
        // envelope.
        CancelableCall<HttpResultNew<List<AboutTinyAppBatchBean>>>  call = tinyAppApi.getTinyAppBatches();
        call.enqueue(callback);
        return call;
    }

    /**
     * 获取问卷信息
     *
     * @param questionnaireId       问卷ID
     * @param callback              回调
     */
    public static CancelableCall  loadQuestionInfo(String questionnaireId, HttpCallback<HttpResultNew<QuestionInfoBean>>  callback){
        CancelableCall<HttpResultNew<QuestionInfoBean>>  call = tinyAppApi.getQuestionInfo(questionnaireId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 加载小程序信息
     *
     * @param appId                 appID
     * @param callback              回调
     */
    public static CancelableCall  loadTinyAppInfo(String appId, HttpCallback<HttpResultNew<AboutTinyAppBean>>  callback){
        // appId is passed unchanged to the service to select one app's info.
        CancelableCall<HttpResultNew<AboutTinyAppBean>>  call = tinyAppApi.getTinyAppInfo(appId);
        call.enqueue(callback);
        return call;
    }
}
