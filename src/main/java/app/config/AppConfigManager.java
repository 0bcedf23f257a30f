/*
 * Keeps app configuration in two stores. Name/value parameters live in a Room table, and findParam
 * caches each one it reads in memory. Display beans are saved as JSON in preferences under
 * app_info_config. loadConfigs hands back stored parameters first, then fetches from the server
 * and replaces the table on an IO thread. If a value already read through a getter has changed, it
 * drops the memory cache and asks for a restart. fetchRemoteConfig saves fetched beans, which
 * showDialogConfigs and getActionConfig later read back.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.alleno.txutils.db.room.RoomDb;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.manager.AccountManager;
import com.alleno.txutils.network.model.APPConfigBean;
import com.alleno.txutils.network.model.APPConfigParam;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.SpUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.alleno.txutils.widget.CustomDialog;
import com.google.gson.reflect.TypeToken;

import app.dao.AppConfigParamDao;

import com.alleno.txutils.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * APP配置管理器.
 */
public class AppConfigManager {

    /** 配置在内存缓存. */
    private static HashSet<APPConfigParam> cachedParams = new HashSet<>();

    /**
     * Page key of the config last examined in showDialogConfigs. It is reassigned on every loop
     * pass and used as the preference key that records whether a one-time dialog was shown.
     */
    private static String pageAndroid;

    /**
     * Replaces the memory cache wholesale. loadConfigs passes null after a detected change, so
     * findParam starts a new set on its next database hit and reads values from the replaced
     * table.
     */
    static void setCachedParams(HashSet set) {
        cachedParams = set;
    }

    /**
     * Untyped entry point for the background task in loadConfigs; both lists are expected to hold
     * APPConfigParam.
     */
    static boolean isConfigUpdated(List oldParams, List newParams) {

        return checkConfigUpdate(oldParams, newParams);
    }

    /**
     * 已使用了的配置项，其值是否发生更新.
     *
     * @param oldParams 旧数据
     * @param newParams 新数据
     * @return true 有更新
     */
    private static boolean checkConfigUpdate(List<APPConfigParam> oldParams, List<APPConfigParam> newParams) {
        LogUtils.wTag("app-config", "已使用的配置项\n" + JsonUtils.toJson(cachedParams));
        LogUtils.wTag("app-config", "checkConfigUpdate start");
        // Returns false when no value has been read yet or either list is empty. For example, with
        // an empty local list on first install, a server list never triggers the restart prompt.
        if (!CollectionUtils.isNotEmpty(cachedParams) || !CollectionUtils.isNotEmpty(oldParams) || !CollectionUtils.isNotEmpty(newParams)) {
            LogUtils.wTag("app-config", "checkConfigUpdate end");
            return false;
        }
        // Only names already read through the getters are compared. Example: cached name a, old
        // a=1 and new a=2 gives true. If a is missing from the old list, the null old value is
        // skipped. Old a=1 with a absent from the new list compares against null, which counts as
        // changed.
        for (APPConfigParam cachedParam : cachedParams) {
            String oldValue = findValueByName(cachedParam, oldParams);
            String newValue = findValueByName(cachedParam, newParams);
            // 旧值为空时不算更新
            if (!TextUtils.isEmpty(oldValue) && !TextUtils.equals(oldValue, newValue)) {
                LogUtils.wTag("app-config", "checkConfigUpdate end");
                return true;
            }
        }
        LogUtils.wTag("app-config", "checkConfigUpdate end");
        return false;
    }

    /**
     * 在列表中，通过配置项的名称查找到配置的值.
     */
    @Nullable
    private static String findValueByName(APPConfigParam configParam, Collection<APPConfigParam> list) {
        // Linear scan that returns the value of the first entry whose name matches; it returns
        // null for an empty list or no match.
        if (CollectionUtils.isNotEmpty(list)) {
            for (APPConfigParam param : list) {
                if (TextUtils.equals(param.getName(), configParam.getName())) {
                    return param.getValue();
                }
            }
        }
        return null;
    }

