/*
 * Shows a list of lottery win records in a RecyclerView, one row per record with avatar, winner
 * name, student ID and prize name. Rows are inflated through view binding, and each ViewHolder
 * looks up its four views once, so binding a row only sets data.
 */
package com.bellevik.live.modules.main.live.audience.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.live.R;
import com.bellevik.live.databinding.ItemWinRecordBinding;
import com.bellevik.live.modules.main.live.audience.model.LotteryRecordListBean;
import com.bellevik.live.utils.glide.GlideUtils;

import java.util.List;

public class LotteryRecordAdapter extends RecyclerView.Adapter<LotteryRecordAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list appear after a
     * notify call on this adapter.
     */
    private List<LotteryRecordListBean> mLotteryList;

    public LotteryRecordAdapter(Context context, List<LotteryRecordListBean> lotteryList) {
        this.mContext = context;
        this.mLotteryList = lotteryList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent to get its layout params but without attaching, because
        // RecyclerView adds the row itself.
        ItemWinRecordBinding binding = ItemWinRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder holder = new ViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Returns and leaves the row unfilled when the list is empty.
        if (mLotteryList.isEmpty()) return;

        LotteryRecordListBean lotteryRecordListBean = mLotteryList.get(position);
        // Loads the avatar through GlideUtils, with ic_default_avatar as the default resource.
        GlideUtils.loadRoundImg(mContext, lotteryRecordListBean.getUserAvatar(), R.drawable.ic_default_avatar, holder.avatar);
        holder.tvPrizeName.setText(lotteryRecordListBean.getPrizeName());
        holder.tvStudentId.setText("学号：" + lotteryRecordListBean.getStudentId());
        holder.tvWinUserName.setText(lotteryRecordListBean.getUserName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return mLotteryList == null? 0: mLotteryList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView avatar;
        TextView tvWinUserName;
        TextView tvStudentId;
        TextView tvPrizeName;

        ViewHolder(@NonNull ItemWinRecordBinding itemWinRecordBinding) {
            super(itemWinRecordBinding.getRoot());

            avatar = itemWinRecordBinding.ivRecordAvatar;
            tvWinUserName = itemWinRecordBinding.tvWinName;
            tvStudentId = itemWinRecordBinding.tvStudentId;
            tvPrizeName = itemWinRecordBinding.tvPrizeName;
        }
    }
}
