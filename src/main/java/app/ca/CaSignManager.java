/*
 * Wraps the CA signing SDK: it sets the server and client id, signs data batches, and downloads,
 * updates, clears and inspects certificates. Results go to CertCallback implementations or, as
 * JSON, to JsCallback for hybrid pages. Signing first fetches the phone number asynchronously,
 * then signs if a certificate exists, or downloads one and then signs. The activity, callback and
 * sign list of the latest request sit in instance fields that the shared sign listener reads, so a
 * new request redirects any pending one. initServer sets the environment and client id that later
 * SDK calls use.
 */
package app.ca;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.values.EnvCheck;
import cn.org.bjca.sdk.core.values.EnvType;

import com.alibaba.fastjson.JSONObject;
import com.alleno.calibrary.model.CAResultBean;
import com.alleno.prototype.module.hybrid.model.HybridResult;
import com.alleno.txutils.network.model.SessionResult;
import com.alleno.txutils.util.SpUtils;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.ToastHelper2;

import com.alleno.txutils.log.Logger;

import java.util.List;

import safe.PhoneProtector;

import session.UserSession;
import app.config.AppConfigManager;
import app.config.RouterHelper;

public class CaSignManager {
    /**
     * Set by signOrDownloadCert and downloadCert and read later by signListener and the download
     * callbacks; downloadCert does not touch signList.
     */
    private Activity activity;
    private CertCallback certCallback;
    private List<String> signList;

    /**
     * Default client id, replaced in initServer when the sign.ywx.client-id config is non-empty;
     * every SDK call here sends the current value.
     */
    private String clientId = "YOUR_CLIENT_ID";

    /**
     * Checks for a certificate first, so without one the SDK's PIN-exemption check is never asked.
     */
    public boolean isPinExempt(Context context) {
        return existsCert(context) && BJCASDK.getInstance().isPinExempt(context);
    }

    /**
     * Asks the SDK to keep the PIN for the given duration and passes the parsed result to callback
     * unless callback is null.
     */
    public void keepPin(Activity activity, int second, ResultCallback callback) {
        BJCASDK.getInstance().keepPin(
                activity, clientId, second, result -> {
                    handleKeepPinResult(callback, result);
                });
    }

    /**
     * 打开证书管理界面
     */
    public void openCaManager() {
        RouterHelper.navigate("/person/CAManagerActivity");
    }

    /**
     * Opens the SDK's certificate screen; a non-"0" result status is shown as a toast.
     */
    public void showCertActivity(Activity activity) {
        BJCASDK.getInstance().showCertActivity(
                activity, clientId, CaSignManager::handleCertActivityResult);
    }

    /**
     * 本地有证书时直接签名，否则先下载证书再签名
     */
    private void signOrDownloadCert(Activity activity, CertCallback certCallback, List signList, String phone) {
        // The fields must be set before any SDK call because signListener and signIfCertExists
        // read them when the SDK answers.
        this.activity = activity;
        this.certCallback = certCallback;
        this.signList = signList;
        if (BJCASDK.getInstance().existsCert(this.activity)) {
            BJCASDK.getInstance().sign(this.activity, clientId, signList, signListener);
        } else {
            ToastHelper2.showShortToast("本地证书不存在，请先下载");
            // Download success is judged only by whether a certificate exists afterward, which
            // signIfCertExists checks before signing.
            BJCASDK.getInstance().certDown(this.activity, clientId, phone,
                                           data -> signIfCertExists(activity, signList, data));
        }
    }