    /**
     * 先尝试从内存中获取，再尝试从数据库中获取.
     *
     * @param key  配置项key
     * @return 配置项
     */
    @Nullable
    private static APPConfigParam findParam(String key) {
        long start = TimeUtils.getNowMills();
        if (!TextUtils.isEmpty(key)) {
            if (CollectionUtils.isNotEmpty(cachedParams)) {
                // Linear scan of the memory set by name; entries are added to it only below, from
                // database hits.
                for (APPConfigParam param : cachedParams) {
                    if (TextUtils.equals(param.getName(), key)) {
                        LogUtils.wTag("app-config",
                                 "查找-内存-耗时" + (TimeUtils.getNowMills() - start) + " " + JsonUtils.toJson(param));
                        return param;
                    }
                }
            }
            // A memory miss falls through to a synchronous Room query by name. A hit is added to
            // the memory set, but a miss is not remembered, so a key absent from both stores
            // queries the database on every call.
            APPConfigParam param = RoomDb.Companion.getDatabase().getConfigDao().findByName(key);
            if (param != null) {
                // The set is null after setCachedParams(null), so it is recreated before adding.
                if (cachedParams == null) {
                    cachedParams = new HashSet<>();
                }
                cachedParams.add(param);
                LogUtils.wTag("app-config",
                         "查找-数据库-耗时" + (TimeUtils.getNowMills() - start) + " " + JsonUtils.toJson(param));
                return param;
            }
        }
        return null;
    }

