/*
 * Turns a list of WorkDetailsModel entries into RecyclerView rows, choosing one of several layouts
 * from each entry's media type string. getItemViewType maps the string to an int code,
 * onCreateViewHolder inflates the matching binding into a holder, and onBindViewHolder sends the
 * holder to the setData overload plus audio or video extras. setData splits the entry's
 * comma-separated extData into file names and, for each, loads a text title, an image thumbnail or
 * a video frame from the entry's content prefix. Downloaded text titles are kept in a map keyed by
 * file name, so later binds of the same file skip the download.
 */
package com.bellevik.live.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.live.databinding.ItemAudioBinding;
import com.bellevik.live.databinding.ItemAudioOnlyBinding;
import com.bellevik.live.databinding.ItemImageOnlyBinding;
import com.bellevik.live.databinding.ItemJobBinding;
import com.bellevik.live.databinding.ItemVideoBinding;
import com.bellevik.live.databinding.ItemVideoOnlyBinding;
import com.bellevik.live.databinding.ItemWorkTextBinding;
import com.bellevik.live.listener.OnItemClickListener;
import com.bellevik.live.listener.SuccessFailedCallBack;
import com.bellevik.live.model.WorkDetailsModel;
import com.bellevik.live.modules.transfer.CosFileUtil;
import com.bellevik.live.utils.DateUtils;
import com.bellevik.live.utils.FileUtils;
import com.bellevik.live.utils.GlideImageUtil;
import com.bellevik.live.utils.ImageUtil;
import com.bellevik.live.utils.UIUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Binds each holder with the position it was bound for, and every click listener passes that
 * position to the outside OnItemClickListener.
 */
