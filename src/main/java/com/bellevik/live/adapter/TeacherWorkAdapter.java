/*
 * Shows a list of rooms as cards with a cover image, a title and a status badge, and marks one
 * card as the room now playing with a mask overlay. The constructor sets the playing index
 * lastPlayPosition once from a room id. refreshDatas then moves it and repaints the old and new
 * rows. onBindViewHolder reads the index to show or hide the mask and to ignore taps on the
 * playing card. Other taps go to the listener passed to setOnItemClickListener, so that listener
 * must be set before any card can be clicked.
 */
package com.bellevik.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.live.R;
import com.bellevik.live.databinding.ItemTeacherBinding;
import com.bellevik.live.listener.MyOnClickListener;
import com.bellevik.live.listener.OnItemClickListener;
import com.bellevik.live.model.TeacherResultBean;
import com.bellevik.live.utils.GlideImageUtil;
import com.bellevik.live.utils.ImageUtil;
import com.bellevik.live.utils.UIUtils;
import com.bellevik.live.widget.RoundTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class TeacherWorkAdapter extends RecyclerView.Adapter<TeacherWorkAdapter.ViewHolder> {
    private List<TeacherResultBean.DataBean> dataBeans;
    private String playingRoomId;// 当前正在播放的 RoomId
    /**
     * A value of -1 means no row is marked as playing, so onBindViewHolder hides the mask on every
     * row.
     */
    private int lastPlayPosition = -1;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;


    /**
     * Finds the first row whose room id equals playingRoomId. If the id is null or no row matches,
     * the index stays -1. When playingRoomId is non-null the list must also be non-null, because
     * its size is read here.
     */
    public TeacherWorkAdapter(List<TeacherResultBean.DataBean> dataBeans, Context context, String playingRoomId) {
        this.dataBeans = dataBeans;
        this.playingRoomId = playingRoomId;
        this.mContext = context;
        if (playingRoomId != null) {
            for (int i = 0; i < this.dataBeans.size(); i++) {
                if (playingRoomId.equals(this.dataBeans.get(i).getRoomId())) {
                    lastPlayPosition = i;
                    break;
                }

            }
        }
    }

    /**
     * Moves the playing mark to playPosition and repaints only the rows that change. Moving from 2
     * to 5 refreshes row 2 and then row 5, and a second call with 5 refreshes only row 5. The
     * index is stored before the refresh so that rebinding sees the new value. Any exception from
     * the list view is printed and dropped, and the new index stays in place.
     */
    public void refreshDatas(int playPosition, XRecyclerView listView) {
        int pre = lastPlayPosition;
        lastPlayPosition = playPosition;
        try {
            if (playPosition != pre) {
                if (pre != -1) {
                    listView.notifyItemChanged(pre);
                }
            }
            listView.notifyItemChanged(playPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ItemTeacherBinding binding = ItemTeacherBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // An empty or null list leaves the holder untouched, so nothing is read at an index that
        // does not exist.
        if (null == dataBeans || dataBeans.size() == 0) {
            return;
        }
        final TeacherResultBean.DataBean dataBean = dataBeans.get(position);
        // The cover URL goes through getScaleUrl with 157 and 106 before loading, and a gray
        // placeholder shows until the image arrives.
        GlideImageUtil.setImage(mContext, ImageUtil.INSTANCE.getScaleUrl(dataBean.getRoomCoverImg(),157,106), holder.ivPic, R.drawable.shape_placeholder_gray);
        holder.tvTitle.setText(dataBean.getTitle());
        // Both branches set visibility because holders are reused, and a recycled card that once
        // showed the mask would otherwise keep it.
        if (position == lastPlayPosition) {
            holder.viewMask.setVisibility(View.VISIBLE);
            holder.tvMask.setVisibility(View.VISIBLE);
        } else {
            holder.viewMask.setVisibility(View.GONE);
            holder.tvMask.setVisibility(View.GONE);
        }
        // Status 0 gets the "预约" label in blue and status 3 gets "回看" in yellow. Every other
        // value, including unknown ones, falls through to "直播" in brown.
        if (dataBean.getRoomStatus()==0){
        holder.tvAttention.setText("预约");
        holder.tvAttention.setBackgroungColor(UIUtils.getColor(R.color.picture_color_blue));
        }else if (dataBean.getRoomStatus()==3){
            holder.tvAttention.setText("回看");
            holder.tvAttention.setBackgroungColor(UIUtils.getColor(R.color.te_yellow));
        }else {
            holder.tvAttention.setText("直播");
            holder.tvAttention.setBackgroungColor(UIUtils.getColor(R.color.te_brown));
        }
        holder.itemView.setOnClickListener(new MyOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the card currently marked as playing does nothing. The index is read at
                // click time, so a later refreshDatas changes which card is ignored.
                if (lastPlayPosition == position) {
                    return;
                }
                mOnItemClickListener.onItemClick(v, position);
            }
        }));
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    /**
     * Keeps direct references to the bound views so that binding does not search the view tree.
     * tvAttention is the binding's rtSee and ivPic is its ivTeacher.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RoundTextView tvAttention;
        ImageView ivPic;
        View viewMask;
        TextView tvMask;

        ViewHolder(ItemTeacherBinding binding) {
            super(binding.getRoot());
            tvTitle = binding.tvTitle;
            tvAttention = binding.rtSee;
            ivPic = binding.ivTeacher;
            viewMask = binding.viewMask;
            tvMask = binding.tvMask;
        }
    }


}