    /**
     * 静默更新一些APP配置信息.
     */
    public static void fetchRemoteConfig() {
        // Does nothing without a top activity; the activity is captured for the preference write
        // in the callback.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            onPrefetch(activity);
            AccountManager.getAppConfig("1245doctor", new HttpCallback<HttpResultNew<List<APPConfigBean>>>() {
                @Override
                public void onError(TxException e) {
                    Logger.log("获取APP配置信息，并缓存: " + e.getDetailMessage());
                }

                @Override
                public void onSuccess(HttpResultNew<List<APPConfigBean>> httpResult) {
                    // Only code 0 counts as success, and a null or empty list then clears the
                    // stored JSON. Other codes become an exception passed to onError, which only
                    // logs.
                    if (httpResult.getCode() == 0) {
                        List<APPConfigBean> configs = httpResult.getData();
                        saveConfigList(activity, configs);
                        return;
                    }
                    onError(new TxException(httpResult.getMessage()));
                }
            });
        }
    }

    /**
     * Called by fetchRemoteConfig before each request; its body has no effect.
     */
    public static void onPrefetch(Activity activity) {
        // do nothing now
    }

    /**
     * 根据配置项的类型对应的默认值来从配置列表中获取指定名字的配置项的值
     * 约定配置项的值的类型为String,Boolean,Int.
     */

    public static int getIntConfig(String key, int defaultVal) {
        int result;
        // A missing item or null value yields the default. A value parseInt rejects, such as 12a
        // or one with a leading space, also yields the default, while 12 gives 12.
        APPConfigParam param = findParam(key);
        if (param == null || param.getValue() == null) {
            return defaultVal;
        }
        try {
            result = Integer.parseInt(param.getValue());
        } catch (Exception e) {
            return defaultVal;
        }
        return result;
    }

    public static String getStringConfig(String key, String defaultVal) {
        // Returns the stored text unchanged; only a missing item or a null value gives the
        // default.
        APPConfigParam param = findParam(key);
        if (param == null || param.getValue() == null) {
            return defaultVal;
        }
        return param.getValue();
    }

    public static boolean getBooleanConfig(String key, boolean defaultVal) {
        boolean result;
        // parseBoolean never throws. true in any letter case gives true, and any other text, such
        // as 1 or yes, gives false rather than the default.
        APPConfigParam param = findParam(key);
        if (param == null || param.getValue() == null) {
            return defaultVal;
        }
        try {
            result = Boolean.parseBoolean(param.getValue());
        } catch (Exception e) {
            return defaultVal;
        }
        return result;
    }

    /**
     * 显示当前界面的dialog配置，非持久的只显示一次.
     *
     * @param page pageActivity 界面分类
     */
    public static void showDialogConfigs(Activity activity, String page) {
        boolean needChange = false;
        List<APPConfigBean> configList = getCachedConfigs(activity);
        if (configList != null) {
            for (APPConfigBean config : configList) {
                // page pageActivity
                pageAndroid = config.getPage_android();
                if (TextUtils.isEmpty(pageAndroid)) {
                    continue;
                }
                // dialog config
                if (TextUtils.equals("dialog", config.getType()) && TextUtils.equals(page, pageAndroid)) {
                    // check if the config is available for display ,then display the config
                    if (1 == config.getEnabled()) {
                        // Persistent dialogs show on every call; the others show once per page
                        // key.
                        if (config.isIs_persistent()) {
                            showConfigDialog(activity, config);
                        } else if (!config.isIs_persistent()) {
                            // check if the config displayed
                            Boolean displayed = SpUtils.get(activity, pageAndroid, false);
                            if (!displayed) {
                                SpUtils.put(activity, pageAndroid, true);
                                showConfigDialog(activity, config);
                                needChange = true;
                            }
                        }
                    }
                }

            }
            // save processed config
            if (needChange) {
                // Runs only after a one-time dialog was shown, and writes back the list read at
                // the start.
                saveConfigList(activity, configList);
            }
        }
    }

    /**
     * 先回调本地的，然后再网络请求，
     * 这样能快一点，同时在有变更时展示对话框提示重启APP生效.
     */
    public static void loadConfigs(Context context, AppConfigCallback callback) {
        // Synchronous Room read on the calling thread; a non-empty result is delivered at once,
        // before any request.
        List<APPConfigParam> configs = RoomDb.Companion.getDatabase().getConfigDao().getAll();
        boolean hasLocal = CollectionUtils.isNotEmpty(configs);
        if (hasLocal) {
            callback.onLoaded(configs);
            LogUtils.wTag("app-config", "获取APP配置信息，并缓存: 使用本地");
        }
        if (NetworkUtils.isConnected()) {
            // The context goes to HttpCallback only when nothing local was delivered. With local
            // data, errors are swallowed so the caller gets just one result.
            HttpCallback<HttpResultNew<List<APPConfigParam>>> cb = new HttpCallback<HttpResultNew<List<APPConfigParam>>>(hasLocal ? null : context) {

                @Override
                public void onError(TxException e) {
                    if (!hasLocal) {
                        callback.onError(e.getResultCode(), e.getDetailMessage());
                    }
                }

                @Override
                public void onSuccess(HttpResultNew<List<APPConfigParam>> httpResult) {
                    // Success needs code 0 and non-null data; anything else becomes a TxException
                    // and goes through onError above.
                    if (httpResult.getCode() == 0 && httpResult.getData() != null) {
                        List<APPConfigParam> configParams = httpResult.getData();
                        // Runs on an IO thread. The comparison must use the old local list
                        // captured above before replaceStoredParams deletes those rows.
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                            @Override
                            public Boolean doInBackground() {
                                boolean updated;
                                updated = AppConfigManager.isConfigUpdated(configs, configParams);
                                // 先替换
                                replaceStoredParams(configParams);
                                return updated;
                            }

                            @Override
                            public void onSuccess(Boolean updated) {
                                // After a change, the memory cache is dropped so later getter
                                // calls read the new rows. The user is then shown a dialog whose
                                // confirm button relaunches the app, or a long toast when no
                                // activity is on top.
                                if (updated) {
                                    AppConfigManager.setCachedParams(null);
                                    LogUtils.wTag("app-config", "获取APP配置信息，并缓存: 使用接口更新本地");
                                    try {
                                        // 如果有当前Activity、就提示重启APP
                                        Activity activity = ActivityUtils.getTopActivity();
                                        if (activity != null) {
                                            CustomDialog.create(activity)
                                                    .setTitleText("提示")
                                                    .setContent("检测到配置有更新，需重启APP生效")
                                                    .setCancelButton("取消", null)
                                                    .setConfirmButton("确定", (dialog, v) -> {
                                                        dialog.dismiss();
                                                        AppUtils.relaunchApp(true);
                                                    })
                                                    .present(false);
                                        } else {
                                            ToastHelper2.showLongToast("检测到配置有更新，需重启APP生效");
                                        }

                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        // Without local data, the server list is delivered at once, without
                        // waiting for the background write; the old list is then empty, so no
                        // restart prompt follows.
                        if (!hasLocal) {
                            callback.onLoaded(configParams);
                            LogUtils.wTag("app-config", "获取APP配置信息，并缓存: 使用接口");
                        }
                        return;
                    }
                    onError(new TxException(httpResult));
                }
            };
            AccountManager.getAppConfigParams(cb);
        }
        else {
            // Offline with local data stays silent; offline without it reports code -1.
            if (!hasLocal) {
                callback.onError(-1, "无网络");
            }
        }
    }

    /**
     * Filter for replaceStoredParams: items with a null or empty name are not written.
     */
    private static boolean hasName(APPConfigParam param) {
        return !TextUtils.isEmpty(param.getName());
    }

    /**
     * 替换存储项,清除旧值,并写入新值.
     */
    public static void replaceStoredParams(List<APPConfigParam> configs) {
        AppConfigParamDao configDao = RoomDb.Companion.getDatabase().getConfigDao();
        // All rows are removed first, so a null or empty list leaves the table empty; unnamed
        // items are dropped before the insert.
        configDao.deleteAll();
        if (CollectionUtils.isNotEmpty(configs)) {
            List<APPConfigParam> named = new ArrayList<>(CollectionUtils.select(configs, AppConfigManager::hasName));
            configDao.insertAll(named);
        }
    }

    /**
     * 查询缓存的app info配置（APPConfigBean list）
     */
    public static List<APPConfigBean> getCachedConfigs(Activity activity) {
        try {
            // Any exception while reading or parsing is printed and turned into null, which
            // callers treat as no configs.
            return JsonUtils.fromJson(SpUtils.get(activity, "app_info_config", ""), new TypeToken<List<APPConfigBean>>() {
            });
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存app info的配置列表（APPConfigBean list），列表为空时清空
     */

    public static void saveConfigList(Activity activity, List<APPConfigBean> configList) {
        // Null or empty input overwrites the key with an empty string, clearing the saved list.
        if (configList != null && configList.size() > 0) {
            SpUtils.put(activity, "app_info_config", JsonUtils.toJson(configList));
        }
        else {
            SpUtils.put(activity, "app_info_config", "");
        }
    }


    private static void showConfigDialog(Activity activity, APPConfigBean config) {
        APPConfigBean.InfoBean infoBean = config.getInfo();
        // Title and content come from the config's info block; both buttons only close the dialog.
        CustomDialog customDialog = new CustomDialog(activity);
        customDialog.setTitleText(infoBean.getTitle());
        customDialog.setContent(infoBean.getContent());
        String cancel_text = infoBean.getNegative_text();
        if (!TextUtils.isEmpty(cancel_text)) {
            customDialog.setCancelVisibility(View.VISIBLE);
            customDialog.setCancelButton(cancel_text, new CustomDialog.ButtonClickListener() {
                @Override
                public void onClick(CustomDialog dialog, View view) {
                    dialog.dismiss();
                }
            });
        }
        else {
            customDialog.setCancelVisibility(View.GONE);
        }

        String confirm_text = infoBean.getPositive_text();
        // A confirm button is added only when positive text is given.
        if (!TextUtils.isEmpty(confirm_text)) {
            customDialog.setConfirmButton(confirm_text, new CustomDialog.ButtonClickListener() {
                @Override
                public void onClick(CustomDialog dialog, View view) {
                    dialog.dismiss();
                }
            });
        }
        customDialog.present(false);
    }

    public static APPConfigBean getActionConfig(Activity activity) {
        // Returns the first saved bean of type action, skipping null entries; null when nothing is
        // saved or nothing matches.
        List<APPConfigBean> configs = getCachedConfigs(activity);
        if (configs != null) {
            for (APPConfigBean config : configs) {
                if (config != null && TextUtils.equals("action", config.getType())) {
                    return config;
                }
            }
        }
        return null;
    }
}
