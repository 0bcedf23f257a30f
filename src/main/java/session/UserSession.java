/*
 * Keeps the signed-in user and login tokens in key-value storage through SpUtils, with in-memory
 * copies to avoid repeated reads. The user lives in a static field shared by the static helpers
 * and the singleton's setters. Access, refresh and plain tokens are cached on the singleton, and
 * each setter updates its cache and storage together. getUser parses the stored JSON lazily,
 * saveUserJson drops the cache so the next read reparses, and clear resets every stored value to
 * empty or false.
 */
package session;

import android.content.Context;
import android.text.TextUtils;

import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.TxSdkManager;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.SysUserResult;
import com.alleno.txutils.network.model.TxUser;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.SpUtils;

import java.util.List;

import systemapi.SystemApiService;

public class UserSession {
    public final static String TAG = "b";
    private static volatile UserSession instance;
    /**
     * Static, so setUser, saveUserJson and getUserAs all change what getUser returns, whichever
     * path calls them.
     */
    private static TxUser cachedUser;
    private String refreshTokenCache; // 保存下refreshToken在内存，减少IO
    private String tokenCache; // 保存下token在内存，减少IO
    private String accessTokenCache; // 保存下token在内存，减少IO

    protected UserSession() {
    }

    /**
     * Asynchronous: enqueue returns at once, and the result or error arrives through callback.
     */
    public static void getSysUsers(HttpCallback<HttpResultNew<List<SysUserResult>>> callback) {
        SystemApiService api = ServiceProvider.getService(SystemApiService.class);
        api.getSysUsers().enqueue(callback);
    }

    /**
     * 获取个人登录信息, 值不一定为非空，如未登录或尚未获得，这个对象不一定有值
     *
     * @return TxUser
     */
    public static TxUser getUser() {
        // If parsing gives null, the next call reads storage again.
        if (cachedUser == null) {
            Context context = TxSdkManager.getInstance().getContext();
            String userSp = SpUtils.get(context, "key_user", "");
            cachedUser = JsonUtils.fromJson(userSp, TxUser.class);
        }
        return cachedUser;
    }

    public static <T extends TxUser> T getUserAs(Class<T> typeOfT) {
        Context context = TxSdkManager.getInstance().getContext();
        String userSp = SpUtils.get(context, "key_user", "");
        T user = JsonUtils.fromJson(userSp, typeOfT);
        // Always reparses and replaces the cache, so later getUser calls return this subtype
        // instance.
        UserSession.cachedUser = user;//缓存需要解析的类型
        return user;
    }

    /**
     * 获取单例
     *
     * @return UserSession
     */
    public static UserSession getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public static boolean hasUser() {
        return getUser() != null;
    }

    /**
     * 保存个人信息
     *
     */
    public static void saveUser(TxUser user) {
        UserSession.getInstance().setUser(user);
    }


    /**
     * @param context
     * @desc 清楚ACCESS_TOKEN, REFRESH_TOKEN，TOKEN, USER
     */
    public void clear(Context context) {
        // The cached getters treat empty strings as missing, so after clear each of them reads
        // storage again on every call.
        setAccessToken(context, "");
        setRefreshToken(context, "");
        setUser(null);
        setToken(context, "");
        setNimToken(context,"");
        setNimAccount(context,"");
        setLoggedIn(context, false);
    }

    public String getAccessToken(Context context) {
        // TextUtils.isEmpty treats null and empty alike, so an empty stored token is never held
        // and keeps triggering reads.
        if (TextUtils.isEmpty(accessTokenCache)) {
            accessTokenCache = SpUtils.get(context, "access_token", "");
        }
        return accessTokenCache;
    }

    public String getNimAccount(Context context) {
        // Unlike the tokens, this value and key_nim_token are read from storage each time.
        return SpUtils.get(context, "key_nim_account", "");
    }

    public String getNimToken(Context context) {
        return SpUtils.get(context, "key_nim_token", "");
    }

    public String getRefreshToken(Context context) {
        if (TextUtils.isEmpty(refreshTokenCache)) {
            refreshTokenCache = SpUtils.get(context, "refresh_token", "");
        }
        return refreshTokenCache;
    }

    /**
     * 获取当前的token字符串
     *
     * @param context 传入上下文
     * @return String token字符串
     */
    public String getToken(Context context) {
        if (TextUtils.isEmpty(tokenCache)) {
            tokenCache = SpUtils.get(context, "key_token", "");
        }
        return tokenCache;
    }

    public void saveUserJson(String userJson) {
        // Clearing the cache first makes the next getUser parse this JSON instead of returning the
        // old user.
        cachedUser = null;
        Context context = TxSdkManager.getInstance().getContext();
        SpUtils.put(context, "key_user", userJson);
    }

    public void setAccessToken(Context context, String access_token) {
        accessTokenCache = access_token;
        SpUtils.put(context, "access_token", access_token);
    }

    public void setUser(TxUser user) {
        cachedUser = user;
        // Null stores an empty string rather than removing the key, so getUser then parses empty
        // text.
        if (user != null) {
            Context context = TxSdkManager.getInstance().getContext();
            SpUtils.put(context, "key_user", JsonUtils.toJson(user));
        } else {
            Context context = TxSdkManager.getInstance().getContext();
            SpUtils.put(context, "key_user", "");
        }
    }

    /**
     * 设置当前用户登录状态
     *
     * @param context   传入上下文
     * @param isLoggeIn 布尔值
     */
    public void setLoggedIn(Context context, boolean isLoggeIn) {
        SpUtils.put(context, "is_login", isLoggeIn);
    }

    public void setNimAccount(Context context, String answer) {
        SpUtils.put(context, "key_nim_account", answer);
    }

    public void setNimToken(Context context, String answer) {
        SpUtils.put(context, "key_nim_token", answer);
    }

    public void setRefreshToken(Context context, String refresh_token) {
        refreshTokenCache = refresh_token;
        SpUtils.put(context, "refresh_token", refresh_token);
    }

    public void setExpiresIn(Context context, long expire) {
        // Seconds since the epoch by integer division, so 12,345 ms becomes 12. It is stored as
        // the last refresh time next to the given expiry.
        long lastTime = System.currentTimeMillis() / 1000;
        SpUtils.put(context, "expires_in", expire);
        SpUtils.put(context, "last_refresh_token", lastTime);
    }

    /**
     * 保存当前的token
     *
     * @param context 传入上下文
     * @param token   token字符串
     */
    public void setToken(Context context, String token) {
        tokenCache = token;
        SpUtils.put(context, "key_token", token);
    }

}
