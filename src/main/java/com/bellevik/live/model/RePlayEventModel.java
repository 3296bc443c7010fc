/*
 * Turns one recorded replay event into an HSMessage for playback at timeOffset. initEvent must be
 * called first: it parses msgData into RePlayIMModel entries, builds the HSMessage from the first
 * custom entry, and for CustomTextMsg events copies in the text entries' text. Until initEvent
 * succeeds, getHsMessage returns null.
 */
package com.bellevik.live.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellevik.live.modules.main.live.common.model.msg.HSMessage;
import com.bellevik.live.modules.main.live.common.model.msg.IMTxt;

import java.util.ArrayList;
import java.util.List;

public class RePlayEventModel {

    /**
     * id : 0
     * roomId : 364433442698567680
     * timeOffset : 5500
     * msgEvent : TIMGroupTipsElemGroupMsgTypeAdd
     * msgData : ["{\"MsgType\":\"TIMCustomElem\",\"MsgContent\":{\"Data\":\"{\\\"hsMsgType\\\":2001,\\\"data\\\":{\\\"joinCount\\\":0}}\"}}"]
     */

    private long id;
    private String roomId;
    private long timeOffset;
    private String msgEvent;
    private String msgData;
    private HSMessage hsMessage;

    /**
     * Any failure, such as null or malformed msgData, is swallowed and leaves hsMessage as it was.
     * With the sample msgData, the single TIMCustomElem entry's Data string is parsed into an
     * HSMessage whose data field is then rewritten as JSON text.
     */
    public void initEvent() {

        try {
            List<RePlayIMModel> rePlayIMModels = new Gson().fromJson(msgData, new TypeToken<ArrayList<RePlayIMModel>>() {
            }.getType());

            // Null msgData makes Gson return null, so this call throws and the catch below ends
            // the method.
            if (rePlayIMModels.isEmpty()) {
                return;
            }
            //解析event事件类型
            for (RePlayIMModel model : rePlayIMModels) {
                // Only the first custom entry is used; break stops at it even if more follow.
                if ("TIMCustomElem".equals(model.getMsgType())) {
                    hsMessage = new Gson().fromJson(model.getMsgContent().getData(), HSMessage.class);
                    // Turns whatever Gson parsed into the data field back into a JSON string
                    // before storing it.
                    hsMessage.setData(new Gson().toJson(hsMessage.getData()));
                    break;
                }
            }
            //解析聊天信息
            if (hsMessage != null && "CustomTextMsg".equals(msgEvent)) {
                for (RePlayIMModel model : rePlayIMModels) {
                    // If several text entries match, each overwrites the last, so the final one's
                    // text wins.
                    if ("TIMTextElem".equals(model.getMsgType()) && hsMessage.getModel() instanceof IMTxt) {
                        ((IMTxt) hsMessage.getModel()).setText(model.getMsgContent().getText());
                    }
                }
            }

        } catch (Exception ignored) {

        }
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public HSMessage getHsMessage() {
        return hsMessage;
    }

    public void setHsMessage(HSMessage hsMessage) {
        this.hsMessage = hsMessage;
    }
}
