/*
 * Wraps one socket.io Socket held in a static field, which every XKSocket reference shares.
 * connect must run first and create that socket; every other method returns silently while it is
 * null, and disconnect clears it so a later connect builds a fresh one. Outgoing calls send bean
 * toString text under named events. Replies arrive as JSON strings in args[0] and are parsed with
 * Gson before reaching the caller's listener. The login, register and notification handlers are
 * attached once per event name, while onlineStatus and videoCall replace theirs on every call.
 */
package com.cyvofen.xksocket;

import android.content.Context;

import com.google.gson.Gson;
import com.cyvofen.xksocket.bean.BaseBean;
import com.cyvofen.xksocket.bean.DeviceBean;
import com.cyvofen.xksocket.bean.OnlineStatusRequest;
import com.cyvofen.xksocket.bean.OnlineStatusResponse;
import com.cyvofen.xksocket.bean.RegisterBean;
import com.cyvofen.xksocket.bean.VideoCallRequest;
import com.cyvofen.xksocket.bean.VideoCallResponse;
import com.cyvofen.xksocket.bean.VideoInfoBean;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.Serializable;

/**
 * Serializable, and readResolve returns the existing instance, so deserializing never yields a
 * second object.
 */
class XKSocket implements Serializable {

    private final static String TAG = "com.cyvofen.xksocket.XKSocket";
    private static Socket socket;

    private XKSocket() {
    }

    public static XKSocket getInstance() {
        return Holder.instance;
    }

    /**
     * Holder is initialised on the first getInstance call, which gives lazy, thread-safe creation
     * through JVM class initialisation.
     */
    private static class Holder {
        static final XKSocket instance = new XKSocket();
    }

    private Object readResolve() {
        return getInstance();
    }

