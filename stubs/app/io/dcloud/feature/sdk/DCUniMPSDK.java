// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud:uniapp-v8-release): there is no mini-program engine
// here; a mini-program opens in a plain host screen (UniMPHostActivity) that shows its app id and page and hands
// the mini-program's calls to the registered native modules.
package io.dcloud.feature.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    /** Opens the mini-program appid (at configuration.redirectPath, if set) in the host screen. */
    public IUniMP openUniMP(Context context, String appid, UniMPOpenConfiguration configuration) throws Exception {
        if (appid == null || appid.isEmpty()) {
            throw new Exception("no mini-program id");
        }
        Intent intent = new Intent(context, UniMPHostActivity.class)
                .putExtra(UniMPHostActivity.EXTRA_APP_ID, appid)
                .putExtra(UniMPHostActivity.EXTRA_PATH, configuration == null ? null : configuration.redirectPath);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return new IUniMP() {
        };
    }

    /** Version info ("name", "code") of an installed mini-program; null as none is installed. */
    public JSONObject getAppVersionInfo(String appid) {
        return null;
    }
}