public class MyJobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Distinct view type codes; onCreateViewHolder compares against these, so each must stay
     * different from the others and from 0, the code used for unknown media types.
     */
    private static final int TYPE_INT_TEXT = 1;
    private static final int TYPE_INT_IMAGE = 2;
    private static final int TYPE_INT_VIDEO = 3;
    private static final int TYPE_INT_AUDIO = 4;
    private static final int TYPE_INT_IMAGEONLY = 5;
    private static final int TYPE_INT_VIDEOONLY = 6;
    private static final int TYPE_INT_AUDIOONLY = 7;

    /**
     * Media type strings as returned by WorkDetailsModel.getMediaType; a value must match one of
     * these exactly, including case, to get its own layout.
     */
    private static final String TYPE_TEXT = "text";
    private static final String TYPE_IMAGE = "image";
    private static final String TYPE_VIDEO = "video";
    private static final String TYPE_AUDIO = "audio";

    private static final String TYPE_IMAGEONLY = "imageOnly";
    private static final String TYPE_VIDEOONLY = "videoOnly";
    private static final String TYPE_AUDIOONLY = "audioOnly";

    /**
     * Backing list read by position on every bind; getItemCount treats null as an empty list.
     */
    private List<WorkDetailsModel> dataBeans;
    private Context mContext;
    /**
     * Cache of downloaded text file contents keyed by file name alone, so two entries naming the
     * same file share one cached title.
     */
    HashMap<String, String> strings =new HashMap<>();

    /**
     * Keeps the caller's list reference, so changes to that list show up after the adapter is
     * notified.
     */
    public MyJobAdapter(List<WorkDetailsModel> dataBeans, Context mContext) {
        this.dataBeans = dataBeans;
        this.mContext = mContext;
    }

    /**
     * Set through setOnItemClickListener before rows are clicked, since every click handler calls
     * it directly.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        String mediaType = dataBeans.get(position).getMediaType();
        // Switching on a String uses equals, so "Image" or "image " falls to the default branch.
        switch (mediaType){
            case TYPE_TEXT:
                return  TYPE_INT_TEXT;
            case TYPE_IMAGE:
                return  TYPE_INT_IMAGE;
            case TYPE_VIDEO:
                return  TYPE_INT_VIDEO;
            case TYPE_AUDIO:
                return  TYPE_INT_AUDIO;
            case TYPE_IMAGEONLY:
                return  TYPE_INT_IMAGEONLY;
            case TYPE_VIDEOONLY:
                return  TYPE_INT_VIDEOONLY;
            case TYPE_AUDIOONLY:
                return  TYPE_INT_AUDIOONLY;
            default:
                // The default RecyclerView implementation returns 0, which matches no TYPE_INT
                // code and ends in the text layout branch of onCreateViewHolder.
                return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each layout is inflated with attachToRoot false so RecyclerView can attach the row
        // itself.
        if (viewType == TYPE_INT_TEXT) {
            ItemWorkTextBinding bindingTxt = ItemWorkTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TextHolder(bindingTxt);
        }else if (viewType == TYPE_INT_IMAGE) {
            ItemJobBinding bindingImage = ItemJobBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ImageHolder(bindingImage);
        }else if (viewType == TYPE_INT_VIDEO) {
            ItemVideoBinding bindingVideo = ItemVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new VideoHolder(bindingVideo);
        }else if (viewType == TYPE_INT_AUDIO) {
            ItemAudioBinding bindingAudio = ItemAudioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AudioHolder(bindingAudio);
        }else if (viewType == TYPE_INT_IMAGEONLY) {
            // imageOnly rows reuse the image-with-text layout and ImageHolder, so they bind
            // through the ImageHolder branches below.
            ItemJobBinding bindingImageOnly = ItemJobBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ImageHolder(bindingImageOnly);
        }else if (viewType == TYPE_INT_VIDEOONLY) {
            ItemVideoOnlyBinding bindingVideoOnly = ItemVideoOnlyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new VideoOnlyHolder(bindingVideoOnly);
        }else if (viewType == TYPE_INT_AUDIOONLY) {
            ItemAudioOnlyBinding bindingAudioOnly = ItemAudioOnlyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AudioOnlyHolder(bindingAudioOnly);
        }else {
            // Fallback for view type 0 and any other unknown code, so an unrecognised media type
            // still shows as a text row.
            ItemWorkTextBinding bindingTxt = ItemWorkTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TextHolder(bindingTxt);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The order of instanceof checks matters only for routing; each holder class is distinct,
        // so exactly one branch runs per holder.
        if (holder instanceof ImageHolder) {
            setData((ImageHolder) holder, position);
        } else if (holder instanceof TextHolder) {
            setData((TextHolder) holder, position);
        }else if (holder instanceof AudioHolder) {
            setData((AudioHolder) holder, position);
            // setVoice runs after setData and replaces the click listener setData attached, with
            // one that reports the same position.
            setVoice((AudioHolder) holder, position);
        }else if (holder instanceof AudioOnlyHolder) {
            setData((AudioOnlyHolder) holder, position);
            setVoiceOnly((AudioOnlyHolder) holder, position);
        }else if (holder instanceof VideoHolder) {
            setData((VideoHolder) holder, position);
            // Video rows also show the entry's duration formatted with the "mm:ss" pattern in
            // tvVideoTime.
            WorkDetailsModel dataBean = dataBeans.get(position);
            long duration = dataBean.getDuration();

            ((VideoHolder) holder).tvVideoTime.setText(""+ DateUtils.getTimeToString(duration, "mm:ss"));
        }else if (holder instanceof VideoOnlyHolder) {
            setData((VideoOnlyHolder) holder, position);
            WorkDetailsModel dataBean = dataBeans.get(position);
            long duration = dataBean.getDuration();

            ((VideoOnlyHolder) holder).tvVideoTime.setText(""+ DateUtils.getTimeToString(duration, "mm:ss"));
        }

    }
    /**
     * Returns early with nothing bound when extData is empty, so neither the creation time nor a
     * click listener is set for such a row.
     */
    private void setData(RecyclerView.ViewHolder viewholder, int position) {
        WorkDetailsModel dataBean = dataBeans.get(position);
        // UIUtils.format is applied before the emptiness check, so the check sees its output
        // rather than the raw extData.
        String extDataStr = UIUtils.format(dataBean.getExtData());
        if (TextUtils.isEmpty(extDataStr)) {
            return;
        }
        // Each comma-separated part is treated as a file name relative to the entry's content
        // value; for example "a.txt,b.jpg" gives a text download for a.txt and an image load for
        // content + "b.jpg".
        String[] extData = extDataStr.split(",");
        for (String fileName : extData) {
            //作业内容
            if (fileName.endsWith(".txt")) {
                // Text files are read into the row's title field, from the cache or from a
                // download.
                downloadTxt(viewholder, dataBean, fileName,position);
            } else if (FileUtils.isImageFile(fileName)) { //图片
                if (viewholder instanceof ImageHolder ) {
                    // Requests a scaled version of the image URL, built with 50 and 50, and
                    // displays it with the extra argument 30.
                    GlideImageUtil.displayImage(ImageUtil.INSTANCE.getScaleUrl(dataBean.getContent() + fileName,50,50), ((ImageHolder) viewholder).iv_job_pic,30);
                } else if (viewholder instanceof ImageOnlyHolder ){
                    GlideImageUtil.displayImage(ImageUtil.INSTANCE.getScaleUrl(dataBean.getContent() + fileName,50,50), ((ImageOnlyHolder) viewholder).ivJobPic,30);
                }
            } else if (fileName.endsWith("mp3")) { //语音

            } else if (FileUtils.isVideoExt(fileName)) { //视频
                // Builds the video URL from the same content prefix and shows the returned frame
                // only when it is not null.
                Bitmap videoBitmap = UIUtils.getNetVideoBitmap(dataBean.getContent() + fileName);
                if (videoBitmap != null) {
                    if (viewholder instanceof ImageHolder) {             //图+文 带时间
                        ((ImageHolder) viewholder).iv_job_pic.setImageBitmap(videoBitmap);
                    }else if (viewholder instanceof ImageOnlyHolder){         //纯图片带时间
                        ((ImageOnlyHolder) viewholder).ivJobPic.setImageBitmap(videoBitmap);
                    }else if (viewholder instanceof VideoHolder) {             //视频+文 带时间
                        ((VideoHolder) viewholder).ivJobPic.setImageBitmap(videoBitmap);
                    }else if (viewholder instanceof VideoOnlyHolder) {             //纯视频带时间
                        ((VideoOnlyHolder) viewholder).ivJobPic.setImageBitmap(videoBitmap);
                    }
                }
            }
        }
        // The creation time is shown as relative time; text, audio and video rows prefix it with
        // "上传作业  ", image rows show it alone.
        long createTime = dataBeans.get(position).getCreateTime();
        if (viewholder instanceof  ImageHolder) {  //图+文
            ((ImageHolder) viewholder).tvJobTime.setText(DateUtils.formatHowLongAgo(createTime));
        }else if (viewholder instanceof  ImageOnlyHolder){       //纯图片
            ((ImageOnlyHolder) viewholder).tvJob.setText(DateUtils.formatHowLongAgo(createTime));
        }else if (viewholder instanceof TextHolder) {
            ((TextHolder) viewholder).tvTime.setText("上传作业  "+DateUtils.formatHowLongAgo(createTime));
        }else if (viewholder instanceof  AudioHolder) {            //音频+文
            ((AudioHolder) viewholder).tvTime.setText("上传作业  "+DateUtils.formatHowLongAgo(createTime));
        }else if (viewholder instanceof  AudioOnlyHolder) {            //纯音频
            ((AudioOnlyHolder) viewholder).tvTime.setText("上传作业  "+DateUtils.formatHowLongAgo(createTime));
        }else if (viewholder instanceof VideoHolder) {             //视频+文 带时间
            ((VideoHolder) viewholder).tvJobTime.setText("上传作业  "+DateUtils.formatHowLongAgo(createTime));
        }else if (viewholder instanceof VideoOnlyHolder) {             //纯视频 带时间
            ((VideoOnlyHolder) viewholder).tvJob.setText("上传作业  "+DateUtils.formatHowLongAgo(createTime));
        }
        // The lambda captures the bind-time position, so a click reports the index this row had
        // when it was last bound.
        viewholder.itemView.setOnClickListener(view -> {
            mOnItemClickListener.onItemClick(view, position);//点击事件交由外部监听处理
        });
    }

    /**
     * Writes a text file's contents into the title view that fits the holder type, either from the
     * strings cache or after an asynchronous read.
     */
    private void downloadTxt(RecyclerView.ViewHolder holder, WorkDetailsModel dataBean, String fileName,int position) {
        // Cache hit path: no request is made, and the title is set at once for the holder's type.
        if (strings.containsKey(fileName)){
            if (holder instanceof ImageHolder) {
                ((ImageHolder) holder).tvJobTitle.setText(strings.get(fileName));
            }else if (holder instanceof  ImageOnlyHolder){
                ((ImageOnlyHolder) holder).tvJob.setText(strings.get(fileName));
            }else if (holder instanceof TextHolder){
                ((TextHolder) holder).tvWorkTitle.setText(strings.get(fileName));
            }else if (holder instanceof AudioHolder){
                // An empty cached text hides the audio title instead of showing a blank line.
                if (TextUtils.isEmpty(strings.get(fileName))) {
                    ((AudioHolder) holder).tvAudioTitle.setVisibility(View.GONE);
                } else{
                    ((AudioHolder) holder).tvAudioTitle.setVisibility(View.VISIBLE);
                    ((AudioHolder) holder).tvAudioTitle.setText(strings.get(fileName));
                }
            }else if (holder instanceof VideoHolder){
                ((VideoHolder) holder).tvJobTitle.setText(strings.get(fileName));
            }
        }else {
            // Reads content + fileName through CosFileUtil; results arrive in the callback, so the
            // holder may have been rebound by then.
            CosFileUtil.INSTANCE.readTxtFile(dataBean.getContent() + fileName, new SuccessFailedCallBack() {
                @Override
                public void onSuccess(Object data) {
                    if (data != null && data instanceof String) {
                        // If the holder now shows another position, only the cache is filled, so
                        // the text is not written into a recycled row and the next bind of this
                        // position takes the cache path.
                        if (holder.getAdapterPosition() != position) {
                            strings.put(fileName,data.toString());
                            return;
                        }
                        if (holder instanceof ImageHolder) {
                            ((ImageHolder) holder).tvJobTitle.setText(data.toString());
                        }else if (holder instanceof  ImageOnlyHolder){
                            ((ImageOnlyHolder) holder).tvJob.setText(data.toString());
                        }else if (holder instanceof TextHolder){
                            ((TextHolder) holder).tvWorkTitle.setText(data.toString());
                        }else if (holder instanceof AudioHolder){        //音频+文
                            if (TextUtils.isEmpty(data.toString())) {
                                ((AudioHolder) holder).tvAudioTitle.setVisibility(View.GONE);
                            }else{
                                ((AudioHolder) holder).tvAudioTitle.setVisibility(View.VISIBLE);
                                ((AudioHolder) holder).tvAudioTitle.setText(data.toString());
                            }
                        }else if (holder instanceof VideoHolder){        //视频+文 带时间
                            ((VideoHolder) holder).tvJobTitle.setText(data.toString());
                        }
                        // Caching after display lets scrolling back to this row reuse the text
                        // instead of reading it again.
                        strings.put(fileName,data.toString());
                    }
                }

                @Override
                public void onFailed(Object data) {

                }
            });

        }
    }

    /**
     * Shows the audio duration in "mm:ss" form and sets a click listener that reports this
     * position.
     */
    private void setVoice(AudioHolder holder, int position) {
        WorkDetailsModel dataBean = dataBeans.get(position);
        //音频时长
        long duration =  dataBean.getDuration();
        // The empty string prefix turns whatever getTimeToString returns into text for setText.
        holder.voiceTime.setText(""+DateUtils.getTimeToString(duration, "mm:ss"));

        // Set after setData, so this listener is the one active on audio rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, position);
            }
        });
    }

    /**
     * Same as setVoice but for the audio-only layout, which has no title view.
     */
    private void setVoiceOnly(AudioOnlyHolder holder, int position) {
        WorkDetailsModel dataBean = dataBeans.get(position);
        //音频时长
        long duration =  dataBean.getDuration();
        holder.voiceTime.setText(""+DateUtils.getTimeToString(duration, "mm:ss"));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows rather than failing.
        return dataBeans == null ? 0 : dataBeans.size();
    }


    /**
     * Holds the title and time views for text rows and for any unknown media type.
     */
    static class TextHolder extends RecyclerView.ViewHolder {
        TextView tvWorkTitle;
        TextView tvTime;


        TextHolder(ItemWorkTextBinding binding) {
            super(binding.getRoot());
            tvWorkTitle = binding.tvWorkTitle;
            tvTime = binding.tvTime;
        }

    }

    /**
     * Used for both image and imageOnly rows; iv_job_pic takes either an image thumbnail or a
     * video frame.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView iv_job_pic;
        TextView tvJobTitle;
        TextView tvJob;
        TextView tvJobTime;
        ImageView ivJobRemark;

        ImageHolder(ItemJobBinding binding) {
            super(binding.getRoot());
            iv_job_pic = binding.ivJobPic;
            tvJobTitle = binding.tvJobTitle;
            tvJob = binding.tvJob;
            tvJobTime = binding.tvJobTime;
            ivJobRemark = binding.ivJobRemark;
        }
    }

    /**
     * Video with text: frame image, "mm:ss" duration, title from a text file and upload time.
     */
    static class VideoHolder extends RecyclerView.ViewHolder {
        ImageView ivJobPic;
        TextView tvVideoTime;
        TextView tvJobTitle;
        TextView tvJobTime;

        VideoHolder(ItemVideoBinding binding) {
            super(binding.getRoot());
            ivJobPic = binding.ivJobPic;
            tvVideoTime = binding.tvVideoTime;
            tvJobTitle = binding.tvJobTitle;
            tvJobTime = binding.tvJobTime;
        }
    }

    /**
     * Audio with text; tvAudioTitle is hidden when its text is empty and shown otherwise.
     */
    static class AudioHolder extends RecyclerView.ViewHolder {
        TextView voiceTime;
        TextView tvAudioTitle;
        TextView tvTime;

        AudioHolder(ItemAudioBinding binding) {
            super(binding.getRoot());
            voiceTime = binding.tvVoiceTime;
            tvAudioTitle = binding.tvAudioTitle;
            tvTime = binding.tvTime;
        }

    }

    /**
     * Image-only row where tvJob carries the text; onCreateViewHolder has no branch that builds
     * this holder.
     */
    static class ImageOnlyHolder extends RecyclerView.ViewHolder {
        TextView tvJob;
        ImageView ivJobPic;

        ImageOnlyHolder(ItemImageOnlyBinding binding) {
            super(binding.getRoot());
            tvJob = binding.tvJob;
            ivJobPic = binding.ivJobPic;
        }
    }

    /**
     * Video-only row with frame, duration and upload time in tvJob.
     */
    static class VideoOnlyHolder extends RecyclerView.ViewHolder {
        ImageView ivJobPic;
        TextView tvVideoTime;
        TextView tvJob;

        VideoOnlyHolder(ItemVideoOnlyBinding binding) {
            super(binding.getRoot());
            ivJobPic = binding.ivJobPic;
            tvVideoTime = binding.tvVideoTime;
            tvJob = binding.tvJob;
        }
    }

    /**
     * Audio-only row holding just the duration and upload time views.
     */
    static class AudioOnlyHolder extends RecyclerView.ViewHolder {
        TextView voiceTime;
        TextView tvTime;

        AudioOnlyHolder(ItemAudioOnlyBinding binding) {
            super(binding.getRoot());
            voiceTime = binding.tvVoiceTime;
            tvTime = binding.tvTime;
        }
    }

}
