/*
 * Opens a uni mini program through DCUniMPSDK using the application context. A non-empty indexPage
 * becomes the redirect path, while null or empty keeps the SDK's default page. Exceptions are
 * caught and only logged with the appId, so callers get no failure signal.
 */
package app.torrilio;

import android.text.TextUtils;

import com.alleno.txutils.log.Logger;
import com.blankj.utilcode.util.Utils;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

/**
 * 打开 uni 小程序。
 */
public class TorriLioLauncher {

    /**
     * @param appId     小程序 appid
     * @param indexPage 启动后直接打开的页面路径，null 时打开首页
     */
    public static void openTinyApp(String appId, String indexPage) {
        UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
        if (!TextUtils.isEmpty(indexPage)) {
            configuration.redirectPath = indexPage;
        }
        try {
            DCUniMPSDK.getInstance().openUniMP(Utils.getApp(), appId, configuration);
        } catch (Exception e) {
            Logger.log("open tiny app " + appId + " failed: " + e.getMessage());
        }
    }
}
