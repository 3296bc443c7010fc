package com.bellevik.live.utils.danmu;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;

import com.anbetter.danmuku.DanMuView;
import com.anbetter.danmuku.model.DanMuModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns live-room messages into bullet comments and sends them across every registered
 * DanMuView (held weakly, so a closed room does not leak).
 */
public class DanMuHelper {
    private static final float TEXT_SIZE_SP = 14f;
    private final List<WeakReference<DanMuView>> views = new ArrayList<>();

    public void add(DanMuView view) {
        if (view != null) {
            views.add(new WeakReference<>(view));
        }
    }

    /**
     * @param broadcast the message comes from the room itself (shown in a highlight colour).
     */
    public void addDanMu(DanmakuEntity entity, boolean broadcast) {
        if (entity == null || TextUtils.isEmpty(entity.getText())) {
            return;
        }
        for (WeakReference<DanMuView> ref : views) {
            DanMuView view = ref.get();
            if (view == null) {
                continue;
            }
            DanMuModel model = new DanMuModel();
            model.text = TextUtils.isEmpty(entity.getName()) ? entity.getText()
                    : entity.getName() + "：" + entity.getText();
            model.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                    view.getResources().getDisplayMetrics());
            model.textColor = broadcast ? Color.YELLOW : Color.WHITE;
            view.add(model);
        }
    }

    public void release() {
        views.clear();
    }
}