    /**
     * Either outcome becomes a HybridResult built from the status and message of the parsed
     * ResultBean. The raw JSON and that object go to the JS callback, and success and error are
     * handled the same way.
     */
    public void signWithJsCallback(Activity activity, String signList, List<String> phoneList, JsCallback callback) {
        // sign
        startSign(activity, phoneList, new CertCallback() {
            @Override
            public void onSuccess(String orgData, String message, String stampPic) {
                // 将data转成 ResultBean
                Logger.log(message);
                ResultBean data = JsonUtils.fromJson(orgData, ResultBean.class);
                String status = data.getStatus();
                String message1 = data.getMessage();

                // 构建 back
                HybridResult hybridResult = new HybridResult<>(status, message1, data);
                JSONObject back = hybridResult.toJSONObject();
                // back pass to js
                callback.onResult(orgData, back);
            }

            @Override
            public void onError(String orgData, String message) {
                // 将data转成 ResultBean
                Logger.log(message);
                ResultBean data = JsonUtils.fromJson(orgData, ResultBean.class);
                String status = data.getStatus();
                String message1 = data.getMessage();

                // 构建 back
                HybridResult hybridResult = new HybridResult<>(status, message1, data);
                JSONObject back = hybridResult.toJSONObject();
                // back pass to js
                callback.onResult(orgData, back);
            }
        });
    }

    /**
     * 获取手机号后签名
     */
    public void startSign(Activity activity, List<String> signList, CertCallback certCallback) {
        // The phone number arrives asynchronously, so signing starts only inside this callback.
        PhoneProtector.fetchPhone(phone -> signOrDownloadCert(activity, certCallback, signList, phone));
    }

    /**
     * 获取手机号后下载证书
     */
    public void downloadCertAsync(Activity activity, CertCallback certCallback) {
        PhoneProtector.fetchPhone(phone -> downloadCert(activity, certCallback, phone));
    }

    /**
     * Both outcomes hand the JS side the same shape, {"data": raw SDK JSON}, so the page must read
     * the status from the data itself.
     */
    public void downloadCertForJs(Activity activity, JsCallback callback) {
        downloadCertAsync(activity, new CertCallback() {
            @Override
            public void onSuccess(String orgData, String message, String stampPic) {
                JSONObject json = new JSONObject();
                json.put("data", orgData);

                callback.onResult(orgData, json);
            }

            @Override
            public void onError(String orgData, String message) {
                JSONObject json = new JSONObject();
                json.put("data", orgData);

                callback.onResult(orgData, json);
            }
        });
    }

    public String clearCert(Context context) {
        // Blanks the stored phone number before clearing the certificate and returns the SDK's
        // result string.
        SpUtils.write("safe_plaintext_phone", "");
        return BJCASDK.getInstance().clearCert(context);
    }

    public void resetCert(Context context) {
        clearCert(context);
    }

    public boolean clearPin(Context context) {
        return BJCASDK.getInstance().clearPin(context);
    }

    /**
     * Results are routed through handleStampResult, which reports the stamp picture on status "0".
     */
    public void drawStamp(Activity activity, CertCallback callback) {
        BJCASDK.getInstance().drawStamp(activity, clientId, result -> {
            handleStampResult(callback, result);
        });
    }


    public boolean existsCert(Context context) {
        return BJCASDK.getInstance().existsCert(context);
    }

    /**
     * Reports "1" or "0" in a HybridResult, passing its string and JSON forms to the callback.
     */
    public void reportCertExists(Context activity, JsCallback callback) {
        boolean existsCert = existsCert(activity);
        HybridResult result = new HybridResult<>(existsCert ? "1" : "0");
        callback.onResult(result.toJSONString(), result.toJSONObject());
    }

    /**
     * Without a certificate the callback gets an empty string, both raw and under "data".
     */
    public void reportStampPic(Context activity, JsCallback callback) {
        String pic = "";
        if (existsCert(activity)) {
            pic = getStampPic(activity);
        }

        JSONObject json = new JSONObject();
        json.put("data", pic);

        callback.onResult(pic, json);
    }

    public String getStampPic(Context context) {
        return BJCASDK.getInstance().getStampPic(context);
    }

