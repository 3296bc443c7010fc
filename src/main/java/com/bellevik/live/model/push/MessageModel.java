/*
 * Holds one notice message: text fields, a read status, a sequence number, a creation time and
 * three flags. The SerializedName annotation lets Gson fill avatar from either an avatar or a
 * userAvatar key. getObject parses the content string lazily into one of three nested models,
 * chosen by msgType. It caches the result in a transient field, which the Parcel methods do not
 * carry and Gson skips by default. The nested MediaModel can fetch its text body on demand through
 * CosFileUtil and hand it to a TextListener.
 */
package com.bellevik.live.model.push;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.bellevik.live.listener.SuccessFailedCallBack;
import com.bellevik.live.utils.cos.CosFileUtil;

import java.util.List;

/**
 * 公告消息实体类
 */
public class MessageModel implements IPush, Parcelable {

    /**
     * 消息内容
     */
    private String content = "";

    /**
     * 标题
     */
    private String title = "";

    /**
     * 描述推送内容
     */
    private String text = "";

    /**
     * 消息类型
     */
    private String msgType;

    /**
     * 消息ID
     */
    private String msgId = "";

    /**
     * 发送人ID
     */
    private String userId = "";

    /**
     * 接收人ID
     */
    private String toUserId = "";

    /**
     * 头像地址
     */
    @SerializedName(value = "avatar", alternate = "userAvatar")
    private String avatar = "";


    /**
     * 校验用的seqno
     */
    private int seqno;

    /**
     * 本地0未读 1已读
     */
    private int msgStatus;

    /**
     * 推送创建时间
     */
    private long createTime;

    /**
     * 是否需要清除删除
     */
    private boolean clearable;

    /**
     * 是否要按响铃授权
     */
    private boolean ring;

    /**
     * 是否要按震动授权
     */
    private boolean vibrate;

    /**
     * 按消息类型解析后的内容对象
     */

    private transient Object objectContent;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getUserId() {
        return userId;
    }

    public String getToUserId() {
        return toUserId;
    }

