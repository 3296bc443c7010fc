package com.bellevik.live.config;

import android.net.Uri;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/**
 * Hosts, switches and web-page addresses. The hosts come from the system properties
 * bellevik.api.host / bellevik.h5.host / bellevik.mobile.host (tests point them at the loopback
 * server); the debug screen may switch them at runtime, which App restores on start.
 */
public class Common {
    public static boolean DEBUG = Boolean.getBoolean("bellevik.debug");
    public static boolean isDebug = DEBUG;

    /**
     * Retrofit base URL; must end with "/" when it has a path.
     */
    public static String API_HOST = System.getProperty("bellevik.api.host", "https://api.live-app.example/");
    public static String H5_HOST = System.getProperty("bellevik.h5.host", "https://h5.live-app.example");
    public static String MOBILE_HOST = System.getProperty("bellevik.mobile.host", "https://mobile.live-app.example");

    /**
     * App download / landing page that shared links point to.
     */
    public static String SHARE_URL_DOWNLOAD = trim(MOBILE_HOST) + "/download";

    /**
     * Whether the user ticked the privacy agreement on the login page (kept for the process).
     */
    public static boolean AGREE_PRIVACY_AGREEMENTS = false;

    // Keys that the vendor consoles issue; none are shipped with the sources.
    public static final String UMENG_SECRET = "";
    public static final String LICENCE_URL = "";
    public static final String LICENCE_KEY = "";
    /**
     * Tencent IM / live-room SDK app id (issued by the vendor console; 0 = not configured), from the system
     * property bellevik.im.sdkappid (tests set the in-process IM replacement's).
     */
    public static final int SDK_APP_ID = Integer.getInteger("bellevik.im.sdkappid", 0);

    // Hybrid-app page names.
    public static final String STUDY_HISTORY = "StudyHistory";
    public static final String SUBMIT_WORK_PAGE_URL = "submitWorkPage";
    public static final String MEDAL_TEACHER = "MedalTeacher";

    private static final String PANDA_FE_PATH = "/panda-fe/";
    private static final String HYBRID_APP_PATH = "/hs-hybrid-app/";

    /** Hash-routed page of the hybrid app, e.g. getHybridUrl("AboutUs"). */
    public static String getHybridUrl(String page) {
        return trim(H5_HOST) + HYBRID_APP_PATH + "#/" + page;
    }

    /** Hash-routed page of panda-fe (agreements, blacklist, addresses). */
    public static String getPandaUrl(String page) {
        return trim(H5_HOST) + PANDA_FE_PATH + "#/" + page;
    }

    /** Static file of panda-fe, e.g. "StudentListFAQ.html". */
    public static String getPandaNoHashUrl(String path) {
        return trim(H5_HOST) + PANDA_FE_PATH + path;
    }

    /** Plain H5 page, e.g. "earnGold/rule". */
    public static String getH5Url(String path) {
        return trim(H5_HOST) + "/" + path;
    }

    /** Page of the universal (uni-app) web app on the mobile host, e.g. "pages/shoppingCart/index". */
    public static String getUniverseUrl(String page) {
        return trim(MOBILE_HOST) + "/#/" + page;
    }

    public static String getLecturerCenterURL() {
        return getH5Url("lecturerCenter/home");
    }

    public static String getAnchorCenterURL() {
        return getH5Url("anchorCenter/home");
    }

    /**
     * Mini-program page that shows a group's QR code.
     */
    public static String getQRCodeViewUrl(String code) {
        return "pages/qrcodeView/index?code=" + (code == null ? "" : code);
    }

    /**
     * True when the production API is in use (the debug screen's "api" environment).
     */
    public static boolean isReleaseApi() {
        return API_HOST != null && API_HOST.contains("//api.");
    }

    public static int getMiniProgramType() {
        return isReleaseApi() ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
    }

    public static int getSdkAppId() {
        return SDK_APP_ID;
    }

    /** True when url has the scheme, host and port of one of the app's own hosts above. */
    public static boolean isAppUrl(String url) {
        String origin = origin(url);
        return origin != null && (origin.equals(origin(API_HOST)) || origin.equals(origin(H5_HOST)) || origin.equals(origin(MOBILE_HOST)));
    }

    private static String origin(String url) {
        Uri uri = Uri.parse(url == null ? "" : url);
        return uri.getHost() == null ? null : uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
    }

    private static String trim(String host) {
        return host != null && host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }
}
