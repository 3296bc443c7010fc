// Stand-in for the uCrop fork bundled with PictureSelector v2 (com.yalantis.ucrop), which no registry serves: only the members the app calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT_URI, source).putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** The options only style the crop screen, which the stand-in does not show. */
    public UCrop withOptions(Options options) {
        return this;
    }

    /** Starts the crop step for result; the result intent carries the output Uri (see getOutput). */
    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent.setClass(activity, UCropActivity.class), requestCode);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }
    }
}
