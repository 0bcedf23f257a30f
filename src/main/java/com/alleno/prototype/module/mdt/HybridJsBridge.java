/*
 * Exposes native features to H5 pages through DSBridge. Each @JavascriptInterface method receives
 * the page's argument as an Object, usually a JSON string that JsonUtils parses into a params
 * model, and answers through the CompletionHandler, most often with a plain string or a
 * HybridResult or CommonResult JSON string. WebView calls these methods off the UI thread, so most
 * of them post their work to mainHandler, which runs on the activity's main looper. The bridge
 * shares the activity, the TitleBarViews from setTitleBarViews, the loading view, goBackData and
 * pendingCallbacks with helper classes in this package. The title, menu, toast and loading methods
 * need setTitleBarViews to have run first.
 */
package com.alleno.prototype.module.mdt;


import com.blankj.utilcode.util.ScreenUtils;
import android.content.Intent;
import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.rongcloud.contactcard.patient.PatientMessage;
import cn.rongcloud.contactcard.patient.PatientMsgItem;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.alleno.prototype.R;
import com.alleno.prototype.helper.ContactSelectHelper;
import com.alleno.prototype.module.contacts.activity.ContactInfoActivity;
import com.alleno.prototype.module.contacts.activity.ShareListActivity;
import com.alleno.prototype.module.contacts.helper.ContactSelectMultiDeptHelper;
import com.alleno.prototype.module.hybrid.activity.FileReaderActivity;
import com.alleno.prototype.module.hybrid.model.HybridResult;
import com.alleno.prototype.module.mdt.model.ActionSheet;
import com.alleno.prototype.module.mdt.model.BarTitle;
import com.alleno.prototype.module.mdt.model.BridgeConversation;
import com.alleno.prototype.module.mdt.model.CAStartSignParams;
import com.alleno.prototype.module.mdt.model.CallAVParams;
import com.alleno.prototype.module.mdt.model.ChatRoomParams;
import com.alleno.prototype.module.mdt.model.ClipBoardInfoBean;
import com.alleno.prototype.module.mdt.model.ContactParams;
import com.alleno.prototype.module.mdt.model.DialogParams;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.module.mdt.model.HybridDoctorInfo;
import com.alleno.prototype.module.mdt.model.LoadingParams;
import com.alleno.prototype.module.mdt.model.MakePhoneCallParams;
import com.alleno.prototype.module.mdt.model.MiniProgramParams;
import com.alleno.prototype.module.mdt.model.NimShareParams;
import com.alleno.prototype.module.mdt.model.OptionMenu;
import com.alleno.prototype.module.mdt.model.OptionMenuList;
import com.alleno.prototype.module.mdt.model.PhotoParams;
import com.alleno.prototype.module.mdt.model.PicViewParams;
import com.alleno.prototype.module.mdt.model.PreviewFileParams;
import com.alleno.prototype.module.mdt.model.RouterParam;
import com.alleno.prototype.module.mdt.model.SavaPhotoParams;
import com.alleno.prototype.module.mdt.model.SendQuestionnaireMessageParams;
import com.alleno.prototype.module.mdt.model.ShareParams;
import com.alleno.prototype.module.mdt.model.ShowTitleStatusBar;
import com.alleno.prototype.module.mdt.model.TimePickerBean;
import com.alleno.prototype.module.mdt.model.VersionInfoParam;
import com.alleno.prototype.module.mdt.model.VibratorParam;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.prototype.module.session.P2PMessageActivity;
import com.alleno.prototype.module.session.activity.TeamMessageActivity;
import com.alleno.prototype.module.session.location.activity.PickPositionActivity;
import com.alleno.prototype.module.session.tools.IMTools;
import com.alleno.prototype.room.RoomDbApp;
import com.alleno.prototype.room.model.LocalData;
import com.alleno.prototype.widget.PicturePreviewDialog;
import com.alleno.txutils.helper.QRCodeScanner;
import com.alleno.txutils.network.manager.TokenManager;
import com.alleno.txutils.network.model.CommonHybridResult;
import com.alleno.txutils.network.model.ShowLocationBean;
import com.alleno.txutils.network.model.TxUser;
import com.alleno.txutils.util.ActivityStack;
import com.alleno.txutils.util.DeviceUtils;
import com.alleno.txutils.util.ImageHelper;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.LocationHelper;
import com.alleno.txutils.util.MediaChooseHelper;
import com.alleno.txutils.util.PermissionRequester;
import com.alleno.txutils.util.PhoneCallHelper;
import com.alleno.txutils.util.TakePhotoHelper;
import com.alleno.txutils.util.ToastHelper2;
import com.alleno.txutils.widget.CustomDialog;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.extension.ShareAttachment;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import app.commonvideo.CommonVideoHelper;
import app.commonvideo.MeetingTools;
import app.common.ContactSyncTime;
import app.common.DatePickerHelper;
import app.common.KeyboardHelper;
import app.ca.CaSignManager;
import app.config.RouterHelper;
import app.contacts.dao.LocalDataDao;
import app.hybrid.CallbackHolder;
import app.hybrid.HybridPrefs;
import app.image.ImageLoader;
import com.alleno.txutils.log.Logger;
import app.popup.BottomListDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import session.UserSession;

import org.greenrobot.eventbus.EventBus;

import wendu.dsbridge.CompletionHandler;

public class HybridJsBridge {

    /**
     * Supplied by the hosting screen. The bridge asks for these views each time it uses them,
     * except the loading view, which it keeps until loadingHide runs.
     */
    public interface TitleBarViews {
        View titleBar();

        TextView titleText();

        ImageView rightMenuIcon();

        TextView rightMenuText();

        ImageView secondMenuIcon();

        TextView secondMenuText();

        /**
         * 获取 popupWindow 的锚点视图
         */
        View popupAnchor();

        /**
         * Shown by toast and hidden again after the requested time; if this returns null, toast
         * does nothing.
         */
        View toastView();

        /**
         * 返回用作 loading 的视图, 为空时不显示 loading
         */
        View createLoadingView();
    }

    /**
     * Package-private because JoinRoomPermissionCallback, RightMenuTask and SingleChoiceDialogTask
     * use it as the context for the screens and dialogs they open.
     */
    Activity activity;

    /**
     * Set only by setGoBack from the page, which stores any non-null argument as received and
     * replaces the earlier value; the hosting screen reads it through getGoBackData.
     */
    private Object goBackData;
    /**
     * Null until setTitleBarViews is called; several entry points return early while it is null.
     */
    TitleBarViews titleBarViews;

    /**
     * Created lazily by loadingShow from createLoadingView and reset to null by loadingHide, so
     * the first show after a hide asks the host for a view again.
     */
    private View loadingView;

    /**
     * All posted tasks run on the activity's main looper. A message whose what is 1 runs
     * loadingHide with no handler.
     */
    Handler mainHandler;

    /**
     * Handlers that wait for an activity result, keyed by request code. sendPatients stores one
     * under 19194. The accessors below let the code that receives the activity result fetch an
     * entry and remove it; nothing else in this class removes entries.
     */
    private HashMap<Integer, CompletionHandler> pendingCallbacks = new HashMap<>();

