// Stand-in for PictureSelector v2 (com.luck.picture.lib), which no registry serves: only the members the app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {
    private PictureConfig() {
    }

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
