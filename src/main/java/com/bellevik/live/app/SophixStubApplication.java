package com.bellevik.live.app;

/**
 * Stand-in for the hot-fix stub application (Alibaba Sophix loads patches before the real
 * application starts). No patch service exists here, so a patch never asks for a relaunch;
 * the lifecycle callbacks read the flag to kill the process after such a patch.
 */
public class SophixStubApplication extends App {
    public static boolean HAS_CODE_LOAD_RELAUNCH = false;
}
