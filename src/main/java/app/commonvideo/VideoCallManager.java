/*
 * Starts and joins multi-party video calls. requestVideo asks the server for call parameters for
 * each participant. It joins the caller with the first set and sends each further set to the other
 * side through sendVideoInfo. joinMeeting adds fixed ids, the patient name, the signed-in user's
 * name and, unless yuye is true, the session's team title. It then binds the room, opens the call
 * activity, starts status reporting and closes the call dialog. One shared instance holds the
 * Context used to open the call activity.
 */
package app.commonvideo;

import android.content.Context;
import android.text.TextUtils;

import com.alleno.ccvideolibrary.network.model.CommonVideoExtra;
import com.alleno.ccvideolibrary.network.model.CommonVideoParamsV2;
import com.alleno.ccvideolibrary.network.model.RequestCommonVideo;
import com.alleno.prototype.module.common_video.activity.CommonVideoDialogActivity;
import com.alleno.prototype.module.common_video.activity.TRTCMainActivity;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.ActivityStack;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.StringUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.cyvofen.xksocket.XKVideoServLib;
import com.cyvofen.xksocket.bean.VideoInfoBean;

import app.network.video.VideoApi;
import com.alleno.txutils.log.Logger;
import session.UserSession;

import java.util.List;

public class VideoCallManager {

    private Context context;
    /**
     * Created on the first getInstance call; later calls return it unchanged, so the Context
     * passed then is kept until setContext replaces it.
     */
    private static VideoCallManager instance;

    private VideoCallManager(Context context) {
        this.context = context;
    }


    /**
     * Needs string members CusAppId, CusBizId, roomId and userId; joinMeeting adds the first two
     * just before calling this, and roomId and userId must already come with the server
     * parameters.
     */
    private void startCall(JsonObject jsonObject) {
        String cusAppId = jsonObject.get("CusAppId").getAsString();
        String cusBizId = jsonObject.get("CusBizId").getAsString();
        String roomId = jsonObject.get("roomId").getAsString();
        String userId = jsonObject.get("userId").getAsString();
        CommonVideoHelper.bindCallRoom(roomId, userId, cusBizId);
    }

    /**
     * The context argument is used only when the instance is first created and ignored afterwards.
     */
    public static VideoCallManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCallManager(context);
        }
        return instance;
    }

    public void resume() {

    }


    public void pause() {

    }

    /**
     * Replaces the context that joinMeeting passes to TRTCMainActivity.start.
     */
    public void setContext(Context context) {
        this.context = context;
    }


    public void joinFromVideoInfo(VideoInfoBean videoInfoBean) {
        JsonObject param = videoInfoBean.getRtcInitParam();
        // Passing false means the session's team title is added to the parameters.
        joinMeeting(param, false);
    }


    /**
     * A null object only shows a toast, and nothing is bound or started. The object is changed in
     * place and the same object goes on to startCall and the call activity.
     */
    public void joinMeeting(JsonObject jsonObject, boolean yuye) {
        if (jsonObject != null) {
            //加入之前给定固定参数
            jsonObject.addProperty("CusAppId", "YOUR_CUS_APP_ID");
            String caseTypeId = "21504";
            jsonObject.addProperty("CusBizId", caseTypeId);
            //获取患者信息
            UserInfo info = NIMClient.getService(UserService.class).getUserInfo(DemoCache.getPatientUserName());
            if (info != null) {
                jsonObject.addProperty("userName", info.getName());
            } else {
                jsonObject.addProperty("userName", "--");
            }

            //医生名字
            User self_user = UserSession.getUserAs(User.class);
            if (self_user != null) {
                jsonObject.addProperty("selfName", StringUtils.emptyToDash(self_user.getName()));
            } else {
                jsonObject.addProperty("selfName", "--");
            }


            // Only when yuye is false is currentTeamTitle set, and a null or empty title becomes
            // "".
            if (!yuye) {
                //发起方团队名称
                String teamTitle = UserInfoHelper.getTeamTitle(DemoCache.getSessionId());
                jsonObject.addProperty("currentTeamTitle", TextUtils.isEmpty(teamTitle) ? "" : teamTitle);
            }

            Logger.log("joinMeetingByTencent: " + jsonObject.toString());

            // Binding the room comes before the activity starts; the dialog activity is finished
            // last, after the call screen is up.
            startCall(jsonObject);
            TRTCMainActivity.start(context, jsonObject);
            CommonVideoHelper.startStatusReport();

            ActivityStack.getInstance().finishActivitiesBySimpleName(CommonVideoDialogActivity.class);
        } else {
            ToastHelper2.showShortToast("视频初始化参数为空");
        }

    }


    /**
     * patientAppTagIds is changed in place by requestVideoSession.
     */
    public void requestVideo(List<String> patientAppTagIds, String account, String name) {
        requestVideoSession(patientAppTagIds, account, name);
    }

    // 群多人通话多人
    private void requestVideoSession(List<String> patientAppTagIds, String account, String name) {
        String selfName = DemoCache.getAccount();
        // remove drops only the first match, then the caller's own account is put at index 0. For
        // example, ["a","me","b"] becomes ["me","a","b"], and ["a","b"] becomes ["me","a","b"].
        patientAppTagIds.remove(selfName);
        patientAppTagIds.add(0, selfName);

        RequestCommonVideo params = new RequestCommonVideo();
        params.setUsernames(patientAppTagIds);

        // A group id is set only for team sessions; if setting it throws NumberFormatException,
        // the request still goes out without one.
        if (DemoCache.getSessionTypeEnum() == SessionTypeEnum.Team) {
            try {
                params.setGroup_id(DemoCache.getSessionId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        VideoApi
                .requestCommonVideo(params, new HttpCallback<HttpResultNew<CommonVideoParamsV2>>() {
                    @Override
                    public void onError(TxException e) {
                        ToastHelper2.showShortToast(e.getDetailMessage());
                    }

                    @Override
                    public void onSuccess(HttpResultNew<CommonVideoParamsV2> result) {
                        // A non-zero code goes to onError, so the server message is shown as a
                        // toast.
                        if (result.getCode() == 0) {
                            List<String> param = result.getData().getParam();
                            // At least two entries are needed; with one entry or none, nothing is
                            // joined or sent. For three entries, entry 0 joins this user and
                            // entries 1 and 2 are sent out.
                            if (param != null && param.size() > 1) {
                                JsonObject startCallInfoJsonObject = JsonUtils.fromJson(param.get(0), JsonObject.class);
                                // 加入自己的视频
                                joinMeeting(startCallInfoJsonObject, false);
                                // 从第二条开始,是给其他人发送
                                for (int i = 1; i < param.size(); i++) {
                                    JsonObject sendStartCallInfoJsonObject = JsonUtils.fromJson(param.get(i), JsonObject.class);
                                    try {
                                        // If building the extra fails, for example when no user is
                                        // in the session, the entry is still sent without
                                        // cusExtra.
                                        CommonVideoExtra extra = new CommonVideoExtra();
                                        User user = UserSession.getUserAs(User.class);
                                        extra.setFromNickName(user.getName());
                                        extra.setFromUserName(user.getUsername());
                                        // 对方额外信息(发起方姓名,发起方username)
                                        sendStartCallInfoJsonObject.addProperty("cusExtra", JsonUtils.toJson(extra));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // 发送给其他id
                                    XKVideoServLib.getInstance().sendVideoInfo("", name, account, sendStartCallInfoJsonObject);
                                }
                            }
                        } else {
                            onError(new TxException(result.getMessage()));
                        }
                    }
                });
    }


}
