// Stand-in for the BJCA signing SDK (cn.org.bjca.sdk.core): no CA service here. It keeps one
// certificate and a stamp image on the device (shared preferences), made when the certificate is
// downloaded for a phone number, signs the data ids it is handed with them, and answers every call
// through its listener as the SDK's JSON result.
package cn.org.bjca.sdk.core.kit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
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

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("bjca_sdk", Context.MODE_PRIVATE);
    }

    public boolean existsCert(Context context) {
        return store(context).contains("cert");
    }

    public boolean isPinExempt(Context context) {
        return store(context).getLong("pin_until", 0) > System.currentTimeMillis();
    }

    public String getStampPic(Context context) {
        return store(context).getString("stamp", "");
    }

    /** Answers an empty result when there is no certificate to clear. */
    public String clearCert(Context context) {
        if (!existsCert(context)) {
            return "";
        }
        store(context).edit().clear().apply();
        return result("0", "success", null);
    }

    public boolean clearPin(Context context) {
        store(context).edit().remove("pin_until").apply();
        return true;
    }

    /** Makes the user's certificate and a first stamp for the phone number. */
    public void certDown(Activity activity, String clientId, String phone, YWXListener listener) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            listener.callback(result("001x002", "手机号不正确", null));
            return;
        }
        store(activity).edit().putString("cert", clientId + ":" + phone + ":" + envType)
                .putString("stamp", drawStampImage(Color.RED)).apply();
        listener.callback(result("0", "证书下载成功", null));
    }

    public void certUpdate(Activity activity, String clientId, YWXListener listener) {
        listener.callback(existsCert(activity) ? result("0", "证书更新成功", null) : noCert());
    }

    /** Signs each data id with the certificate; the result lists the ids and carries the stamp. */
    public void sign(Activity activity, String clientId, List<String> signList, YWXListener listener) {
        if (!existsCert(activity)) {
            listener.callback(noCert());
            return;
        }
        try {
            JSONObject json = new JSONObject(result("0", "签名成功", getStampPic(activity)));
            listener.callback(json.put("uniqueIds", new JSONArray(signList)).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signing needs no PIN for the given number of seconds. */
    public void keepPin(Activity activity, String clientId, int second, YWXListener listener) {
        if (!existsCert(activity)) {
            listener.callback(noCert());
            return;
        }
        store(activity).edit().putLong("pin_until", System.currentTimeMillis() + second * 1000L).apply();
        listener.callback(result("0", "免密开启成功", null));
    }

    /** The drawing pad is the user's hand: the stand-in draws the new stamp itself. */
    public void drawStamp(Activity activity, String clientId, YWXListener listener) {
        if (!existsCert(activity)) {
            listener.callback(noCert());
            return;
        }
        String stamp = drawStampImage(Color.BLUE);
        store(activity).edit().putString("stamp", stamp).apply();
        listener.callback(result("0", "签章设置成功", stamp));
    }

    public void showCertActivity(Activity activity, String clientId, YWXListener listener) {
        listener.callback(existsCert(activity) ? result("0", store(activity).getString("cert", ""), null) : noCert());
    }

    /** A stamp: a solid square in the given colour, as a base64 PNG. */
    private static String drawStampImage(int color) {
        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static String noCert() {
        return result("001x001", "本地证书不存在", null);
    }

    private static String result(String status, String message, String stampPic) {
        try {
            return new JSONObject().put("status", status).put("message", message).put("stampPic", stampPic).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
