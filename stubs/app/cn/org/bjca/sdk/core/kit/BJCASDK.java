// Stand-in for the BJCA signing SDK (cn.org.bjca.sdk.core): no CA service here; no certificate exists and every service call answers "unavailable" through its listener.
package cn.org.bjca.sdk.core.kit;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import cn.org.bjca.sdk.core.values.EnvType;

public class BJCASDK {
    private static final BJCASDK INSTANCE = new BJCASDK();
    private EnvType envType = EnvType.PUBLIC;

    public static BJCASDK getInstance() {
        return INSTANCE;
    }

    public void setServerUrl(EnvType envType) {
        this.envType = envType;
    }

    public boolean existsCert(Context context) {
        return false;
    }

    public boolean isPinExempt(Context context) {
        return false;
    }

    public String getStampPic(Context context) {
        return "";
    }

    /** Nothing is stored, so clearing always succeeds. */
    public String clearCert(Context context) {
        return result("0", "success");
    }

    public boolean clearPin(Context context) {
        return true;
    }

    public void certDown(Activity activity, String clientId, String phone, YWXListener listener) {
        unavailable(listener);
    }

    public void certUpdate(Activity activity, String clientId, YWXListener listener) {
        unavailable(listener);
    }

    public void sign(Activity activity, String clientId, List<String> signList, YWXListener listener) {
        unavailable(listener);
    }

    public void keepPin(Activity activity, String clientId, int second, YWXListener listener) {
        unavailable(listener);
    }

    public void drawStamp(Activity activity, String clientId, YWXListener listener) {
        unavailable(listener);
    }

    public void showCertActivity(Activity activity, String clientId, YWXListener listener) {
        unavailable(listener);
    }

    private static void unavailable(YWXListener listener) {
        if (listener != null) {
            listener.callback(result("-1", "CA签名服务不可用"));
        }
    }

    private static String result(String status, String message) {
        try {
            return new JSONObject().put("status", status).put("message", message).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
