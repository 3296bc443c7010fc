// Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), which no registry serves: only the members the app
// calls. There is no patch server, so a query finds no patch and nothing is loaded.
package com.taobao.sophix;

import android.os.Process;
import android.util.Log;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
        Log.d("Sophix", "queryAndLoadNewPatch: no patch available");
    }

    /** Ends this process so that a loaded patch takes effect at the next start. */
    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }
}
