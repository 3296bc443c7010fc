// Stand-in for the Umeng Share SDK (com.umeng.socialize), which no registry serves: only the members the app calls.
// share() hands the text and link to the target app with a plain ACTION_SEND intent, or reports an error when that
// app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) listener.onStart(platform);
        if (activity == null || platform == null) {
            fail(new IllegalStateException("no activity or platform to share to"));
            return;
        }
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            fail(new IllegalStateException(platform + " is not installed"));
            return;
        }
        // Media go out only as plain text: title, description and link. Images, thumbnails and
        // mini program cards are not sent as such, unlike the Umeng SDK, which shares them as rich
        // content.
        StringBuilder body = new StringBuilder(text == null ? "" : text);
        if (media != null) {
            if (body.length() > 0) body.append('\n');
            body.append(media.toText());
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(platform.getPackageName())
                .putExtra(Intent.EXTRA_TEXT, body.toString().trim());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            fail(e);
            return;
        }
        // onResult fires as soon as the target app opens, not when the share is done there, and
        // onCancel is never called. The Umeng SDK reports the outcome that the platform returns.
        if (listener != null) listener.onResult(platform);
    }

    private void fail(Throwable t) {
        if (listener != null) listener.onError(platform, t);
    }
}
