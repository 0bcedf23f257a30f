/*
 * Supplies the user's phone number. It first tries the number cached on the session user, then one
 * saved in shared preferences, and only then falls back to SMS verification through
 * handleSensitiveField, whose result passes through cachePhone. submitPhone asks for an SMS code
 * for the cipher part of the session phone.
 */
package safe;



import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ActivityUtils;
import android.app.Activity;
import android.text.TextUtils;

import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.manager.AccountManager;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.SessionResult;
import com.alleno.txutils.safe.widget.SmsVerifyDialog;
import com.alleno.txutils.util.SpUtils;

import org.jetbrains.annotations.NotNull;

import session.UserSession;

/**
 * 敏感字段处理者，主要处理手机号
 */
public class PhoneProtector {
    /**
     * For a sensitive field name, this shows an SMS dialog over the top activity, keyed by the
     * value's cipher part, and returns; the listener then hears from the dialog. For any other
     * field, the listener gets the value at once, unchanged.
     */
    public static void handleSensitiveField(@NotNull String field, @NotNull final String plainText, SmsVerifyDialog.VerifyListener listener) {
        if (SensitiveCrypto.isSensitiveField(field)) {
            Activity ac = ActivityUtils.getTopActivity();
            String key = SensitiveCrypto.getCipherPart(plainText);
            SmsVerifyDialog
                    .create(ac)
                    .setVerifyKey(key)
                    .setListener(listener)
                    .showDialog(false);
            return;
        }
        listener.onCodeVerified(plainText);
    }

    public static void fetchPhone(PhoneCallback callback) {
        SessionResult.UserBean userBean = UserSession.getUserAs(SessionResult.UserBean.class);
        // 取出用户信息中缓存的手机号
        String cipherPhone = "";
        if (userBean != null && !TextUtils.isEmpty(userBean.getPhone())) {
            cipherPhone = userBean.getPhone();
        }
        // A value that already matches the exact mobile pattern counts as plain and skips
        // verification.
        if (RegexUtils.isMobileExact(cipherPhone)) {
            callback.callback(cipherPhone);
        } else if (RegexUtils.isMobileExact(SpUtils.read("safe_plaintext_phone", ""))) {
            callback.callback(SpUtils.read("safe_plaintext_phone", ""));
        }else {
            handleSensitiveField("phone", cipherPhone, (v) -> cachePhone(callback, v));
        }
    }

    /**
     * The callback always receives the value. Only a value matching the mobile pattern is saved,
     * so a ###-prefixed cipher string is never stored.
     */
    private static void cachePhone(PhoneCallback callback, String plainPhone) {
        callback.callback(plainPhone);
        {
            if (RegexUtils.isMobileExact(plainPhone)){
                SpUtils.write("safe_plaintext_phone", plainPhone);
            }
        }
    }

    public static void submitPhone(HttpCallback<HttpResultNew> callback) {
        SessionResult.UserBean userBean = UserSession.getUserAs(SessionResult.UserBean.class);
        // With no session user or stored phone, nothing is requested and the callback is not
        // called.
        if(userBean != null && !TextUtils.isEmpty(userBean.getPhone())) {
            AccountManager.requestSmsCode(SensitiveCrypto.getCipherPart(userBean.getPhone()),callback);
        }
    }

    public interface PhoneCallback{
        void callback(String phone);
    }
}
