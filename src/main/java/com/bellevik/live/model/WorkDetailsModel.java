/*
 * Describes one homework post and turns its content and extData into a list of typed display
 * items. executeGFMS rebuilds fileModels and may set postType; call it after the fields are filled
 * and before reading getFileModels or getPostType. For contentType 3, extData holds a JSON list of
 * file names, and content is the prefix joined to each name to form its URL. Any other content
 * type becomes a single TextModel that holds the content as text. TextModel can load its text
 * later from its URL through CosFileUtil.
 */
package com.bellevik.live.model;

import android.text.TextUtils;

import com.bellevik.live.listener.SuccessFailedCallBack;
import com.bellevik.live.utils.FileUtils;
import com.bellevik.live.utils.GsonUtil;
import com.bellevik.live.utils.cos.CosFileUtil;
import com.bellevik.live.widget.ninegrid.INineGrid;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class WorkDetailsModel {
    private String authorAvatar;
    private String authorName;
    private int authorType;
    private String authorUserId;
    private int cnt;
    private String code;
    private String content;
    private int contentType;
    private long createTime;
    private int duration;
    private String extData;
    private int likeCount;
    private int marked;
    private String mediaType;
    private String postCode;
    private String postName;
    private int praised;
    private int replyType;
    private int seqno;
    private long time;
    /**
     * Final list that executeGFMS clears and refills. getFileModels returns this same list, so
     * callers see later rebuilds.
     */
    private final List<BaseFileModel> fileModels = new ArrayList<>();
    /**
     * Only executeGFMS changes this, and it does not reset it first. If a run finds no document,
     * image, voice or video name, the value from before, 0 by default, stays.
     */
    private int postType = 0;//0-表示文字和文件，1-表示图片（图片和dox），2-表示视频，3-表示语音消息

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getAuthorType() {
        return authorType;
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public void setAuthorUserId(String authorUserId) {
        this.authorUserId = authorUserId;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getMarked() {
        return marked;
    }

    public void setMarked(int marked) {
        this.marked = marked;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getPostName() {
        return postName;
    }

    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public int getSeqno() {
        return seqno;
    }

    public void setSeqno(int seqno) {
        this.seqno = seqno;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<BaseFileModel> getFileModels() {
        return fileModels;
    }

    public int getPostType() {
        return postType;
    }

    /**
     * Builds display items from contentType, extData, content and duration. Document names become
     * TextModels, voice names VoiceModels, and images become ImageModels unless postType is 2,
     * when images and videos merge into one VideoModel.
     */
    public void executeGFMS() {
        // Clearing first lets repeated calls rebuild the list instead of appending duplicates.
        fileModels.clear();
        if (getContentType() == 3) {
            // With contentType 3 but an empty extData, the list stays empty and postType keeps its
            // earlier value.
            if (!TextUtils.isEmpty(getExtData())) {
                //文件列表和文件内容分离
                List<String> fileList = GsonUtil.gsonToList(getExtData(), String.class);
                //文档文件放在最前面，其余文件按原顺序排在后面
                List<String> currentFile = new ArrayList<>();
                // add(0) puts documents in front but in reverse order. Documents d1 and d2 with
                // another file x, listed as [x, d1, d2], become [d2, d1, x].
                for (String fileName : fileList) {
                    if (FileUtils.isDocumentExt(FileUtils.getFileExt(fileName))) {
                        currentFile.add(0, fileName);
                    } else {
                        currentFile.add(fileName);
                    }
                }
                //设置当前文件标记
                for (String fileName : currentFile) {
                    // Documents set 0 and the loop moves on, so the first image, voice or video
                    // after the leading documents decides postType and stops the loop. A name that
                    // matches no kind is skipped. For [d, video, image] postType becomes 2, and
                    // for an all-document list it ends at 0.
                    if (FileUtils.isDocumentExt(FileUtils.getFileExt(fileName))) {
                        postType = 0;
                        continue;
                    } else if (FileUtils.isImageExt(FileUtils.getFileExt(fileName))) {
                        postType = 1;
                        break;
                    } else if (FileUtils.isVoiceExt(FileUtils.getFileExt(fileName))){
                        postType = 3;
                        break;
                    } else if (FileUtils.isVideoExt(FileUtils.getFileExt(fileName))) {
                        postType = 2;
                        break;
                    }
                }

                // Second pass over the reordered names. Each branch adds at most one item per
                // name, except that postType 2 folds every video and image into one shared
                // VideoModel.
                for (String fileName : currentFile) {
                    if (FileUtils.isDocumentExt(FileUtils.getFileExt(fileName))) {
                        TextModel textModel = new TextModel(code, postCode);
                        textModel.initParams(getContent(), fileName);
                        getFileModels().add(textModel);
                    }
                    if (FileUtils.isVoiceExt(FileUtils.getFileExt(fileName))) {
                        VoiceModel voiceModel = new VoiceModel(code, postCode);
                        // Every voice item gets the post-level duration, so several voice files in
                        // one post all show the same duration.
                        voiceModel.duration = getDuration();
                        voiceModel.voiceUrl = getContent() + fileName;
                        getFileModels().add(voiceModel);
                    }
                    // Runs for every name while postType is 2, documents and voice files included,
                    // so the VideoModel is created on the first pass. For [document d, video v,
                    // image c] the list is [TextModel(d), VideoModel(url from v, cover from c)].
                    if (getPostType() == 2) {
                        VideoModel videoModel = null;
                        // Reuses the VideoModel already in the list; if there were several, the
                        // last one found wins.
                        for (BaseFileModel baseFileModel : getFileModels()) {
                            if (baseFileModel instanceof VideoModel) {
                                videoModel = (VideoModel) baseFileModel;
                            }
                        }
                        if (videoModel == null) {
                            videoModel = new VideoModel(code, postCode);
                            getFileModels().add(videoModel);
                        }
                        if (FileUtils.isVideoExt(FileUtils.getFileExt(fileName))) {
                            videoModel.videoName = "";//暂无名称
                            videoModel.videoUrl = getContent() + fileName;
                        }
                        // A later image replaces the cover, so the last image name in the list
                        // becomes coverImageUrl.
                        if (FileUtils.isImageExt(FileUtils.getFileExt(fileName))) {
                            videoModel.coverImageUrl = getContent() + fileName;
                        }
                    } else {
                        // For any postType other than 2, each image becomes its own ImageModel in
                        // list order, and video names add no item.
                        if (FileUtils.isImageExt(FileUtils.getFileExt(fileName))) {
                            ImageModel imageModel = new ImageModel(code, postCode);
                            imageModel.imageUrl = getContent() + fileName;
                            fileModels.add(imageModel);
                        }
                    }
                }
            }
        } else {
            // The content is set as the text itself, so TextModel.getContent answers at once
            // without a fetch, and textUrl stays "".
            TextModel textModel = new TextModel(code, postCode);
            textModel.setContent(getContent());
            getFileModels().add(textModel);
        }
    }

    /**
     * clickPosition counts images from 1. The method returns the list index plus one of that
     * image, or -1 if there are too few images or clickPosition is 0 or less. For [Text, Image,
     * Image] with clickPosition 2, the image at index 1 brings it to 1 and the image at index 2
     * brings it to 0, so the result is 3.
     */
    private int getRealImagePosition(int clickPosition) {
        int targetPosition = -1;
        for (int i = 0; i < fileModels.size(); i++) {
            BaseFileModel baseFileModel = fileModels.get(i);
            if (baseFileModel instanceof ImageModel) {
                clickPosition--;
                if (clickPosition == 0) {
                    targetPosition = i + 1;
                    break;
                }
            }
        }
        return targetPosition;
    }

    /**
     * Counts only ImageModel entries. Images folded into a VideoModel cover are not counted.
     */
    private int getImageCount() {
        int imageCount = 0;
        for (BaseFileModel baseFileModel : fileModels) {
            if (baseFileModel instanceof ImageModel) {
                imageCount++;
            }
        }
        return imageCount;
    }

    /**
     * Base for every item in fileModels. Each item carries the code and postCode passed to the
     * constructor, so handlers can tell which homework and post it belongs to.
     */
    public static class BaseFileModel {
        private String code;//作业code
        private String postCode;//帖子code

        public BaseFileModel(String code, String postCode) {
            this.code = code;
            this.postCode = postCode;
        }

        public String getCode() {
            return code;
        }

        public String getPostCode() {
            return postCode;
        }
    }

    public static class TextModel extends BaseFileModel {
        public String textUrl = "";
        private String content = "";

        public TextModel(String code, String postCode) {
            super(code, postCode);
        }

        /**
         * Joins the two parts as they are, with no separator, so baseUrl must already end with
         * whatever the file name needs.
         */
        public void initParams(String baseUrl, String fileName) {
            textUrl = baseUrl + fileName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * If content is empty, it asks CosFileUtil to read textUrl, stores a non-null result so
         * later calls skip the fetch, and passes the stored content to the listener. On failure or
         * a null result the listener receives the current, still empty, content. When content is
         * already set, the listener is called at once. Every branch passes content and textUrl.
         */
        public void getContent(TextListener listener) {
            if (TextUtils.isEmpty(content)) {
                CosFileUtil.INSTANCE.readTxtFile(textUrl, new SuccessFailedCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o != null) {
                            setContent(o.toString());
                        }
                        listener.onText(content, textUrl);
                    }

                    @Override
                    public void onFailed(Object o) {
                        listener.onText(content, textUrl);
                    }
                });
            } else {
                listener.onText(content, textUrl);
            }
        }

        public interface TextListener {
            void onText(String content, String textUrl);
        }
    }

    /**
     * Exposes imageUrl through INineGrid.getUrl so the nine-grid widget can load the image.
     */
    public static class ImageModel extends BaseFileModel implements INineGrid {
        public String imageUrl = "";

        public ImageModel(String code, String postCode) {
            super(code, postCode);
        }

        @Override
        public String getUrl() {
            return imageUrl;
        }
    }

    public static class VideoModel extends BaseFileModel {
        public String videoUrl = "";//视频
        public String coverImageUrl = "";//首图
        public String videoName = "";//视频名称

        public VideoModel(String code, String postCode) {
            super(code, postCode);
        }
    }

    public static class VoiceModel extends BaseFileModel {
        public String voiceUrl = "";//语音
        /**
         * Filled from the post's int duration in executeGFMS and widened to long.
         */
        public long duration;
        public long currentPosition;//当前播放位置
        public boolean isVoicePlay;//是否正在播放

        public VoiceModel(String code, String postCode) {
            super(code, postCode);
        }
    }
}
