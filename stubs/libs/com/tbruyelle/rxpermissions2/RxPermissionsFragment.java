// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2), which no registry serves: only the members the app calls.
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/** Headless fragment that asks for permissions and emits the list of those denied. */
public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    private AsyncSubject<List<String>> pending;

    Observable<List<String>> request(String[] permissions) {
        AsyncSubject<List<String>> subject = AsyncSubject.create();
        pending = subject;
        requestPermissions(permissions, REQUEST_CODE);
        return subject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) return;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        AsyncSubject<List<String>> subject = pending;
        pending = null;
        subject.onNext(denied);
        subject.onComplete();
    }
}