    /**
     * Marks the message read by setting msgStatus to 1. isRead tests for exactly 1, so the default
     * 0, or any other value, counts as unread.
     */
    public void setRead() {
        msgStatus = 1;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isRead() {
        return msgStatus == 1;
    }

    public boolean isClearable() {
        return clearable;
    }

    public boolean isRing() {
        return ring;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public int getSeqno() {
        return seqno;
    }

    public void setSeqno(int seqno) {
        this.seqno = seqno;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * For LIKE or REMARK the content becomes a PostMsgModel, for APP_URL_NOTICE an AppUrlModel,
     * and for START_COURSE_NOTICE a LiveMsgModel. Each parse uses a new Gson. Any other type
     * leaves the cache null, so the method returns null.
     */
    public Object getObject() {
        // Only a non-null result short-circuits here. If Gson yields null, for example for the
        // default empty content, every later call parses again.
        if (objectContent != null) {
            return objectContent;
        }
        // A switch on a String calls hashCode on it, so msgType must be non-null before getObject
        // runs or the switch throws NullPointerException.
        switch (getMsgType()) {
            case "LIKE":
            case "REMARK":
                objectContent = new Gson().fromJson(content, PostMsgModel.class);
                break;
            case "APP_URL_NOTICE":
                objectContent = new Gson().fromJson(content, AppUrlModel.class);
                break;
            case "START_COURSE_NOTICE":
                objectContent = new Gson().fromJson(content, LiveMsgModel.class);
                break;
        }
        return objectContent;
    }

    public MessageModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: eight strings, then int, long,
     * int, then three bytes. objectContent is not read and is rebuilt by getObject on demand.
     */
    protected MessageModel(Parcel in) {
        content = in.readString();
        title = in.readString();
        text = in.readString();
        msgType = in.readString();
        msgId = in.readString();
        userId = in.readString();
        toUserId = in.readString();
        avatar = in.readString();
        msgStatus = in.readInt();
        createTime = in.readLong();
        seqno = in.readInt();
        // Any non-zero byte reads back as true.
        clearable = in.readByte() != 0;
        ring = in.readByte() != 0;
        vibrate = in.readByte() != 0;
    }

    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel in) {
            return new MessageModel(in);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This sequence is the layout the Parcel constructor expects. Adding, removing or
        // reordering a write without the matching read shifts every later value.
        parcel.writeString(content);
        parcel.writeString(title);
        parcel.writeString(text);
        parcel.writeString(msgType);
        parcel.writeString(msgId);
        parcel.writeString(userId);
        parcel.writeString(toUserId);
        parcel.writeString(avatar);
        parcel.writeInt(msgStatus);
        parcel.writeLong(createTime);
        parcel.writeInt(seqno);
        // Booleans travel as single bytes, 1 for true and 0 for false.
        parcel.writeByte((byte) (clearable ? 1 : 0));
        parcel.writeByte((byte) (ring ? 1 : 0));
        parcel.writeByte((byte) (vibrate ? 1 : 0));
    }

    @Override
    public String toString() {
        // objectContent shows a value only after getObject has run; toString itself never triggers
        // parsing.
        return "MessageModel{" +
                "objectContent=" + objectContent +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", msgType='" + msgType + '\'' +
                ", msgId='" + msgId + '\'' +
                '}';
    }

    /**
     * 教师留言
     * LIKE             点赞
     * REMARK           回复
     */
    public static class PostMsgModel {

        /**
         * 回复者的作业Code（只有回复才生效）
         */
        private String replyCode;

        /**
         * 评论内容（只有回复才生效）
         */
        private String remark;

        /**
         * 多媒体内容如图/音频/视频（只有回复才生效）
         */
        private MediaModel mediaType;

        /**
         * 回复内容
         */
        private String replyContent;

        /**
         * 点赞、回复时被点赞/回复作业的Code
         */
        private String remarkId;

        /**
         * The model has no setters, so its fields are set only by Gson in getObject. Any key
         * missing from the content JSON leaves its field null.
         */
        public String getReplyCode() {
            return replyCode;
        }

        public String getRemark() {
            return remark;
        }

        public MediaModel getMediaType() {
            return mediaType;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getRemarkId() {
            return remarkId;
        }

        public static class MediaModel {

            /**
             * The lists are returned as stored, so each is null when the JSON omits it.
             */
            private List<String> imageList;

            private List<String> audioList;

            private List<String> videoList;

            private String textUrl;

            private String contentType;

            private String content;

            public String getContentType() {
                return contentType;
            }

            public String getTextUrl() {
                return textUrl;
            }

            public List<String> getAudioList() {
                return audioList;
            }

            public List<String> getImageList() {
                return imageList;
            }

            public List<String> getVideoList() {
                return videoList;
            }

            /**
             * Delivers the text body to textListener instead of returning it. Non-empty content is
             * passed back at once on the caller's thread. Otherwise CosFileUtil is asked to read
             * textUrl, and the listener is called from its callback.
             */
            public void getContent(TextListener textListener) {
                if (TextUtils.isEmpty(content)) {
                    CosFileUtil.INSTANCE.readTxtFile(textUrl, new SuccessFailedCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            // A non-null result is stored in content, so a later call finds it
                            // non-empty and skips the read. A null result leaves content
                            // unchanged.
                            if (object != null) {
                                content = object.toString();
                            }
                            textListener.onText(content, textUrl);
                        }

                        @Override
                        public void onFailed(Object object) {
                            // The listener is still called on failure, with content unchanged and
                            // therefore null or empty.
                            textListener.onText(content, textUrl);
                        }
                    });
                } else {
                    textListener.onText(content, textUrl);
                }
            }

            public interface TextListener {
                void onText(String content, String url);
            }
        }
    }

    /**
     * App跳转地址模型
     */
    public static class AppUrlModel {
        /**
         * A key missing from the JSON leaves these defaults: locationUrl empty and locationType 0.
         */
        private String locationUrl = "";
        private int locationType = 0;

        public int getLocationType() {
            return locationType;
        }

        public String getLocationUrl() {
            return locationUrl;
        }
    }

    /**
     * 直播消息模型
     */
    public static class LiveMsgModel {
        /**
         * 直播间id
         */
        private String roomId;

        /**
         * 课程code
         */
        private String courseCode;

        /**
         * 直播id
         */
        private String lecCode;

        public String getLecCode() {
            return lecCode;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getCourseCode() {
            return courseCode;
        }
    }
}