    /**
     * Creating the handler on activity.getMainLooper() lets every posted task touch views safely,
     * whichever thread called the bridge.
     */
    public HybridJsBridge(Activity activity) {
        this.activity = activity;
        mainHandler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    loadingHide(null, null);
                }
            }
        };
    }

    public HybridJsBridge setGoBackData(Object goBackData) {
        this.goBackData = goBackData;
        return this;
    }

    public Object getGoBackData() {
        return goBackData;
    }

    public HybridJsBridge setTitleBarViews(TitleBarViews titleBarViews) {
        this.titleBarViews = titleBarViews;
        return this;
    }

    /**
     * Returns null when no handler is waiting under that request code.
     */
    public CompletionHandler getPendingCallback(int requestCode) {
        return pendingCallbacks.get(requestCode);
    }

    public void removePendingCallback(int requestCode) {
        pendingCallbacks.remove(requestCode);
    }

    /**
     * A String argument is treated as one key and answered with its stored value. Anything else,
     * null included, answers every stored entry serialised by JsonUtils as a single JSON string.
     */
    @JavascriptInterface
    public void getSessionData(Object obj, final CompletionHandler handler) {
        String data;
        if (obj != null && obj instanceof String) {
            data = HybridPrefs.getString(activity, obj.toString());
        } else {
            data = JsonUtils.toJson(HybridPrefs.getAll(activity));
        }
        handler.complete(data);
    }

    /**
     * Stores every key of the incoming JSON object as a string. getString turns numbers and
     * booleans into text, for example {"n":1} stores "1" under n. obj must be an
     * org.json.JSONObject, otherwise the cast throws ClassCastException. A JSONException on one
     * key is logged, and the remaining keys are still saved.
     */
    @JavascriptInterface
    public void setSessionData(Object obj, final CompletionHandler handler) {
        org.json.JSONObject jsonObject = (org.json.JSONObject) obj;
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            try {
                HybridPrefs.putString(activity, key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (handler != null) {
            handler.complete("success");
        }
    }

    /**
     * Clears every stored session entry before answering "success"; the argument is not read.
     */
    @JavascriptInterface
    public void clearSessionData(Object obj, final CompletionHandler<String> handler) {
        HybridPrefs.clearAll(activity);
        if (handler == null) {
            return;
        }
        handler.complete("success");
    }

    /**
     * Reads the access token from the user session on the calling thread and answers it unchanged.
     * A null handler returns before the token is read.
     */
    @JavascriptInterface
    public void getToken(final Object obj, final CompletionHandler handler) {
        if (handler == null) {
            return;
        }
        String token = UserSession.getInstance().getAccessToken(activity);
        handler.complete(token);
    }

    /**
     * Asks the CA manager on the main thread whether a certificate exists and passes its string
     * answer through unchanged; the JSON object it also supplies is dropped.
     */
    @JavascriptInterface
    public void existsCert(final Object obj, final CompletionHandler handler) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CaSignManager.getInstance().reportCertExists(activity, (s, jsonObject) -> handler.complete(s));
            }
        });
    }

    /**
     * Downloads the certificate through the CA manager on the main thread and answers with the
     * string the manager reports.
     */
    @JavascriptInterface
    public void certDown(final Object obj, final CompletionHandler handler) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CaSignManager.getInstance().downloadCertForJs(activity, (s, jsonObject) -> handler.complete(s));
            }
        });
    }

    /**
     * Resets the certificate on the main thread. The handler is never completed, so the page
     * receives no answer.
     */
    @JavascriptInterface
    public void clearCert(final Object obj, final CompletionHandler handler) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CaSignManager.getInstance().resetCert(activity);
            }
        });
    }

    /**
     * Answers with the stamp picture string that the CA manager reports.
     */
    @JavascriptInterface
    public void getCASignImage(final Object obj, final CompletionHandler handler) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CaSignManager.getInstance().reportStampPic(activity, (s, jsonObject) -> handler.complete(s));
            }
        });
    }

    /**
     * A null argument returns at once without an answer. Otherwise parsing waits until the main
     * thread and runs only while the bridge still has an activity.
     */
    @JavascriptInterface
    public void startCASign(final Object obj, final CompletionHandler handler) {
        if (obj == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null) {
                    return;
                }
                CAStartSignParams caStartSignParams = JsonUtils.fromJson(obj.toString(), CAStartSignParams.class);
                ArrayList<String> uniqueIds = caStartSignParams.getUniqueIds();
                // The sign type and the parsed uniqueIds go to the CA manager unchanged, and its
                // result string is answered as is.
                CaSignManager.getInstance().signWithJsCallback(activity, caStartSignParams.getType(), uniqueIds, (s, jsonObject) -> handler.complete(s));
            }
        });
    }

    /**
     * Shows the host's loading view with an optional message and answers "show". While the view is
     * visible, the title text and the right menu text and icon stop taking clicks until
     * loadingHide restores them.
     */
    @JavascriptInterface
    public void loadingShow(final Object obj, final CompletionHandler handler) {
        // With no title bar views there is no view to show, and the handler is not completed.
        if (titleBarViews == null) return;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                if (loadingView == null) {
                    loadingView = titleBarViews.createLoadingView();
                }

                // createLoadingView may return null to show no loading view, and then nothing is
                // answered.
                if (loadingView == null) return;

                titleBarViews.titleText().setClickable(false);
                titleBarViews.rightMenuIcon().setClickable(false);
                titleBarViews.rightMenuText().setClickable(false);

                // The loading layout must contain a TextView with the id message.
                final TextView messageText = loadingView.findViewById(R.id.message);

                // A null argument, or one that fails to parse, clears the message so that no text
                // from an earlier show stays on screen.
                if (obj == null) {
                    messageText.setText("");
                } else {
                    final LoadingParams loadingParams = JsonUtils.fromJson(obj.toString(), LoadingParams.class);
                    if (loadingParams == null) {
                        messageText.setText("");
                    } else {
                        messageText.setText(loadingParams.getMsg());
                    }
                }

                loadingView.setVisibility(View.VISIBLE);
                if (handler != null) {
                    handler.complete("show");
                }
            }
        });
    }

    /**
     * Always answers "hide", even when nothing was showing. Clickability is restored only if the
     * view was visible; then the reference is dropped so the next show creates a view again.
     */
    @JavascriptInterface
    public void loadingHide(Object obj, final CompletionHandler handler) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                // titleBarViews is read only when a loading view exists, and loadingShow creates
                // one only after it has checked titleBarViews.
                if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                    titleBarViews.titleText().setClickable(true);
                    titleBarViews.rightMenuIcon().setClickable(true);
                    titleBarViews.rightMenuText().setClickable(true);

                    loadingView.setVisibility(View.GONE);
                    loadingView = null;
                }

                if (handler != null) {
                    handler.complete("hide");
                }
            }
        });
    }

    /**
     * Locates the device on the main thread and answers with the location info serialised by
     * JsonUtils; the handler is used without a null check.
     */
    @JavascriptInterface
    public void getCurrentLocation(final Object obj, final CompletionHandler handler) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LocationHelper locationHelper = LocationHelper.getInstance();
                locationHelper.locate(activity, info -> handler.complete(JsonUtils.toJson(info)));
            }
        });
    }

    /**
     * Parses the argument before posting, so a null or unparsable argument is dropped on the
     * calling thread without an answer.
     */
    @JavascriptInterface
    public void toast(final Object obj, final CompletionHandler handler) {
        if (obj == null) return;

        final LoadingParams loadingParams = JsonUtils.fromJson(obj.toString(), LoadingParams.class);
        if (loadingParams == null) return;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (titleBarViews == null || titleBarViews.toastView() == null) {
                    return;
                }

                View view = titleBarViews.toastView();
                TextView message = view.findViewById(R.id.message);
                message.setText(loadingParams.getMsg());
                view.setVisibility(View.VISIBLE);
                // The hide runs after the requested duration, or after 1500 ms when it is 0 or
                // less; for example -1 gives 1500 and 3000 stays 3000. Each call schedules its own
                // hide of the same shared toast view.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                    }
                }, loadingParams.getDuration() <= 0 ? 1500 : loadingParams.getDuration());
            }
        });
    }

    /**
     * Answers one of three fixed strings. Mobile data is checked first, so it wins when both
     * checks report true. With neither, for example when offline, the answer is NETWORK_UNKNOWN.
     */
    @JavascriptInterface
    public void getNetworkType(final Object obj, final CompletionHandler handler) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String type = "NETWORK_UNKNOWN";

                if (NetworkUtils.isMobileData()) {
                    type = "NETWORK_MOBILE";
                } else if (NetworkUtils.isWifiConnected()) {
                    type = "NETWORK_WIFI";
                }

                handler.complete(type);
            }
        });

    }

    @JavascriptInterface
    public void addNetworkChangeListener(Object obj, final CompletionHandler handler) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @JavascriptInterface
    public void removeNetworkChangeListener(Object obj, final CompletionHandler handler) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * {
     * "message": "我是消息提示内容",
     * "button": "确定",
     * "buttonColor": "#CD4AE0",
     * "title": "提示标题",
     * "align": "center"
     * }
     */
    @JavascriptInterface
    public void alert(Object obj, final CompletionHandler handler) {

        // A null argument is dropped without an answer. The dialog shows one button, which
        // dismisses it and answers "ok"; the cancel button is hidden.
        if (obj == null) return;

        final DialogParams params = JsonUtils.fromJson(obj.toString(), DialogParams.class);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                new CustomDialog(activity)
                        .setContent(params.getMessage())
                        .setTitleText(params.getTitle())
                        .setContentGravity(params.getAlign())
                        .setConfirmButton(params.getButton(), new CustomDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CustomDialog dialog, View v) {
                                dialog.dismiss();
                                if (handler != null) {
                                    handler.complete("ok");
                                }
                            }
                        })
                        .setConfirmTextColor(params.getButtonColor())
                        .setCancelVisibility(View.GONE)
                        .present(false);
            }
        });
    }

    /**
     * {
     * "message": "消息内容",
     * "okButton": "确认",
     * "cancelButton": "取消",
     * "okColor":"#00EEFF" 确认文本颜色
     * "cancelColor": "#00EEFF" 取消文本颜色
     * "title": "提示标题",
     * "align": "center"
     * }
     */
    @JavascriptInterface
    public void confirm(Object obj, final CompletionHandler handler) {

        // A null argument is dropped without an answer. The confirm button answers "ok" and the
        // cancel button answers "cancel", each after dismissing the dialog. Labels, colours, title
        // and alignment come straight from the parsed DialogParams.
        if (obj == null) return;

        final DialogParams params = JsonUtils.fromJson(obj.toString(), DialogParams.class);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                new CustomDialog(activity)
                        .setContent(params.getMessage())
                        .setTitleText(params.getTitle())
                        .setContentGravity(params.getAlign())
                        .setConfirmTextColor(params.getOkColor())
                        .setCancelTextColor(params.getCancelColor())
                        .setConfirmButton(params.getOkButton(), new CustomDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CustomDialog dialog, View v) {
                                dialog.dismiss();
                                if (handler != null) {
                                    handler.complete("ok");
                                }
                            }
                        })
                        .setCancelButton(params.getCancelButton(), new CustomDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CustomDialog dialog, View v) {
                                dialog.dismiss();
                                if (handler == null) {
                                    return;
                                }
                                handler.complete("cancel");
                            }
                        })
                        .present(false);
            }
        });
    }

    /**
     * {
     * "title": "提示标题",
     * "options": [
     * {
     * "text": "按钮1"
     * },
     * {
     * "text": "按钮2"
     * }
     * ]
     * }
     */
    @JavascriptInterface
    public void actionSheet(Object obj, final CompletionHandler handler) {

        // Builds the list on the calling thread and posts only show(). A tap answers with the
        // whole option object as JSON, not just its text.
        if (obj == null) return;

        final ActionSheet sheet = JsonUtils.fromJson(obj.toString(), ActionSheet.class);
        if (sheet == null || sheet.getOptions() == null) {
            return;
        }

        BottomListDialog dialog = new BottomListDialog(activity);
        dialog.setTitle(sheet.getTitle());

        // Labels are added in option order, so a label's position is also the position of its
        // option in getOptions().
        final List<String> labels = new ArrayList<>();
        for (ActionSheet.OptionValue option : sheet.getOptions()) {
            labels.add(option.getText());
        }

        dialog.setItems(labels);
        dialog.setItemClick(new BottomListDialog.BottomListItemClickListener() {
            @Override
            public void onClick(View view, CharSequence item) {
                if (handler != null) {
                    // indexOf maps the tapped label back to its option, so if two labels are the
                    // same, the first match wins. For example, with options "A", "B", "A", a tap
                    // on the third row answers option 0.
                    int index = labels.indexOf(item);
                    handler.complete(JsonUtils.toJson(sheet.getOptions().get(index)));
                }
            }
        });

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });

    }

    /**
     * 打开新的 H5 页面
     */
    @JavascriptInterface
    public void pushWindow(Object obj, final CompletionHandler handler) {

        // Opens a new MDTWebActivity with the parsed params on the calling thread and never
        // answers.
        if (obj == null) return;

        HybridActivityParams hybridActivityParams = JsonUtils.fromJson(obj.toString(), HybridActivityParams.class);
        MDTWebActivity.start(activity, hybridActivityParams);
    }

    /**
     * 关闭 H5 页面
     */
    @JavascriptInterface
    public void popWindow(Object obj, final CompletionHandler handler) {
        // The activity stack is searched for an MDTWebActivity instead of using this bridge's own
        // activity, because this local variable hides the field. Nothing is answered.
        Activity activity = ActivityStack.getInstance().findActivityByClassName(MDTWebActivity.class);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 该接口可以用于选择1张或多张照片.照片可以来自于相册或者即时拍摄
     */
    @JavascriptInterface
    public void chooseImage(Object obj, final CompletionHandler handler) {
        // Every path answers with a JSON array of base64 strings produced by ImageHelper. With no
        // usable params, the user chooses between camera and album, and up to 9 images can be
        // picked.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                KeyboardHelper.hideKeyboard(activity);

                if (obj == null) {
                    showPhotoPicker(9, handler);
                } else {
                    PhotoParams photoParams = JsonUtils.fromJson(obj.toString(), PhotoParams.class);

                    if (photoParams == null) {
                        showPhotoPicker(9, handler);
                    } else {
                        // A count of 0 or less falls back to 9; for example count 3 limits the
                        // album picker to 3 images.
                        int count = photoParams.getCount();
                        if (count <= 0) {
                            count = 9;
                        }

                        // A missing or empty sourceType list offers both sources through the
                        // chooser.
                        if (photoParams.getSourceType() == null || photoParams.getSourceType().size() == 0) {
                            showPhotoPicker(count, handler);
                            return;
                        }

                        List<String> tags = new ArrayList<>();
                        tags.add("album");
                        tags.add("camera");

                        List<String> types = photoParams.getSourceType();

                        // A list with both "album" and "camera" opens the chooser, and a list with
                        // only one of them opens that source directly. A list with neither, for
                        // example ["video"], opens nothing and never answers.
                        if (types.containsAll(tags)) {
                            showPhotoPicker(count, handler);
                        } else if (types.contains("album")) {
                            // Album only: each selected file is encoded in the order the helper
                            // returns them.
                            MediaChooseHelper.chooseImages(count, new MediaChooseHelper.ListCallback() {
                                @Override
                                public void onCancel() {
                                    // empty
                                }

                                @Override
                                public void onSuccess(@NonNull List<? extends File> files) {
                                    ArrayList data = new ArrayList();
                                    for (File file : files) {
                                        String base64 = ImageHelper.INSTANCE.encodeFileToBase64(file);
                                        data.add(base64);
                                    }
                                    handler.complete(JsonUtils.toJson(data));
                                }
                            }, false);
                        } else if (types.contains("camera")) {
                            // Camera only: the single photo is answered as an array with one
                            // element, so the page gets the same shape as from the album.
                            TakePhotoHelper.takePhoto(new TakePhotoHelper.TakePhotoCallback() {
                                @Override
                                public void onCancel() {
                                    // empty
                                }

                                @Override
                                public void onSuccess(@Nullable File file) {
                                    ArrayList data = new ArrayList();
                                    String base64 = ImageHelper.INSTANCE.encodeFileToBase64(file);
                                    data.add(base64);
                                    handler.complete(JsonUtils.toJson(data));
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * The taps are matched by the label text in the switch below, so the labels passed to setItems
     * and the case strings must stay identical.
     */
    private void showPhotoPicker(final int count, final CompletionHandler handler) {
        BottomListDialog dialog = new BottomListDialog(activity);
        dialog.setTitle("");
        dialog.setItems(new CharSequence[]{"拍照", "从相册选择"});
        dialog.show();

        dialog.setItemClick(new BottomListDialog.BottomListItemClickListener() {
            @Override
            public void onClick(View view, CharSequence item) {
                // The cast assumes the dialog reports the tapped label as a String. A label that
                // matches neither case does nothing.
                switch ((String) item) {
                    case "从相册选择":
                        MediaChooseHelper.chooseImages(count, new MediaChooseHelper.ListCallback() {
                            @Override
                            public void onCancel() {
                                // empty
                            }

                            @Override
                            public void onSuccess(@NonNull List<? extends File> files) {
                                ArrayList data = new ArrayList();
                                for (File file : files) {
                                    String base64 = ImageHelper.INSTANCE.encodeFileToBase64(file);
                                    data.add(base64);
                                }
                                handler.complete(JsonUtils.toJson(data));
                            }
                        }, true);
                        break;
                    case "拍照":
                        TakePhotoHelper.takePhoto(new TakePhotoHelper.TakePhotoCallback() {
                            @Override
                            public void onCancel() {
                                // empty
                            }

                            @Override
                            public void onSuccess(@Nullable File file) {
                                ArrayList data = new ArrayList();
                                String base64 = ImageHelper.INSTANCE.encodeFileToBase64(file);
                                data.add(base64);
                                handler.complete(JsonUtils.toJson(data));
                            }
                        });
                        break;
                }
            }
        });
    }


    /**
     * 此功能可用于显示多张图片
     */
    @JavascriptInterface
    public void imageViewer(Object obj, final CompletionHandler handler) {

        // Shows the image list in a preview dialog that starts at the init index; nothing is
        // answered.
        if (obj == null) return;

        final PicViewParams params = JsonUtils.fromJson(obj.toString(), PicViewParams.class);
        if (params == null || params.getImages() == null) return;

        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PicturePreviewDialog.show2(activity, params.getImages(), params.getInit());
                }
            });
        }
    }

    /**
     * 用于删除 H5 保存在本地的数据集合
     */
    @JavascriptInterface
    public void clearLocalData(Object obj, final CompletionHandler handler) {

        // The argument is used as a key: a null or empty key deletes every row, any other key
        // deletes only its row. The page gets "success", or "error" when the DAO throws. The
        // database work runs on the main thread.
        mainHandler.post(
                new Runnable() {
                    @Override
                    public void run() {

                        String key = obj == null ? "" : obj.toString();

                        LocalDataDao dao = RoomDbApp.Companion.getDatabase().getLocalDataDao();

                        try {
                            if (TextUtils.isEmpty(key)) {
                                dao.deleteAll();
                            } else {
                                dao.deleteByKey(key);
                            }
                            handler.complete("success");
                        } catch (Exception e) {
                            handler.complete("error");
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * 用于保存 H5 数据到本地
     */
    @JavascriptInterface
    public void setLocalData(Object obj, final CompletionHandler handler) {

        mainHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        LocalDataDao dao = RoomDbApp.Companion.getDatabase().getLocalDataDao();
                        // The argument must be a JSON object. Parsing into a raw Map gives untyped
                        // values, which is why any value that is not a string is serialised again
                        // below.
                        Map map = JsonUtils.fromJson(obj.toString(), Map.class);
                        for (Object item : map.entrySet()) {
                            Map.Entry entry = (Map.Entry) item;
                            String key = (String) entry.getKey();
                            Object v = entry.getValue();
                            // Strings are stored as they are, null stays null, and other values
                            // become JSON text; for example {"a":"x","b":{"c":"y"}} stores a as x
                            // and b as {"c":"y"}.
                            String value = v == null || v instanceof String ? (String) v : JsonUtils.toJson(v);
                            Logger.i(key + "--->" + value);
                            dao.insert(new LocalData(key, value));
                        }

                        // "success" is answered after every entry has been inserted; there is no
                        // error path, so a DAO exception escapes the posted task.
                        handler.complete("success");
                    }
                }
        );
    }

    /**
     * 用于获取 H5 存储在本地的数据集合
     */
    @JavascriptInterface
    public void getLocalData(Object obj, final CompletionHandler handler) {

        // Answers a JSON object that maps keys to stored strings: every row for a null or empty
        // key, otherwise only the row for that key.
        mainHandler.post(
                new Runnable() {
                    @Override
                    public void run() {

                        String key = obj == null ? "" : obj.toString();

                        LocalDataDao dao = RoomDbApp.Companion.getDatabase().getLocalDataDao();

                        Map<String, String> map = new HashMap<>();
                        if (TextUtils.isEmpty(key)) {
                            List<LocalData> localDatas = dao.getAll();
                            for (LocalData localData : localDatas) {
                                map.put(localData.getKey(), localData.getValue());
                            }
                        } else {
                            LocalData localData = dao.getByKey(key);
                            if (localData != null) {
                                map.put(localData.getKey(), localData.getValue());
                            }

                        }

                        try {
                            // When nothing matches, the answer is an empty string rather than
                            // "{}", so the page must check for that case.
                            if (map.size() == 0) {
                                // 没有数据时返回空字符串
                                handler.complete("");
                            } else {
                                handler.complete(JsonUtils.toJson(map));
                            }
                        } catch (Exception e) {
                            handler.complete("error");
                            e.printStackTrace();
                        }
                    }
                }
        );
    }


    /**
     * 设置标题
     */
    @JavascriptInterface
    public void setTitle(final Object obj, final CompletionHandler handler) {

        // A null argument returns at once. The payload is parsed on the main thread, and only the
        // title text changes; a payload that fails to parse is ignored without an answer.
        if (obj == null) return;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BarTitle barTitle = JsonUtils.fromJson(obj.toString(), BarTitle.class);
                if (titleBarViews == null || barTitle == null) {
                    return;
                }

                titleBarViews.titleText().setText(barTitle.getTitle());
            }
        });
    }

    /**
     * 颜色值格式为"#FFFFEA"
     */
    @JavascriptInterface
    public void setTitleBar(final Object obj, final CompletionHandler handler) {
        // The argument is the colour string itself, not JSON. Color.parseColor accepts forms such
        // as "#FFFFEA" or "#80FFFFEA". A string it cannot parse throws IllegalArgumentException,
        // which is only logged.
        if (obj == null) return;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (titleBarViews != null) {
                    try {
                        int color = Color.parseColor(obj.toString());
                        titleBarViews.titleBar().setBackgroundColor(color);
                    } catch (IllegalArgumentException ex) {
                        ex.printStackTrace();
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * <p>控制状态栏和标题栏显示与隐藏</p>
     */
    @JavascriptInterface
    public void setTitleStatusBar(final Object obj, final CompletionHandler handler) {
        // showStatusBar true switches MDTWebActivity to full screen, while false leaves the
        // current mode as it is. The title bar is shown or hidden from showTitleBar on its own,
        // whatever type the activity is.
        if (obj == null) return;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShowTitleStatusBar bar = JsonUtils.fromJson(obj.toString(), ShowTitleStatusBar.class);
                if (bar == null) {
                    return;
                }

                if (activity instanceof MDTWebActivity) {
                    MDTWebActivity webActivity = (MDTWebActivity) activity;
                    if (bar.isShowStatusBar()) {
                        webActivity.setFullScreen(true);
                    }
                }

                if (titleBarViews != null) {
                    try {
                        int visibility = bar.isShowTitleBar() ? View.VISIBLE : View.GONE;
                        titleBarViews.titleBar().setVisibility(visibility);
                    } catch (IllegalArgumentException ex) {
                        ex.printStackTrace();
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 显示标题栏右侧的弹出菜单
     */
    @JavascriptInterface
    public void setRightMenu(final Object obj, final CompletionHandler handler) {
        // Posted without any check; RightMenuTask does the empty check, the parsing and the
        // display on the main thread.
        mainHandler.post(new RightMenuTask(this, obj, handler));
    }

    /**
     * 设置标题栏右侧的两个按钮，取 optionMenuList 的前两项
     */
    @JavascriptInterface
    public void setOptionMenus(final Object obj, final CompletionHandler handler) {

        // Fills up to two title bar buttons from the first two menu entries and ignores the rest.
        // Nothing is answered, and no tap handling is attached here.
        if (obj == null) return;
        if (titleBarViews == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked inside the task because the activity can be destroyed between posting
                // and running.
                if (activity.isDestroyed()) return;

                OptionMenuList optionMenuList = JsonUtils.fromJson(obj.toString(), OptionMenuList.class);
                if (optionMenuList == null) {
                    return;
                }

                List<OptionMenu> menuList = optionMenuList.getOptionMenuList();

                if (menuList == null || menuList.size() == 0) {
                    return;
                }

                if (menuList.size() >= 1) {
                    OptionMenu first = menuList.get(0);
                    String text = first.getText();
                    String icon = first.getIcon();
                    first.getType();

                    // For each button, text takes priority over the icon: text shows the text
                    // view, an icon URL is loaded into the image view, and with neither both views
                    // are hidden.
                    if (!TextUtils.isEmpty(text)) {
                        titleBarViews.rightMenuText().setText(text);
                        titleBarViews.rightMenuText().setVisibility(View.VISIBLE);
                        titleBarViews.rightMenuIcon().setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(icon)) {
                        ImageView imageView = titleBarViews.rightMenuIcon();
                        // The icon string is passed to ImageLoader as the image source, with its
                        // default placeholder options.
                        ImageLoader.getInstance().loadWithDefaults(activity, imageView, icon);

                        imageView.setVisibility(View.VISIBLE);
                        titleBarViews.rightMenuText().setVisibility(View.GONE);
                    } else {
                        titleBarViews.rightMenuText().setVisibility(View.GONE);
                        titleBarViews.rightMenuIcon().setVisibility(View.GONE);
                    }
                }

                // The second entry fills the second menu views by the same rules as the first.
                if (menuList.size() >= 2) {
                    OptionMenu second = menuList.get(1);

                    String text = second.getText();
                    String icon = second.getIcon();
                    second.getType();

                    if (!TextUtils.isEmpty(text)) {
                        titleBarViews.secondMenuText().setText(text);
                        titleBarViews.secondMenuText().setVisibility(View.VISIBLE);
                        titleBarViews.secondMenuIcon().setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(icon)) {
                        ImageView imageView = titleBarViews.secondMenuIcon();
                        ImageLoader.getInstance().loadWithDefaults(activity, imageView, icon);
                        imageView.setVisibility(View.VISIBLE);
                        titleBarViews.secondMenuText().setVisibility(View.GONE);
                    } else {
                        titleBarViews.secondMenuText().setVisibility(View.GONE);
                        titleBarViews.secondMenuIcon().setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 设置标题栏一个按钮，可以为 icon 或者文字
     */
    @JavascriptInterface
    public void setOptionMenu(final Object obj, final CompletionHandler handler) {
        if (obj == null) return;
        // Parsed on the calling thread, so a null or unparsable payload never reaches the main
        // thread.
        final OptionMenu optionMenu = JsonUtils.fromJson(obj.toString(), OptionMenu.class);
        if (titleBarViews == null || optionMenu == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 防止页面销毁时回调该接口
                if (activity.isDestroyed()) return;
                String text = optionMenu.getText();
                String icon = optionMenu.getIcon();
                optionMenu.getType();

                if (!TextUtils.isEmpty(text)) {
                    titleBarViews.rightMenuText().setText(text);
                    titleBarViews.rightMenuText().setVisibility(View.VISIBLE);
                    titleBarViews.rightMenuIcon().setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(icon)) {
                    ImageView imageView = titleBarViews.rightMenuIcon();
                    ImageLoader.getInstance().loadWithDefaults(activity, imageView, icon);

                    imageView.setVisibility(View.VISIBLE);
                    titleBarViews.rightMenuText().setVisibility(View.GONE);
                } else {
                    titleBarViews.rightMenuText().setVisibility(View.GONE);
                    titleBarViews.rightMenuIcon().setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 从通讯录选择联系人
     */
    @JavascriptInterface
    public void selectContact(Object obj, final CompletionHandler<String> handler) {
        // Gathers the preselected ids, the ids passed to the picker as disabled, a section id and
        // the limit. Without params, maxChecks stays -1, single choice is off and the section id
        // is empty.
        ArrayList<String> checkedAccounts = new ArrayList<>();
        ArrayList<String> disabledAccounts = new ArrayList<>();
        int maxChecks = -1;
        boolean singleChoice = false;
        String section_id = "";

        if (obj != null) {
            ContactParams contactParams = JsonUtils.fromJson(obj.toString(), ContactParams.class);

            if (contactParams != null) {
                if (contactParams.getSelectedUserIds() != null) {
                    for (String id : contactParams.getSelectedUserIds()) {
                        checkedAccounts.add(id);
                    }
                }

                // enableUserIds fills the picker's disabled-accounts argument, so keep that
                // mapping when you change either side.
                if (contactParams.getEnableUserIds() != null) {
                    for (String id : contactParams.getEnableUserIds()) {
                        disabledAccounts.add(id);
                    }
                }

                if (!TextUtils.isEmpty(contactParams.getSection_id())) {
                    section_id = contactParams.getSection_id();
                }

                maxChecks = contactParams.getLimit();

                // Only a limit of exactly 1 turns on single choice; for example limit 1 opens a
                // single-choice picker, while limit 5 allows up to 5 checks.
                singleChoice = maxChecks == 1;
            }

        }

        // The picker's result goes through completeSelectedContacts, which answers a null list as
        // "[]".
        ContactSelectHelper.startSelect(
                section_id,
                checkedAccounts,
                singleChoice,
                maxChecks,
                disabledAccounts,
                accounts -> completeSelectedContacts(handler, accounts)
        );
    }

    /**
     * 从通讯录选择多个科室的联系人
     */
    @JavascriptInterface
    public void selectMultiContact(Object obj, final CompletionHandler<String> handler) {
        // Takes the same inputs as selectContact but has no single-choice mode; maxChecks goes to
        // the multi-department picker unchanged.
        ArrayList<String> checkedAccounts = new ArrayList<>();
        ArrayList<String> disabledAccounts = new ArrayList<>();
        int maxChecks = -1;

        String section_id = "";

        if (obj != null) {
            ContactParams contactParams = JsonUtils.fromJson(obj.toString(), ContactParams.class);

            if (contactParams != null) {
                if (contactParams.getSelectedUserIds() != null) {
                    for (String id : contactParams.getSelectedUserIds()) {
                        checkedAccounts.add(id);
                    }
                }

                if (contactParams.getEnableUserIds() != null) {
                    for (String id : contactParams.getEnableUserIds()) {
                        disabledAccounts.add(id);
                    }
                }

                if (!TextUtils.isEmpty(contactParams.getSection_id())) {
                    section_id = contactParams.getSection_id();
                }

                maxChecks = contactParams.getLimit();
            }
        }

        ContactSelectMultiDeptHelper.INSTANCE.launchPicker(
                section_id,
                checkedAccounts,
                disabledAccounts,
                maxChecks,
                list -> completeSelectedMultiContacts(handler, (ArrayList) list)
        );
    }

    /**
     * A null list answers "[]", so the page always gets a JSON array. A null handler drops the
     * result.
     */
    private static void completeSelectedContacts(CompletionHandler<String> handler, ArrayList accounts) {
        if (handler != null) {
            if (accounts != null) {
                handler.complete(JsonUtils.toJson(accounts));
            } else {
                handler.complete("[]");
            }
        }
    }

    /**
     * Same contract as completeSelectedContacts, for the multi-department picker.
     */
    private static void completeSelectedMultiContacts(CompletionHandler<String> handler, ArrayList list) {
        if (handler != null) {
            if (list != null) {
                handler.complete(JsonUtils.toJson(list));
            } else {
                handler.complete("[]");
            }
        }
    }

    /**
     * 发送问卷消息
     */
    @JavascriptInterface
    public void sendCustomMessage(final Object obj, final CompletionHandler handler) {
        // A null argument returns without an answer; otherwise sending starts on the main thread.
        if (obj == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                sendQuestionnaire(obj, handler);
            }
        });
    }

    /**
     * Params that fail to parse send nothing and answer nothing. Otherwise SendMessageCallback
     * answers with HybridResult code "0" or "-1".
     */
    private void sendQuestionnaire(Object obj, final CompletionHandler handler) {
        SendQuestionnaireMessageParams params = JsonUtils.fromJson(obj.toString(), SendQuestionnaireMessageParams.class);
        if (params != null) {
            // 处理发送
            SessionTypeEnum sessionTypeEnum = TextUtils.equals("1", params.getSession_type()) ? SessionTypeEnum.Team : SessionTypeEnum.P2P;
            IMTools.sendQuestionnaireMessage(params.getSession_id(), sessionTypeEnum, params.getContent(), new SendMessageCallback(this, handler));
        }
    }

    /**
     * 分享患者信息到会话
     */
    @JavascriptInterface
    public void sendPatients(final Object obj, final CompletionHandler handler) {

        // Passes the patient list to the share screen through a sticky EventBus event named after
        // the first patient, then waits for the share list's activity result. While contacts are
        // still loading, only a toast is shown.
        if (obj != null && !ContactSyncTime.isContactLoading(activity)) {
            List<PatientMsgItem> patients = JsonUtils.fromJson(obj.toString(), new TypeToken<List<PatientMsgItem>>() {
            });

            if (patients != null && patients.size() > 0) {
                PatientMessage message = new PatientMessage();
                message.setName(patients.get(0).getName());
                message.setExtra(JsonUtils.toJson(patients));
                // A sticky post keeps the message available for the share screen to read after it
                // starts.
                EventBus.getDefault().postSticky(message);

                // 19194 is the request code that the code receiving the activity result must use
                // to find this handler in pendingCallbacks.
                activity.startActivityForResult(new Intent(activity, ShareListActivity.class).putExtra("is_share_to", true), 19194);
                // 等待会话选择结果后回调
                pendingCallbacks.put(19194, handler);
            }
            // The return also covers an empty or unparsable list, which answers nothing and shows
            // no toast.
            return;
        }

        ToastHelper2.showShortToast("通讯录尚未加载完成，请稍后");
    }

    /**
     * 发起会话接口
     */
    @JavascriptInterface
    public void startConversation(final Object obj, final CompletionHandler<String> handler) {

        // Before the new session opens, any open team or P2P chat screens are closed, so the new
        // chat does not stack on top of an old one. Type 0 opens a P2P session and any other value
        // opens a team session. Nothing is answered.
        if (obj == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final BridgeConversation conversation = JsonUtils.fromJson(obj.toString(), BridgeConversation.class);
                if (conversation == null) {
                    return;
                }
                ActivityStack.getInstance().finishActivitiesBySimpleName(TeamMessageActivity.class);
                ActivityStack.getInstance().finishActivitiesBySimpleName(P2PMessageActivity.class);
                if (conversation.getType() == 0) {
                    NimUIKit.startP2PSession(activity, conversation.getId());
                } else {
                    NimUIKit.startTeamSession(activity, conversation.getId());
                }
            }
        });
    }

    /**
     * 发送自定义分享消息
     */
    @JavascriptInterface
    public void onAppMessageShare(final Object obj, final CompletionHandler handler) {

        // Sends the page's ShareAttachment as a custom IM message and answers "success" or
        // "failed". A sessionType of 1 means team and anything else means P2P. A missing sessionId
        // shows a toast and answers nothing.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NimShareParams h5ShareParams = JsonUtils.fromJson(obj.toString(), NimShareParams.class);

                ShareAttachment attachment = h5ShareParams.getContent();
                SessionTypeEnum sessionTypeEnum = h5ShareParams.getSessionType() == 1 ? SessionTypeEnum.Team : SessionTypeEnum.P2P;

                String sessionId = h5ShareParams.getSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    ToastHelper2.showShortToast("sessionId不能为空");
                    return;
                }
                // 自定义消息
                IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionTypeEnum, "分享", attachment);

                // The message gets its extra data from MessageDataEx.addExData before it is sent;
                // failure and exception both map to "failed".
                NIMClient.getService(MsgService.class).sendMessage(MessageDataEx.addExData(message), true).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        if (handler != null) {
                            handler.complete("success");
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (handler != null) {
                            handler.complete("failed");
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (handler != null) {
                            handler.complete("failed");
                        }
                    }
                });
            }
        });

    }

    /**
     * 查看医生信息接口
     */
    @JavascriptInterface
    public void openDoctor(final Object obj, final CompletionHandler<String> handler) {
        // Opens the contact page for the given username on the calling thread; a missing username
        // does nothing. The handler is never completed.
        if (obj == null) {
            return;
        }
        HybridDoctorInfo doctorInfo = JsonUtils.fromJson(obj.toString(), HybridDoctorInfo.class);
        if (doctorInfo == null || TextUtils.isEmpty(doctorInfo.getUsername())) {
            return;
        }
        ContactInfoActivity.start(activity, doctorInfo.getUsername());
    }

    /**
     * 打开本地原生页面接口
     */
    @JavascriptInterface
    public void openNativeInterface(final Object obj, final CompletionHandler handler) {
        // Logs the raw argument, then routes it on the main thread. A routes_url that starts with
        // "http" opens as a web URL; anything else, null included, goes to the app router.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger.i("JsApi-openNativeInterface: " + obj.toString());
                RouterParam params = JsonUtils.fromJson(obj.toString(), RouterParam.class);
                String route_url = params.getRoutes_url();

                if (route_url != null && route_url.startsWith("http")) {
                    RouterHelper.openUrl(activity, route_url);
                } else {
                    RouterHelper.routeFromUrl(route_url);
                }
            }
        });
    }

    /**
     * 分享到微信
     */
    @JavascriptInterface
    public void openShare(final Object obj, final CompletionHandler handler) {
        // Runs on the calling thread. The content is chosen in order: a mini program card when
        // wxMiniPath is set, otherwise plain text, otherwise a web link with optional title,
        // thumbnail and description.
        ShareParams shareParams = JsonUtils.fromJson(obj.toString(), ShareParams.class);
        String text = shareParams.getText();
        String webUrl = shareParams.getWebUrl();
        String title = shareParams.getTitle();
        String thumbUrl = shareParams.getThumbUrl();
        String description = shareParams.getDescription();
        String wxMiniPath = shareParams.getWxMiniPath();
        String wxMiniUserName = shareParams.getWxMiniUserName();

        ShareAction shareAction = new ShareAction(activity);
        if (!TextUtils.isEmpty(wxMiniPath)) {
            // The card's web URL is passed to UMMin's constructor; thumbnail, title, description,
            // path and user name are set without empty checks.
            UMMin umMin = new UMMin(webUrl);
            umMin.setThumb(new UMImage(activity, thumbUrl));
            umMin.setTitle(title);
            umMin.setDescription(description);
            umMin.setPath(wxMiniPath);
            umMin.setUserName(wxMiniUserName);
            shareAction.withMedia(umMin);
        } else if (!TextUtils.isEmpty(text)) {
            shareAction.withText(text);
        } else {
            UMWeb umWeb = new UMWeb(webUrl);
            if (!TextUtils.isEmpty(title)) {
                umWeb.setTitle(title);
            }
            if (!TextUtils.isEmpty(thumbUrl)) {
                umWeb.setThumb(new UMImage(activity, thumbUrl));
            }
            if (!TextUtils.isEmpty(description)) {
                umWeb.setDescription(description);
            }
            shareAction.withMedia(umWeb);
        }

        // The listener can complete the handler more than once: first "start", then one of
        // "success", "error" or "cancel".
        UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
                Logger.i("UShare: onStart:" + media.toString());
                if (handler != null) {
                    handler.complete("start");
                }
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                Logger.i("UShare: onResult:" + media.toString());
                if (handler != null) {
                    handler.complete("success");
                }
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable throwable) {
                Logger.i("UShare: onError:" + media.toString() + "===throwable:" + throwable.getMessage());
                if (handler != null) {
                    handler.complete("error");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                Logger.i("UShare: onCancel:" + media.toString());
                if (handler != null) {
                    handler.complete("cancel");
                }
            }
        };

        // WXSceneSession, WXSceneTimeline and WXSceneFavorite pick a target directly; any other
        // value opens a panel that offers only session and timeline.
        String shareMedia = shareParams.getShareMedia();
        if (TextUtils.equals("WXSceneSession", shareMedia)) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        } else if (TextUtils.equals("WXSceneTimeline", shareMedia)) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        } else if (TextUtils.equals("WXSceneFavorite", shareMedia)) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE).setCallback(shareListener).share();
        } else {
            shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).open();
        }
    }

    /**
     * 使用微信小程序接口
     */
    @JavascriptInterface
    public void navigateToMiniProgram(final Object obj, final CompletionHandler handler) {
        // A null argument returns at once; the launch runs on the main thread.
        if (obj == null) {
            return;
        }
        mainHandler.post(() -> openMiniProgram(obj, handler));
    }

    /**
     * A url takes precedence and opens inside the app instead of launching a mini program. Without
     * a url, appId becomes the request's userName; with neither, the answer is code "1000" with
     * the message about bad parameters.
     */
    private void openMiniProgram(final Object obj, final CompletionHandler handler) {
        MiniProgramParams params = JsonUtils.fromJson(obj.toString(), MiniProgramParams.class);
        if (!TextUtils.isEmpty(params.getUrl())) {
            RouterHelper.openUrl(activity, params.getUrl());
            handler.complete(new HybridResult("0", "OK", "success").toJSONString());
            return;
        }
        if (!TextUtils.isEmpty(params.getAppId())) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, params.getAppId());
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = params.getAppId();
            if (!TextUtils.isEmpty(params.getPath())) {
                req.path = params.getPath();
            }
            // envVersion maps to the mini program type: "develop" gives 1, "trial" gives 2, and
            // any other value or null gives 0.
            if (TextUtils.equals("develop", params.getEnvVersion())) {
                req.miniprogramType = 1;
            } else if (TextUtils.equals("trial", params.getEnvVersion())) {
                req.miniprogramType = 2;
            } else {
                req.miniprogramType = 0;
            }
            iwxapi.sendReq(req);
            // Success is answered as soon as the request has been handed over, before the mini
            // program reports anything.
            handler.complete(new HybridResult("0", "OK", "success").toJSONString());

        } else {
            handler.complete(new HybridResult("1000", "OK", "传参异常").toJSONString());
        }
    }

    /**
     * 打开链接接口
     */
    @JavascriptInterface
    public void navigateToExternalBrowser(final Object obj, final CompletionHandler handler) {
        if (obj == null) {
            return;
        }
        mainHandler.post(() -> openExternalBrowser(obj, handler));
    }

    /**
     * Opens the url through RouterHelper.openUrl and answers code "0"; an empty url answers code
     * "1000".
     */
    private void openExternalBrowser(final Object obj, final CompletionHandler handler) {
        MiniProgramParams params = JsonUtils.fromJson(obj.toString(), MiniProgramParams.class);
        if (!TextUtils.isEmpty(params.getUrl())) {
            RouterHelper.openUrl(activity, params.getUrl());
            handler.complete(new HybridResult("0", "OK", "success").toJSONString());
        } else {
            handler.complete(new HybridResult("1000", "OK", "传参异常").toJSONString());
        }
    }

    /**
     * 关闭当前浏览器窗口接口
     */
    @JavascriptInterface
    public void finishBrowser(final Object obj, final CompletionHandler handler) {
        // Nothing is answered; the argument is not read.
        mainHandler.post(() -> closeBrowser());
    }

    /**
     * Asks the activity stack to finish by MDTWebActivity's simple name, so the target is not
     * limited to the activity that hosts this bridge.
     */
    private static void closeBrowser() {
        ActivityStack.getInstance().finishActivitiesBySimpleName(MDTWebActivity.class);
    }

    /**
     * 获取App应用信息
     */
    @JavascriptInterface
    public void getAppInfo(final Object obj, final CompletionHandler handler) {
        // Answers only when the page passes some argument, although the argument's content is
        // never read.
        if (obj == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                VersionInfoParam versionInfoParam = new VersionInfoParam();
                versionInfoParam.setApp_name(AppUtils.getAppName());
                // The version code is sent as text; for example 120 becomes "120".
                versionInfoParam.setVersion_code(String.valueOf(AppUtils.getAppVersionCode()));
                versionInfoParam.setVersion_name(AppUtils.getAppVersionName());
                versionInfoParam.setDevice_id(DeviceUtils.getDeviceId(activity));
                versionInfoParam.setDevice_name(DeviceUtils.getDeviceName());
                versionInfoParam.setDevice_version(DeviceUtils.getDeviceVersion());
                // The system field prefixes the OS version with "Android ".
                versionInfoParam.setSystem("Android " + DeviceUtils.getSystemVersion());
                if (handler != null) {
                    String info = JsonUtils.toJson(versionInfoParam);
                    handler.complete(info);
                    Logger.i(info);
                }
            }
        });
    }

    /**
     * Vibrates for the parsed number of milliseconds on the main thread; nothing is answered.
     */
    @JavascriptInterface
    public void vibrate(final Object obj, final CompletionHandler handler) {
        if (obj == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                VibratorParam vibratorParam = JsonUtils.fromJson(obj.toString(), VibratorParam.class);
                Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.vibrate(vibratorParam.getMilliseconds());
            }
        });

    }

    @JavascriptInterface
    public void setGoBack(final Object obj, final CompletionHandler handler) {
        if (obj == null) {
            return;
        }
        // Stored on the calling thread exactly as received, without parsing; nothing is answered.
        this.goBackData = obj;
    }

    /**
     * 获取剪切板内容
     */
    @JavascriptInterface
    public void getClipboardData(final Object obj, final CompletionHandler handler) {
        // As with getAppInfo, a non-null argument is required, although only the clipboard is
        // read.
        if (obj == null) {
            return;
        }
        mainHandler.post(() -> readClipboard(handler));
    }

    /**
     * Non-empty clipboard text answers code "0" with the text as data; empty or missing text
     * answers code "-1" with empty data.
     */
    private static void readClipboard(CompletionHandler handler) {
        CharSequence data = ClipboardUtils.getText();
        if (!TextUtils.isEmpty(data)) {
            handler.complete(new HybridResult("0", "OK", data.toString()).toJSONString());
        }else{
            handler.complete(new HybridResult("-1", "剪切板内容为空", "").toJSONString());
        }


    }

    /**
     * 设置剪切板
     */
    @JavascriptInterface
    public void setClipboardData(final Object obj, final CompletionHandler handler) {
        if (obj == null) {
            return;
        }
        mainHandler.post(() -> setClipboard(obj,handler));
    }

    private static void setClipboard(Object obj, CompletionHandler handler) {
        ClipBoardInfoBean bean = JsonUtils.fromJson(obj.toString(), ClipBoardInfoBean.class);
        // A payload that fails to parse, or has empty data, answers "-1" and leaves the clipboard
        // unchanged.
        if (bean == null || TextUtils.isEmpty(bean.getData())) {
            handler.complete(new HybridResult("-1", "内容为空", "").toJSONString());
            return;
        }
        ClipboardUtils.copyText(bean.getData());
        handler.complete(new HybridResult("0", "内容已复制", "").toJSONString());
    }

    /**
     * 设置横屏还是竖屏接口
     */
    @JavascriptInterface
    public void setScreenOrientation(final Object obj, final CompletionHandler handler) {
        if (obj == null) {
            return;
        }
        mainHandler.post(() -> applyScreenOrientation(obj));
    }

    /**
     * orientationType "1" means landscape and any other value means portrait. fullScreen "1"
     * enters full screen and hides the title bar; any other value leaves full screen and shows it.
     */
    private void applyScreenOrientation(Object obj) {
        JSONObject orientationParam = JsonUtils.fromJson(obj.toString(), JSONObject.class);
        if (orientationParam != null) {
            String orientationType = orientationParam.getString("orientationType");
            String fullScreen = orientationParam.getString("fullScreen");

            if (TextUtils.equals(orientationType, "1")) {
                ScreenUtils.setLandscape(activity);
            } else {
                ScreenUtils.setPortrait(activity);
            }

            if (TextUtils.equals(fullScreen, "1")) {
                ScreenUtils.setFullScreen(activity);
                // titleBarViews itself is not checked, so setTitleBarViews must have run before
                // this call.
                if (titleBarViews.titleBar() != null) {
                    titleBarViews.titleBar().setVisibility(View.GONE);
                }
            } else {
                ScreenUtils.setNonFullScreen(activity);
                if (titleBarViews.titleBar() != null) {
                    titleBarViews.titleBar().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 打开视频聊天接口
     */
    @JavascriptInterface
    public void caringCallAV(final Object obj, final CompletionHandler handler) {
        // Same behaviour as callAV, under another name for the page.
        callAV(obj, handler);
    }

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void makePhoneCall(final Object obj, final CompletionHandler handler) {
        if (obj == null) {
            return;
        }
        // Parsed on the calling thread; the phone field is read on the main thread when dialling
        // starts. Nothing is answered.
        MakePhoneCallParams params = JsonUtils.fromJson(obj.toString(), MakePhoneCallParams.class);
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PhoneCallHelper.INSTANCE.dialPhone(params.phone);
            }
        });
    }

    /**
     * Answers the refreshed token result as JSON; a null result answers nothing.
     */
    @JavascriptInterface
    public void refreshToken(final Object obj, final CompletionHandler handler) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TokenManager.INSTANCE.refreshToken((newTokenResult) -> {
                    if (newTokenResult != null) {
                        handler.complete(JsonUtils.toJson(newTokenResult));
                    }
                    // The callback must return a value, so the lambda returns null.
                    return null;
                });
            }
        });
    }

    @JavascriptInterface
    public void callAV(final Object obj, final CompletionHandler handler) {
        if (obj == null) {
            return;
        }
        // A null argument returns at once; the call starts on the main thread, and nothing is
        // answered.
        mainHandler.post(() -> startCall(obj));
    }

    private void startCall(Object obj) {
        CallAVParams callParams = JsonUtils.fromJson(obj.toString(), CallAVParams.class);
        // target_id and the page's call type go straight to CommonVideoHelper.startCall together
        // with a fixed false flag.
        CommonVideoHelper.startCall(activity, callParams.getTarget_id(), callParams.getType(), false);
    }

    @JavascriptInterface
    public void joinAVRoom(final Object obj, final CompletionHandler handler) {
        if (obj == null) {
            return;
        }
        mainHandler.post(() -> joinRoom(obj));
    }

    /**
     * The microphone and camera permissions are requested first; JoinRoomPermissionCallback enters
     * the room only from onGranted. Nothing is answered to the page.
     */
    private void joinRoom(Object obj) {
        Logger.i("joinAVRoom: " + obj.toString());
        final ChatRoomParams chatRoomParams = JsonUtils.fromJson(obj.toString(), ChatRoomParams.class);
        PermissionRequester.with(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).setCallback(new JoinRoomPermissionCallback(this,chatRoomParams)).request();
    }

    /**
     * 创建音视频房间
     */
    @JavascriptInterface
    public void createAVRoom(final Object obj, final CompletionHandler handler) {
        if (obj == null) {
            return;
        }
        mainHandler.post(() -> createRoomOnChannel(obj, handler));
    }

    /**
     * Channel "tencent" creates a meeting room and answers through CallbackHolder; "nim" creates
     * an AVChat room answered by CreateRoomCallback. Any other channel only shows a toast and
     * answers nothing, and unparsable params do nothing.
     */
    private void createRoomOnChannel(Object obj, CompletionHandler handler) {
        ChatRoomParams chatRoomParams = JsonUtils.fromJson(obj.toString(), ChatRoomParams.class);
        if (chatRoomParams != null) {
            String channel = chatRoomParams.getChannel();

            if (TextUtils.equals("tencent", channel)) {
                MeetingTools.getInstance().createRoom(activity, chatRoomParams.getRoomId(), chatRoomParams.getMeetingId(), chatRoomParams.isOpenMIC(), chatRoomParams.isOpenCamera(), new CallbackHolder(handler));
            } else if (TextUtils.equals("nim", channel)) {
                AVChatManager.getInstance().createRoom(chatRoomParams.getRoomId(), chatRoomParams.getExtraMessage(), new CreateRoomCallback(this,handler));
            } else {
                ToastHelper2.showShortToast("channel参数异常");
            }
        }
    }

    /**
     * 选择视频
     */
    @JavascriptInterface
    public void chooseVideo(final Object obj, final CompletionHandler handler) {
        // The keyboard is hidden before the picker opens; ChooseVideoCallback answers with the
        // picked file's details.
        KeyboardHelper.hideKeyboard(activity);
        mainHandler.post(() -> chooseVideoFromMedia(handler));
    }

    private void chooseVideoFromMedia(CompletionHandler handler) {
        MediaChooseHelper.pickVideo(new ChooseVideoCallback(this,handler));
    }

    /**
     * 扫描二维码、条形码接口
     */
    @JavascriptInterface
    public void scan(final Object obj, final CompletionHandler handler) {
        // An empty scan result shows a toast and answers nothing; otherwise the raw scanned text
        // is answered.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                QRCodeScanner.startScan(result -> {
                    if (TextUtils.isEmpty(result)) {
                        ToastHelper2.showShortToast("未发现二维码/条码");
                    } else {
                        if (handler != null) {
                            handler.complete(result);
                        }
                    }
                });
            }
        });

    }

    /**
     * 保存图片接口
     */
    @JavascriptInterface
    public void saveImage(final Object obj, final CompletionHandler handler) {
        // url takes precedence over base64. Both paths answer CommonHybridResult JSON: 0 with "OK"
        // on success, or -1 with the loader's message. With neither field set, nothing is
        // answered.
        if (obj == null) {
            return;
        }

        SavaPhotoParams params = JsonUtils.fromJson(obj.toString(), SavaPhotoParams.class);
        if (params == null) {
            return;
        }
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(params.getUrl())) {
                        ImageLoader.loadBitmapToFile(activity, params.getUrl(), new ImageLoader.ImageCallback() {
                            @Override
                            public void error(String msg) {
                                CommonHybridResult<String> result = new CommonHybridResult<>(-1, msg);
                                handler.complete(result.toJsonString());
                            }

                            @Override
                            public void success(String path) {
                                CommonHybridResult<String> result = new CommonHybridResult<>(0, "OK");
                                handler.complete(result.toJsonString());
                            }
                        });
                    } else if (!TextUtils.isEmpty(params.getBase64())) {
                        ImageLoader.saveBase64ToFile(activity, params.getBase64(), new ImageLoader.ImageCallback() {
                            @Override
                            public void error(String msg) {
                                CommonHybridResult<String> result = new CommonHybridResult<>(-1, msg);
                                handler.complete(result.toJsonString());
                            }

                            @Override
                            public void success(String path) {
                                CommonHybridResult<String> result = new CommonHybridResult<>(0, "OK");
                                handler.complete(result.toJsonString());
                            }
                        });

                    }
                }
            });
        }
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public void getUserInfo(final Object obj, final CompletionHandler handler) {
        // Runs on the calling thread. When no user is logged in, the answer is null.
        if (handler == null) {
            return;
        }

        TxUser user = UserSession.getUserAs(User.class);
        if (user == null) {
            handler.complete(null);
        } else {
            // The role is set to "doctor" on the object returned by the session before it is
            // serialised.
            user.setRole("doctor");
            handler.complete(JsonUtils.toJson(user));
        }
    }

    /**
     * Shows a single-choice dialog that starts at the sheet's init index, unlike actionSheet's
     * bottom list. A null or unparsable argument, or one without options, returns without an
     * answer.
     */
    @JavascriptInterface
    public void optionPicker(final Object obj, final CompletionHandler handler) {
        if (obj == null) return;

        final ActionSheet sheet = JsonUtils.fromJson(obj.toString(), ActionSheet.class);
        if (sheet == null || sheet.getOptions() == null) {
            return;
        }

        // Labels are copied in option order, so the tapped position indexes straight back into
        // getOptions().
        String[] items = new String[sheet.getOptions().size()];

        for (int i = 0; i < sheet.getOptions().size(); i++) {
            items[i] = sheet.getOptions().get(i).getText();
        }

        mainHandler.post(new SingleChoiceDialogTask(this,items, sheet, handler));

    }

    @JavascriptInterface
    public void previewFile(final Object obj, final CompletionHandler handler) {
        if (obj == null) return;

        mainHandler.post(() -> openPreviewFile(obj));
    }

    /**
     * A url takes precedence over base64; with neither set, or params that fail to parse, nothing
     * opens. The name goes with either source.
     */
    private static void openPreviewFile(Object obj) {
        PreviewFileParams previewFileParams = JsonUtils.fromJson(obj.toString(), PreviewFileParams.class);
        if(previewFileParams == null) return;
        if (!TextUtils.isEmpty(previewFileParams.getUrl())) {
            FileReaderActivity.start(previewFileParams.getUrl(), previewFileParams.getName());
        }else{
            if (!TextUtils.isEmpty(previewFileParams.getBase64())) {
                FileReaderActivity.startBase64(previewFileParams.getBase64(), previewFileParams.getName());
            }
        }
    }

    /**
     * mode and the min, max and begin dates are passed to DatePickerHelper unchanged. The time
     * string it reports is answered as it is, and closing without a choice answers nothing.
     */
    @JavascriptInterface
    public void timePicker(final Object obj, final CompletionHandler handler) {
        if (obj == null) return;
        final TimePickerBean params = JsonUtils.fromJson(obj.toString(), TimePickerBean.class);
        if (params == null) return;
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    new DatePickerHelper(activity).createTimePicker(params.getMode(), params.getMinDate(), params.getMaxDate(), params.getBeginDate(), new DatePickerHelper.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelected(String timeString, View v) {
                            if (handler != null) {
                                handler.complete(timeString);
                            }
                        }
                    }).show();
                }
            });
        }
    }

    /**
     * Parsed on the calling thread; the map opens on the main thread with the given coordinates
     * and title. Nothing is answered.
     */
    @JavascriptInterface
    public void showCurrentLocationWithMap(final Object obj, final CompletionHandler handler) {
        ShowLocationBean bean = JsonUtils.fromJson(obj.toString(), ShowLocationBean.class);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bean != null) {
                    PickPositionActivity.Companion.showMap(bean.getLat(), bean.getLng(), bean.getTitle());
                }
            }
        });
    }

    /**
     * The whole argument's text is shown in a long toast, and a null argument shows an empty one;
     * nothing is answered.
     */
    @JavascriptInterface
    public void showToast(final Object obj, final CompletionHandler handler) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RoomDbApp.Companion.getDatabase().getLocalDataDao();
                String msg = obj == null ? "" : obj.toString();
                ToastHelper2.showLongToast(msg);
            }
        });
    }
}
