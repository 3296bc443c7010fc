/*
 * Shows a list of course entries with title, author avatar and a follows/works line, and forwards
 * row taps by adapter position to the listener given to setOnItemClickListener.
 */
package com.bellevik.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.live.databinding.ReMyCourseBinding;
import com.bellevik.live.listener.OnItemClickListener;
import com.bellevik.live.model.MyCourseBean;
import com.bellevik.live.utils.GlideImageUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.ViewHolder> {
    private List<MyCourseBean.DataBean> dataBeans;
    private Context mContext;
    public MyCourseAdapter(List<MyCourseBean.DataBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.mContext = context;
    }
    /**
     * Optional; until set, row taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent,  int viewType) {
        ReMyCourseBinding binding = ReMyCourseBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder,  int position) {
        final MyCourseBean.DataBean item = dataBeans.get(position);
        holder.tvTitle.setText(item.title);
        GlideImageUtil.displayImage(item.authorAvatar,holder.ivPic,20);
        // E.g. follows 12 and works 3 give "12关注.  3作品".
        String content = item.follows + "关注.  "+ item.works +"作品";
        holder.tvAttention.setText(content);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // Passes the position captured at bind time, not one looked up at tap time.
                mOnItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return dataBeans==null?0:dataBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle,tvAttention;
        ImageView ivPic;
        ViewHolder(ReMyCourseBinding binding){
            super(binding.getRoot());
            tvTitle = binding.tvMyCourse;
            tvAttention = binding.tvAttention;
            ivPic = binding.ivUserPic;
        }
    }
}
