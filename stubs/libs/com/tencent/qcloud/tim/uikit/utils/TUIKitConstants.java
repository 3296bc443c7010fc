// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.utils;

/**
 * CustomMessageBean.msgType values. A custom message shows as MessageInfo.MSG_TYPE_CUSTOM (128) plus
 * this type, which is why the app treats MessageInfo type 130 as a course card and 131 as a system message.
 */
public class TUIKitConstants {
    public static final int TYPE_SEND_COURSE_CARD = 2;
    public static final int TYPE_SYSTEM_MESSAGE = 3;
    public static final int TYPE_WELCOME_MESSAGE = 4;
}
