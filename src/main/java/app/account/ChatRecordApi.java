/*
 * Starts a paged chat-history request through the shared ChatService and returns the enqueued call
 * so the caller can cancel it.
 */
package app.account;

import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.model.ChatRecordDetailBean;
import com.alleno.txutils.network.model.HttpResultNew;

import java.util.List;

import app.network.adapter.CancelableCall;
import app.service.ChatService;

public class ChatRecordApi {

    /**
     * Created once when the class loads, from ServiceProvider.
     */
    static ChatService chatApi = ServiceProvider.getService(ChatService.class);

    /**
     * 加载聊天记录
     *
     * @param sessionId         会话ID
     * @param last_message_id   上个分页最后一个Item的ID
     * @param callback   回调
     */
    public static CancelableCall loadChatRecord(String sessionId,String last_message_id, LoadingCallback<HttpResultNew<List<ChatRecordDetailBean>>>  callback){
        // last_message_id, the id of the previous page's last item, is passed unchanged as the
        // paging cursor.
        CancelableCall<HttpResultNew<List<ChatRecordDetailBean>>>  call = chatApi.getChatRecords(sessionId,last_message_id);
        call.enqueue(callback);
        return call;
    }
}