    /**
     * Shared listener for all sign requests, using whatever activity, callback and list the latest
     * request stored. Status "0" builds a summary with the received and failed unique-id counts,
     * and "004x030" starts a certificate update. Any other status goes to onError. A result that
     * does not parse to a bean produces no callback.
     */
    private final YWXListener signListener = new YWXListener() {
        @Override
        public void callback(String s) {
            ResultBean bean = JsonUtils.fromJson(s, ResultBean.class);
            if (bean != null) {
                String status = bean.getStatus();
                if (TextUtils.equals(status, "0")) {
                    StringBuilder message = new StringBuilder();
                    message.append("批量签名成功！\n状态码：")
                            .append(status)
                            .append("\n共接收了[")
                            .append(bean.getUniqueIds().size())
                            .append("]条待签数据");
                    message.append("\n其中签名失败的数量为：");
                    if (bean.getFailUniqueIds() != null) {
                        // 有失败的数据
                        message.append(bean.getFailUniqueIds().size()).append("\n签名失败的uniqueId列表如下：")
                                .append(bean.getFailUniqueIds().toString());
                    } else {
                        // 没有失败的数据
                        message.append(0);
                    }

                    // The stamp picture goes to onSuccess as its own argument next to the raw JSON
                    // s.
                    String stampPic = bean.getStampPic();
                    bean.setStampPic("");
                    certCallback.onSuccess(s, message.toString(), stampPic);
                } else if (TextUtils.equals("004x030", status)) {
                    certUpdate();
                } else {
                    StringBuilder message = new StringBuilder();
                    message.append("签名失败!\n错误码：")
                            .append(status)
                            .append("\n错误提示：")
                            .append(bean.getMessage());
                    certCallback.onError(s, message.toString());
                }
            }
        }

        // On a successful update it signs again with the stored activity and list through this
        // same listener; any other result reports "证书更新失败".
        private void certUpdate() {
            // 证书更新
            YWXListener certUpdateListener = data -> {
                ResultBean certUpdateBean = JsonUtils.fromJson(data, ResultBean.class);
                if (certUpdateBean != null && TextUtils.equals(
                        certUpdateBean.getStatus(), "0")) {
                    // 更新成功，继续后续操作
                    BJCASDK.getInstance().sign(activity, clientId, signList, signListener);
                } else {
                    certCallback.onError(data, "证书更新失败");
                }
            };
            BJCASDK.getInstance().certUpdate(activity, clientId, certUpdateListener);
        }
    };

    /**
     * The check uses the activity parameter and the signing call uses the field;
     * signOrDownloadCert sets both to the same activity.
     */
    private void signIfCertExists(Activity activity, List signList, String data) {
        if (BJCASDK.getInstance().existsCert(activity)) {
            BJCASDK.getInstance().sign(this.activity, clientId, signList, signListener);
        } else {
            certCallback.onError(data, "证书下载失败");
        }
    }

    /**
     * Success has no message or stamp picture, so both are passed as empty strings.
     */
    private void onCertDownloaded(Activity activity, String data) {
        Logger.log("CA-certDown: " + data);
        if (BJCASDK.getInstance().existsCert(activity)) {
            certCallback.onSuccess(data, "", "");
        } else {
            certCallback.onError(data, "证书下载失败");
        }
    }

    /**
     * Only activity and certCallback are stored; signList keeps whatever the last sign request
     * set.
     */
    private void downloadCert(Activity activity, CertCallback certCallback, final String phone) {
        this.activity = activity;
        this.certCallback = certCallback;
        BJCASDK.getInstance().certDown(this.activity, clientId, phone, data -> onCertDownloaded(activity, data));
    }

    private static CaSignManager instance;

    /**
     * Created on first call and then reused, so all callers share the fields holding the latest
     * request.
     */
    public static CaSignManager getInstance() {
        if (instance == null) {
            instance = new CaSignManager();
        }
        return instance;
    }

