// Stand-in for Tencent's X5 / TBS web SDK (com.tencent.smtt), which no registry serves: only the members the app calls.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/** In-app document reader of the TBS core: it knows the office, PDF and text formats, but the core is not there, so it opens none. */
public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** Whether the reader handles this format (whether the core can open it now is preOpen's answer). */
    public static boolean isSupportExt(Context context, String fileExt) {
        return fileExt != null && java.util.Arrays.asList("doc", "docx", "ppt", "pptx", "xls", "xlsx", "pdf", "txt", "epub")
                .contains(fileExt.toLowerCase(java.util.Locale.ROOT));
    }

    /** Whether a file with this extension can be opened; never, here. */
    public boolean preOpen(String fileExt, boolean download) {
        return false;
    }

    /** Opens the "filePath" of the bundle (cache in "tempPath"); only after a successful preOpen. */
    public void openFile(Bundle params) {
    }

    public void onStop() {
    }
}
