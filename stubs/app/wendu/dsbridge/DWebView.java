// Stand-in for DSBridge-Android (wendu.dsbridge, JitPack only): DWebView, the WebView side of the dsbridge.js protocol.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView whose page (using dsbridge.js) can call the public @JavascriptInterface methods of the
 * objects added with addJavascriptObject, by "namespace.method": a method (Object) answers at once,
 * a method (Object, CompletionHandler) answers later through the handler. callHandler calls a
 * handler that the page registered.
 */
public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> namespaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> returnHandlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> pendingCalls = new ArrayList<>();
    private int callId;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setUserAgentString(getSettings().getUserAgentString() + " _dsbridge");
        addJavascriptObject(new InnerJavascriptInterface(), "_dsb");
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return dispatch(methodName, argStr);
            }
        }, BRIDGE_NAME);
    }

    /** Makes the @JavascriptInterface methods of object callable from the page under namespace (null = none). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            namespaces.put(namespace == null ? "" : namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        namespaces.remove(namespace == null ? "" : namespace);
    }

    /** Calls the page's handler method with args; handler (may be null) gets its return value. */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JSONObject info = new JSONObject();
        try {
            int id = ++callId;
            if (handler != null) {
                returnHandlers.put(id, handler);
            }
            JSONArray data = new JSONArray();
            if (args != null) {
                for (Object arg : args) {
                    data.put(arg);
                }
            }
            info.put("method", method);
            info.put("callbackId", id);
            info.put("data", data.toString());
        } catch (Exception e) {
            return;
        }
        String script = "window._handleMessageFromNative(" + info + ")";
        synchronized (this) {
            if (pendingCalls != null) {
                pendingCalls.add(script);
                return;
            }
        }
        evaluate(script);
    }

    private void evaluate(final String script) {
        // Always posted to the main looper, even when already on it; DSBridge runs the script at
        // once when called on the main thread.
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    private String dispatch(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = methodName.substring(dot + 1);
            Object target = namespaces.get(namespace);
            if (target == null) {
                return ret.toString();
            }
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object data = args.opt("data");
            final String callback = args.optString("_dscbstub", null);
            Method method = findMethod(target.getClass(), name, true);
            boolean async = method != null;
            if (!async) {
                method = findMethod(target.getClass(), name, false);
            }
            if (method == null) {
                return ret.toString();
            }
            method.setAccessible(true);
            if (async) {
                // This handler has only complete, which always deletes the page callback;
                // DSBridge's also has complete() and setProgressData, which keeps the callback for
                // further values.
                method.invoke(target, data, (CompletionHandler<Object>) value -> answer(callback, value));
                ret.put("code", 0);
            } else {
                Object value = method.invoke(target, data);
                ret.put("code", 0);
                ret.put("data", value == null ? JSONObject.NULL : value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    private static Method findMethod(Class<?> type, String name, boolean async) {
        try {
            Method method = async ? type.getMethod(name, Object.class, CompletionHandler.class)
                    : type.getMethod(name, Object.class);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** Calls the page's callback with the value and forgets the callback. */
    private void answer(String callback, Object value) {
        if (callback == null || callback.isEmpty()) {
            return;
        }
        try {
            JSONObject ret = new JSONObject();
            ret.put("code", 0);
            ret.put("data", value == null ? JSONObject.NULL : value);
            evaluate("try{" + callback + "(" + ret + ".data);delete window." + callback + ";}catch(e){}");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The "_dsb" namespace that dsbridge.js itself calls. */
    private class InnerJavascriptInterface {
        /**
         * The _dsb namespace here lacks DSBridge's closePage and disableJavascriptDialogBlock.
         */
        @JavascriptInterface
        public Object dsinit(Object args) {
            List<String> calls;
            synchronized (DWebView.this) {
                calls = pendingCalls;
                pendingCalls = null;
            }
            if (calls != null) {
                for (String script : calls) {
                    evaluate(script);
                }
            }
            return null;
        }

        @JavascriptInterface
        @SuppressWarnings("unchecked")
        public Object returnValue(Object args) {
            if (!(args instanceof JSONObject)) {
                return null;
            }
            JSONObject result = (JSONObject) args;
            int id = result.optInt("id");
            boolean complete = result.optBoolean("complete", true);
            final OnReturnValue handler = complete ? returnHandlers.remove(id) : returnHandlers.get(id);
            if (handler != null) {
                final Object value = result.opt("data");
                mainHandler.post(() -> handler.onValue(value));
            }
            return null;
        }

        @JavascriptInterface
        public Object hasNativeMethod(Object args) {
            if (!(args instanceof JSONObject)) {
                return false;
            }
            String name = ((JSONObject) args).optString("name");
            int dot = name.lastIndexOf('.');
            Object target = namespaces.get(dot < 0 ? "" : name.substring(0, dot));
            String method = name.substring(dot + 1);
            // The type that dsbridge.js sends (all, syn or asyn) is ignored here, so either
            // signature answers true.
            return target != null && (findMethod(target.getClass(), method, true) != null
                    || findMethod(target.getClass(), method, false) != null);
        }
    }
}
