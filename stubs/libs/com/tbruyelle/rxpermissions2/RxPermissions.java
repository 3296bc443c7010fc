// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2), which no registry serves: only the members the app calls.
// Permissions not yet granted are asked for through a headless fragment added to the activity; the answer comes
// back in its onRequestPermissionsResult and is emitted then.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final Activity activity;
    private boolean logging;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /** One Permission for all the given ones: granted only if all are, rationale if any denied one asks for it. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            }
            String name = TextUtils.join(", ", permissions);
            if (missing.isEmpty()) return Observable.just(new Permission(name, true, false));
            log("requesting " + missing);
            return fragment().request(missing.toArray(new String[0])).map(denied -> {
                boolean rationale = false;
                for (String p : denied) rationale |= activity.shouldShowRequestPermissionRationale(p);
                return new Permission(name, denied.isEmpty(), rationale);
            });
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fm = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    private void log(String message) {
        if (logging) Log.d(TAG, message);
    }
}