    /**
     * When a socket already exists, this does nothing and never calls the listener, so a second
     * call with another URL keeps the first connection. If IO.socket throws, for example on a
     * malformed URL, the field stays null and the listener receives false.
     */
    public void connect(String url, OnConnectListener listener) {
        Socket socket = XKSocket.socket;
        if (XKSocket.socket == null) {
            try {
                socket = IO.socket(url);
                // The socket is stored before the handlers and the connect call, so other methods
                // can register on it while the handshake is still pending.
                XKSocket.socket = socket;

                // 添加从服务端收到消息的监听
                socket.on("connect", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        // Runs on each connect event the socket emits and reports true.
                        if (listener != null) {
                            listener.onConnect(true);
                        }
                    }
                });

                // The error and connect_error handlers are empty, so failures after setup reach no
                // listener.
                socket.on("error", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                    }
                });

                socket.on("connect_error", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                    }
                });
                socket.connect();
            } catch (Exception e) {
                if (listener != null) {
                    listener.onConnect(false);
                }
            }
        }
    }

    /**
     * Returns false when connect has not run or disconnect has cleared the socket.
     */
    public boolean connected() {
        boolean connected = false;
        if (socket != null) {
            connected = socket.connected();
        }
        return connected;
    }

    public void disconnect() {
        if (XKSocket.socket != null) {
            XKSocket.socket.disconnect();
            // Clearing the field is what lets the next connect create a socket; while it is set,
            // connect skips all setup.
            XKSocket.socket = null;
        }
    }

    public void login(DeviceBean bean, OnLoginListener listener) {
        Socket socket = XKSocket.socket;
        if (socket == null) {
            return;
        }

        // Only the listener from the first login call is attached; later calls reuse that handler,
        // so an OnLoginListener passed on a later call is never notified.
        if (!socket.hasListeners("deviceLoginReturn")) {
            socket.on("deviceLoginReturn", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    String result = (String) args[0];
                    BaseBean responseBean = new Gson().fromJson(result, BaseBean.class);
                    if (listener != null) {
                        listener.onLogin(responseBean);
                    }
                }
            });
        }
        // The login event is emitted on every call, whether or not the handler was just added.
        socket.emit("deviceLoginEvent", bean.toString());
    }

    public void onVideoCall(OnVideoCallListener callListener) {
        Socket socket = XKSocket.socket;
        if (socket == null) {
            return;
        }
        if (!socket.hasListeners("videoCallNotification")) {
            socket.on("videoCallNotification", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    String result = (String) args[0];
                    VideoCallRequest request = new Gson().fromJson(result, VideoCallRequest.class);
                    String brand = request.getBrand();

                    VideoCallResponse response = new VideoCallResponse();
                    // The tokens are swapped so that the reply goes back to the caller. A request
                    // with deviceToken A and targetDeviceToken B gets a response with deviceToken
                    // B and targetDeviceToken A.
                    response.setTargetDeviceToken(request.getDeviceToken());
                    response.setDeviceToken(request.getTargetDeviceToken());

                    // The busy check comes first. While a video is running, every call gets code
                    // 3004 whatever its brand, and callListener is not called. A brand in
                    // Constant.BRANDS goes to callListener, which then has to answer. Any other
                    // brand gets an automatic 3002.
                    if (XKVideoServLib.getInstance().isVideoStart()) {
                        response.setCode("3004");
                        response.setMsg("对方占线");
                        videoCallReturn(response);
                    } else if (Constant.BRANDS.contains(brand)) {
                        if (callListener != null) {
                            callListener.onCall(request);
                        }
                    } else {
                        response.setCode("3002");
                        response.setMsg("不支持此厂商");
                        videoCallReturn(response);
                    }
                }
            });
        }
    }

    public void onVideoInfo(OnVideoInfoListener listener) {
        Socket socket = XKSocket.socket;
        if (socket == null) {
            return;
        }
        if (!socket.hasListeners("videoInfoNotification")) {
            socket.on("videoInfoNotification", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    String result = (String) args[0];
                    VideoInfoBean beans = new Gson().fromJson(result, VideoInfoBean.class);

                    if (listener != null) {
                        listener.onVideo(beans);
                    }
                }
            });
        }
    }

    public void onlineStatus(OnlineStatusRequest request, final OnStatusReturnListener listener) {
        Socket socket = XKSocket.socket;
        if (socket == null) {
            return;
        }

        // each request answers to its own listener
        socket.off("onlineStatusReturn");
        {
            // The earlier off call removes every previous handler for this event, so only the
            // latest request's listener receives replies. A reply to an older query that is still
            // pending also arrives here.
            socket.on("onlineStatusReturn", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    String result = (String) args[0];
                    OnlineStatusResponse statusResponse = new Gson().fromJson(result, OnlineStatusResponse.class);
                    if (listener != null) {
                        listener.onStatusReturn(statusResponse);
                    }
                }
            });
        }
        socket.emit("onlineStatusQuery", request.toString());
    }

    public void register(final Context context, final DeviceBean deviceBean) {
        Socket socket = XKSocket.socket;
        if (socket == null) {
            return;
        }

        // The handler keeps the context and deviceBean from the first register call, so tokens are
        // always stored under that first bean's app id.
        if (!socket.hasListeners("registerReturn")) {
            socket.on("registerReturn", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    String result = (String) args[0];
                    RegisterBean responseBean = new Gson().fromJson(result, RegisterBean.class);
                    if (responseBean != null) {
                        // Saving the issued token makes the next XKVideoServLib.onConnect log in
                        // instead of registering.
                        ShareUtil.setToken(context, deviceBean.getAppId(), responseBean.getDeviceToken());
                    }
                }
            });
        }
        socket.emit("registerEvent", deviceBean.toString());
    }

    public void sendVideoInfo(VideoInfoBean bean) {
        Socket socket = XKSocket.socket;
        if (socket == null) {
            return;
        }
        // Sent under the same event name that the receiving side handles in onVideoInfo.
        socket.emit("videoInfoNotification", bean.toString());
    }

    public void videoCall(VideoCallRequest request, final VideoCallReturnListener listener) {
        Socket socket = XKSocket.socket;
        if (socket == null) {
            return;
        }

        // each request answers to its own listener
        socket.off("videoCallReturn");
        {
            // As in onlineStatus, the earlier off call leaves only this request's listener to
            // receive the next videoCallReturn.
            socket.on("videoCallReturn", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    String result = (String) args[0];
                    VideoCallResponse response = new Gson().fromJson(result, VideoCallResponse.class);
                    if (listener != null) {
                        listener.onVideoCallReturn(response);
                    }
                }
            });
        }

        // Outgoing calls use the same event name that onVideoCall listens to for incoming calls.
        socket.emit("videoCallNotification", request.toString());
    }

    /**
     * Carries the automatic busy and unsupported replies from onVideoCall as well as the accept
     * and refuse answers from XKVideoServLib.
     */
    public void videoCallReturn(VideoCallResponse response) {
        if (socket == null) {
            return;
        }
        socket.emit("videoCallReturn", response.toString());
    }

    public interface OnStatusReturnListener {
        void onStatusReturn(OnlineStatusResponse statusResponse);
    }

    public interface OnRegisterListener {
        void onRegister(RegisterBean bean);
    }

    public interface OnLoginListener {
        void onLogin(BaseBean bean);
    }

    public interface OnVideoCallListener {
        void onCall(VideoCallRequest request);
    }

    public interface VideoCallReturnListener {
        void onVideoCallReturn(VideoCallResponse response);
    }

    public interface OnConnectListener {
        /**
         * connected is true from the socket's connect event and false when connect's setup throws.
         */
        void onConnect(boolean connected);
    }

    public interface OnVideoInfoListener {
        void onVideo(VideoInfoBean beans);
    }
}
