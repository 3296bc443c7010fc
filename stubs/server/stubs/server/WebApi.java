// Stand-in for the app's own HTTP API server, which can't be had: the H5 pages that the app opens, whose script calls
// its bridges, and the endpoints behind them (face-verify orders, the debug screen's user removal); users and sessions
// are Api's.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class WebApi {
    /** An HTML page, sent as it is instead of the JSON envelope. */
    record Page(String html) { }

    /**
     * The page's script: it shows the section of the route in the hash (single-page apps) or the only one, and each
     * button calls the bridge named in data-call with data-arg ({origin} is the page's own origin), through DSBridge's "_dsbridge" when the app offers it,
     * else through the named object ("WebView.startWeb"), writing the answer into #out.
     */
    static final String SCRIPT = "function route(){var h=location.hash.replace(/^#\\/?/,'').split('?')[0]||document.body.dataset.home;"
            + "document.querySelectorAll('section').forEach(function(s){s.hidden=s.id!==h;if(s.id===h)document.title=s.dataset.title;});}"
            + "function out(v){document.getElementById('out').textContent=v==null?'':v;}"
            + "function run(b){var a=b.dataset.arg;a=a&&a.split('{origin}').join(location.origin);if(window._dsbridge){out(_dsbridge.call(b.dataset.call,"
            + "JSON.stringify({data:a?JSON.parse(a):null,_dscbstub:'cb'})));}"
            + "else{var p=b.dataset.call.split('.'),o=window[p[0]];out(a==null?o[p[1]]():o[p[1]](a));}}"
            + "function cb(v){out(v);}window.onhashchange=route;window.onload=route;";

    /**
     * A button whose data-call is a server path ("forum/api/multipostreply") posts a form there instead: the page's
     * own parameters (after the hash's "?": sessionId, postCode, ...) and data-arg's, where "{out}" stands for the
     * last answer shown (e.g. the uploaded files' URLs that the picker's bridge call gave back).
     */
    static final String POST = "function post(b){var q=new URLSearchParams(location.hash.split('?')[1]||''),a=JSON.parse(b.dataset.arg||'{}'),"
            + "o=document.getElementById('out').textContent;for(var k in a)q.set(k,String(a[k]).split('{out}').join(o));"
            + "var x=new XMLHttpRequest();x.open('POST',location.origin+'/'+b.dataset.call);"
            + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');x.onload=function(){out(x.responseText);};x.send(q.toString());}";

    private final Api api;
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private int nextOrder = 1;

    WebApi(Api api) {
        this.api = api;
        JsonObject web = api.seed.getAsJsonObject("web");
        for (Map.Entry<String, JsonElement> site : web.getAsJsonObject("sites").entrySet()) {
            String html = page(site.getValue().getAsJsonObject());
            api.routes.put(site.getKey(), r -> new Page(html));
        }

        // Real-name verification (JsInterface.startIdentify): an order for the face check, then its result.
        api.routes.put("gateway/api/third/authentication/appStart", r -> {
            Api.User u = api.user(r);
            if (r.get("name").isEmpty() || r.get("idNo").isEmpty()) throw new Api.ApiError(Api.PARAM_ERROR, "请填写姓名和身份证号");
            JsonObject order = new JsonObject();
            order.addProperty("faceId", api.hex(16));
            order.addProperty("agreementNo", "FO" + (nextOrder++));
            order.addProperty("openApiAppId", Api.str(web, "faceAppId"));
            order.addProperty("openApiAppVersion", "1.0.0");
            order.addProperty("openApiNonce", api.hex(16));
            order.addProperty("userId", u.userId);
            order.addProperty("openApiSign", api.hex(20));
            order.addProperty("type", 1);
            order.addProperty("keyLicence", "");
            JsonObject kept = order.deepCopy();
            kept.addProperty("bizType", r.get("bizType"));
            kept.addProperty("state", "started");
            orders.put(Api.str(order, "agreementNo"), kept);
            return order;
        });
        api.routes.put("gateway/api/third/authentication/appResult", r -> {
            Api.User u = api.user(r);
            JsonObject order = orders.get(r.get("orderNo"));
            if (order == null || !u.userId.equals(Api.str(order, "userId"))) throw new Api.ApiError(Api.PARAM_ERROR, "认证订单不存在");
            if (!"started".equals(Api.str(order, "state"))) throw new Api.ApiError(Api.PARAM_ERROR, "认证订单已结束");
            boolean passed = "0".equals(r.get("code"));
            order.addProperty("state", passed ? "passed" : "failed");
            order.addProperty("msg", r.get("msg"));
            if (passed) u.authed = 1;
            return null;
        });

        // Debug screen: removes the signed-in user and its sessions.
        api.routes.put("auto/test/clearUserInfoByUserId", r -> {
            api.remove(api.user(r));
            return null;
        });
    }

    /** One HTML document: a section per route, each with its text and bridge buttons. */
    private static String page(JsonObject site) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title></title><script>")
                .append(SCRIPT).append(POST).append("</script></head><body data-home=\"").append(Api.str(site, "home")).append("\">");
        for (Map.Entry<String, JsonElement> e : site.getAsJsonObject("routes").entrySet()) {
            JsonObject route = e.getValue().getAsJsonObject();
            b.append("<section id=\"").append(esc(e.getKey())).append("\" data-title=\"").append(esc(Api.str(route, "title")))
                    .append("\"><h1>").append(esc(Api.str(route, "title"))).append("</h1><p>").append(esc(Api.str(route, "text"))).append("</p>");
            if (route.has("calls")) {
                for (JsonElement c : route.getAsJsonArray("calls")) {
                    JsonObject call = c.getAsJsonObject();
                    b.append("<button id=\"").append(esc(Api.str(call, "id"))).append("\" data-call=\"").append(esc(Api.str(call, "call"))).append('"');
                    if (call.has("arg")) {
                        JsonElement arg = call.get("arg");
                        b.append(" data-arg=\"").append(esc(arg.isJsonPrimitive() && "WebView".equals(Api.str(site, "bridge")) ? arg.getAsString() : arg.toString())).append('"');
                    }
                    b.append(Api.str(call, "call").contains("/") ? " onclick=\"post(this)\">" : " onclick=\"run(this)\">").append(esc(Api.str(call, "label"))).append("</button>");
                }
            }
            b.append("</section>");
        }
        return b.append("<pre id=\"out\"></pre></body></html>").toString();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
