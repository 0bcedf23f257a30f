/*
 * Builds a caller tag such as x_log:Foo.bar(L:42) from the stack trace, only while the debug
 * switch is on; both public entry points share one guard and one tag builder.
 */
package log;

import android.text.TextUtils;

import debug.DebugSwitch;

/**
 * 调试开关打开时生成调用者标签（类名.方法名(L:行号)）
 */
public class LogUtil {

    public static String TAG = "x_log";

    public static void logInfo(String message) {
        if (!DebugSwitch.isEnabled()) {
            return;
        }
        String tag = buildCallerTag();
    }

    private static String buildCallerTag(){
        // Index 2 skips this method (0) and logInfo or logDebug (1), landing on their caller;
        // calling this from any other depth would tag the wrong frame.
        StackTraceElement targetTraceElement = new Throwable().getStackTrace()[2];

        String callerClassName = targetTraceElement.getClassName();

        callerClassName = callerClassName.substring(callerClassName.lastIndexOf(".") + 1);

        String result = String.format("%s.%s(L:%d)",callerClassName, targetTraceElement.getMethodName(), targetTraceElement.getLineNumber());
        if (!TextUtils.isEmpty(TAG)) {
            result = TAG  + ":"+result;
        }
        return result;
    }

    public static void logDebug(String message) {
        if (!DebugSwitch.isEnabled()) {
            return;
        }
        String tag = buildCallerTag();
    }
}
