/*
 * Runs video calling on top of XKSocket. initWithAppId stores the app id and context, connects
 * with this object as connect listener, and forwards incoming calls and video info to the
 * listeners given through the setters. On connect, a device with no stored token is registered,
 * which saves a token through ShareUtil, and a device with a token and a sign is logged in. The
 * request, accept, refuse and video-info methods read this device's own token through the stored
 * context, so initWithAppId must come first. While videoStart is true, XKSocket answers incoming
 * calls as busy.
 */
package com.cyvofen.xksocket;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cyvofen.xksocket.bean.BaseBean;
import com.cyvofen.xksocket.bean.DeviceBean;
import com.cyvofen.xksocket.bean.OnlineStatusRequest;
import com.cyvofen.xksocket.bean.OnlineStatusResponse;
import com.cyvofen.xksocket.bean.VideoCallRequest;
import com.cyvofen.xksocket.bean.VideoCallResponse;
import com.cyvofen.xksocket.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class XKVideoServLib implements XKSocket.OnConnectListener {
    private final static String TAG = "XKVideoServLib";

    private Context context;
    private static XKVideoServLib mInstance;
    private String appId;
    /**
     * Not cleared by disconnect, so after a reconnect a device with a stored token logs in with
     * the last sign.
     */
    private String sign;
    private VideoCallListener videoCallListener;
    private LoginListener loginListener;
    private VideoStartListener videoStartListener;

    /**
     * XKSocket reads this when a call arrives; setVideoStart sets it and disconnect resets it to
     * false.
     */
    private boolean videoStart;

    // The server's login reply, handed on to the login listener ("0" is success, as in the other replies)
    private final XKSocket.OnLoginListener onLogin = new XKSocket.OnLoginListener() {
        @Override
        public void onLogin(BaseBean bean) {
            if (loginListener != null) {
                loginListener.onLogin("0".equals(bean.getCode()), bean.getMsg());
            }
        }
    };

    private XKVideoServLib() {
    }

    public static synchronized XKVideoServLib getInstance() {
        if (mInstance == null) {
            mInstance = new XKVideoServLib();
        }
        return mInstance;
    }

    public void initWithAppId(Context context, String appId) {
        // Delegates with a fixed default server URL.
        initWithAppId(context, appId, "http://video.example:9998");
    }

    /**
     * 连接服务器并注册视频呼叫与视频信息的监听。
     */
    public void initWithAppId(Context context, String appId, String url) {
        // These fields are stored before connecting because onConnect reads them once the connect
        // event arrives.
        this.appId = appId;
        this.context = context;

        // 连接
        XKSocket.getInstance().connect(url, this);

        // 视频呼叫
        XKSocket.getInstance().onVideoCall(new XKSocket.OnVideoCallListener() {
            @Override
            public void onCall(VideoCallRequest request) {
                if (videoCallListener != null) {
                    videoCallListener.onCall(request);
                }
            }
        });

        // 视频打开
        XKSocket.getInstance().onVideoInfo(new XKSocket.OnVideoInfoListener() {
            @Override
            public void onVideo(VideoInfoBean beans) {
                // Video info without RTC init parameters is dropped and reaches no listener.
                if (beans == null || beans.getRtcInitParam() == null) {
                    return;
                }
                if (videoStartListener != null) {
                    videoStartListener.onStart(beans);
                }
            }
        });
    }

    public boolean isVideoStart() {
        return videoStart;
    }

    /**
     * 查询在线状态
     */
    public void getOnlineStatusList(String appId, List<DeviceBean> deviceList, final OnlineStatusListener listener) {
        OnlineStatusRequest request = new OnlineStatusRequest();
        request.setAppId(appId);
        request.setDeviceArray(deviceList);
        XKSocket.getInstance().onlineStatus(request, new XKSocket.OnStatusReturnListener() {
            @Override
            public void onStatusReturn(OnlineStatusResponse statusResponse) {
                // Any code other than "0" gives an empty list, not null; listener must be
                // non-null, since it is called on every reply.
                List<DeviceBean> data = new ArrayList<>();
                String code = statusResponse.getCode();
                if ("0".equals(code)) {
                    data = new Gson().fromJson(statusResponse.getDeviceArray(), new TypeToken<List<DeviceBean>>() {
                    }.getType());
                }
                listener.onReturn(data);
            }
        });
    }

    /**
     * 登录
     */
    public boolean loginWithSign(Context context, String sign) {
        // Returns true only if the socket is connected right now. When it returns false the sign
        // is still kept, and onConnect logs in after a later connect if a token is stored.
        this.sign = sign;
        // Uses the app id from initWithAppId rather than a parameter.
        String deviceToken = ShareUtil.getToken(context, appId);
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setAppId(appId);
        deviceBean.setClientType(DeviceBean.ClientType.ANDROID.value());
        deviceBean.setDeviceToken(deviceToken);
        deviceBean.setSign(this.sign);

        if (XKSocket.getInstance().connected()) {
            XKSocket.getInstance().login(deviceBean, onLogin);
            return true;
        }
        return false;
    }

    public void disconnect() {
        // context and sign are kept, but the listeners and app id are cleared, so set the
        // listeners and call initWithAppId again before reuse.
        loginListener = null;
        videoCallListener = null;
        videoStartListener = null;
        appId = null;
        videoStart = false;

        XKSocket.getInstance().disconnect();
    }

    /**
     * 获取DeviceToken
     */
    public String getDeviceToken(Context context, String appId) {
        return ShareUtil.getToken(context, appId);
    }

    /**
     * 请求视频
     */
    public void requestVideo(String appId, String brand, String targetDeviceToken, String message, final VideoCallResponseListener listener) {
        final VideoCallRequest request = new VideoCallRequest();
        // This device's own token is looked up through the context saved by initWithAppId.
        String deviceToken = getDeviceToken(context, appId);
        request.setAppId(appId);
        request.setBrand(brand);
        request.setTargetDeviceToken(targetDeviceToken);
        request.setDeviceToken(deviceToken);
        request.setMessage(message);
        XKSocket.getInstance().videoCall(request, new XKSocket.VideoCallReturnListener() {
            @Override
            public void onVideoCallReturn(VideoCallResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                // "0" maps to accept, "3001" to refuse and "3002" to unsupported; any other code,
                // such as the 3004 busy reply, also ends in refuse. listener must be non-null.
                if ("0".equals(code)) {
                    String brand = request.getBrand();
                    listener.accept(msg);
                } else if ("3001".equals(code)) {
                    listener.refuse(msg);
                } else if ("3002".equals(code)) {
                    listener.unsupported(msg);
                } else {
                    listener.refuse(msg);
                }
            }
        });
    }

    /**
     * 接受视频请求
     */
    public void acceptVideo(String appId, String targetDeviceToken, String message) {
        VideoCallResponse response = new VideoCallResponse();
        response.setCode("0");
        // A null or empty message is replaced by a default text.
        if (TextUtils.isEmpty(message)) {
            response.setMsg("接受视频");
        } else {
            response.setMsg(message);
        }
        response.setDeviceToken(getDeviceToken(context, appId));
        response.setTargetDeviceToken(targetDeviceToken);
        XKSocket.getInstance().videoCallReturn(response);
    }

    /**
     * 拒绝接受视频请求
     */
    public void refuseVideo(String appId, String targetDeviceToken, String message) {
        VideoCallResponse response = new VideoCallResponse();
        // Code 3001 is what requestVideo on the caller's side maps to refuse.
        response.setCode("3001");
        if (TextUtils.isEmpty(message)) {
            response.setMsg("拒绝视频");
        } else {
            response.setMsg(message);
        }
        response.setDeviceToken(getDeviceToken(context, appId));
        response.setTargetDeviceToken(targetDeviceToken);
        XKSocket.getInstance().videoCallReturn(response);
    }

    /**
     * 连接成功后回调
     */
    @Override
    public void onConnect(boolean connected) {
        // 先查询本地是否有DeviceToken，有的话登录；没有则注册
        String deviceToken = ShareUtil.getToken(context, appId);

        // The branch depends only on the stored token and sign, not on the connected argument, so
        // the false from a failed connect also runs it; register and login then return because
        // there is no socket.
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setAppId(appId);
        deviceBean.setClientType(DeviceBean.ClientType.ANDROID.value());
        if (TextUtils.isEmpty(deviceToken)) {
            // Registering only saves the token. Login follows on a later loginWithSign or on the
            // next connect.
            XKSocket.getInstance().register(context, deviceBean);
        } else if (!TextUtils.isEmpty(sign)) {
            deviceBean.setDeviceToken(deviceToken);
            deviceBean.setSign(sign);
            XKSocket.getInstance().login(deviceBean, onLogin);
        }
    }

    /**
     * 视频设置好后发送参数信息给对方
     */
    public void sendVideoInfo(String appId, String targetDeviceToken, String brand, JsonObject param) {
        // The receiver's onVideo drops messages whose param is null, so param must be set for the
        // other side to start.
        VideoInfoBean beans = new VideoInfoBean();
        beans.setAppId(appId);
        beans.setTargetDeviceToken(targetDeviceToken);
        beans.setBrand(brand);
        beans.setDeviceToken(getDeviceToken(context, appId));
        beans.setRtcInitParam(param);
        XKSocket.getInstance().sendVideoInfo(beans);
    }


    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setVideoCallListener(VideoCallListener videoCallListener) {
        this.videoCallListener = videoCallListener;
    }

    public void setVideoStartListener(VideoStartListener videoStartListener) {
        this.videoStartListener = videoStartListener;
    }

    public void setVideoStart(boolean videoStart) {
        // While this is true, XKSocket answers each incoming call with code 3004 instead of
        // passing it on.
        this.videoStart = videoStart;
    }

    public interface OnlineStatusListener {
        void onReturn(List<DeviceBean> deviceBeanList);
    }

    public interface LoginListener {
        void onLogin(boolean success, String message);
    }

    public interface VideoCallListener {
        void onCall(VideoCallRequest request);
    }

    public interface VideoCallResponseListener {
        void accept(String msg);

        void refuse(String msg);

        void unsupported(String msg);
    }

    public interface VideoStartListener {
        void onStart(VideoInfoBean beans);
    }
}
