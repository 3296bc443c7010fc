// Stand-in for DSBridge-Android, X5 flavour (wendu.dsbridge), which no registry serves: only the members the app calls.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * WebView whose pages call Java objects by name through the "_dsbridge" interface:
 * _dsbridge.call("namespace.method", '{"data":arg,"_dscbstub":"cb"}'). A method taken as (Object) answers
 * at once; one taken as (Object, CompletionHandler) answers later by calling window.cb(value). Only
 * methods marked @JavascriptInterface can be called. The answer is '{"code":0,"data":value}', code -1
 * when no such method exists or it failed.
 */
public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    private final Map<String, Object> namespaces = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Only the _dsbridge interface is set up here: the internal _dsb namespace that DSBridge
        // registers (dsinit, hasNativeMethod, returnValue, closePage) is absent, so the page's
        // calls to it answer code -1 unless an object is added under that name.
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        // This only forwards to the WebView, whereas DSBridge also switches on its debug mode,
        // which shows bridge errors to the page as alerts.
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /** Exposes the object's @JavascriptInterface methods under the namespace (null: no namespace). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) namespaces.put(namespace == null ? "" : namespace, object);
    }

    private static String answer(int code, Object data) {
        try {
            Object value = data == null ? JSONObject.NULL : JSONObject.wrap(data);
            return new JSONObject().put("code", code).put("data", value == null ? JSONObject.NULL : value).toString();
        } catch (JSONException e) {
            return "{\"code\":-1}";
        }
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            int dot = methodName == null ? -1 : methodName.lastIndexOf('.');
            Object target = namespaces.get(dot < 0 ? "" : methodName.substring(0, dot));
            String name = methodName == null ? "" : methodName.substring(dot + 1);
            Object arg = JSONObject.NULL;
            String callback = null;
            try {
                JSONObject args = new JSONObject(argStr == null ? "{}" : argStr);
                if (args.has("data")) arg = args.get("data");
                callback = args.optString("_dscbstub", null);
            } catch (JSONException e) {
                Log.w(TAG, "bad arguments for " + methodName + ": " + argStr);
            }
            if (target == null) return answer(-1, "no such namespace: " + methodName);
            try {
                Method async = find(target, name, Object.class, CompletionHandler.class);
                if (async != null) {
                    async.invoke(target, arg, new Completion(callback));
                    return answer(0, null);
                }
                Method sync = find(target, name, Object.class);
                if (sync != null) return answer(0, sync.invoke(target, arg));
                return answer(-1, "no such method: " + methodName);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "call " + methodName + " failed", e);
                return answer(-1, String.valueOf(e.getCause() != null ? e.getCause() : e));
            }
        }

        private Method find(Object target, String name, Class<?>... types) {
            try {
                Method m = target.getClass().getMethod(name, types);
                return m.isAnnotationPresent(JavascriptInterface.class) ? m : null;
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
    }

    private class Completion implements CompletionHandler<Object> {
        private final String callback;

        Completion(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            if (callback == null || !callback.matches("[A-Za-z_$][\\w$]*")) return;
            String script = "try{" + callback + "(" + answer(0, retValue) + ".data);delete window." + callback + ";}catch(e){}";
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }
}
