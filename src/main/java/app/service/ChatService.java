package app.service;

import com.alleno.txutils.network.model.ChatRecordDetailBean;
import com.alleno.txutils.network.model.HttpResultNew;

import java.util.List;

import app.network.adapter.CancelableCall;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 聊天记录接口。
 */
public interface ChatService {
    //说明 会话的聊天记录，按上一页最后一条消息的 ID 分页；为 null 时取第一页
    @GET("message/record/{session_id}")
    CancelableCall<HttpResultNew<List<ChatRecordDetailBean>>> getChatRecords(@Path("session_id") String sessionId,
                                                                            @Query("last_message_id") String lastMessageId);
}
