/*
 * Payload for link-mic messages whose status is a LinkMicPermission value. The nested annotations
 * list the status, operation and response strings used with it.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

public class IMLinkMic extends IMBase {

    private String status;

    /**
     * Leaves status null. Gson uses this constructor when HSMessage.getModel parses CasterLinkOp
     * payloads.
     */
    public IMLinkMic() {
    }

    /**
     * true gives status "on" and false gives "off"; this constructor never sets the empty NONE
     * value.
     */
    public IMLinkMic(boolean isOpen){
        if(isOpen){
            status = LinkMicPermission.ON;
        }
        else{
            status = LinkMicPermission.OFF;
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public @interface LinkMicResponse{
        String ACCEPT = "accept";       // 接受
        String REJECT = "reject";      // 拒绝
    }

    public @interface LinkMicOperation{
        /**
         * An empty string, the same as LinkMicPermission.NONE, so both equal an empty status.
         */
        String NONE = "";           // 无操作
        String REQUEST = "request";     // 申请连麦（join）
        String CANCEL = "cancel";       // 取消申请（leave)
        String INVITE = "invite";       // 主播邀请观众连麦
        String INVITE_RESPONSE = "inviteResponse";  // 观众回应
        String INVITE_CANCEL = "inviteCancel";  // 取消邀请
        String KICKOUT = "kickout";         // 踢出
        String RESPONSE = "response";  // 回应连麦（主播回复）
    }

    public @interface LinkMicPermission{
        String ON = "on";           // 开始连麦
        String OFF = "off";         // 关闭连麦
        String NONE = "";            // 观众不需要
    }
}
