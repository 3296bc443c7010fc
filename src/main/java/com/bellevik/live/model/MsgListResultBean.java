/*
 * Response wrapper for a message list, where each DataBean carries common message fields plus an
 * extData JSON string. getExtDataBean lazily parses that string with Gson into ExtDataBean, which
 * merges the fields of several message kinds into one class. The static constants name the message
 * type, reply media type and status codes that the int fields are compared with.
 */
package com.bellevik.live.model;

import com.google.gson.Gson;
import com.bellevik.live.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class MsgListResultBean extends BaseModel {
    //系统消息:0;播吧通知:1;班级通知:2;回复通知:3
    public static final int msgType_sys = 0;
    public static final int msgType_play_notice = 1;
    public static final int msgType_class_notice = 2;
    public static final int msgType_reply_notice = 3;

    //文本:1;图片:2;语音:3;视频:4
    public static final int replyType_text = 1;
    public static final int replyType_pic = 2;
    public static final int replyType_voice = 3;
    public static final int replyType_vedio = 4;


    //msgStatus(消息状态未读:0 已读:1 已删除:2)
    public static final int msgStatus_unread = 0;
    public static final int msgStatus_read = 1;
    public static final int msgStatus_del = 2;

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One shape for every message kind; fields that don't apply to a given kind simply stay null
     * or 0 after parsing.
     */
    public static class ExtDataBean implements Serializable {
        //系统消息
        /*
        title	String	消息标题
        text	String	文本
        reply	String	客服回复
         */
        public String title;
        public String text;
        public String replyText;
        public String replyImage;

        //播吧通知
        /*
        lecCode	String	讲师code
        postCode	    String	帖子code
        content	String	回复的文本
         */
        public String lecCode;
        public String postCode;
        public String content;

        //回复通知
        public int replyType;
        public int messageType;
    }

    /**
     * Common per-message fields; kind-specific fields live in the extData JSON string.
     */
    public static class DataBean {



        /*
        avatar	String	头像
        userId	String	用户ID
        createTime	Long	消息时间戳
        messageStatus	int	附注：（0,;未读; 1,已读;2，已删除）
        mediaUrl	String	资源URL
        这里用extData属性做集合转化，再用extDataBean接收,方便不同模型切换接收字段数据，待修改优化
         */

        public String messageId;
        public String avatar;
        public String userId;
        public String sendId;
        public Integer sendType;
        public String lecName;
        public int messageType;
        public long createTime;
        public int messageStatus;
        public String messageContent;
        public String seqno;
        public String mediaUrl;

        /**
         * Cache for the parsed extData, filled on the first successful getExtDataBean call.
         */
        private ExtDataBean extDataBean;
        private String extData;

        /**
         * Parses only while the cache is null; a null extData leaves it null, and a parse error is
         * swallowed, so callers must handle a null result.
         */
        public ExtDataBean getExtDataBean() {
            try {
                if (extDataBean == null) {
                    extDataBean = new Gson().fromJson(extData, ExtDataBean.class);
                }
            } catch (Exception ignored) {

            }
            return extDataBean;
        }

        public String getExtData() {
            return extData;
        }

        /**
         * Doesn't clear the cached bean, so set extData before the first getExtDataBean call;
         * after a successful parse the old bean keeps being returned.
         */
        public void setExtData(String extData) {
            this.extData = extData;
        }
    }


}
