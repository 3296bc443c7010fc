// Stand-in for the Flutter embedding (io.flutter), which no registry here serves: only the members the app calls.
package io.flutter.plugin.common;

import org.json.JSONObject;

import java.util.Map;

/** A call from Dart: the method name and its arguments (a Map or JSONObject for named ones). */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) return null;
        if (arguments instanceof Map) return (T) ((Map<?, ?>) arguments).get(key);
        if (arguments instanceof JSONObject) return (T) ((JSONObject) arguments).opt(key);
        throw new ClassCastException("arguments are not keyed: " + arguments.getClass().getName());
    }
}
