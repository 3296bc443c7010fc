/*
 * Hosts Flutter pages in a fragment activity and links them to native code. When the engine is
 * configured, a method channel named hs_flutter_method_channel is bound to a FlutterMethodChannel
 * that holds this activity, so Dart calls on that channel reach native handlers. The static
 * builders aim launch intents at this subclass rather than the base class. Between onCreate and
 * onDestroy the activity is subscribed to the default EventBus, and a group-share click event
 * opens a share dialog on the main thread.
 */
package com.bellevik.live.flutter;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bellevik.live.flutter.channel.FlutterMethodChannel;
import com.bellevik.live.model.events.ClickEvent;
import com.bellevik.live.modules.main.live.audience.dialog.GlobalShareDialog;
import com.bellevik.live.utils.ToastUtil;
import com.bellevik.live.utils.share.LiveShareListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFlutterFragmentActivity extends FlutterFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes this activity so onClickEvent receives events; this must stay paired with the
        // unregister in onDestroy, or the bus keeps a reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);

        // The channel name must match the name used on the Dart side, or calls from Flutter find
        // no handler here.
        new MethodChannel(flutterEngine.getDartExecutor(), "hs_flutter_method_channel").setMethodCallHandler(new FlutterMethodChannel(this));
    }

    public static void startFlutterPage(Activity activity, String route) {
        activity.startActivity(withNewEngine().initialRoute(route).build(activity));
    }

    /**
     * Hides the base static method so the built intent opens this class, with its channel and
     * event handling, instead of a plain FlutterFragmentActivity.
     */
    public static NewEngineIntentBuilder withNewEngine() {
        return new MyNewEngineIntentBuilder(MyFlutterFragmentActivity.class);
    }

    public static CachedEngineIntentBuilder withCachedEngine(String cachedEngineId) {
        return new MyCachedEngineIntentBuilder(MyFlutterFragmentActivity.class, cachedEngineId);
    }

    /**
     * Exists so the protected base constructor can be reached with this activity's class; the
     * cached-engine builder below does the same.
     */
    public static class MyNewEngineIntentBuilder extends NewEngineIntentBuilder {

        protected MyNewEngineIntentBuilder(Class<? extends FlutterFragmentActivity> activityClass) {
            super(activityClass);
        }
    }

    public static class MyCachedEngineIntentBuilder extends CachedEngineIntentBuilder {

        protected MyCachedEngineIntentBuilder(Class<? extends FlutterFragmentActivity> activityClass, String engineId) {
            super(activityClass, engineId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEvent(ClickEvent event) {
        // Skips the dialog once the fragment manager has saved state, because committing a
        // DialogFragment after that throws IllegalStateException.
        if (event.type == ClickEvent.Type.SHARE_GROUP && !getSupportFragmentManager().isStateSaved()) {
            GlobalShareDialog globalShareDialog = GlobalShareDialog.Companion.newInstance("group", false, "group", -1);
            globalShareDialog.setData(this, event.data, new LiveShareListener() {
                private int shareType;

                @Override
                public void onSuccess(int type) {
                    shareType = type;
                }
            }, new UMShareListener() {

                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    // Shows a success toast when the share platform reports a result.
                    ToastUtil.showToast("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            }, 0);
            globalShareDialog.show(getSupportFragmentManager(),"shareGroup");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
