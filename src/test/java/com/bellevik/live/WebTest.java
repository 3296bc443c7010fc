/*
 * Exercises the app's web screens end to end under Robolectric. Each test signs in or opens a
 * screen through AppDriver, LoginTest or MainTest, reads the loaded page URL from the shadow
 * WebView, and presses page buttons with tap. Robolectric runs no JavaScript, so tap fetches the
 * page's HTML from the server and reads the button's data-call and data-arg. It then invokes the
 * matching @JavascriptInterface method by reflection, either DSBridge's "_dsbridge" call or a
 * named interface. Results are checked through started intents, toasts, dialogs, fragments and the
 * last evaluated script, and the debug tests restore the static Common hosts they change.
 */
package com.bellevik.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.bellevik.live.modules.main.common.activity.AppLinkActivity;
import com.bellevik.live.modules.main.common.activity.LoginActivity;
import com.bellevik.live.modules.main.common.activity.MainActivity;
import com.bellevik.live.modules.main.common.activity.WebViewActivity;
import com.bellevik.live.utils.UserManager;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Web pages with the app's bridge, hybrid pages, the Flutter container and the debug screen, reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * Runs before every test, so each one starts from the state AppDriver.fresh sets up;
     * debugScreenOpensPagesAndDeletesTheUser also calls it again partway through.
     */
    @Before
    public void fresh() {
        // Every helper below assumes this reset, since started() and the latest toast or dialog
        // would otherwise still hold results from the previous test.
        AppDriver.fresh();
    }

    // --- page helpers: Robolectric's WebView runs no script, so a button's bridge call is made as the page's script makes it

    /** The system web view inside the X5 stand-in. */
    static ShadowWebView web(com.tencent.smtt.sdk.WebView x5) {
        // The X5 view's first child is cast to the platform WebView, whose shadow records loaded
        // URLs, added interfaces, evaluated scripts and reload calls; a child of another type
        // throws ClassCastException.
        return shadowOf((android.webkit.WebView) x5.getChildAt(0));
    }

    /**
     * Performs a plain GET and returns the whole body as UTF-8; an IOException becomes an
     * AssertionError, so callers need no throws clause.
     */
    static String fetch(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // getResponseCode sends the request; any status other than 200 fails the test with the
            // URL as the message.
            assertEquals(url, 200, c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reverses the HTML entities used in attribute values. &amp; is replaced last so that
     * "&amp;quot;" becomes "&quot;" and not a bare quote; for example data-arg="{&quot;a&quot;:1}"
     * becomes {"a":1}.
     */
    private static String unescape(String s) {
        return s.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /**
     * Taps a button of the page at pageUrl as its script does (see stubs.server.WebApi.SCRIPT): the section of the
     * hash's route, the button's data-call and data-arg, through "_dsbridge" when the web view has it, else through
     * the named interface. Returns the bridge's answer.
     */
    static Object tap(com.tencent.smtt.sdk.WebView x5, String pageUrl, String button) {
        // The full URL is kept for its fragment and origin, while the fetch drops everything after
        // "#", because a fragment is never sent to the server.
        URI uri = URI.create(pageUrl);
        String html = fetch(pageUrl.split("#")[0]);
        // Takes the route from the fragment: "#/AboutUs?x=1" gives "AboutUs", and a URL without a
        // fragment gives "".
        String route = uri.getFragment() == null ? "" : uri.getFragment().replaceFirst("^/", "").split("\\?")[0];
        // With no route, the page's home section is used, named by the first data-home attribute
        // in the HTML; a page without one fails here.
        if (route.isEmpty()) {
            Matcher home = Pattern.compile("data-home=\"([^\"]*)\"").matcher(html);
            assertTrue(home.find());
            route = home.group(1);
        }
        // Button ids repeat across sections, so the search is limited to the section whose id is
        // the route, ending at the first "</section>" after its start.
        int start = html.indexOf("<section id=\"" + route + "\"");
        assertTrue("no page " + route + " at " + pageUrl, start >= 0);
        String section = html.substring(start, html.indexOf("</section>", start));
        // The button must list id, then data-call, then an optional data-arg, each separated by
        // one space; group 2 is null when data-arg is absent.
        Matcher m = Pattern.compile("<button id=\"" + button + "\" data-call=\"([^\"]*)\"(?: data-arg=\"([^\"]*)\")?").matcher(section);
        assertTrue("no button " + button + " on " + route, m.find());
        String call = unescape(m.group(1));
        String arg = m.group(2) == null ? null : unescape(m.group(2)).replace("{origin}", uri.getScheme() + "://" + uri.getRawAuthority());
        ShadowWebView web = web(x5);
        try {
            // A web view carrying "_dsbridge" is a DSBridge view, and every call goes through its
            // single entry point with the method name and a JSON argument string.
            Object ds = web.getJavascriptInterface("_dsbridge");
            Object answer;
            if (ds != null) {
                // The argument is parsed as a JSON value (object, string, number and so on) and
                // wrapped as {"data": ..., "_dscbstub": "cb"}; a missing argument becomes JSON
                // null.
                JSONObject args = new JSONObject().put("data", arg == null ? JSONObject.NULL : new JSONTokener(arg).nextValue()).put("_dscbstub", "cb");
                answer = invoke(ds, "call", call, args.toString());
            } else {
                // Otherwise data-call reads "Interface.method": the part before the first dot
                // names the interface and the second part names the method.
                String[] p = call.split("\\.");
                // A button without data-arg calls the no-argument overload, and one with data-arg
                // calls the one-string overload.
                answer = arg == null ? invoke(web.getJavascriptInterface(p[0]), p[1]) : invoke(web.getJavascriptInterface(p[0]), p[1], arg);
            }
            // The main looper is idled so work the bridge posted, such as activity starts, dialogs
            // and script callbacks, has run before the caller asserts.
            shadowOf(Looper.getMainLooper()).idle();
            return answer;
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** A @JavascriptInterface method called from the page; only those are reachable from a script. */
    private static Object invoke(Object target, String name, String... args) {
        // Scans the public methods, inherited ones included, for the first with this name, this
        // argument count and @JavascriptInterface; every argument is passed as a String. The
        // method's return value comes back unchanged, or null for a void method.
        assertNotNull("no bridge object", target);
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length && m.isAnnotationPresent(JavascriptInterface.class)) {
                try {
                    // setAccessible allows the call when the declaring class itself is not public.
                    m.setAccessible(true);
                    return m.invoke(target, (Object[]) args);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // No matching method fails the way the page's script would.
        throw new AssertionError("the page's script fails: " + name + " is not a function");
    }

    /**
     * Pops the oldest started activity intent the application recorded, or null once none is left.
     * Each call consumes one, so tests read them in start order.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Builds the activity class named in the intent's component, passes that intent, and runs
     * setup through create, start, resume and visible. The cast is unchecked, so a mismatched
     * target type fails at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            return (T) org.robolectric.Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    // --- job 1: WebViewActivity with JsInterface

    /** A teacher opens the teacher centre by its link; the page's buttons reach the app through "WebView". */
    @Test
    public void teacherCentrePageCallsTheAppsBridge() throws Exception {
        // The signed-in teacher account is what the page's user call later reports; the returned
        // activity is not used.
        Activity afterLogin = LoginTest.smsLogin("13800000002");
        // The deep link goes through AppLinkActivity, and follow returns the screen it started.
        Activity link = AppDriver.launch(AppLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("bellevik://app/teachercenter")));
        WebViewActivity centre = (WebViewActivity) AppDriver.follow(link);
        com.tencent.smtt.sdk.WebView view = centre.findViewById(R.id.webView);
        String page = web(view).getLastLoadedUrl();
        assertEquals(com.bellevik.live.config.Common.getLecturerCenterURL(), page);

        // The "WebView" interface answers with a JSON string of the signed-in user, whose
        // sessionId must match the one UserManager holds.
        JSONObject user = new JSONObject((String) tap(view, page, "user"));
        assertEquals("王老师", user.getString("userName"));
        assertEquals(1, user.getInt("userType"));
        assertEquals(UserManager.Companion.getManager().getUserInfo().sessionId, user.getString("sessionId"));
        assertEquals("android", new JSONObject((String) tap(view, page, "app")).getString("osType"));

        // Each of these taps starts one screen, and started() takes them in the same order as the
        // taps.
        tap(view, page, "courses");
        assertEquals("com.bellevik.live.modules.teacher.ui.activity.CoursePayWayListActivity", started().getComponent().getClassName());
        tap(view, page, "students");
        assertEquals("com.bellevik.live.modules.teacher.ui.activity.StudentListActivity", started().getComponent().getClassName());
        tap(view, page, "live");
        Intent push = started();
        assertEquals("com.bellevik.live.modules.main.live.anchor.AnchorPusherActivity", push.getComponent().getClassName());
        // The live button passes a LiveModel extra to the pusher screen.
        assertNotNull(push.getExtras().get("LiveModel"));

        // startWeb opens the rule page in a new web screen, which the server serves.
        tap(view, page, "rule");
        // The new screen is built from the intent startWeb fired; its own close button finishes
        // only that screen, while the centre stays open.
        WebViewActivity rule = open(started());
        com.tencent.smtt.sdk.WebView ruleView = rule.findViewById(R.id.webView);
        String rulePage = web(ruleView).getLastLoadedUrl();
        assertTrue(rulePage, rulePage.endsWith("/earnGold/rule"));
        tap(ruleView, rulePage, "close");
        assertTrue(rule.isFinishing());

        // wechatBundle asks WeChat, whose answer binds the account on the server and reloads the page.
        tap(view, page, "wechat");
        com.bellevik.live.wxapi.WXEntryActivity entry = AppDriver.launch(com.bellevik.live.wxapi.WXEntryActivity.class, null);
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        resp.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK;
        resp.code = "wx:wang-teacher";
        entry.onResp(resp);
        // Binding is asynchronous, so the test polls for up to 10 seconds until the page has been
        // reloaded exactly once.
        AppDriver.waitUntil(() -> web(view).getReloadInvocations() == 1, 10000);
        assertTrue(UserManager.Companion.getManager().isBundleWechat());

        // ruleButton makes the page set the screen's right-hand title text.
        tap(view, page, "ruleButton");
        assertEquals("规则", ((android.widget.TextView) centre.findViewById(R.id.tv_title_right)).getText().toString());

        // close must finish the teacher centre itself.
        tap(view, page, "close");
        assertTrue(centre.isFinishing());
    }

    /** The teacher centre's 分享到朋友圈 hands WeChat the page's own link. */
    @Test
    public void teacherCentreSharesItsLinkToMoments() throws Exception {
        LoginTest.smsLogin("13800000002");
        Activity link = AppDriver.launch(AppLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("bellevik://app/teachercenter")));
        WebViewActivity centre = (WebViewActivity) AppDriver.follow(link);
        com.tencent.smtt.sdk.WebView view = centre.findViewById(R.id.webView);
        String page = web(view).getLastLoadedUrl();
        // Registers the sharing target's package as installed, so that the share starts an
        // activity instead of stopping at an uninstalled app.
        shadowOf(centre.getPackageManager()).installPackage(new android.content.pm.PackageInfo() {{
            packageName = com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE.getPackageName();
        }});
        tap(view, page, "hsShare");
        // The shared text is read from the intent the centre started, and it must end with the
        // page's origin followed by /lecturerCenter/home.
        String text = shadowOf(centre).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        URI origin = URI.create(page);
        assertTrue(text, text.endsWith(origin.getScheme() + "://" + origin.getRawAuthority() + "/lecturerCenter/home"));
    }

    /** The privacy page from the login screen; then, from a link, the teacher centre's real-name check goes through the face stand-in and ends unverified. */
    @Test
    public void agreementPageAndRealNameCheckThatEndsUnverified() throws Exception {
        // First half: the privacy link on the login screen opens the agreement in a
        // WebViewActivity, and its close button finishes it.
        LoginActivity login = LoginTest.openLogin();
        AppDriver.click(login, R.id.tv_privacy);
        WebViewActivity agreement = open(started());
        com.tencent.smtt.sdk.WebView agreementView = agreement.findViewById(R.id.webView);
        String agreementPage = web(agreementView).getLastLoadedUrl();
        assertEquals(com.bellevik.live.config.Common.getPandaUrl("privateAgreement"), agreementPage);
        tap(agreementView, agreementPage, "close");
        assertTrue(agreement.isFinishing());

        // Second half: the teacher centre is reached through startnewweb, with its URL passed
        // encoded in the weburl query parameter.
        MainActivity main = MainTest.loginToMain();
        Activity link = AppDriver.launch(AppLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("bellevik://app/startnewweb?weburl="
                + Uri.encode(com.bellevik.live.config.Common.getLecturerCenterURL()))));
        WebViewActivity centre = (WebViewActivity) AppDriver.follow(link);
        com.tencent.smtt.sdk.WebView view = centre.findViewById(R.id.webView);
        String page = web(view).getLastLoadedUrl();

        tap(view, page, "identify");
        // Face verification answers later, so the test waits for a toast starting with the failure
        // prefix and then checks the full text, which ends with the SDK's error reason.
        AppDriver.waitUntil(() -> AppDriver.latestToast() != null && AppDriver.latestToast().startsWith("认证失败"), 10000);
        assertEquals("认证失败，" + com.webank.facelight.tools.WbCloudFaceVerifySdk.ERROR_REASON, AppDriver.latestToast());
        // A failed check leaves the centre open.
        assertFalse(centre.isFinishing());
        tap(view, page, "verified");
        assertEquals("实名认证成功", AppDriver.latestToast());

        // The tab button switches the main screen's visible fragment to MeFragment.
        tap(view, page, "tab");
        AppDriver.waitUntil(() -> main.currentFragment() instanceof com.bellevik.live.modules.main.me.fragment.MeFragment, 5000);

        // The permissions are granted first, so that the permissions call can answer at once
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO);
        tap(view, page, "permissions");
        // This answer reaches the page through loadUrl of a javascript: URL rather than
        // evaluateJavascript, which is why the last loaded URL is polled.
        AppDriver.waitUntil(() -> "javascript:callback('100')".equals(web(view).getLastLoadedUrl()), 5000);

        tap(view, page, "share");
        // The share sheet is the latest dialog, and it must offer the weixin item.
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertNotNull(share.findViewById(R.id.it_weixin));

        // logout starts the login screen and clears the signed-in state.
        tap(view, page, "logout");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(UserManager.Companion.getManager().isLogin());
    }

    // --- job 2: DSWebViewActivity with DSApiV2

    /** Events the hybrid page posts on the app's bus. */
    public static class Events {
        final java.util.List<com.bellevik.live.model.events.ClickEvent> seen = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void onClickEvent(com.bellevik.live.model.events.ClickEvent event) {
            seen.add(event);
        }
    }

    /** The hybrid pages stacked in the screen, bottom first. */
    static java.util.List<com.bellevik.live.modules.main.dsweb.DSWebViewFragment> pages(androidx.fragment.app.FragmentActivity screen) {
        // Keeps only the DSWebViewFragments, in the order the fragment manager reports them, which
        // the tests read as the bottom page first.
        java.util.List<com.bellevik.live.modules.main.dsweb.DSWebViewFragment> out = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.bellevik.live.modules.main.dsweb.DSWebViewFragment) out.add((com.bellevik.live.modules.main.dsweb.DSWebViewFragment) f);
        }
        return out;
    }

    /**
     * Idles first so that queued evaluateJavascript calls have run; only the most recent script is
     * returned, and earlier ones are not kept.
     */
    static String lastScript(com.tencent.smtt.sdk.WebView x5) {
        shadowOf(Looper.getMainLooper()).idle();
        return web(x5).getLastEvaluatedJavascript();
    }

    /** A signed-in member's study-history link, opened as the hybrid page. */
    static com.bellevik.live.modules.main.dsweb.DSWebViewActivity studyHistory() {
        // Signs in through the main screen, opens the study-history deep link, and idles so the
        // fragment is added and has loaded its page.
        MainTest.loginToMain();
        Activity link = AppDriver.launch(AppLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("bellevik://app/studyhistory")));
        com.bellevik.live.modules.main.dsweb.DSWebViewActivity hybrid = (com.bellevik.live.modules.main.dsweb.DSWebViewActivity) AppDriver.follow(link);
        shadowOf(Looper.getMainLooper()).idle();
        return hybrid;
    }

    /** The study-history link opens the hybrid page; its buttons reach DSApiV2 through DSBridge. */
    @Test
    public void hybridPageCallsDsBridge() throws Exception {
        com.bellevik.live.modules.main.dsweb.DSWebViewActivity hybrid = studyHistory();
        com.tencent.smtt.sdk.WebView view = pages(hybrid).get(0).getWebView();
        String page = web(view).getLastLoadedUrl();
        // The page URL starts with the StudyHistory hybrid address and carries the session id as a
        // query value.
        assertTrue(page, page.startsWith(com.bellevik.live.config.Common.getHybridUrl("StudyHistory")));
        assertTrue(page, page.contains("sessionId=" + UserManager.Companion.getManager().getUserInfo().sessionId));

        // DSBridge answers are wrapped as {code, data}, where code 0 marks success and the user
        // sits under data.
        JSONObject user = new JSONObject((String) tap(view, page, "user"));
        assertEquals(0, user.getInt("code"));
        assertEquals("林小雨", user.getJSONObject("data").getString("userName"));
        assertEquals("android", new JSONObject((String) tap(view, page, "app")).getJSONObject("data").getString("osType"));
        // The location call answers with an empty data object.
        assertEquals(0, new JSONObject((String) tap(view, page, "location")).getJSONObject("data").length());

        // The recorder records into its own folder; once stopped, the recording is uploaded and its URL goes back to the page.
        tap(view, page, "record");
        AppDriver.waitUntil(() -> lastScript(view).contains("开始录音"), 5000);
        tap(view, page, "recordStop");
        // (?s) lets "." cross line breaks, so the match finds a "file:" path ending in .wav
        // anywhere in the last script.
        AppDriver.waitUntil(() -> lastScript(view).matches("(?s).*file:[^\"]*\\.wav.*"), 10000);

        // openWebview stacks a second page in the same screen; its back button removes it again.
        tap(view, page, "about");
        assertEquals(2, pages(hybrid).size());
        com.bellevik.live.modules.main.dsweb.DSWebViewFragment about = pages(hybrid).get(1);
        String aboutPage = web(about.getWebView()).getLastLoadedUrl();
        assertTrue(aboutPage, aboutPage.contains("/hs-hybrid-app/#/AboutUs"));
        tap(about.getWebView(), aboutPage, "back");
        assertEquals(1, pages(hybrid).size());

        tap(view, page, "color");
        // color sets the window's status bar colour to the value the page passes.
        assertEquals(0xFF008000, hybrid.getWindow().getStatusBarColor());

        tap(view, page, "page");
        Intent nativePage = started();
        assertEquals(WebViewActivity.class.getName(), nativePage.getComponent().getClassName());
        // page opens a native WebViewActivity whose url_key extra ends with /earnGold/rule.
        assertTrue(nativePage.getStringExtra("url_key").endsWith("/earnGold/rule"));

        // Without a bizCode, the image call answers the page with an error script instead of
        // opening the picker.
        tap(view, page, "imageNoBiz");
        assertTrue(lastScript(view), lastScript(view).contains("缺失bizCode"));
        tap(view, page, "image");
        assertEquals(com.lcw.library.imagepicker.ImagePickerActivity.class.getName(), started().getComponent().getClassName());
        tap(view, page, "video");
        assertEquals(com.lcw.library.imagepicker.ImagePickerActivity.class.getName(), started().getComponent().getClassName());

        // The subscriber is registered only around this tap and is removed in finally, so that a
        // failing tap does not leave it on the default bus for later tests.
        Events events = new Events();
        org.greenrobot.eventbus.EventBus.getDefault().register(events);
        try {
            tap(view, page, "closeDialog");
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(events);
        }
        // seen.get(0) throws if the close button posted nothing.
        assertEquals(com.bellevik.live.model.events.ClickEvent.Type.DS_WEB_DIALOG_CLOSE_BTN, events.seen.get(0).type);

        tap(view, page, "share");
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());


        // home starts the main screen and finishes the hybrid screen.
        tap(view, page, "home");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(hybrid.isFinishing());
    }

    // --- job 3: the Flutter container

    /** What the app answered on a Flutter channel call. */
    static final class Reply implements io.flutter.plugin.common.MethodChannel.Result {
        /**
         * Holds the success result, or only the error code on error (message and details are
         * dropped); it stays null when neither is called.
         */
        Object value;
        boolean notImplemented;

        @Override
        public void success(Object result) {
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            value = code;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
        }
    }

    /** A Flutter route opened by FlutterPageHelper; its channel calls reach FlutterMethodChannel. */
    @Test
    public void flutterRouteCallsReachTheAppsChannel() throws Exception {
        MainActivity main = MainTest.loginToMain();
        // The helper starts the Flutter activity, and the route extra carries the group id as a
        // query value.
        com.bellevik.live.flutter.util.FlutterPageHelper.INSTANCE.jumpGroupDetailInfo("G1001");
        com.bellevik.live.flutter.MyFlutterFragmentActivity flutter = open(started());
        assertEquals("group_detail_info?groupId=G1001", flutter.getIntent().getStringExtra("route"));
        // The test calls the handler registered under CHANNEL_NAME directly, as a Dart call would
        // reach it.
        io.flutter.plugin.common.MethodChannel.MethodCallHandler channel =
                flutter.getFlutterEngine().getDartExecutor().getMethodCallHandler(com.bellevik.live.flutter.channel.FlutterMethodChannel.CHANNEL_NAME);

        Reply env = new Reply();
        // get_evn answers with a JSON string whose apiHost matches Common.API_HOST.
        channel.onMethodCall(new io.flutter.plugin.common.MethodCall("get_evn", null), env);
        assertEquals(com.bellevik.live.config.Common.API_HOST, new JSONObject((String) env.value).getString("apiHost"));
        Reply unknown = new Reply();
        // A method name the channel does not handle is answered with notImplemented.
        channel.onMethodCall(new io.flutter.plugin.common.MethodCall("open_camera", null), unknown);
        assertTrue(unknown.notImplemented);

        java.util.Map<String, Object> group = new java.util.HashMap<>();
        group.put("groupId", "G1001");
        group.put("groupName", "书法交流群");
        group.put("groupAvatar", "");
        group.put("joinStatus", 1);
        // joinGroupSuccess takes a map of group fields and starts ChatActivity with a ChatInfo
        // carrying the group id and type 2.
        channel.onMethodCall(new io.flutter.plugin.common.MethodCall("joinGroupSuccess", group), new Reply());
        Intent chat = started();
        assertEquals("com.bellevik.live.modules.main.chat.ChatActivity", chat.getComponent().getClassName());
        com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo info =
                (com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals("G1001", info.getId());
        assertEquals(2, info.getType());

        // shareGroup adds GlobalShareDialog as a fragment, which is only visible after the looper
        // is idled.
        channel.onMethodCall(new io.flutter.plugin.common.MethodCall("shareGroup", group), new Reply());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(flutter.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.bellevik.live.modules.main.live.audience.dialog.GlobalShareDialog));

        // A method name that is itself a deep link is fired as an ACTION_VIEW intent with that
        // exact string as its data.
        String web = "bellevik://app/startnewweb?weburl=" + Uri.encode(com.bellevik.live.config.Common.getH5Url("earnGold/rule"));
        channel.onMethodCall(new io.flutter.plugin.common.MethodCall(web, null), new Reply());
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(web, view.getDataString());

        // course_table finishes the Flutter screen, and the main screen then switches to the
        // course table.
        channel.onMethodCall(new io.flutter.plugin.common.MethodCall("course_table", null), new Reply());
        assertTrue(flutter.isFinishing());
        AppDriver.waitUntil(() -> main.currentFragment() instanceof com.bellevik.live.modules.main.table.CourseTableFragment, 5000);
    }

    // --- job 4: the debug screens

    /** In a debug build the main screen's bubble opens the debug screen; a new environment is saved and restored on the next start. */
    @Test
    public void debugScreenSwitchesTheEnvironmentForTheNextStart() {
        // The built-in hosts are saved before any change and put back in finally, so that later
        // tests see them even if this one fails.
        String api = com.bellevik.live.config.Common.API_HOST, h5 = com.bellevik.live.config.Common.H5_HOST,
                mobile = com.bellevik.live.config.Common.MOBILE_HOST;
        // DEBUG must be true before the main screen is created for the bubble to be added.
        com.bellevik.live.config.Common.DEBUG = true;
        try {
            MainActivity main = MainTest.loginToMain();
            // Searches every view added through the window manager for a FrameLayout whose first
            // child is a TextView reading "Debug"; the last match is kept.
            org.robolectric.shadows.ShadowWindowManagerImpl wm = org.robolectric.shadow.api.Shadow.extract(main.getWindowManager());
            android.view.View bubble = null;
            for (android.view.View v : wm.getViews()) {
                if (v instanceof android.widget.FrameLayout && ((android.widget.FrameLayout) v).getChildAt(0) instanceof android.widget.TextView
                        && "Debug".contentEquals(((android.widget.TextView) ((android.widget.FrameLayout) v).getChildAt(0)).getText())) {
                    bubble = v;
                }
            }
            assertNotNull("no debug bubble", bubble);
            // The press is sent as a down and an up 600 ms apart at (5, 5) before
            // performLongClick, so the bubble gets a complete touch sequence as well as the long
            // click.
            long down = android.os.SystemClock.uptimeMillis();
            bubble.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
            bubble.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 600, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
            bubble.performLongClick();
            com.bellevik.live.debug.DebugActivity debug = open(started());

            // Choosing beta changes the static hosts at once, shows a save toast, finishes the
            // main screen and schedules an alarm.
            AppDriver.click(debug, R.id.evn_beta);
            assertEquals("https://beta.live-app.example", com.bellevik.live.config.Common.API_HOST);
            assertEquals("https://h5beta.live-app.example", com.bellevik.live.config.Common.H5_HOST);
            assertTrue(AppDriver.latestToast(), AppDriver.latestToast().contains("保存环境：beta 成功"));
            assertTrue(main.isFinishing());
            android.app.AlarmManager alarms = (android.app.AlarmManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ALARM_SERVICE);
            assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

            // The next start: the process begins with the built-in hosts, and App applies the saved choice.
            com.bellevik.live.config.Common.API_HOST = api;
            com.bellevik.live.config.Common.H5_HOST = h5;
            RuntimeEnvironment.getApplication().onCreate();
            assertEquals("https://beta.live-app.example", com.bellevik.live.config.Common.API_HOST);
            assertEquals("https://h5beta.live-app.example", com.bellevik.live.config.Common.H5_HOST);
        } finally {
            // Restores DEBUG and all three hosts whatever the outcome.
            com.bellevik.live.config.Common.DEBUG = false;
            com.bellevik.live.config.Common.API_HOST = api;
            com.bellevik.live.config.Common.H5_HOST = h5;
            com.bellevik.live.config.Common.MOBILE_HOST = mobile;
        }
    }

    /** The debug screen opens a typed URL and the bridge demo page (whose unknown call DSBridge refuses), and deletes the user on the server. */
    @Test
    public void debugScreenOpensPagesAndDeletesTheUser() throws Exception {
        String phone = "13900000091";
        LoginTest.smsLogin(phone);
        // The user id is kept so the new sign-up at the end can be compared against it.
        String userId = UserManager.Companion.getManager().getUserInfo().userId;
        com.bellevik.live.debug.DebugActivity debug = AppDriver.launch(com.bellevik.live.debug.DebugActivity.class, null);

        // With the input empty, jump_web only shows a toast and opens nothing.
        AppDriver.click(debug, R.id.jump_web);
        assertEquals("请输入链接", AppDriver.latestToast());
        ((android.widget.EditText) debug.findViewById(R.id.input)).setText(com.bellevik.live.config.Common.getH5Url("earnGold/rule"));
        // With a URL typed, jump_web passes it unchanged as the URL_KEY extra of a
        // WebViewActivity.
        AppDriver.click(debug, R.id.jump_web);
        Intent typed = started();
        assertEquals(WebViewActivity.class.getName(), typed.getComponent().getClassName());
        assertEquals(com.bellevik.live.config.Common.getH5Url("earnGold/rule"), typed.getStringExtra(WebViewActivity.URL_KEY));

        AppDriver.click(debug, R.id.zefeng_debug);
        com.bellevik.live.modules.main.dsweb.DSWebViewActivity demo = open(started());
        // The idle lets the demo screen add its fragment and load the page before the page list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        com.tencent.smtt.sdk.WebView view = pages(demo).get(0).getWebView();
        String page = web(view).getLastLoadedUrl();
        assertEquals("hello［syn call］", new JSONObject((String) tap(view, page, "syn")).getString("data"));
        // asyn answers through a script, not a return value, so its text is read from lastScript.
        tap(view, page, "asyn");
        assertTrue(lastScript(view), lastScript(view).contains("hello [ asyn call]"));
        // A call the demo page's bridge does not implement is answered with code -1.
        JSONObject unknown = new JSONObject((String) tap(view, page, "scan"));
        assertEquals(-1, unknown.getInt("code"));

        AppDriver.click(debug, R.id.btn_clear_user);
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The clear-user dialog needs its positive button; deletion runs on the server, so the
        // test waits up to 10 seconds for the success toast.
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil(() -> "删除成功".equals(AppDriver.latestToast()), 10000);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(debug.isFinishing());

        // The server no longer knows the user: the same phone signs up as a new one.
        AppDriver.fresh();
        LoginTest.smsLogin(phone);
        assertFalse(userId.equals(UserManager.Companion.getManager().getUserInfo().userId));
    }

    /** The debug player screen checks the address and hands a stream to the player stand-in. */
    @Test
    public void debugVideoPlaysAStreamUrl() {
        com.bellevik.live.debug.DebugVideoActivity video = AppDriver.launch(com.bellevik.live.debug.DebugVideoActivity.class, null);
        android.widget.EditText url = video.findViewById(R.id.url);
        // An ftp address is rejected with a toast.
        url.setText("ftp://127.0.0.1/live/7001.flv");
        AppDriver.click(video, R.id.play);
        assertTrue(AppDriver.latestToast().startsWith("播放地址不合法"));
        // A valid address shows no further toast, which is checked by comparing the toast count
        // before and after the play click.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        url.setText(com.bellevik.live.config.Common.getH5Url("live/7001.flv"));
        AppDriver.click(video, R.id.play);
        assertEquals(toasts, org.robolectric.shadows.ShadowToast.shownToastCount());
    }

    // --- pages of other sites: no bridge, opened by the system browser

    /** A link to another site leaves the agreement page for the browser, a link to the app's host stays; a page of another site gets no bridge and keeps its own links. */
    @Test
    public void outsideLinksLeaveTheWebScreen() {
        LoginActivity login = LoginTest.openLogin();
        AppDriver.click(login, R.id.tv_privacy);
        WebViewActivity agreement = open(started());
        com.tencent.smtt.sdk.WebView view = agreement.findViewById(R.id.webView);
        String page = web(view).getLastLoadedUrl();
        // The web view client sends a link to another host out as an ACTION_VIEW intent, and the
        // web view keeps its current page.
        view.getWebViewClient().shouldOverrideUrlLoading(view, "https://outside.example/page");
        Intent out = started();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://outside.example/page", out.getDataString());
        assertEquals(page, web(view).getLastLoadedUrl());
        String rule = com.bellevik.live.config.Common.getH5Url("earnGold/rule");
        // A link on the app's H5 host is loaded inside the same web view.
        view.getWebViewClient().shouldOverrideUrlLoading(view, rule);
        assertEquals(rule, web(view).getLastLoadedUrl());

        // A WebViewActivity opened directly on another site's page gets no "WebView" interface,
        // and its own links load in place instead of leaving.
        WebViewActivity outside = open(new Intent(agreement, WebViewActivity.class).putExtra(WebViewActivity.URL_KEY, "https://outside.example/page"));
        com.tencent.smtt.sdk.WebView outsideView = outside.findViewById(R.id.webView);
        assertEquals(null, web(outsideView).getJavascriptInterface("WebView"));
        outsideView.getWebViewClient().shouldOverrideUrlLoading(outsideView, "https://outside.example/next");
        assertEquals("https://outside.example/next", web(outsideView).getLastLoadedUrl());
    }

    /** A link to a web page of another site opens the browser, not the app's web screen. */
    @Test
    public void outsideWebLinkOpensTheBrowser() {
        // startnewweb with a weburl on another site starts no web screen; AppLinkActivity fires
        // ACTION_VIEW with that URL.
        AppDriver.launch(AppLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("bellevik://app/startnewweb?weburl=" + Uri.encode("https://outside.example/page"))));
        Intent out = started();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://outside.example/page", out.getDataString());
    }

    /** A hybrid page opens no screen of another app, and a link to another site goes to the browser. */
    @Test
    public void hybridPageKeepsToTheAppsOwnScreens() throws Exception {
        com.bellevik.live.modules.main.dsweb.DSWebViewActivity hybrid = studyHistory();
        com.tencent.smtt.sdk.WebView view = pages(hybrid).get(0).getWebView();
        // Drains every intent the screen started while opening, so that the null check below sees
        // only what goAppPage starts.
        while (started() != null) {
            // what the screen started on its own
        }
        JSONObject settings = new JSONObject().put("pkg", "com.android.settings").put("cls", "com.android.settings.Settings");
        // The call names a settings screen by package and class, as the page's script would pass
        // it through DSBridge.
        invoke(web(view).getJavascriptInterface("_dsbridge"), "call", "goAppPage", new JSONObject().put("data", settings).put("_dscbstub", "cb").toString());
        shadowOf(Looper.getMainLooper()).idle();
        // No activity may be started for a package outside the app.
        assertEquals(null, started());

        // An outside link from the hybrid page becomes a view intent carrying that URL.
        view.getWebViewClient().shouldOverrideUrlLoading(view, "https://outside.example/page");
        assertEquals("https://outside.example/page", started().getDataString());
    }
}
