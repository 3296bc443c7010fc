package com.bellevik.live;

import static org.junit.Assert.assertEquals;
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

    @Before
    public void fresh() {
        AppDriver.fresh();
    }

    // --- page helpers: Robolectric's WebView runs no script, so a button's bridge call is made as the page's script makes it

    /** The system web view inside the X5 stand-in. */
    static ShadowWebView web(com.tencent.smtt.sdk.WebView x5) {
        return shadowOf((android.webkit.WebView) x5.getChildAt(0));
    }

    static String fetch(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(url, 200, c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String unescape(String s) {
        return s.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /**
     * Taps a button of the page at pageUrl as its script does (see stubs.server.WebApi.SCRIPT): the section of the
     * hash's route, the button's data-call and data-arg, through "_dsbridge" when the web view has it, else through
     * the named interface. Returns the bridge's answer.
     */
    static Object tap(com.tencent.smtt.sdk.WebView x5, String pageUrl, String button) {
        URI uri = URI.create(pageUrl);
        String html = fetch(pageUrl.split("#")[0]);
        String route = uri.getFragment() == null ? "" : uri.getFragment().replaceFirst("^/", "").split("\\?")[0];
        if (route.isEmpty()) {
            Matcher home = Pattern.compile("data-home=\"([^\"]*)\"").matcher(html);
            assertTrue(home.find());
            route = home.group(1);
        }
        int start = html.indexOf("<section id=\"" + route + "\"");
        assertTrue("no page " + route + " at " + pageUrl, start >= 0);
        String section = html.substring(start, html.indexOf("</section>", start));
        Matcher m = Pattern.compile("<button id=\"" + button + "\" data-call=\"([^\"]*)\"(?: data-arg=\"([^\"]*)\")?").matcher(section);
        assertTrue("no button " + button + " on " + route, m.find());
        String call = unescape(m.group(1));
        String arg = m.group(2) == null ? null : unescape(m.group(2)).replace("{origin}", uri.getScheme() + "://" + uri.getRawAuthority());
        ShadowWebView web = web(x5);
        try {
            Object ds = web.getJavascriptInterface("_dsbridge");
            Object answer;
            if (ds != null) {
                JSONObject args = new JSONObject().put("data", arg == null ? JSONObject.NULL : new JSONTokener(arg).nextValue()).put("_dscbstub", "cb");
                answer = invoke(ds, "call", call, args.toString());
            } else {
                String[] p = call.split("\\.");
                answer = arg == null ? invoke(web.getJavascriptInterface(p[0]), p[1]) : invoke(web.getJavascriptInterface(p[0]), p[1], arg);
            }
            shadowOf(Looper.getMainLooper()).idle();
            return answer;
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** A @JavascriptInterface method called from the page; only those are reachable from a script. */
    private static Object invoke(Object target, String name, String... args) {
        assertNotNull("no bridge object", target);
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length && m.isAnnotationPresent(JavascriptInterface.class)) {
                try {
                    return m.invoke(target, (Object[]) args);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("the page's script fails: " + name + " is not a function");
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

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
        Activity afterLogin = LoginTest.smsLogin("13800000002");
        Activity link = AppDriver.launch(AppLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("bellevik://app/teachercenter")));
        WebViewActivity centre = (WebViewActivity) AppDriver.follow(link);
        com.tencent.smtt.sdk.WebView view = centre.findViewById(R.id.webView);
        String page = web(view).getLastLoadedUrl();
        assertEquals(com.bellevik.live.config.Common.getLecturerCenterURL(), page);

        JSONObject user = new JSONObject((String) tap(view, page, "user"));
        assertEquals("王老师", user.getString("userName"));
        assertEquals(1, user.getInt("userType"));
        assertEquals(UserManager.Companion.getManager().getUserInfo().sessionId, user.getString("sessionId"));
        assertEquals("android", new JSONObject((String) tap(view, page, "app")).getString("osType"));

        tap(view, page, "courses");
        assertEquals("com.bellevik.live.modules.teacher.ui.activity.CoursePayWayListActivity", started().getComponent().getClassName());
        tap(view, page, "students");
        assertEquals("com.bellevik.live.modules.teacher.ui.activity.StudentListActivity", started().getComponent().getClassName());
        tap(view, page, "live");
        Intent push = started();
        assertEquals("com.bellevik.live.modules.main.live.anchor.AnchorPusherActivity", push.getComponent().getClassName());
        assertNotNull(push.getExtras().get("LiveModel"));

        // startWeb opens the rule page in a new web screen, which the server serves.
        tap(view, page, "rule");
        WebViewActivity rule = open(started());
        com.tencent.smtt.sdk.WebView ruleView = rule.findViewById(R.id.webView);
        String rulePage = web(ruleView).getLastLoadedUrl();
        assertTrue(rulePage, rulePage.endsWith("/earnGold/rule"));
        tap(ruleView, rulePage, "close");
        assertTrue(rule.isFinishing());

        tap(view, page, "ruleButton");
        assertEquals("规则", ((android.widget.TextView) centre.findViewById(R.id.tv_title_right)).getText().toString());

        tap(view, page, "close");
        assertTrue(centre.isFinishing());
    }
}
