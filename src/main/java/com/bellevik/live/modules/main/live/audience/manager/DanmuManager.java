/*
 * Keeps one DanMuHelper and the last DanMuView handed to initHelper, turns room messages into
 * danmaku entries and toggles the view's visibility. Danmaku added before initHelper or after
 * release are silently dropped, while hide and show keep acting on the stored view.
 */
package com.bellevik.live.modules.main.live.audience.manager;

import com.anbetter.danmuku.DanMuView;
import com.bellevik.live.modules.main.live.common.model.msg.IMBase;
import com.bellevik.live.utils.danmu.DanMuHelper;
import com.bellevik.live.utils.danmu.DanmakuEntity;

public class DanmuManager {

    private DanMuHelper helper;
    private DanMuView   mDanMuContainerRoom;

    /**
     * Reuses an existing helper, so calling it again with another view adds that view to the same
     * helper; prepare is called on the view before it is registered.
     */
    public DanMuHelper initHelper(DanMuView containerRoom) {
        mDanMuContainerRoom = containerRoom;
        if (helper == null) {
            helper = new DanMuHelper();
        }
        containerRoom.prepare();
        helper.add(containerRoom);
        return helper;
    }


    /**
     * imBase must be non-null because its fields are read directly; the type is fixed at 1 and
     * false is passed through to addDanMu.
     */
    public void addRoomDanmaku(IMBase imBase, String content, int msgType, int screenMode) {

        if (helper != null) {
            DanmakuEntity danmaku = new DanmakuEntity();
            danmaku.setType(1);
            danmaku.setName(imBase.getName());
            danmaku.setAvatar(imBase.getAvatar());
            danmaku.setLevel(imBase.getLevel());
            danmaku.setRole(imBase.getRoleCode());
            danmaku.setText(content);
            danmaku.setMsgType(msgType);
            danmaku.setScreenMode(screenMode);
            helper.addDanMu(danmaku, false);
        }
    }

    public void hideAllDanMuView() {
        if (mDanMuContainerRoom != null) {
            mDanMuContainerRoom.hideAllDanMuView(true);
        }
    }

    public void showAllDanMuView() {
        if (mDanMuContainerRoom != null) {
            mDanMuContainerRoom.hideAllDanMuView(false);
        }
    }

    public void release() {
        if (helper!=null){
            helper.release();
            helper = null;
        }
    }


}
