// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud:uniapp-v8-release): no mini-program engine here, so no mini-program is installed.
package io.dcloud.feature.sdk;

import org.json.JSONObject;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    /** Version info ("name", "code") of an installed mini-program; null as none is installed. */
    public JSONObject getAppVersionInfo(String appid) {
        return null;
    }
}