    /**
     * An unparseable result calls onError with empty strings. Status "0" calls onSuccess with the
     * message as orgData and the stamp picture; any other status calls onError with the message.
     */
    private static void handleStampResult(CertCallback callback, String result) {
        CAResultBean bean = JsonUtils.fromJson(result, CAResultBean.class);
        if (bean == null) {
            callback.onError("", "");
        } else {
            if (TextUtils.equals(bean.getStatus(), "0")) {
                // 成功
                callback.onSuccess(bean.getMessage(), "", bean.getStampPic());
            } else {
                // 失败
                callback.onError(bean.getMessage(), "");
            }
        }
    }

    private static void handleKeepPinResult(ResultCallback callback, String result) {
        if (callback != null) {
            callback.onResult(JsonUtils.fromJson(result, ResultBean.class));
        }
    }

    /**
     * Only failures are shown, as a toast with the SDK message; status "0" is silent.
     */
    private static void handleCertActivityResult(String result) {
        CAResultBean bean = JsonUtils.fromJson(result, CAResultBean.class);
        if (bean != null && !TextUtils.equals(bean.getStatus(), "0")) {
            ToastHelper2.showShortToast(bean.getMessage());
        }
    }

    /**
     * Compares the current username and client id with the values last saved. The certificate is
     * cleared only when a saved value exists and differs, so the first run never clears. The
     * current values are saved afterward. clearCert also blanks the stored phone number.
     */
    private void checkUserChanged() {
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        SessionResult.UserBean bean = UserSession.getUserAs(SessionResult.UserBean.class);
        String currentUser = "";
        if (bean != null && !TextUtils.isEmpty(bean.getUsername())) {
            currentUser = bean.getUsername();
        }
        String lastUser = SpUtils.read("ca_last_user", "");
        // 用户变化时需要清除证书
        if (!TextUtils.isEmpty(lastUser) && !TextUtils.equals(currentUser, lastUser)) {
            getInstance().clearCert(activity);
        }
        SpUtils.write("ca_last_user", currentUser);

        String lastClientId = SpUtils.read("ca_last_client_id", "");
        // clientId变化时需要清除证书
        if (!TextUtils.isEmpty(lastClientId) && !TextUtils.equals(clientId, lastClientId)) {
            getInstance().clearCert(activity);
        }
        SpUtils.write("ca_last_client_id", clientId);
    }

    /**
     * The environment comes from CaEnvFlags unless the sign.ywx.url config is set. In that case a
     * trailing slash is added and the SDK derives the environment from the URL.
     */
    public void initServer(Context context) {
        EnvType envType = CaEnvFlags.integrateEnabled ? EnvType.INTEGRATE : EnvType.PUBLIC;
        String signServerUrl = AppConfigManager.getStringConfig("sign.ywx.url", "");
        if (!TextUtils.isEmpty(signServerUrl)) {
            if (!signServerUrl.endsWith("/")) {
                signServerUrl += "/";
            }
            envType = EnvCheck.getEnvTypeByUrl(signServerUrl);
        }
        // 设置服务器
        BJCASDK.getInstance().setServerUrl(envType);

        // The local variable shadows the field; the field changes only when the config is
        // non-empty.
        String clientId = AppConfigManager.getStringConfig("sign.ywx.client-id", "");
        if (!TextUtils.isEmpty(clientId)) {
            this.clientId = clientId;
        }

        // 检查用户和clientId变化
        checkUserChanged();
    }

    /**
     * Results of sign, download and stamp requests; orgData is the SDK's raw JSON where available.
     */
    public interface CertCallback {
        /**
         * @param orgData    原始结果json
         * @param message    提示信息
         * @param stampPic   签章图片
         */
        void onSuccess(String orgData, String message, String stampPic);

        void onError(String orgData, String message);
    }

    /**
     * Receives the parsed keep-PIN result, which may be null if parsing fails.
     */
    public interface ResultCallback {
        void onResult(ResultBean data);
    }

    /**
     * Gets the raw data plus the JSON object to return to the page.
     */
    public interface JsCallback {
        // 处理完数据了，返回js
        void onResult(String orgData, JSONObject back);
    }
}
