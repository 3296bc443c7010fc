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
     * else through the named object ("WebView.startWeb"), writing the answer into #out. A button with data-post first
     * posts to that server path the page's own parameters (after the hash's "?": sessionId, postCode, ...), data-form's
     * ("{out}" standing for the last answer shown, e.g. the uploaded files' URLs) and its section's filled-in inputs,
     * then calls the bridge, if it names one, with {key} in data-arg replaced by the answer's fields. A picture's
     * address from the bridge fills the data-picked input.
     */
    static final String SCRIPT = "function route(){var h=location.hash.replace(/^#\\/?/,'').split('?')[0]||document.body.dataset.home;"
            + "document.querySelectorAll('section').forEach(function(s){s.hidden=s.id!==h;if(s.id===h)document.title=s.dataset.title;});}"
            + "function out(v){document.getElementById('out').textContent=v==null?'':v;}"
            + "function run(b,d){var a=b.dataset.arg;a=a&&a.split('{origin}').join(location.origin);if(b.dataset.post&&!d)return post(b);"
            + "for(var k in d)a=a&&a.split('{'+k+'}').join(JSON.stringify(String(d[k])).slice(1,-1));if(window._dsbridge){out(_dsbridge.call(b.dataset.call,"
            + "JSON.stringify({data:a?JSON.parse(a):null,_dscbstub:'cb'})));}"
            + "else{var p=b.dataset.call.split('.'),o=window[p[0]];out(a==null?o[p[1]]():o[p[1]](a));}}"
            + "function post(b){var f=new URLSearchParams(location.hash.split('?')[1]||''),a=JSON.parse(b.dataset.form||'{}'),"
            + "o=document.getElementById('out').textContent;for(var k in a)f.set(k,String(a[k]).split('{out}').join(o));"
            + "b.parentNode.querySelectorAll('input').forEach(function(i){if(i.value)f.set(i.name,i.value);});"
            + "fetch(location.origin+'/'+b.dataset.post,{method:'POST',body:f}).then(function(r){return r.json();})"
            + ".then(function(j){if(j.state.code!=='0')out(j.state.msg);else if(b.dataset.call)run(b,j.data);else out(JSON.stringify(j.data));});}"
            + "function cb(v){out(v);try{var u=JSON.parse(v),i=document.querySelector('section:not([hidden]) input[data-picked]');if(i&&u[0])i.value=u[0];}catch(e){}}"
            + "window.onhashchange=route;window.onload=route;";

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
                .append(SCRIPT).append("</script></head><body data-home=\"").append(Api.str(site, "home")).append("\">");
        for (Map.Entry<String, JsonElement> e : site.getAsJsonObject("routes").entrySet()) {
            JsonObject route = e.getValue().getAsJsonObject();
            b.append("<section id=\"").append(esc(e.getKey())).append("\" data-title=\"").append(esc(Api.str(route, "title")))
                    .append("\"><h1>").append(esc(Api.str(route, "title"))).append("</h1><p>").append(esc(Api.str(route, "text"))).append("</p>");
            if (route.has("fields")) {
                for (JsonElement f : route.getAsJsonArray("fields")) {
                    JsonObject field = f.getAsJsonObject();
                    b.append("<label>").append(esc(Api.str(field, "label"))).append("<input name=\"").append(esc(Api.str(field, "name")))
                            .append(field.has("picked") ? "\" data-picked>" : "\">").append("</label>");
                }
            }
            if (route.has("calls")) {
                for (JsonElement c : route.getAsJsonArray("calls")) {
                    JsonObject call = c.getAsJsonObject();
                    b.append("<button id=\"").append(esc(Api.str(call, "id"))).append('"');
                    if (call.has("call")) b.append(" data-call=\"").append(esc(Api.str(call, "call"))).append('"');
                    if (call.has("arg")) {
                        JsonElement arg = call.get("arg");
                        b.append(" data-arg=\"").append(esc(arg.isJsonPrimitive() && "WebView".equals(Api.str(site, "bridge")) ? arg.getAsString() : arg.toString())).append('"');
                    }
                    if (call.has("post")) b.append(" data-post=\"").append(esc(Api.str(call, "post"))).append('"');
                    if (call.has("form")) b.append(" data-form=\"").append(esc(call.get("form").toString())).append('"');
                    b.append(" onclick=\"run(this)\">").append(esc(Api.str(call, "label"))).append("</button>");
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
