// Stand-in for the Umeng Share SDK (com.umeng.socialize), which no registry serves: only the members the app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null || instance.context == null) {
            instance = new UMShareAPI(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    /** True when the app that receives shares for this platform is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        Context c = activity != null ? activity : context;
        if (platform == null || c == null) return false;
        try {
            c.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Shares go out as plain send intents with no result to wait for, so there is nothing to finish here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
