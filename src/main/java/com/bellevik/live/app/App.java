package com.bellevik.live.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bellevik.live.config.Common;
import com.bellevik.live.manager.HSPushManager;
import com.bellevik.live.utils.SharePreferenceUtil;
import com.bellevik.live.utils.shence.SensorsUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: process-wide statics (context, instance, channel, WeChat api, start mark),
 * the environment chosen on the debug screen, the activity lifecycle callbacks that feed
 * ActivityStack, and the SDKs that have no other place to start (push, analytics).
 */
public class App extends Application {
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String DEFAULT_CHANNEL = "official";

    public static Context context;
    public static App instance;
    /** Distribution channel: manifest meta-data "CHANNEL", else "official". */
    public static String channel = DEFAULT_CHANNEL;
    public static IWXAPI api;
    /** Uptime mark of the process start; LoginActivity reads and resets it. */
    public static long startTimeStamp = SystemClock.uptimeMillis();

    public static Context getContext() {
        return context;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        channel = readChannel();
        // getEvn() answers "api" when nothing was saved, so only an explicit choice is applied.
        if (getSharedPreferences("_sp_", MODE_PRIVATE).contains("_evn")) {
            restoreEnv(SharePreferenceUtil.INSTANCE.getEvn());
        }
        api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        api.registerApp(WECHAT_APP_ID);
        registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback());
        HSPushManager.INSTANCE.initPush();
        SensorsUtil.INSTANCE.registerSuperProperties();
        SensorsUtil.INSTANCE.trackInstallation();
    }

    private String readChannel() {
        try {
            ApplicationInfo info = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get("CHANNEL");
            if (value != null && !TextUtils.isEmpty(value.toString())) {
                return value.toString();
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return DEFAULT_CHANNEL;
    }

    /**
     * Applies the environment saved by the debug screen (same hosts as DebugActivity.setEvn);
     * nothing saved keeps the hosts from Common.
     */
    private static void restoreEnv(String env) {
        if ("debug".equals(env)) {
            Common.API_HOST = "http://dev.live-app.example";
            Common.H5_HOST = "https://h5dev.live-app.example";
            Common.MOBILE_HOST = "https://mobiledev.live-app.example";
        } else if ("beta".equals(env)) {
            Common.API_HOST = "https://beta.live-app.example";
            Common.H5_HOST = "https://h5beta.live-app.example";
            Common.MOBILE_HOST = "https://mobilebeta.live-app.example";
        } else if ("api".equals(env)) {
            Common.API_HOST = "https://api.live-app.example";
            Common.H5_HOST = "https://h5.live-app.example";
            Common.MOBILE_HOST = "https://mobile.live-app.example";
        }
    }
}
