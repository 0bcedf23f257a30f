// Stand-in for the DCloud uni-app SDK: the registry of native modules that mini-programs call by name.
package io.dcloud.feature.uniapp;

import io.dcloud.feature.uniapp.common.UniModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UniSDKEngine {
    private static final Map<String, Class<? extends UniModule>> MODULES = new ConcurrentHashMap<>();

    /** Makes moduleClass callable from mini-programs as moduleName (uni.requireNativePlugin(moduleName)). */
    public static void registerUniModule(String moduleName, Class<? extends UniModule> moduleClass) {
        MODULES.put(moduleName, moduleClass);
    }

    /** The module class registered under moduleName, or null. */
    public static Class<? extends UniModule> getUniModule(String moduleName) {
        return MODULES.get(moduleName);
    }
}
