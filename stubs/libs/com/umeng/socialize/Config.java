// Stand-in for the Umeng Share SDK (com.umeng.socialize), which no registry serves: only the members the app calls.
package com.umeng.socialize;

public class Config {
    /** Mini programs are shared as their preview (trial) version once this is set. */
    public static boolean isMiniPreView = false;

    public static void setMiniPreView() {
        isMiniPreView = true;
    }
}
