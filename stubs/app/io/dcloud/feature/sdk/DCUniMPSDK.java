// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud:uniapp-v8-release): no mini-program engine here, so no mini-program is installed.
package io.dcloud.feature.sdk;

import io.dcloud.feature.sdk.Interface.IUniMP;

import org.json.JSONObject;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    /** Opens an installed mini-program; none is installed here, so this always fails. */
    public IUniMP openUniMP(android.content.Context context, String appid, io.dcloud.feature.unimp.config.UniMPOpenConfiguration configuration) throws Exception {
        throw new Exception("mini-program " + appid + " is not installed");
    }

    /** Version info ("name", "code") of an installed mini-program; null as none is installed. */
    public JSONObject getAppVersionInfo(String appid) {
        return null;
    }
}
