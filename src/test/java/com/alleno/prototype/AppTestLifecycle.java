package com.alleno.prototype;

import com.alleno.txutils.util.SafeCheckConfig;
import com.alleno.txutils.util.SpUtils;

import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * Each test begins, after the app's start, past the environment check (which stays in force in the
 * app) and with the privacy terms accepted, which starts what waits for them; tests of those screens undo it
 * themselves.
 */
public class AppTestLifecycle extends DefaultTestLifecycle {
    @Override
    public void beforeTest(Method method) {
        super.beforeTest(method);
        if (!method.getDeclaringClass().getName().startsWith("start.")) {
            SafeCheckConfig.Flags.skipCheck = true;
            SpUtils.put(null, "sp1", true);
            ((CustomApplication) RuntimeEnvironment.getApplication()).initSensitiveDataConfig(); // as the consent screen does
        }
    }
}
