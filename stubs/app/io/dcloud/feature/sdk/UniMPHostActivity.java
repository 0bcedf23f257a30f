// Stand-in for the DCloud uni-app mini-program SDK: the screen a mini-program runs in. It shows the app id and
// page it was opened with, and hands the mini-program's calls (callModule) to the native modules registered
// with UniSDKEngine, as the engine would.
package io.dcloud.feature.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.AbsSDKInstance;
import io.dcloud.feature.uniapp.UniSDKEngine;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.Map;

public class UniMPHostActivity extends Activity {
    public static final String EXTRA_APP_ID = "appid";
    public static final String EXTRA_PATH = "redirectPath";
    private final Map<String, UniModule> modules = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        view.setText(getAppId() + (path == null ? "" : "\n" + path));
        setContentView(view);
    }

    public String getAppId() {
        return getIntent().getStringExtra(EXTRA_APP_ID);
    }

    /** A call of the mini-program: method of the module registered as moduleName, with args; false if none. */
    public boolean callModule(String moduleName, String method, JSONObject args, UniJSCallback callback) {
        try {
            UniModule module = modules.get(moduleName);
            if (module == null) {
                Class<? extends UniModule> type = UniSDKEngine.getUniModule(moduleName);
                if (type == null) {
                    return false;
                }
                module = type.getDeclaredConstructor().newInstance();
                module.mUniSDKInstance = new AbsSDKInstance(this);
                modules.put(moduleName, module);
            }
            java.lang.reflect.Method target = module.getClass().getMethod(method, JSONObject.class, UniJSCallback.class);
            if (!target.isAnnotationPresent(io.dcloud.feature.uniapp.annotation.UniJSMethod.class)) {
                return false;
            }
            target.invoke(module, args, callback);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (UniModule module : modules.values()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }
}
